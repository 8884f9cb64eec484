package streams;

/** One stream of an HLS playlist download, as stored in the download_m3u8_playlists table. */
public final class Track {
    public long id;
    public final Format format = new Format();

    /** What the playlist says of the stream. */
    public static final class Format {
        public int contentType;
        public String mimeType;
        public String codecs;
        public String language;
        public int width;
        public int height;
        public int frameRate;
        public int audioSamplingRate;
        public int bitrate;
    }
}
