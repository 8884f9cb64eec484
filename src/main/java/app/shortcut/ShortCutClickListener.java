/*
 * Click handler for short cut rows and the action cell. Kind 0 loads the tagged short cut's URL in
 * the current tab; any other kind acts as the Done button that ends re-ordering.
 */
package app.shortcut;

import android.view.View;

import model.DownloadItem;

public final class ShortCutClickListener implements View.OnClickListener {
    public final int kind;

    public final ShortCutAdapter adapter;

    public ShortCutClickListener(ShortCutAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind){
            case 0:
                // The row's tag is the DownloadItem set in onBindViewHolder.
                DownloadItem shortCut = (DownloadItem) view.getTag();
                adapter.tabManager.tabManager.loadUrl(shortCut.url);
                break;
            default:
                // mode 2 is re-ordering, mode 1 leaves it
                if (adapter.mode != 1) {
                    adapter.mode = 1;
                    // Rebinding every row swaps touch listeners back to click and long-click
                    // listeners and hides the badges.
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
