package urls;

import java.net.URI;

public abstract class UrlResolver {
    /**
     * reference made absolute against base (RFC 3986); a reference that can't be parsed is
     * returned as it is.
     */
    public static String resolve(String base, String reference) {
        if (reference == null || reference.isEmpty()) {
            return base == null ? "" : base;
        }
        if (base == null || base.isEmpty()) {
            return reference;
        }
        try {
            return URI.create(base).resolve(URI.create(reference)).toString();
        } catch (IllegalArgumentException e) {
            return reference;
        }
    }
}
