/*
 * Creates the fetcher that ResourceDecoder returns for one asset path.
 */
package loading;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.e_2;

public interface AssetFetcherSource {
    e_2 createAssetFetcher(AssetManager assets, String path);
}
