/*
 * Forwards adapter change events to the owning screen so it can show either the list or its empty
 * placeholder. The activity is kept as Object and cast back by kind, so kind must match the
 * constructor that was used, or the cast in onChanged fails.
 */
package adblockui;

import androidx.recyclerview.widget.RecyclerView;

import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsForFiltersActivity;
import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsForWhiteListActivity;

/**
 * Switches between a list and its empty placeholder whenever the adapter's data changes. Kind 0
 * watches the filter list screen, 1 the whitelist screen.
 */
public final class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
    public final Object activity;
    public final int kind;

    public EmptyStateObserver(AdBlockSettingsForFiltersActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public EmptyStateObserver(AdBlockSettingsForWhiteListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        if (kind == 0) {
            ((AdBlockSettingsForFiltersActivity) activity).updateEmptyState();
        } else {
            ((AdBlockSettingsForWhiteListActivity) activity).updateEmptyState();
        }
    }

    /**
     * Insertions and removals lead to the same check, since either one can make the list empty or
     * non-empty.
     */
    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
