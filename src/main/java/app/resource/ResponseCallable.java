package app.resource;

import java.util.concurrent.Callable;

import app.http.ConnectionResult;
import app.http.HttpRequest;
import app.network.http.DefaultRequest;

/**
 * Kind 0 opens the probe request of a ResponseFetchTask and gives the response; kind 1 gives the
 * body stream of an open response.
 */
public final class ResponseCallable implements Callable {

    public final Object target;
    public final int kind;

    public ResponseCallable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        switch (kind) {
            case 0: {
                HttpRequest request = new DefaultRequest();
                request.applyResponse(((ResponseFetchTask) target).request);
                return request.execute();
            }
            case 1:
                return ((ConnectionResult) target).openInputStream();
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
