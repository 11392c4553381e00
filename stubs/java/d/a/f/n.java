/* Stand-in for the networking library's parsed-object listener (see d.a.a). */
package d.a.f;

public interface n<T> {
    void a(d.a.d.a error);

    void b(T response);
}
