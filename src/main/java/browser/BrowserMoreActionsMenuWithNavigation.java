/*
 * Full overflow menu with navigation, downloads, update and promotion items. After the base setup,
 * onPopupShown keeps the downloads view so that refreshBadge can later redraw its icon. The icon
 * is tinted red while HAS_UNSEEN_DOWNLOADS_KEY in NEW_DOWNLOADS_INFO_STORE is true, and
 * UnseenDownloadsClickListener clears that flag. The new-version item appears when a
 * NEW_APP_URL_KEY entry is stored. At most one of two promotions is shown, and the pro banner
 * event is logged once for each adState.
 */
package browser;

import promo.Checks;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.ads.l1_2;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.Random;

import app.compat.CompatHelper;
import app.notification.NewAppUrlStore;
import app.popup.ItemClickHandler;
import app.tabs.TabManager;
import utils.AppUtils;

import analytics.Analytics;

import androidx.core.graphics.drawable.DrawableCompat;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

public final class BrowserMoreActionsMenuWithNavigation extends BaseMoreActionsMenu {

    /**
     * Stays null until the popup is first shown, and refreshBadge does nothing before then.
     */
    public TextView downloadedFilesView;
    /**
     * Dereferenced in onPopupShown without a null check, so it has to be assigned before the popup
     * is shown. Its w flag records that the banner event was already logged.
     */
    public l1_2 adState;

    public BrowserMoreActionsMenuWithNavigation(MaterialToolbar toolbar, TabManager state, ItemClickHandler clickHandler) {
        super(toolbar, state, clickHandler);
    }

    /**
     * Rebuilds the downloads icon from the resource on every call, so a cleared flag restores the
     * untinted icon. The icon goes into the start slot and the other compound drawables are kept.
     */
    public static void updateDownloadIcon(TextView view) {
        Context context = view.getContext();
        int iconRes = R.drawable.ic_download_black_24dp;
        Drawable drawable = d_2.l(context, iconRes);
        drawable.getClass();
        MyApplication application = MyApplication.getInstance();
        String prefsName = "NEW_DOWNLOADS_INFO_STORE";
        SharedPreferences prefs = application.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String key = "HAS_UNSEEN_DOWNLOADS_KEY";
        boolean hasUnseen = prefs.getBoolean(key, false);
        if (hasUnseen) {
            int colorRes = R.attr.appColorRedOnSurface;
            int color = AppUtils.resolveViewStyle(view, colorRes);
            drawable = CompatHelper.wrapDrawableCompat(drawable);
            // Mutating the wrapped drawable keeps the red tint from spreading to other drawables
            // that share the same resource state.
            drawable.mutate();
            DrawableCompat.setTint(drawable, color);
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            DrawableCompat.setTintMode(drawable, mode);
        }
        Drawable[] relativeDrawables = view.getCompoundDrawablesRelative();
        relativeDrawables[0] = drawable;
        Drawable start = relativeDrawables[0];
        Drawable top = relativeDrawables[1];
        Drawable end = relativeDrawables[2];
        Drawable bottom = relativeDrawables[3];
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }

    
    @Override
    public final int[] getItemIds() {
        return new int[]{R.id.forward, R.id.reload, R.id.home, R.id.addRemoveBookmark, R.id.addTab, R.id.addIncognitoTab, R.id.addShortCut, R.id.downloadedFiles, R.id.history, R.id.search, R.id.adBlock, R.id.darkMode, R.id.desktopMode, R.id.clearData, R.id.newAppVersion, R.id.buyProVersion, R.id.streamRecorderAd, R.id.share, R.id.tutorial, R.id.settings, R.id.quit};
    }

    
    @Override
    public final void refreshBadge() {
        TextView view = this.downloadedFilesView;
        if (view != null) {
            updateDownloadIcon(view);
        }
    }

    @Override
    public final int getPopupMenuRes() {
        return R.layout.browser_vc_more_actions_menu_with_navigation;
    }

    
    @Override
    public final void onPopupShown(View v) {
        // Runs the base setup first so the shared items are configured before the extra items are
        // handled.
        super.onPopupShown(v);

        TextView view = v.findViewById(R.id.downloadedFiles);
        this.downloadedFilesView = view;
        updateDownloadIcon(view);

        View newAppVersionView = v.findViewById(R.id.newAppVersion);
        NewAppUrlStore store = new app.newapp.NewAppUrlChecker();
        // The preferences must be ensured before the store's preferences field is read on the next
        // lines.
        store.ensurePreferences();
        String key = "NEW_APP_URL_KEY";
        boolean hasNewApp = store.preferences.contains(key);
        int visibility = hasNewApp ? View.VISIBLE : View.GONE;
        newAppVersionView.setVisibility(visibility);

        boolean canShowProPromo = Checks.shouldShowProOffer();
        boolean canShowStreamPromo = Checks.shouldShowStreamRecorderOffer();

        boolean showProPromo;

        // When both promos are possible, show one of them at random
        if (canShowProPromo && canShowStreamPromo) {
            // nextInt(2) yields 0 or 1. For example, with both promos possible, a roll of 1 hides
            // buyProVersion and shows streamRecorderAd, and a roll of 0 does the reverse.
            Random rnd = new Random(System.nanoTime());
            int rndPromoIdx = rnd.nextInt(2);

            canShowStreamPromo = rndPromoIdx == 1;
            showProPromo = rndPromoIdx == 0;
        } else {
            // With at most one promo possible, each flag keeps its own value, so neither item or
            // one item is shown.
            showProPromo = canShowProPromo;
        }

        View buyProVersionView = v.findViewById(R.id.buyProVersion);
        int buyProVisibility = showProPromo ? View.VISIBLE : View.GONE;
        buyProVersionView.setVisibility(buyProVisibility);

        View streamRecorderAdView = v.findViewById(R.id.streamRecorderAd);
        int streamRecorderAdVisibility = canShowStreamPromo ? View.VISIBLE : View.GONE;
        streamRecorderAdView.setVisibility(streamRecorderAdVisibility);

        l1_2 state = this.adState;

        // This rechecks shouldShowProOffer instead of showProPromo, so the event is logged even
        // when the random pick hid the pro item. Setting state.w stops repeats for the same
        // adState.
        if (!state.w && Checks.shouldShowProOffer()) {
            String event = "in_house_banner_main_menu";
            String label = "video_downloader_pro";

            Analytics.logEvent(event, label);

            state.w = true;
        }
    }

}
