/*
 * Stand-in for the networking library's error (see d.a.a). getCause() wraps what went wrong, and
 * getCause().getCause() is the underlying exception: an IOException when the server can't be
 * reached. An error status from the server gives an error with no cause.
 */
package d.a.d;

public class a extends Exception {
    public a(Throwable cause) {
        super(cause);
    }
}
