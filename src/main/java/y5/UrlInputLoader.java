package y5;

import java.io.IOException;
import java.net.URL;

/**
 * Loads images given as plain web addresses (a String or a URL, kind 1) by handing them to the
 * loader for ImageUrl models.
 */
public final class UrlInputLoader implements r {
    public final r urlLoader;
    public final int kind;

    public UrlInputLoader(r urlLoader, int kind) {
        this.urlLoader = urlLoader;
        this.kind = kind;
    }

    @Override
    public boolean handles(Object model) {
        String text = model instanceof URL ? model.toString() : model instanceof String ? (String) model : null;
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }

    @Override
    public Object load(Object model) throws IOException {
        return urlLoader.load(new ImageUrl(model.toString()));
    }
}
