package adapters;

import android.content.DialogInterface;

import adblockui.FilterListAdapter;
import app.subscription.Subscription;
import app.ui.listeners.ClickHandler;

/**
 * The "remove" answer of the dialog that confirms removing a filter list (kind 0): the list joins
 * the adapter's removed lists and the rows are reloaded without it.
 */
public final class SubscriptionRemover implements DialogInterface.OnClickListener {
    public final ClickHandler owner;
    public final int kind;
    public final Subscription subscription;

    public SubscriptionRemover(ClickHandler owner, int kind, Subscription subscription) {
        this.owner = owner;
        this.kind = kind;
        this.subscription = subscription;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        FilterListAdapter adapter = (FilterListAdapter) owner.target;
        adapter.removed.add(subscription);
        adapter.items = adapter.loadItems();
        adapter.refresh();
    }
}
