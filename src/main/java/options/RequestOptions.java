package options;

/**
 * Where a media request came from: the referring page and the part of the app (source).
 */
public final class RequestOptions {

    public String referrer;
    public String source;
}
