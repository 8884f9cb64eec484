package links;

/**
 * A media address found on a page.
 */
public final class WebLink {

    public String url;

    public WebLink(String url) {
        this.url = url;
    }
}
