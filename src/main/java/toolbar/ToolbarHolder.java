package toolbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import valnonix.apps.vd.R;

/**
 * The toolbar of MasterActivity and a frame laid over it, where a screen can show its own view
 * (a search field, say) in place of the toolbar.
 */
public final class ToolbarHolder {

    public final Object toolbar;
    public final Object overlayContainer;
    public Object currentOverlay;
    /** Views a screen has put into the toolbar itself (a URL field, say). */
    public final ArrayList<View> customViews = new ArrayList<>();

    public ToolbarHolder(ViewGroup container) {
        toolbar = container.findViewById(R.id.toolbar);
        FrameLayout overlay = new FrameLayout(container.getContext());
        overlay.setVisibility(View.GONE);
        container.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayContainer = overlay;
    }

    /**
     * Drops the overlay and shows the bare toolbar again, as a newly shown screen expects it.
     */
    public void reset() {
        FrameLayout overlay = (FrameLayout) overlayContainer;
        overlay.removeAllViews();
        overlay.setVisibility(View.GONE);
        currentOverlay = null;
        View bar = (View) toolbar;
        for (View view : customViews) {
            ((ViewGroup) toolbar).removeView(view);
        }
        customViews.clear();
        bar.setVisibility(View.VISIBLE);
    }

    /** Puts view into the toolbar, remembered in customViews so it can be taken out again. */
    public void addCustomView(View view, ViewGroup.LayoutParams params) {
        ((ViewGroup) toolbar).addView(view, params);
        customViews.add(view);
    }
}
