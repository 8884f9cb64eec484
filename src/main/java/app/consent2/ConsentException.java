package app.consent2;

import formerror.ConsentFormError;

/**
 * A failed consent operation; code is the error kind the consent form reports.
 */
public final class ConsentException extends Exception {
    public final int code;

    public ConsentException(int code, Exception cause, String message) {
        super(message, cause);
        this.code = code;
    }

    public ConsentException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ConsentFormError toError() {
        return new ConsentFormError(code, getMessage());
    }
}
