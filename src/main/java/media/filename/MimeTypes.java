/*
 * Classifies a MediaFormat by its mime string against fixed lists of video and audio types. HEVC
 * and VP9 are accepted only on API level 24 and above, and every check returns false when the
 * format has no mime.
 */
package media.filename;

import android.media.MediaFormat;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MimeTypes {
    /**
     * The lists are wrapped as unmodifiable, so the accepted types are fixed once the class loads.
     */
    public static final List baseVideoMimes = Collections.unmodifiableList(
            new ArrayList() {
                {
                    add("video/3gpp");
                    add("video/mp4v-es");
                    add("video/avc");
                }
            }
    );
    public static final List hevcMimes = Collections.unmodifiableList(new ArrayList() {
        {
            add("video/hevc");
        }
    });
    public static final List vp8Mimes = Collections.unmodifiableList(new ArrayList() {
        {
            add("video/x-vnd.on2.vp8");
        }
    });
    public static final List vp9Mimes = Collections.unmodifiableList(new ArrayList() {
        {
            add("video/x-vnd.on2.vp9");
        }
    });
    public static final List audioMimes = Collections.unmodifiableList(new ArrayList() {
        {
            add("audio/mp4a-latm");
            add("audio/3gpp");
            add("audio/amr-wb");
        }
    });
    public static final List vorbisMimes = Collections.unmodifiableList(new ArrayList() {
        {
            add("audio/vorbis");
        }
    });

    public static boolean isSupportedVideo(MediaFormat fmt) {
        String mime = fmt.getString("mime");
        if (mime == null) {
            return false;
        } else if (baseVideoMimes.contains(mime)) {
            return true;
        } else {
            // For example, video/hevc is accepted on API 24 but rejected on API 23, while
            // video/avc is accepted on both.
            return Build.VERSION.SDK_INT >= 24 ? hevcMimes.contains(mime) : false;
        }
    }

    public static boolean isAudio(MediaFormat fmt) {
        String mime = fmt.getString("mime");
        // Vorbis has its own check in isVorbis, so a Vorbis track returns false here.
        return mime != null ? audioMimes.contains(mime) : false;
    }

    public static boolean isVorbis(MediaFormat fmt) {
        String mime = fmt.getString("mime");
        return mime != null ? vorbisMimes.contains(mime) : false;
    }

    public static boolean isVp(MediaFormat fmt) {
        String mime = fmt.getString("mime");
        if (mime == null) {
            return false;
        } else {
            // VP8 passes at any API level, but VP9 needs API 24. For example, video/x-vnd.on2.vp9
            // returns false on API 23.
            return vp8Mimes.contains(mime) ? true : (Build.VERSION.SDK_INT >= 24 ? vp9Mimes.contains(mime) : false);
        }
    }
}
