package zf;

/**
 * A fetched playlist: the address it finally came from (after redirects), against which its
 * relative entries are resolved, and its text.
 */
public class StreamSource {

    public final String url;
    public final String body;

    public StreamSource(String url, String body) {
        this.url = url;
        this.body = body;
    }
}
