package tracks;

import java.util.Objects;

/**
 * What identifies a track of a stream: id (the bandwidth, -1 for a rendition), label, language,
 * codecs and URL.
 */
public final class TrackFormat implements java.io.Serializable {
    public final int id;
    public final String label;
    public final String language;
    /** The language, as the key the language labels are looked up by. */
    public final String languageId;
    public final String codecs;
    public final String url;

    public TrackFormat(int id, String label, String language, String codecs, String url) {
        this.id = id;
        this.label = label;
        this.language = language;
        this.languageId = language;
        this.codecs = codecs;
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TrackFormat)) {
            return false;
        }
        TrackFormat other = (TrackFormat) o;
        return id == other.id && Objects.equals(label, other.label) && Objects.equals(language, other.language)
                && Objects.equals(codecs, other.codecs) && Objects.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, label, language, codecs, url);
    }
}
