/*
 * Carries a numeric code beside the message. The message is either given directly or taken from
 * another throwable, which stays attached as the cause.
 */
package shared.base.core.net.error;

/** A failed request as an observer receives it: a code and a message to show. */
public class ApiError extends RuntimeException {
    /** Code of a failure that has no server status, such as no connection. */
    public static final int UNKNOWN = -1;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiError(Throwable cause, int code) {
        // A cause with no message falls back to its toString, so a wrapped error always has a
        // message.
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
        this.code = code;
    }

    /** What the failed answer carried besides its message; the network layer keeps none, so null. */
    public <T> T getData() {
        return null;
    }

    public int getCode() {
        return code;
    }
}
