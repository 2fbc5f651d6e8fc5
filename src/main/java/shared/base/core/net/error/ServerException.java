/*
 * Holds the status code and message of a refused answer; ResponseObserver copies the code into the
 * ApiError it reports.
 */
package shared.base.core.net.error;

/**
 * A refusal: the server's status and message, or a check of the app on an answer (9001 for a
 * missing body). Unchecked, so an observer's onNext may throw it; the observer then reports it as
 * an ApiError.
 */
public class ServerException extends RuntimeException {
    public final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
