/*
 * Opens a content URI as a stream through the resolver and closes it on cleanup. Cleanup may run
 * any number of times because it clears the field after closing, and it does nothing before open.
 */
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an image from a content URI (kind 0: as a stream).
 */
public final class UriStreamFetcher implements e_2 {
    public final ContentResolver resolver;
    public final Uri uri;
    public final int kind;
    public InputStream stream;

    public UriStreamFetcher(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public InputStream open() throws IOException {
        stream = resolver.openInputStream(uri);
        // ContentResolver.openInputStream can return null when the provider gives no stream, so a
        // null is turned into a missing-file error instead of being handed on.
        if (stream == null) {
            throw new FileNotFoundException("No content at " + uri);
        }
        return stream;
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
                // Already closed or broken: nothing more to release.
            }
            stream = null;
        }
    }
}
