/*
 * Holds the view of one tab in the tab list in one of two forms, chosen by the constructor used.
 * Variant 0 inflates a layout the caller gives; variant 1 inflates the portrait layout. The
 * variant decides which view acts as the click anchor and how the tint is applied, so the portrait
 * constructor moves the click binding after super() has run. Neither form has a popup menu.
 */
package app.tabs;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.helpers.AppHelpers;
import app.popup.PopupHolder;

import valnonix.apps.vd.R;

public final class TabHolder extends PopupHolder {

    // 0: layout given by the caller, 1: portrait layout
    public final int variant;

    public TabHolder(FindableTab controller, LayoutInflater inflater, int layoutId, View.OnClickListener listener, View.OnClickListener closeClickListener) {
        super(controller, inflater, layoutId, listener, closeClickListener);
        variant = 0;
    }

    @Override
    public View getAnchorButton() {
        // Variant 0 anchors on the view held in popupWindow; variant 1 anchors on the root view.
        switch (variant) {
            case 0:
                return (View) popupWindow;
            default:
                return view;
        }
    }

    @Override
    public void applyTint(final ColorStateList colorList) {
        // Variant 0 tints only the close icon inside handler. Variant 1 also colors the divider
        // and treats handler itself as the icon.
        switch (variant) {
            case 0:
                final ImageView closeTabImage = (ImageView) ((View) handler).findViewById(R.id.closeTab);
                AppHelpers.setImageTintList(closeTabImage, colorList);
                return;
            default:
                view.findViewById(R.id.tabDivider).setBackgroundColor(colorList.getDefaultColor());
                AppHelpers.setImageTintList((ImageView) handler, colorList);
                return;
        }
    }

    public TabHolder(FindableTab controller, LayoutInflater inflater, View.OnClickListener listener, View.OnClickListener closeClickListener) {
        super(controller, inflater, R.layout.browser_vc_tab_portrait, listener, closeClickListener);
        variant = 1;
        // super() bound the click to the variant 0 anchor, before variant was set: move it to the
        // root view, the anchor that TabClickListener compares with.
        ((View) popupWindow).setOnClickListener(null);
        ((View) popupWindow).setClickable(false);
        getAnchorButton().setOnClickListener(listener);
    }

    /** A tab view has no popup menu items. */
    @Override
    public int[] getItemIds() {
        return new int[0];
    }

    @Override
    public int getPopupMenuRes() {
        throw new UnsupportedOperationException("A tab view has no popup menu");
    }
}
