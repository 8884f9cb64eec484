package adfilter;

/**
 * Receives the text BackgroundTask downloaded.
 */
public interface HtmlCallback {
    void onContentLoaded(String content);
}
