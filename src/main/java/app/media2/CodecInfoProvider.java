package app.media2;

import android.media.MediaCodecInfo;

/**
 * The device's media codecs and which features they need.
 */
public interface CodecInfoProvider {
    int getCodecCount();

    MediaCodecInfo getCodecInfo(int index);

    /** Whether secure decoders are listed separately from the others. */
    boolean isLowMemory();

    /** Whether the named feature is required by the codec. */
    boolean isAdaptive(String name, MediaCodecInfo.CodecCapabilities caps);

    /** Whether the named feature is supported for the MIME type. */
    boolean isSecurePlaybackAvc(String name, String mimeType, MediaCodecInfo.CodecCapabilities caps);
}
