/*
 * Keeps one process-wide copy of the OSS STS credentials. refreshToken subscribes to the HTTP
 * client's STS request and replaces the held entity only when a response arrives. Readers take
 * whatever token holds at that moment.
 */
package app.oss.sts.token;

import android.content.Context;

import com.gallalio.commerce.entities.StsTokenEntity;

import app.log.Logger;
import shared.app.core.net.HttpClient;
import shared.app.core.net.ResponseObserver;
import shared.base.core.net.error.ApiError;

/** Holds the OSS STS credentials; refreshToken asks the server for fresh ones in the background. */
public class StsTokenManager {
    /**
     * Eagerly created, so getInstance never returns null.
     */
    private static final StsTokenManager INSTANCE = new StsTokenManager();

    /** The credentials issued last; null before the first refresh succeeds. */
    public volatile StsTokenEntity token;

    public static StsTokenManager getInstance() {
        return INSTANCE;
    }

    /** A failed refresh keeps the credentials held so far. */
    public void refreshToken(Context context) {
        HttpClient.getInstance().getStsToken().subscribe(new ResponseObserver<StsTokenEntity>() {
            @Override
            public void onNext(StsTokenEntity entity) {
                // Assigned on whatever thread delivers onNext; volatile makes the new entity
                // visible to readers on other threads.
                token = entity;
            }

            @Override
            public void onFailure(ApiError error) {
                Logger.error("sts token refresh failed: %s", error.getMessage());
            }
        });
    }
}
