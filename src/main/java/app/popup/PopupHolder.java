package app.popup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.MaterialToolbar;

import app.helpers.AppHelpers;
import app.tabs.FindableTab;
import utils.AppUtils;
import app.wrapper.TypedWrapper;

import geometry.Bounds;

import java.util.HashMap;

import layouts.LayoutDefaults;

import valnonix.apps.vd.R;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Base class for Popup holders.
 */
public abstract class PopupHolder {

    /**
     * View that owns popup menu
     */
    public final View view;

    public final Object clickDispatcher;

    /**
     * Holds click listeners per menu item view id.
     */
    public final Object listeners;

    public final Object handler;

    /**
     * Anchor view bounds and popup window bounds.
     */
    public Object anchorBounds;
    public Object popupBounds;

    public Object popupWindow;

    /**
     * Listeners start empty and are looked up by the clicked view's id. Every menu item id gets
     * the same dispatcher, so one click path serves all items.
     */
    public PopupHolder(View view) {
        this.clickDispatcher = new PopupClickDispatcher(this);
        this.listeners = new HashMap<>();
        this.view = view;
        this.handler = new TypedWrapper(this, 14);
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean canHandle(int id) {
        return false;
    }

    /**
     * Ids of the menu item views.
     */
    public abstract int[] getItemIds();

    /**
     * Called with the popup content view before it is shown.
     */
    public void onPopupShown(View view) {
    }

    /**
     * Layout resource inflated into the menu item container of the default popup layout.
     */
    public abstract int getPopupMenuRes();

    /**
     * Computes the anchor bounds and the popup bounds; does nothing while the anchor has not moved.
     */
    public void positionPopup(View popupView) {
        // The anchor position is read in window coordinates, which is the frame showAtLocation
        // uses.
        int[] location = new int[2];

        // Get the x, y location and store it in the location[] array
        // location[0] = x, location[1] = y.
        view.getLocationInWindow(location);

        // Skips the work only when both bounds exist and the anchor has the same position and
        // size. That lets showPopup call this twice without measuring again.
        if (anchorBounds != null && popupBounds != null && new Bounds(location[0], location[1], view.getWidth(), view.getHeight()).equals((Bounds) anchorBounds)) {
            return;
        }

        Rect vFrame = new Rect();
        view.getWindowVisibleDisplayFrame(vFrame);
        // UNSPECIFIED lets the content report its natural size, with no parent limit.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        popupView.measure(spec, spec);
        boolean popupMenuLikePositioning = view instanceof Toolbar && com.bumptech.glide.c_2.D();

        // A negative anchor coordinate is clamped to 0 so the popup starts inside the window. When
        // the toolbar branch applies, x moves to the anchor's right edge.
        int x = Math.max(location[0] + (popupMenuLikePositioning ? view.getMeasuredWidth() : 0), 0);
        int y = Math.max(location[1], 0);
        int measuredWidth = popupView.getMeasuredWidth();
        int measuredHeight = popupView.getMeasuredHeight();

        anchorBounds = new Bounds(location[0], location[1], view.getWidth(), view.getHeight());
        // A width and height of -2 equal WRAP_CONTENT, so the PopupWindow sizes itself to its
        // content.
        popupBounds = new Bounds(x, y, -2, -2);
    }

    /**
     * Shows the popup; usable as a click handler.
     */
    public void onClick(View view) {
        showPopup();
    }

    /**
     * The window is built once and reused. Later calls only reposition it, refresh the content and
     * show it again.
     */
    public void showPopup() {
        Context context;
        if (popupWindow == null) {
            // Toolbar anchors inflate with the toolbar's popup theme so the items match the
            // toolbar's popup styling.
            context = view instanceof Toolbar ? new ContextThemeWrapper(view.getContext(), ((Toolbar) view).getPopupTheme()) : view.getContext();
            View popupMenuContents = LayoutInflater.from(context).inflate(R.layout.popup_menu_default, null);

            ViewGroup menuItemsContainer = (ViewGroup) popupMenuContents.findViewById(R.id.menuItemContainer);
            // This method calls addView to attach to ViewGroup
            LayoutInflater.from(popupMenuContents.getContext()).inflate(getPopupMenuRes(), menuItemsContainer);

            // Every id from getItemIds must exist in the inflated menu, or findViewById returns
            // null and this line throws.
            for (int id : getItemIds()) {
                popupMenuContents.findViewById(id).setOnClickListener((PopupClickDispatcher) clickDispatcher);
            }
            // Bounds must be set before the PopupWindow is built, because its size comes from
            // popupBounds.
            positionPopup(popupMenuContents);

            PopupWindow popup = new PopupWindow(popupMenuContents, ((Bounds) popupBounds).size.width, ((Bounds) popupBounds).size.height);
            // Focusable and outside-touchable let Back or a touch outside close the popup. The
            // transparent background gives the window a drawable while showing no colour of its
            // own.
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow = popup;
        }

        // On an existing window this updates the position only if the anchor has moved.
        positionPopup(((PopupWindow) popupWindow).getContentView());
        onPopupShown(((PopupWindow) popupWindow).getContentView());

        ((PopupWindow) popupWindow).showAtLocation(view, Gravity.NO_GRAVITY, ((Bounds) popupBounds).position.x, ((Bounds) popupBounds).position.y);
    }

    /**
     * Works only on holders built by the tab constructor, which stores a FindableTab, a TextView,
     * an ImageView and a View in these fields.
     */
    public void applyTheme() {
        boolean isNight = ((FindableTab) listeners).current;
        ColorStateList colorStateList = isNight
                ? ColorStateList.valueOf(AppUtils.resolveViewStyle(view, R.attr.colorSecondary))
                : com.bumptech.glide.d_2.j(view.getContext(), R.color.on_background_secondary);
        applyTint(colorStateList);
        ((TextView) popupBounds).setTextColor(colorStateList);
        AppHelpers.setImageTintList((ImageView) clickDispatcher, colorStateList);
        ((View) popupWindow).setBackgroundColor(colorStateList.getDefaultColor());
    }

    /** The view a tab view is selected by; the whole view unless a subclass says otherwise. */
    public View getAnchorButton() {
        return view;
    }

    /** Tints the close button of a tab view. */
    public void applyTint(ColorStateList colorStateList) {
        AppHelpers.setImageTintList((ImageView) handler, colorStateList);
    }


    /**
     * Binds a tab view; the fields then hold its child views.
     */
    public PopupHolder(
            FindableTab findableTab,
            LayoutInflater layoutInflater,
            int layoutResId,
            View.OnClickListener clickListener,
            View.OnClickListener onClickListener
    ) {
        // Fields are filled before getAnchorButton and applyTheme run, since both read them.
        listeners = findableTab;
        view = layoutInflater.inflate(layoutResId, null);
        view.setLayoutParams(LayoutDefaults.DEFAULT);
        // Inflating with a null parent attaches no params, so defaults are set above. Child views
        // are found by id.
        popupBounds = (TextView) view.findViewById(R.id.title);
        popupWindow = view.findViewById(R.id.screenShotContainer);
        // Found inside the container, so the container must be looked up first.
        anchorBounds = ((View) popupWindow).findViewById(R.id.screenShot);
        handler = view.findViewById(R.id.closeTab);
        ((View) handler).setOnClickListener(onClickListener);

        clickDispatcher = (ImageView) view.findViewById(R.id.tabTypeIcon);
        ((ImageView) clickDispatcher).setImageResource(findableTab.delegate.isIncognito() ? R.drawable.ic_incognito_black_24dp : R.drawable.ic_internet_black_24dp);

        getAnchorButton().setOnClickListener(clickListener);

        applyTheme();

    }

    /**
     * Creates a holder anchored to a toolbar with a custom item click handler.
     */
    public PopupHolder(MaterialToolbar toolbar, ItemClickHandler handler) {
        // The custom handler is called before any per-id listener on every item click.
        clickDispatcher = new PopupClickDispatcher(this);
        listeners = new HashMap<>();
        view = toolbar;
        this.handler = handler;
    }
}
