/*
 * Checks that an ad slot in the file or download list falls through to the in-house banner when
 * the ad network gives no fill. One test drives FileNativeBannerLayers on a bare row: it starts,
 * waits for the headline view, checks the last layer is active and that destroy empties the row.
 * The other binds the download list adapter's ad view holder and checks the banner's headline
 * text.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import adblock.AdblockFixture;
import androidx.recyclerview.widget.RecyclerView;
import downloadlist.DownloadListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import valnonix.apps.vd.R;

/** An ad row of the file or download list: the ad network has no fill, so the in-house banner takes the row. */
@RunWith(RobolectricTestRunner.class)
public class FileNativeBannerLayersTest {

    @Test
    public void noFillFromTheAdNetworkGivesTheInHouseBanner() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout row = new FrameLayout(activity);
        activity.setContentView(row);
        FileNativeBannerLayers layers = new FileNativeBannerLayers(row);
        // Layers are tried in order and the row ends up showing one view at a time.
        layers.start();
        // Filling is asynchronous, so await polls until the banner's headline view appears.
        assertTrue(AdblockFixture.await(() -> row.findViewById(R.id.adHeadline) != null));
        assertEquals(1, row.getChildCount());
        // The index stops at the last layer, the in-house banner, once the earlier layers give no
        // fill.
        assertEquals(layers.layers.size() - 1, layers.index);
        assertTrue(((TextView) row.findViewById(R.id.adHeadline)).getText().length() > 0);
        layers.destroy();
        // Removal happens on the main looper, so it is idled before the row is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(0, row.getChildCount());
    }

    @Test
    public void downloadListAdRowGetsTheInHouseBanner() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        DownloadListAdapter adapter = new DownloadListAdapter();
        // The holder is created for the ad view type and bound at position 0.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, DownloadListAdapter.TYPE_AD);
        list.addView(holder.itemView);
        adapter.bindViewHolder(holder, 0);
        assertTrue(AdblockFixture.await(() -> holder.itemView.findViewById(R.id.adHeadline) != null));
        // The in-house banner's headline is the streamRecorder string.
        assertEquals(activity.getString(R.string.streamRecorder), ((TextView) holder.itemView.findViewById(R.id.adHeadline)).getText().toString());
    }
}
