/*
 * An unchecked exception carrying a ResponseError, with that error's text as its message.
 */
package responses;

public class AdException extends RuntimeException {
    public final ResponseError error;

    public AdException(ResponseError error) {
        super(error.toString());
        this.error = error;
    }
}
