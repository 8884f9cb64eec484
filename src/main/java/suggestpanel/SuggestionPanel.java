/*
 * Lazily builds a full-size frame that holds a RecyclerView of suggestions, adds it hidden to the
 * root view, and toggles its visibility. state records whether it is shown. show builds the panel
 * on its first call. hide only resets state until the panel exists. rootView must be a ViewGroup
 * set before create runs.
 */
package suggestpanel;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.browser.suggest.SuggestionAdapter;
import app.loader.ImageLoader;
import app.suggestion.SuggestionListener;
import app.tabs.TabManager;
import app.wrapper.TypedWrapper;

/**
 * The list of suggestions under the URL field: search phrases and known pages matching what is
 * typed. It is built on first use over the browser's root view; container holds its list.
 */
public final class SuggestionPanel {
    public View rootView;
    public TabManager tabManager;
    /** 1 while the panel is shown. */
    public int state;
    /**
     * Null until create runs, and isCreated tests it. create itself has no guard, so calling it
     * twice adds a second frame; show avoids this.
     */
    public Object container;
    public int offset;

    public boolean isCreated() {
        return container != null;
    }

    public void create() {
        ViewGroup root = (ViewGroup) rootView;
        FrameLayout frame = new FrameLayout(root.getContext());
        TypedValue background = new TypedValue();
        // The theme's colorBackground makes the frame opaque over the page beneath it.
        root.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        frame.setBackgroundColor(background.data);
        // A clickable frame consumes touches on its empty area, so they do not reach the views
        // under the panel.
        frame.setClickable(true);
        RecyclerView list = new RecyclerView(root.getContext());
        list.setLayoutManager(new LinearLayoutManager(root.getContext()));
        SuggestionAdapter adapter = new SuggestionAdapter();
        adapter.imageLoader = new ImageLoader();
        // The controller and the listener both refer back to this panel; the adapter's lists start
        // empty.
        adapter.controller = new TypedWrapper(this, 0);
        adapter.cachedItems = new ArrayList();
        adapter.searchHistory = new ArrayList();
        adapter.historyItems = new ArrayList();
        adapter.listener = new SuggestionListener(adapter, this);
        list.setAdapter(adapter);
        frame.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The frame starts gone, and only show makes it visible.
        frame.setVisibility(View.GONE);
        root.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container = frame;
    }

    public boolean isHidden() {
        return state == 0;
    }

    public boolean isShown() {
        return state == 1;
    }

    public void show() {
        if (!isCreated()) {
            create();
        }
        // bringToFront raises the frame above sibling views added to the root after it.
        state = 1;
        ((View) container).setVisibility(View.VISIBLE);
        ((View) container).bringToFront();
    }

    public void hide() {
        state = 0;
        // Before the first show there is no frame, so only state changes.
        if (container != null) {
            ((View) container).setVisibility(View.GONE);
        }
    }

    /** The panel lies over the browser, which the activity's layout keeps below the toolbar. */
    public void setOffset(int offset) {
        this.offset = offset;
    }
}
