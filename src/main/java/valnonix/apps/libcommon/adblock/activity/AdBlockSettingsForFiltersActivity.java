/*
 * Screen for choosing ad-block filter lists. onCreate builds the adapter with an empty active-URL
 * list and its loaded items, observes it to toggle between the list and an empty-state view, and
 * wires the recycler view. When the screen stops, any URLs in the adapter's active list are handed
 * to a background update task.
 */
package valnonix.apps.libcommon.adblock.activity;

import adblocktasks.FilterUpdateTask;

import adblockui.EmptyStateObserver;
import adblockui.FilterListAdapter;

import analytics.Analytics;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appcompat.BaseActivity;

import cleanup.ActivityCleanup;

import common.ServiceHolder;

import decoration.DividerDecoration;

import font.FontRequest;

import java.util.ArrayList;

import valnonix.apps.vd.R;

import app.player.PlayerUtils;

/**
 * Activity for select AdBlock filter lists
 */
public class AdBlockSettingsForFiltersActivity extends BaseActivity {
    public static final int     DEFAULT_VALUE    = 0;

    public RecyclerView filterList;
    public FilterListAdapter filterAdapter;
    public View emptyView;

    /**
     * Exactly one of the two views is visible: the list when items exist, the empty view when
     * there are none.
     */
    public final void updateEmptyState() {
        filterList.setVisibility(this.filterAdapter.items.size() > 0 ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(this.filterAdapter.items.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Analytics.setContentLayout(this, R.layout.adblock_settings_for_filters_activity);

        FilterListAdapter filterAdapter = new FilterListAdapter();
        // onStop reads this list, so it must exist before the adapter is used.
        filterAdapter.activeUrls = new ArrayList<>();
        filterAdapter.context = this;
        filterAdapter.items = filterAdapter.loadItems();
        this.filterAdapter = filterAdapter;
        filterAdapter.j(new EmptyStateObserver(this, 0));

        filterList = findViewById(R.id.activeFilterList);
        filterList.setAdapter(this.filterAdapter);
        filterList.setLayoutManager(new LinearLayoutManager(this));
        filterList.addItemDecoration(new DividerDecoration(new FontRequest(this).getSize(), true));

        emptyView = findViewById(R.id.activeFilterListEmptyView);
        // Sets the initial visibility once both views are found; calling it earlier would
        // dereference null view fields.
        updateEmptyState();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ActivityCleanup.clear(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return Analytics.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStop() {
        super.onStop();
        final ArrayList<String> activeFilterUrls = filterAdapter.activeUrls;
        // Nothing is scheduled when no list is active; the task receives the adapter's own list,
        // not a copy.
        if (activeFilterUrls.size() > 0) {
            new ServiceHolder(2);
            FilterUpdateTask callback = new FilterUpdateTask(0);
            callback.urls = activeFilterUrls;
            callback.executeOnExecutor(PlayerUtils.getExecutor(), new Void[0]);
        }
    }
}
