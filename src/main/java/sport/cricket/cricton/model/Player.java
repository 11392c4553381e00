/*
 * A serializable player record with id, f_name and role accessors. equals and hashCode both depend
 * only on the id, so they stay consistent for hash-based collections.
 */
package sport.cricket.cricton.model;

import java.io.Serializable;

/**
 * Two players are equal when their ids are, so a list finds a player by new Player(id).
 */
public class Player implements Serializable {
    private String id, f_name, role;

    public Player() {
    }

    public Player(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getF_name() {
        return f_name;
    }

    public String getRole() {
        return role;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public void setRole(String role) {
        this.role = role;
    }

    @Override
    public boolean equals(Object o) {
        // A null id equals nothing, not even the same object, so players without an id are never
        // matched.
        return o instanceof Player && id != null && id.equals(((Player) o).id);
    }

    @Override
    public int hashCode() {
        // Null ids hash to 0. Because they never compare equal, this only affects bucket
        // placement.
        return id == null ? 0 : id.hashCode();
    }
}
