package mpd;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Character encodings of a written playlist.
 */
public enum Encoding {
    UTF_8(StandardCharsets.UTF_8);

    public final Charset charset;

    Encoding(Charset charset) {
        this.charset = charset;
    }
}
