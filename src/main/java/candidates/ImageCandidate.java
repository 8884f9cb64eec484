package candidates;

import app.http.SerializableRequest;

/**
 * One source found for a media item (or a picture of it): its request, how it is delivered, and
 * its height in pixels when known (quality and height hold the same value, null when unknown).
 */
public final class ImageCandidate {
    // Types count from 1, as ResourceDispatcher reads them (TextBuilder.ordinal): 1 file, 2 HLS,
    // 3 DASH.
    /** A single file of known quality. */
    public static final int TYPE_FILE = 1;
    /** An HLS playlist. */
    public static final int TYPE_HLS = 2;
    /** A DASH manifest. */
    public static final int TYPE_DASH = 3;
    /** A single file of unknown quality. */
    public static final int TYPE_DIRECT = 4;

    public final int type;
    public SerializableRequest request;
    public final Integer quality;
    public final Integer height;

    public ImageCandidate(int type, SerializableRequest request, Integer quality) {
        this.type = type;
        this.request = request;
        this.quality = quality;
        this.height = quality;
    }

    public boolean hasQuality() {
        return quality != null;
    }

    public static ImageCandidate of(SerializableRequest request, int quality) {
        return new ImageCandidate(TYPE_FILE, request, quality);
    }

    public static ImageCandidate of(SerializableRequest request) {
        return new ImageCandidate(TYPE_DIRECT, request, null);
    }

    public static ImageCandidate ofLabeled(SerializableRequest request, int quality) { return of(request, quality); }
    public static ImageCandidate ofHeight(SerializableRequest request, int height) { return of(request, height); }
    public static ImageCandidate create(SerializableRequest request, int quality) { return of(request, quality); }
    public static ImageCandidate withQuality(SerializableRequest request, int quality) { return of(request, quality); }
    public static ImageCandidate withKey(SerializableRequest request, int quality) { return of(request, quality); }
    public static ImageCandidate withoutQuality(SerializableRequest request) { return of(request); }
    public static ImageCandidate direct(SerializableRequest request) { return of(request); }

    public static ImageCandidate ofProgressive(SerializableRequest request, int quality) { return of(request, quality); }
    public static ImageCandidate ofOther(SerializableRequest request) { return of(request); }

    public static ImageCandidate ofHls(SerializableRequest request) {
        return new ImageCandidate(TYPE_HLS, request, null);
    }

    public static ImageCandidate forManifest(SerializableRequest request) { return ofHls(request); }
    public static ImageCandidate stream(SerializableRequest request) { return ofHls(request); }

    public static ImageCandidate ofDash(SerializableRequest request) {
        return new ImageCandidate(TYPE_DASH, request, null);
    }

    @Override
    public String toString() {
        return "{ type: " + type + ", url: " + (request == null ? null : request.url) + ", quality: " + quality + " }";
    }
}
