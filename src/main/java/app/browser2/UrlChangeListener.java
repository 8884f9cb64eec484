package app.browser2;

/** Told the URL a tab shows each time it changes. */
public interface UrlChangeListener {
    void onUrlChanged(String url);
}
