package cb;

/**
 * Why a consent form could not be had: a code and a message.
 */
public final class ConsentFormError {
    public final int code;
    public final String message;

    public ConsentFormError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
