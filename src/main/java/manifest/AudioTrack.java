/*
 * Holds the attributes of one EXT-X-MEDIA rendition: its type, URI, group, languages and name, the
 * DEFAULT, AUTOSELECT and FORCED flags, INSTREAM-ID and CHARACTERISTICS.
 */
package manifest;

/**
 * A rendition (EXT-X-MEDIA) of a master playlist.
 */
public final class AudioTrack {

    /**
     * Can be any of the four TrackType kinds, not only audio.
     */
    public final TrackType type;
    public final String uri;
    /**
     * Ties the rendition to variant streams whose VideoFormat audio, video, subtitles or
     * closedCaptions field names the same group.
     */
    public final String groupId;
    public final String language;
    public final String assocLanguage;
    public final String name;
    public final boolean isDefault;
    public final boolean autoSelect;
    public final boolean forced;
    public final String instreamId;
    public final String characteristics;

    /**
     * Stores every argument as given; nothing is checked or defaulted.
     */
    public AudioTrack(TrackType type, String uri, String groupId, String language, String assocLanguage, String name,
                      boolean isDefault, boolean autoSelect, boolean forced, String instreamId, String characteristics) {
        this.type = type;
        this.uri = uri;
        this.groupId = groupId;
        this.language = language;
        this.assocLanguage = assocLanguage;
        this.name = name;
        this.isDefault = isDefault;
        this.autoSelect = autoSelect;
        this.forced = forced;
        this.instreamId = instreamId;
        this.characteristics = characteristics;
    }
}
