/*
 * Accepts file URIs whose first path segment is android_asset, then passes the asset manager and
 * the path after that prefix to its source, which builds the fetcher.
 */
package loading;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;

import com.bumptech.glide.load.data.e_2;

/**
 * Loads "file:///android_asset/..." URIs from the app's assets (kind 0).
 */
public final class ResourceDecoder extends ResourceLoader {
    public final AssetManager assets;
    public final int kind;
    public final AssetFetcherSource source;

    public ResourceDecoder(AssetManager assets, int kind, AssetFetcherSource source) {
        this.assets = assets;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public boolean handles(Object model) {
        Uri uri = (Uri) model;
        // The empty check runs first so get(0) cannot throw on a file URI with no path segments.
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public e_2 fetcherFor(Object model) {
        String path = ((Uri) model).toString().substring("file:///android_asset/".length());
        return source.createAssetFetcher(assets, path);
    }
}
