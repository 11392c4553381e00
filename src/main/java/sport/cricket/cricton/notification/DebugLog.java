/*
 * Both init and log have empty bodies, so every call is a no-op.
 */
package sport.cricket.cricton.notification;

public class DebugLog {

    public static void init() {
    }

    public static void log(String s) {

    }
}
