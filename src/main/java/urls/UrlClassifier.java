package urls;

import java.net.URL;

import mime.MimeTypeChecker;

/**
 * Tells which intercepted requests are worth asking the page about: a request for an audio or
 * video file (by the extension of its path) is, since the page usually holds the title and
 * thumbnail that belong to it.
 */
public abstract class UrlClassifier {
    public static boolean needsPageScript(URL url) {
        String path = url.getPath();
        int slash = path.lastIndexOf('/');
        String name = path.substring(slash + 1);
        return name.indexOf('.') > 0 && MimeTypeChecker.isPlayable(name);
    }
}
