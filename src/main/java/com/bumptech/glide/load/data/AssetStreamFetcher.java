package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an image from the app's assets (kind 0: as a stream).
 */
public final class AssetStreamFetcher implements e_2 {
    public final AssetManager assets;
    public final String path;
    public final int kind;
    public InputStream stream;

    public AssetStreamFetcher(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public InputStream open() throws IOException {
        stream = assets.open(path);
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
