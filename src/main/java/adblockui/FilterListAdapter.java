/*
 * Shows the stored subscriptions minus those removed on this screen. loadItems reads every
 * subscription and splits them: rows whose id is in removed are left out, and their URLs are
 * collected in activeUrls. A confirmed remove adds the subscription to removed, then calls
 * loadItems and refresh, so items and activeUrls are recomputed together.
 */
package adblockui;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adblockstore.AdblockDefaults;
import app.adblockstore.AdblockManager;
import app.subscription.Subscription;
import app.ui.listeners.ClickHandler;
import dblock.DatabaseLock;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the filter list screen, one per subscription, each with a remove button (ClickHandler
 * kind 3, the subscription in the tag). removed holds the lists removed on this screen;
 * activeUrls their URLs, which the screen hands to FilterUpdateTask when it stops.
 */
public final class FilterListAdapter extends RecyclerView.Adapter<RowViews> {
    public List<Subscription> items = new ArrayList<>();
    public ArrayList<String> activeUrls = new ArrayList<>();
    public final ArrayList<Subscription> removed = new ArrayList<>();
    public Context context;

    public List<Subscription> loadItems() {
        AdblockManager.defaults();
        ArrayList<Subscription> all;
        synchronized (DatabaseLock.lock) {
            all = AdblockDefaults.getSubscriptions();
        }
        ArrayList<Subscription> shown = new ArrayList<>();
        // activeUrls is rebuilt on each call. A removed subscription that the database no longer
        // holds adds no URL.
        activeUrls.clear();
        for (Subscription subscription : all) {
            boolean isRemoved = false;
            for (Subscription r : removed) {
                // Matching is by id, so a fresh copy read from the database still counts as
                // removed.
                if (r.id == subscription.id) {
                    isRemoved = true;
                    break;
                }
            }
            if (isRemoved) {
                activeUrls.add(subscription.url);
            } else {
                shown.add(subscription);
            }
        }
        return shown;
    }

    /**
     * Registers an observer, such as EmptyStateObserver, for this adapter's data changes.
     */
    public void j(RecyclerView.AdapterDataObserver observer) {
        registerAdapterDataObserver(observer);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public RowViews onCreateViewHolder(ViewGroup parent, int viewType) {
        RowViews views = RowViews.create(parent);
        // There is one handler per row holder, and it acts on the subscription in the button's
        // tag. Because onBindViewHolder resets the tag, a recycled row removes the subscription it
        // currently shows.
        views.remove.setOnClickListener(new ClickHandler(this, 3));
        return views;
    }

    @Override
    public void onBindViewHolder(RowViews holder, int position) {
        Subscription subscription = items.get(position);
        // A blank name shows the URL instead. A list never updated (lastUpdateTime 0) gets no time
        // line; otherwise the summary adds a relative time such as "5 minutes ago".
        holder.title.setText(subscription.name.isEmpty() ? subscription.url : subscription.name);
        String summary = subscription.url;
        if (subscription.lastUpdateTime > 0L) {
            summary = summary + "\n" + DateUtils.getRelativeTimeSpanString(subscription.lastUpdateTime);
        }
        holder.summary.setText(summary);
        holder.remove.setTag(subscription);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
