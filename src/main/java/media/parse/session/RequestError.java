package media.parse.session;

/**
 * Why a manifest request failed. kind: 1 unknown failure, 2 I/O error, 3 HTTP status other than
 * 200 (then statusCode holds it; otherwise -1).
 */
public final class RequestError {
    public final int kind;
    public final int statusCode;

    public RequestError(int kind, int statusCode) {
        this.kind = kind;
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "{ kind: " + kind + ", statusCode: " + statusCode + " }";
    }
}
