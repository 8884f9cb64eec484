package responses;

/** Why a fetch failed: kind 1 parse or unknown, 2 transport (status -1), 3 HTTP status. */
public class ResponseError {
    public final int kind;
    public final int statusCode;

    public ResponseError(int kind, int statusCode) {
        this.kind = kind;
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "ResponseError{kind=" + kind + ", statusCode=" + statusCode + "}";
    }
}
