package network;

import java.util.Map;

/**
 * Receives the outcome of an upload: the URL, response code, error, body and headers.
 */
public interface ResponseListener {
    void logResponse(String url, int responseCode, Throwable error, byte[] body, Map headers);
}
