/*
 * Holds one media rendition's attributes as plain public fields. hasUri is true only when uri is
 * non-null and non-empty.
 */
package playlist;

/**
 * One #EXT-X-MEDIA entry.
 */
public final class Rendition {
    public RenditionType type;
    public String groupId;
    public String name;
    public String language;
    public String uri;

    public boolean hasUri() {
        return uri != null && !uri.isEmpty();
    }
}
