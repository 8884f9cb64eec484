/*
 * Unchecked exception that carries a RequestError out to the caller.
 */
package media.parse.session;

public final class ResultException extends RuntimeException {

    public final RequestError result;

    public ResultException(RequestError response) {
        this.result = response;
    }
}
