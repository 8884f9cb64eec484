package app.dialog;

/** Receives the name and URL that the short cut dialog accepted. */
public interface PairCallback {
    void onImageLoading(String name, String url);
}
