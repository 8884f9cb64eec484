// Stand-in for the UMP consent SDK's form error: an error code and message.
package formerror;

public final class ConsentFormError {
    public final int errorCode;
    public final String message;

    public ConsentFormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ConsentFormError(" + errorCode + "): " + message;
    }
}
