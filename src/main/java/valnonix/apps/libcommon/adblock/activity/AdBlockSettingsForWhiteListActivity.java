/*
 * Screen for editing the ad-block white list of hosts. onCreate loads the saved hosts into the
 * adapter as both its original and current list, observes the adapter to switch between list and
 * empty view, and wires an add button. On stop, the difference between the two lists is computed
 * and one local broadcast is sent per changed host.
 */
package valnonix.apps.libcommon.adblock.activity;

import adblockui.EmptyStateObserver;
import adblockui.HostListAdapter;

import analytics.Analytics;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appcompat.BaseActivity;

import broadcast.Broadcasts;

import cleanup.ActivityCleanup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.ui.listeners.ClickHandler;

import valnonix.apps.vd.R;

/**
 * Activity for work with AdBlock white list
 */
public class AdBlockSettingsForWhiteListActivity extends BaseActivity {
    public static final int     DEFAULT_VALUE    = 0;

    public RecyclerView hostList;
    public HostListAdapter hostAdapter;
    public View emptyView;

    public final void updateEmptyState() {
        hostList.setVisibility(hostAdapter.items.size() > 0 ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(hostAdapter.items.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Analytics.setContentLayout(this, R.layout.adblock_settings_for_whitelist_activity);

        findViewById(R.id.addButton).setOnClickListener(new ClickHandler(this, 4));

        HostListAdapter hostAdapter = new HostListAdapter();
        // Both fields start as the same list object; onStop compares them, so edits made in place
        // on that shared list would show no difference.
        hostAdapter.items = hostAdapter.sourceList = HostListAdapter.loadHosts();
        this.hostAdapter = hostAdapter;
        hostAdapter.j(new EmptyStateObserver(this, 1));

        hostList = findViewById(R.id.hostList);
        hostList.setAdapter(this.hostAdapter);
        hostList.setLayoutManager(new LinearLayoutManager(this));

        emptyView = findViewById(R.id.hostListEmptyView);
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

        // Announce every host that was removed from or added to the white list
        Set<String> modifiedDomains = new HashSet<>(hostAdapter.sourceList);
        modifiedDomains = new HashSet<>(modifiedDomains);
        // Removed hosts: in the original list but no longer in items; original {a, b} and current
        // {b, c} give {a}.
        modifiedDomains.removeAll(hostAdapter.items);

        Set<String> added = new HashSet<>(hostAdapter.items);
        added = new HashSet<>(added);
        // Added hosts: in items but not in the original; {c} in the example above.
        added.removeAll(hostAdapter.sourceList);

        added = new HashSet<>(added);
        // The union, {a, c} in the example; a set holds each host once, so each gets one
        // broadcast.
        modifiedDomains.addAll(added);

        for (String name : new ArrayList<>(modifiedDomains)) {
            Intent intent = new Intent("ADBLOCK_WHITE_LIST_MODIFIED_MSG");
            intent.putExtra("ADBLOCK_WHITE_LIST_MODIFIED_MSG_HOSTNAME_PARAM", name);
            Broadcasts.sendLocal(intent);
        }
    }
}
