package lh;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.material.appbar.MaterialToolbar;

import app.storage2.SearchOverlay;
import app.util2.CommonUtils;
import toolbar.ToolbarHolder;
import valnonix.apps.vd.R;

/**
 * Buttons of a file list's search field. Kind 0 (cancel) clears the text and closes the field,
 * showing the toolbar again; kind 1 (clear) only empties the text.
 */
public final class SearchButtonListener implements View.OnClickListener {
    public final SearchOverlay overlay;
    public final int kind;

    public SearchButtonListener(SearchOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        EditText field = ((View) this.overlay.searchView).findViewById(R.id.search);
        field.setText("");
        if (this.kind != 0) {
            return;
        }
        ToolbarHolder holder = (ToolbarHolder) this.overlay.toolbarHolder;
        ((FrameLayout) holder.overlayContainer).setVisibility(View.GONE);
        ((MaterialToolbar) holder.toolbar).setVisibility(View.VISIBLE);
        ((FrameLayout) holder.overlayContainer).removeAllViews();
        holder.currentOverlay = null;
        CommonUtils.hideKeyboard(field);
    }
}
