/*
 * Stands in for a tab whose WebView has been released, holding the snapshot taken of it, its saved
 * state and the thumbnail helper. Id, title, URL and incognito come from the snapshot, and
 * saveState returns the kept Bundle. getWebView and getBrowserAuxView return null, and most
 * actions do nothing. FindableTab.restoreTab reads the snapshot and the Bundle to build a live tab
 * again. When the snapshot lacks a thumbnail, a ThumbnailTask is given it at construction, and
 * captureThumbnail draws a generic icon whenever no stored thumbnail fits the current orientation.
 */
package app.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.PixelSize;

import java.util.ArrayList;
import java.util.List;

import adblock.RequestInfo;
import app.exec.ExecutorHolder;
import app.graphics.ColorBlend;
import app.helpers.AppHelpers;
import app.http.SerializableRequest;
import media.MediaItem;
import app.snapshot.TabSnapshot;
import app.storage2.FileScanner;
import app.task.ThumbnailTask;
import utils.AppUtils;
import browser.auxview.BrowserAuxView;
import browser.contract.TabContract;

import valnonix.apps.vd.R;

public final class PlaceholderTab implements TabContract {

    public final TabSnapshot tabData;
    public final Bundle savedState;
    /**
     * Supplies the capture size, the context and the views the icon tint is taken from.
     */
    public final ThumbnailCapture viewHolder;

    public PlaceholderTab(TabSnapshot tabData, Bundle savedState, ThumbnailCapture viewHolder) {
        this.tabData = tabData;
        this.savedState = savedState;
        this.viewHolder = viewHolder;
        // Only a snapshot without a thumbnail starts a task, which runs on ExecutorHolder's
        // default executor rather than on the calling thread.
        if (tabData.thumbnail == null) {
            final ThumbnailTask task = new ThumbnailTask(3);
            task.target = tabData;
            task.executeOnExecutor(ExecutorHolder.defaultExecutor, new Void[0]);
        }
    }

