/*
 * Shows the whitelisted hosts in sorted order. loadHosts copies the whitelist's editable host set
 * under the database lock, so the copy is never taken while the set is being changed, and then
 * sorts the copy outside the lock. Each row shows only a title and a remove button.
 */
package adblockui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adblockdata.AdblockWhitelist;
import app.adblockstore.AdblockManager;
import app.ui.listeners.ClickHandler;
import dblock.DatabaseLock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rows of the whitelist screen, one per host, each with a remove button (ClickHandler kind 5,
 * the host in the button's tag). sourceList is the list as the screen opened, items the list
 * now.
 */
public final class HostListAdapter extends RecyclerView.Adapter<RowViews> {
    public List<String> items = new ArrayList<>();
    public List<String> sourceList = new ArrayList<>();

    public static List<String> loadHosts() {
        AdblockWhitelist whitelist = AdblockManager.getWhitelist();
        ArrayList<String> hosts;
        synchronized (DatabaseLock.lock) {
            // The set is copied, not wrapped, so later whitelist edits do not change this list
            // until it is loaded again.
            hosts = new ArrayList<>(whitelist.hosts);
        }
        Collections.sort(hosts);
        return hosts;
    }

    public static List<String> loadItems() {
        return loadHosts();
    }

    public void j(RecyclerView.AdapterDataObserver observer) {
        registerAdapterDataObserver(observer);
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public RowViews onCreateViewHolder(ViewGroup parent, int viewType) {
        RowViews views = RowViews.create(parent);
        // Hosts have no second line, so the summary is hidden once per holder and stays hidden
        // when the holder is recycled.
        views.summary.setVisibility(View.GONE);
        views.remove.setOnClickListener(new ClickHandler(this, 5));
        return views;
    }

    @Override
    public void onBindViewHolder(RowViews holder, int position) {
        String host = items.get(position);
        holder.title.setText(host);
        // The tag is reset on every bind, so a recycled remove button acts on the host it
        // currently shows.
        holder.remove.setTag(host);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
