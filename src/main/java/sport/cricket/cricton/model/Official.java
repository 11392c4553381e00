/*
 * Groups a referee and three umpire slots, each holding a small object with a name and a country
 * string. The slots are independent fields that start null and are filled one by one through the
 * setters. Java serialization writes each non-null slot with the Official.
 */
package sport.cricket.cricton.model;

import java.io.Serializable;

public class Official implements Serializable {
    private Referee referee;
    /**
     * These are three separate fields of one type rather than a list, so code that walks all
     * umpires must read umpire1, umpire2 and umpire3 in turn and skip nulls.
     */
    private Umpire umpire1;
    private Umpire umpire2;
    private Umpire umpire3;

    /**
     * Referee and Umpire are package-private inner classes, serializable with their Official.
     * Creating either class needs an enclosing Official.
     */
    class Referee implements Serializable {
        String country;
        String refereename;

        public String getCountry() {
            return this.country;
        }

        public String getRefereename() {
            return this.refereename;
        }

        public void setCountry(String str) {
            this.country = str;
        }

        public void setRefereename(String str) {
            this.refereename = str;
        }
    }

    class Umpire implements Serializable {
        String country;
        String umpirename;

        public String getCountry() {
            return this.country;
        }

        public String getUmpirename() {
            return this.umpirename;
        }

        public void setCountry(String str) {
            this.country = str;
        }

        public void setUmpirename(String str) {
            this.umpirename = str;
        }
    }

    public Official() {
    }

    public Referee getReferee() {
        return this.referee;
    }

    public Umpire getUmpire1() {
        return this.umpire1;
    }

    public Umpire getUmpire2() {
        return this.umpire2;
    }

    public Umpire getUmpire3() {
        return this.umpire3;
    }

    public void setReferee(Referee referee) {
        this.referee = referee;
    }

    public void setUmpire1(Umpire umpire) {
        this.umpire1 = umpire;
    }

    public void setUmpire2(Umpire umpire) {
        this.umpire2 = umpire;
    }

    public void setUmpire3(Umpire umpire) {
        this.umpire3 = umpire;
    }
}
