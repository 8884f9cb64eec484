package app.requests;

/**
 * Receives the columns of a record layout one by one.
 */
public interface JsResultCallback {
    void onRequest(String name, ValuesCollection values, RequestOptions options) throws QuoteException;
}
