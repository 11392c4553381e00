/*
 * A serializable team record holding an id, a full name and a short name, each with a plain getter
 * and setter. It has no equals override, so teams compare by identity.
 */
package sport.cricket.cricton.model;

import java.io.Serializable;

public class Team implements Serializable {
    private String id, name, sName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Named after the field sName, so the bean property is sName.
     */
    public String getsName() {
        return sName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }
}
