package reply;

import zf.StreamSource;

/**
 * The text a request answered with, and the address it came from.
 */
public class ResponseData extends StreamSource {

    public ResponseData(String url, String body) {
        super(url, body);
    }
}