    @Override
    public Bitmap captureThumbnail() {
        final Bitmap thumbnail;
        // The stored thumbnail is reused only when it exists and was taken in the current
        // orientation; a portrait thumbnail shown in landscape gets a drawn icon instead.
        if (tabData.thumbnail == null || tabData.orientation != Resources.getSystem().getConfiguration().orientation) {
            final ThumbnailCapture holder = viewHolder;
            final PixelSize thumbnailSize = holder.getCaptureSize();
            // With no capture size available nothing is drawn and null is returned.
            if (thumbnailSize != null) {
                final Bitmap.Config config = ThumbnailCapture.bitmapConfig;
                final int width = thumbnailSize.a;
                final int height = thumbnailSize.b;
                thumbnail = Bitmap.createBitmap(width, height, config);
                // The icon is a centred square as wide as the longer side. For 300 by 200 the size
                // is 300, left is 0 and top is -50, so the icon spills 50 pixels above and below
                // and the canvas clips it.
                final int size = Math.max(width, height);
                final int left = (width - size) / 2;
                final int top = (height - size) / 2;
                final Context context = holder.context;
                final Drawable placeholder = com.bumptech.glide.d_2.l(context, R.drawable.ic_internet_black_24dp);
                // tint from the primary view, or from the secondary one when only that is shown
                View view = holder.primaryView;
                // If both views are hidden, the primary view's style is still used.
                if (view.getVisibility() != View.VISIBLE) {
                    final View secondaryView = holder.secondaryView;
                    if (secondaryView.getVisibility() == View.VISIBLE) {
                        view = secondaryView;
                    }
                }
                final int color = AppUtils.resolveViewStyle(view, R.attr.colorOnPrimary);
                // SRC_IN paints the icon's shape in the single tint color and drops its own
                // colors.
                placeholder.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                placeholder.setBounds(left, top, left + size, top + size);
                final Canvas canvas = new Canvas(thumbnail);
                // In 16-bit RGB_565 the dither flag is added to every paint, which softens color
                // banding.
                if (config == Bitmap.Config.RGB_565) {
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.DITHER_FLAG));
                }
                final ColorStateList colorList = com.bumptech.glide.d_2.j(context, R.color.on_background_tertiary_icon);
                final int backgroundColor = AppHelpers.getRequiredThemeAttribute(android.R.attr.colorBackground, context, "p");
                // The background is the tertiary icon color composited over the theme background.
                canvas.drawColor(ColorBlend.composite(colorList.getDefaultColor(), backgroundColor));
                placeholder.draw(canvas);
            } else {
                thumbnail = null;
            }
        } else {
            thumbnail = tabData.thumbnail;
        }
        return thumbnail;
    }

    @Override
    public int getId() {
        return tabData.id;
    }

    @Override
    public String getTitle() {
        return tabData.title;
    }

    @Override
    public Bundle saveState() {
        return savedState;
    }

    @Override
    public void reload() {}

    @Override
    public void clearBrowsingData() {}

    @Override
    public WebView getWebView() {
        // FindableTab calls restoreTab before asking for the WebView, so callers that go through
        // it do not get this null.
        return null;
    }

    @Override
    public BrowserAuxView getBrowserAuxView() {
        return null;
    }

    @Override
    public String getCurrentUrl() {
        return tabData.url;
    }

    @Override
    public boolean isIncognito() {
        return tabData.incognito;
    }

    @Override
    public void attachFileScanner(FileScanner scanner) {}

    @Override
    public List getHistory() {
        // A new empty list on each call, so changes a caller makes to it are not kept.
        return new ArrayList<>();
    }

    @Override
    public String getTabUrl() {
        return tabData.url;
    }

    @Override
    public boolean hasTabs() {
        return false;
    }

    @Override
    public void setActive(boolean active) {}

    @Override
    public void destroy() {}

    @Override
    public void postData(String url, SerializableRequest request, FileScanner scanner) {}

    @Override
    public void requestFocus() {}

    @Override
    public void loadUrl(String url) {}

    @Override
    public void loadMedia(String docRef, MediaItem item) {}

    @Override
    public void postRequest(String docRef, SerializableRequest request) {}

    @Override
    public void loadWithRequest(String url, SerializableRequest request) {}

    @Override
    public void reloadAndClear() {}

    @Override
    public void evaluateJavascript(String script) {}

    @Override
    public boolean isSuspended() {
        return false;
    }

    @Override
    public void setSuspended(boolean suspended) {}

    @Override
    public void setUserAgent(String ua) {}

    @Override
    public void setReferrer(String referrer) {}

    @Override
    public void setDownloadUrl(String url) {}

    @Override
    public void clearExtensions() {}

    @Override
    public boolean hasExtension(String id) {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {}

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public boolean recreateIfStale() {
        // FindableTab never reaches this: a placeholder reports itself hidden, so FindableTab
        // takes its other branch.
        return true;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void goBack() {}

    @Override
    public boolean isPrivate() {
        final TabSnapshot snapshot = tabData;
        // The same test captureThumbnail uses before drawing a fresh icon: no stored thumbnail, or
        // one taken in another orientation.
        return snapshot.thumbnail == null || snapshot.orientation != Resources.getSystem().getConfiguration().orientation;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void stopLoading() {}

    @Override
    public void setTabUrl(String url) {}

    @Override
    public void setPageTitle(String title) {}

    @Override
    public void onRequestIntercepted(RequestInfo req) {}

    @Override
    public boolean ownsWebView(WebView view) {
        return false;
    }

    @Override
    public int getTabCount() {
        return 0;
    }

    @Override
    public void loadDataUrl(String html) {}

    @Override
    public void onResumeTab() {}

    @Override
    public void onResume() {}

    @Override
    public void pause() {}

    @Override
    public void onDetach() {}

    @Override
    public void findNextMatch() {}

    @Override
    public void findPreviousMatch() {}

    @Override
    public void findNextSelectionOrFocus() {}
}
