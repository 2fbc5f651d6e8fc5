/*
 * Reads the signed-in user of the commerce side straight from PreferenceUtils on every call, with
 * nothing cached here. Callers therefore always see the latest stored token and profile.
 */
package app.shared.core.net;

import com.gallalio.commerce.entities.UserEntity;

import modules.app.core.data.PreferenceUtils;

/** The signed-in user of the commerce half; an empty token means nobody is signed in. */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return PreferenceUtils.getToken();
    }

    public UserEntity getUser() {
        return PreferenceUtils.getUser();
    }

    /** 0 when nobody is signed in. */
    public long getUserId() {
        UserEntity user = getUser();
        // No stored profile gives 0 instead of throwing, so callers can test for 0.
        return user == null ? 0 : user.getUserId();
    }
}
