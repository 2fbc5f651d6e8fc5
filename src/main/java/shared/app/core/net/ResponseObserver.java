/*
 * Routes every failure to one onFailure callback. Subclasses implement onNext and onFailure.
 * onError turns whatever arrives into an ApiError: a ServerException keeps its code, and any other
 * throwable gets UNKNOWN.
 */
package shared.app.core.net;

import rx.Subscriber;
import shared.base.core.net.error.ApiError;
import shared.base.core.net.error.ServerException;

/**
 * Receives one answer. Any failure, a ServerException thrown by onNext included, reaches
 * onFailure as an ApiError.
 */
public abstract class ResponseObserver<T> extends Subscriber<T> {

    public abstract void onFailure(ApiError error);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiError) {
            onFailure((ApiError) e);
        } else if (e instanceof ServerException) {
            // The ServerException's message becomes the ApiError's message, and its code is kept,
            // such as 9001 for a missing body.
            onFailure(new ApiError(e, ((ServerException) e).getCode()));
        } else {
            onFailure(new ApiError(e, ApiError.UNKNOWN));
        }
    }
}
