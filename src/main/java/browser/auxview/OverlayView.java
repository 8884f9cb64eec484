/*
 * A start page that stands in for a WebView on the blank URLs: it builds a four-column grid of
 * shortcuts with drag handling and loads a native ad banner beneath it. Show, refresh and data
 * events reload the shortcuts. Hide and close reset the adapter mode to 1, and saveState stores
 * that mode.
 */
package browser.auxview;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.files.BrowserViewContainer;
import media.muxer.MediaHelper;
import app.shortcut.ShortCutAdapter;
import app.shortcut.ShortCutDragCallback;
import listview.DragHelper;
import valnonix.apps.vd.R;

/**
 * The blank start page: the grid of start-page shortcuts, shown in place of a WebView for the
 * blank page URLs.
 */
public final class OverlayView extends BrowserAuxView {
    /**
     * This asset page and about:blank both select this view, and this URL also serves as its
     * filter name.
     */
    public static final String START_PAGE_URL = "file:///android_asset/empty.html";

    public final ShortCutAdapter adapter;
    /** The ad banner under the short cuts. */
    public final NativeBannerController banner = new NativeBannerController();

    public OverlayView(BrowserViewContainer container) {
        super(container, R.layout.browser_vc_aux_view_start_page);
        ShortCutAdapter shortCuts = new ShortCutAdapter();
        shortCuts.shortcuts = new ArrayList<>();
        shortCuts.removedShortcuts = new ArrayList<>();
        shortCuts.activity = (android.app.Activity) container.getContext();
        // Mode 1 is also the value that hide and close restore and that saveState writes.
        shortCuts.mode = 1;
        shortCuts.rootView = root;
        shortCuts.tabManager = container;
        shortCuts.snackbarHelper = new MediaHelper(shortCuts, 8);
        adapter = shortCuts;
        RecyclerView list = (RecyclerView) root.findViewById(R.id.shortCutList);
        list.setLayoutManager(new GridLayoutManager(container.getContext(), 4));
        list.setAdapter(shortCuts);
        // Attaches drag handling to the grid through a ShortCutDragCallback of kind 0.
        new DragHelper(new ShortCutDragCallback(0)).attachTo(list);
        // The lists, activity, root view and container are all assigned above before this first
        // reload.
        shortCuts.reload();
        // The ad container is assigned before load, which takes no other argument.
        banner.container = (ViewGroup) root.findViewById(R.id.adContainerAdFrame);
        banner.load();
    }

    @Override
    public boolean acceptsUrl(String url) {
        // The match ignores case, so ABOUT:BLANK also selects this view; null is never accepted.
        return url != null && (url.equalsIgnoreCase(START_PAGE_URL) || url.equalsIgnoreCase("about:blank"));
    }

    @Override
    public String getFilterName() {
        return START_PAGE_URL;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public boolean isBlocked() {
        return false;
    }

    @Override
    public void onClose() {
        adapter.mode = 1;
    }

    @Override
    public void onData(Object data) {
        adapter.reload();
    }

    @Override
    public void onHide() {
        adapter.mode = 1;
    }

    @Override
    public void onRefresh() {
        adapter.reload();
    }

    @Override
    public void onShow() {
        adapter.reload();
    }

    @Override
    public void saveState(Bundle bundle) {
        // Only the adapter mode goes into the bundle; the shortcuts are reloaded on show rather
        // than restored.
        bundle.putInt("WEB_BROWSER_VC_BROWSER_AUX_VIEW_START_PAGE_MODE", adapter.mode);
    }
}
