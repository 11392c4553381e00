/* Stand-in for the networking library's JSON object listener (see d.a.a). */
package d.a.f;

import org.json.JSONObject;

public interface g_2 {
    void a(d.a.d.a error);

    void b(JSONObject response);
}
