/* Stand-in for the networking library's string listener (see d.a.a). */
package d.a.f;

public interface p {
    void a(d.a.d.a error);

    void b(String response);
}
