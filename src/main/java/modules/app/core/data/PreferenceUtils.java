/*
 * Reads and writes one private SharedPreferences file named commerce, fetched again through App's
 * context on every call. The user is stored as Gson JSON and read back into a UserEntity. The
 * token and the registration id default to an empty string, other texts to null. Writes use apply,
 * so they land in memory at once and on disk later.
 */
package modules.app.core.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallalio.commerce.application.App;
import com.gallalio.commerce.entities.UserEntity;

import lib.app.core.config.JsonUtils;

/** The commerce half's stored settings: the signed-in user and token, and the push id. */
public class PreferenceUtils {
    private static final String USER = "user";
    private static final String TOKEN = "token";
    private static final String REGISTRATION_ID = "registration_id";

    static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("commerce", Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return prefs().getString(TOKEN, "");
    }

    public static void saveToken(String token) {
        prefs().edit().putString(TOKEN, token).apply();
    }

    /** The stored user, or null when nobody is signed in. */
    public static UserEntity getUser() {
        String json = prefs().getString(USER, null);
        // Each call parses the JSON again, so changes to the returned object are not stored until
        // saveUser is called.
        return json == null ? null : JsonUtils.getInstance().getGson().fromJson(json, UserEntity.class);
    }

    public static void saveUser(UserEntity user) {
        prefs().edit().putString(USER, JsonUtils.getInstance().getGson().toJson(user)).apply();
    }

    /** Signs out: the user and the token are dropped. */
    public static void clearUser() {
        // Both keys are removed in one edit, so they go together.
        prefs().edit().remove(USER).remove(TOKEN).apply();
    }

    /** The stored user's English level id; 0 when there is no user or level. */
    public static long getVipLevel() {
        UserEntity user = getUser();
        // A user whose level is null gives 0, the same as when no user is stored.
        return user == null || user.getLevel() == null ? 0 : user.getLevel().getLevelId();
    }

    /** A stored text by its key; null when none is stored. */
    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getRegistrationId() {
        return prefs().getString(REGISTRATION_ID, "");
    }

    public static void setRegistrationId(String id) {
        prefs().edit().putString(REGISTRATION_ID, id).apply();
    }

    /** The settings switch sb_play_button; off until the user turns it on. */
    public static boolean isPlayEnabled() {
        return prefs().getBoolean("play_enabled", false);
    }

    public static void setPlayEnabled(boolean enabled) {
        prefs().edit().putBoolean("play_enabled", enabled).apply();
    }
}
