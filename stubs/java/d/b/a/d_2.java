/*
 * Stand-in for the gif dialog library's button listener (see d.b.a.c_2): that library is not
 * served by any registry here.
 */
package d.b.a;

public interface d_2 {
    /** Called when the dialog's button is pressed. */
    void a();
}
