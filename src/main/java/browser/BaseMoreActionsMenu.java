/*
 * Configures a toolbar overflow popup each time it is shown, adapting items to the current tab,
 * saved bookmarks and app settings. Subclasses supply the layout and item ids to PopupHolder and
 * implement refreshBadge. onPopupShown reads the TabManager passed at construction for the current
 * url, whether any tab exists and the current tab. The bookmark lookup runs while holding
 * DatabaseLock.lock. Page-dependent items are dimmed and disabled when no tab is open, and the
 * forward button is dimmed unless the current tab can go forward.
 */
package browser;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.d_2;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.analytics.dispatch.EventDispatcher;
import app.compat.CompatHelper;
import app.helpers.AppHelpers;
import app.player.PlayerUtils;
import app.popup.ItemClickHandler;
import app.popup.PopupHolder;
import app.tabs.FindableTab;
import app.tabs.TabManager;

import ki.AdblockManager;
import ki.BookmarkRepository;

import valnonix.apps.vd.R;

import settings.AppSettings;

import dblock.DatabaseLock;

import ul.Bookmark;

import text.TextBuilder;

public abstract class BaseMoreActionsMenu extends PopupHolder {

    // Items that are dimmed and disabled while no page is open
    public static final List visibleIds = Collections.unmodifiableList(Arrays.asList(R.id.reload, R.id.addRemoveBookmark, R.id.addShortCut, R.id.search));
    /**
     * Shared tab manager that supplies the current url, the emptiness check and the current tab on
     * every show.
     */
    public final TabManager state;


    public BaseMoreActionsMenu(MaterialToolbar toolbar, TabManager state, ItemClickHandler popupClickHandler) {
        super(toolbar, popupClickHandler);
        this.state = state;
    }

    // Puts the drawable at the end side of the view, keeping the other compound drawables
    private static void setCompoundDrawable(TextView view, int drawableRes) {
        // A resource id of -1 skips the update, and a drawable that fails to load leaves the view
        // unchanged.
        if (drawableRes != -1) {
            Drawable drawable = d_2.l(view.getContext(), drawableRes);
            if (drawable != null) {
                Drawable[] relativeDrawables = view.getCompoundDrawablesRelative();
                relativeDrawables[2] = drawable;
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(relativeDrawables[0], relativeDrawables[1], drawable, relativeDrawables[3]);
            }
        }
    }

    @Override
    public void onPopupShown(View container) {
        ImageButton addRemoveBookmarkView = container.findViewById(R.id.addRemoveBookmark);
        BookmarkRepository repository = AdblockManager.getBookmarkRepository();
        TabManager tabs = this.state;
        String url = tabs.getCurrentUrl();
        repository.getClass();
        int bookmarkIconRes;
        // The store query holds DatabaseLock.lock, and a bookmark found for the current url
        // selects the remove icon instead of the add icon.
        synchronized (DatabaseLock.lock) {
            Bookmark bookmark = repository.store.findByUrl(url);
            boolean notNull = bookmark != null;
            bookmarkIconRes = notNull ? R.drawable.ic_remove_bookmark_black_24dp : R.drawable.ic_add_bookmark_black_24dp;
        }
        addRemoveBookmarkView.setImageResource(bookmarkIconRes);
        TextView addShortCutView = container.findViewById(R.id.addShortCut);
        // The shortcut item only appears when the configured start page counts as blank according
        // to CompatHelper.isBlankUrl.
        addShortCutView.setVisibility(CompatHelper.isBlankUrl(AppSettings.getBrowserStartPage()) ? View.VISIBLE : View.GONE);
        TextView historyView = container.findViewById(R.id.history);
        String defaultHistorySize = AppSettings.browserHistorySizeDefault;
        EventDispatcher dispatcher = AppSettings.appTheme;
        // History is hidden when the browserHistorySize setting reads as 0 or below.
        historyView.setVisibility(dispatcher.readInt("browserHistorySize", defaultHistorySize) > 0 ? View.VISIBLE : View.GONE);
        TextView darkModeView = container.findViewById(R.id.darkMode);
        Resources resources = darkModeView.getResources();
        // Masking uiMode with 48 (UI_MODE_NIGHT_MASK) and comparing with 32 (UI_MODE_NIGHT_YES)
        // limits the dark-mode item to night mode, and the ALGORITHMIC_DARKENING feature must also
        // be enabled.
        int uiMode = resources.getConfiguration().uiMode & 48;
        if (uiMode == 32 && PlayerUtils.isFeatureEnabled("ALGORITHMIC_DARKENING")) {
            darkModeView.setVisibility(View.VISIBLE);
            int darkModeIconRes;
            if (dispatcher.readBoolean("webContentDarkening", AppSettings.algorithmicDarkeningDefault)) {
                darkModeIconRes = R.drawable.ic_checkbox_checked_black_24dp;
            } else {
                darkModeIconRes = R.drawable.ic_checkbox_black_24dp;
            }
            setCompoundDrawable(darkModeView, darkModeIconRes);
        } else {
            darkModeView.setVisibility(View.GONE);
        }
        TextView desktopModeView = container.findViewById(R.id.desktopMode);
        // The desktop checkbox is checked when the user agent type matches 5 through
        // TextBuilder.matches.
        boolean isDesktop = TextBuilder.matches(AppSettings.getUserAgentType(), 5);
        int iconRes = isDesktop ? R.drawable.ic_checkbox_checked_black_24dp : R.drawable.ic_checkbox_black_24dp;
        setCompoundDrawable(desktopModeView, iconRes);
        TabManager manager = this.state;
        boolean hasTabs = !manager.isEmpty();
        Iterator iterator = visibleIds.iterator();
        float alpha;
        // Alpha is reset to 1 before every hasNext check, so it is still 1 when the loop ends and
        // the forward button starts from full opacity.
        while (true) {
            boolean hasNext = iterator.hasNext();
            alpha = 1;
            if (!hasNext) {
                break;
            }
            Integer id = (Integer) iterator.next();
            View view = container.findViewById(id);
            if (!hasTabs) {
                TypedValue typedValue = new TypedValue();
                resources = AppHelpers.application.getResources();
                // The disabled alpha is read as a float dimension, with resource references
                // resolved.
                resources.getValue(R.dimen.disabledColorAlpha, typedValue, true);
                alpha = typedValue.getFloat();
            }
            view.setAlpha(alpha);
            view.setEnabled(hasTabs);
        }
        View forwardButton = container.findViewById(R.id.forward);
        FindableTab tab = manager.getCurrentTab();
        // A missing current tab counts as unable to go forward.
        boolean canGoForward = tab != null && tab.canGoForward();
        if (!canGoForward) {
            TypedValue typedValue = new TypedValue();
            resources = AppHelpers.application.getResources();
            resources.getValue(R.dimen.disabledColorAlpha, typedValue, true);
            alpha = typedValue.getFloat();
        }
        forwardButton.setAlpha(alpha);
        forwardButton.setEnabled(canGoForward);
    }

    /**
     * Called outside the show flow so a subclass can update badge indicators on an already shown
     * menu.
     */
    public abstract void refreshBadge();
}
