/*
 * Stand-in for the networking library the app was built with (its classes keep the obfuscated
 * names that the app's code calls). Not served by any registry here: this replacement hands the
 * work to OkHttp and Gson and delivers every result and error on the main thread.
 */
package d.a;

/** The library's entry point: a(url) starts a GET request builder. */
public class a {
    public static d.a.b.a.j a(String url) {
        return new d.a.b.a.j(url);
    }
}
