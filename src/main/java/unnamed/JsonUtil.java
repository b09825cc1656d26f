/*
 * put calls JSONObject.put and swallows its JSONException, so a rejected value such as NaN is
 * silently left out.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {
    private JsonUtil() {
    }

    public static void put(JSONObject jsonObject, String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
