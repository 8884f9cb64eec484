package shared;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class SharedUtils {
    private SharedUtils() {}

    /** The elements of a scope, in the order given. */
    public static List<Object> combineContexts(Object first, Object second) {
        List<Object> elements = new ArrayList<>(2);
        elements.add(first);
        elements.add(second);
        return elements;
    }

    /** url made absolute against base; an unresolvable pair gives url unchanged. */
    public static String resolveUrl(String base, String url) {
        try {
            return new URL(new URL(base), url).toString();
        } catch (MalformedURLException e) {
            return url;
        }
    }
}
