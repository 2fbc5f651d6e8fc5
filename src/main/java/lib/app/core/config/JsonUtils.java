/*
 * Eager singleton holding one default Gson, shared by the stored-user code and the WeChat order
 * parsing.
 */
package lib.app.core.config;

import com.google.gson.Gson;

/** The app's one Gson. */
public class JsonUtils {
    private static final JsonUtils INSTANCE = new JsonUtils();
    private final Gson gson = new Gson();

    public static JsonUtils getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
