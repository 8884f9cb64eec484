package urlinput;

/** Told the text of the URL field when the user submits it. */
public interface UrlSubmitListener {
    void onSubmit(String url);
}
