package com.google.android.gms.internal.measurement;

import java.util.List;

/**
 * The start-page short cuts (downloads) and the bookmarks, kept together with their pictures.
 */
public final class ThumbnailPayload {
    public final Object downloads;
    public final int kind;
    public final Object bookmarks;

    public ThumbnailPayload(List downloads, int kind, List bookmarks) {
        this.downloads = downloads;
        this.kind = kind;
        this.bookmarks = bookmarks;
    }
}
