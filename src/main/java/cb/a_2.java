package cb;

/**
 * Why a consent form could not be had: a code and a message.
 */
public final class a_2 {
    public final int code;
    public final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
