/*
 * Owns the bookmark panel shown in the activity's end drawer. show() builds the view, adapter,
 * drag helper and buttons on its first call and reattaches the same view on later calls. Once
 * built, the panel counts as showing, and repository changes are posted for it. The add/remove
 * button reflects whether the current tab's URL is bookmarked and is disabled on internal pages.
 * The adapter, its undo holder and the button listeners all point back here, so show() must run
 * before updateEmptyState, refreshCurrentUrl or any button is used.
 */
package bookmarks;

import android.content.res.ColorStateList;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import be.DataChangeObserver;

import app.helpers.AppHelpers;
import app.helpers.AppThreads;

import java.util.ArrayList;

import ki.AdblockManager;
import ki.BookmarkRepository;

import l7.InsetDividerBuilder;

import app.shortcut.ShortCutDragCallback;

import app.tabs.TabManager;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

import listview.DragHelper;

import dblock.DatabaseLock;

import oi.BookmarksObserver;

import sg.InsetDividerDecoration;

import app.analytics.dispatch.EventDispatcher;

import utils.AppUtils;

import app.ui2.SwitchRunnable;

public final class BookmarkPanel implements BookmarksObserver
{
    /**
     * Used both as the add/remove button's action and as View.VISIBLE (0) in updateEmptyState.
     */
    public static final int DEFAULT_STATE = 0;
    public MasterActivity activity;
    public ImageButton addRemoveButton;
    public BookmarkAdapter adapter;
    public View emptyView;
    public RecyclerView list;
    public View rootView;
    public DragHelper touchHelper;
    public TabManager tabs;
    public BookmarkSheetCallback showListener;
    public BookmarkSheetCallback hideListener;
    public ImageButton reorderButton;
    /**
     * Guards the panel's single registration as a repository listener.
     */
    public boolean initialized;
    
    /**
     * Needs tabs and addRemoveButton, so it is only valid after show() has built the view.
     */
    public final void refreshCurrentUrl() {
        this.updateAddRemoveButton(tabs.getCurrentUrl());
    }
    
    @Override
    public final void onBookmarksChanged() {
        // Before the first show there is no view to update, so changes are ignored.
        if (this.isShowing()) {
            AppThreads.post(new SwitchRunnable(this, 2));
        }
    }
    
    public final void updateAddRemoveButton(String url) {
        final BookmarkRepository c = AdblockManager.getInstance();
        c.getClass();
        final boolean b;
        // The store lookup is made while holding the shared DatabaseLock.lock monitor.
        synchronized (DatabaseLock.lock) {
        	b = c.store.findByUrl(url) != null;
        }
        // A bookmarked URL shows the remove icon tinted colorSecondary. Otherwise the add icon
        // uses the plain icon color.
        this.addRemoveButton.setImageResource(b ? R.drawable.ic_remove_bookmark_black_24dp : R.drawable.ic_add_bookmark_black_24dp);
        final ImageButton addRemoveButton = this.addRemoveButton;
        if (b) {
            AppHelpers.setImageTintList((ImageView)addRemoveButton, ColorStateList.valueOf(AppUtils.resolveViewStyle((View)addRemoveButton, R.attr.colorSecondary)));
        }
        else {
            AppHelpers.setImageTintList((ImageView)addRemoveButton, ColorStateList.valueOf(AppUtils.resolveViewStyle((View)addRemoveButton, R.attr.libCommonIconColorOnBackground)));
        }
        final View addRemoveButton2 = this.addRemoveButton;
        // On an internal page the button is disabled and dimmed to the theme's disabledColorAlpha.
        // Elsewhere it is enabled at full opacity.
        final boolean b2 = !this.tabs.isInternalPage();
        float float1;
        if (b2) {
            float1 = 1.0f;
        }
        else {
            final TypedValue typedValue = new TypedValue();
            AppHelpers.application.getResources().getValue(R.dimen.disabledColorAlpha, typedValue, true);
            float1 = typedValue.getFloat();
        }
        addRemoveButton2.setAlpha(float1);
        addRemoveButton2.setEnabled(b2);
    }
    
    public final boolean isShowing() {
        // rootView is never cleared in this class, so after the first show this stays true.
        return rootView != null;
    }
    
    public final void show() {
        // Everything inside this block runs only on the first call.
        if (!this.isShowing()) {
            if (!initialized) {
                AdblockManager.getInstance().addListener(this);
                initialized = true;
            }
            this.rootView = LayoutInflater.from(this.activity).inflate(R.layout.browser_vc_bookmarks, null);
            this.emptyView = this.rootView.findViewById(R.id.browserBookmarkListEmptyView);
            final View rootView = this.rootView;
            final EventDispatcher eventDispatcher = new EventDispatcher(this, 9);
            final BookmarkAdapter adapter = new BookmarkAdapter();
            // Each adapter gets its own hidden set and undo holder, linked both ways. Reorder
            // starts at 1, the normal mode.
            adapter.hiddenBookmarks = new ArrayList(16);
            final BookmarkUndoHolder undo = new BookmarkUndoHolder();
            undo.owner = adapter;
            adapter.undo = undo;
            adapter.reorderMode = 1;
            adapter.activity = this.activity;
            // The adapter's emptyView is the root view, used as the message bar anchor.
            adapter.emptyView = rootView;
            adapter.tabs = this.tabs;
            adapter.panel = eventDispatcher;
            // bookmarks must be set before the list asks for the item count, which would fail on
            // null.
            adapter.bookmarks = adapter.getVisibleBookmarks();
            // The adapter registers for repository changes separately from the panel.
            AdblockManager.getInstance().addListener(adapter);
            this.adapter = adapter;
            adapter.registerObserver(new DataChangeObserver(this, 8));
            (this.list = (RecyclerView)this.rootView.findViewById(R.id.browserBookmarkList)).setAdapter(this.adapter);
            this.list.setLayoutManager(new LinearLayoutManager(this.activity));
            final InsetDividerBuilder dividerBuilder = new InsetDividerBuilder(this.activity);
            dividerBuilder.r(R.dimen.browserBookmarkListDividerStart);
            dividerBuilder.q(R.dimen.browserBookmarkListDividerEnd);
            final InsetDrawable divider = dividerBuilder.k();
            this.list.addItemDecoration(new InsetDividerDecoration(divider, false));
            // Row dragging goes through a DragHelper with a ShortCutDragCallback, attached to the
            // list.
            this.touchHelper = new DragHelper(new ShortCutDragCallback(1));
            this.touchHelper.attachTo(this.list);
            (this.reorderButton = (ImageButton)this.rootView.findViewById(R.id.browserBookmarkReorderModeButton)).setOnClickListener(new BookmarkButtonListener(this, 1));
            (this.addRemoveButton = (ImageButton)this.rootView.findViewById(R.id.browserBookmarkAddRemoveButton)).setOnClickListener(new BookmarkButtonListener(this, BookmarkPanel.DEFAULT_STATE));
            this.rootView.findViewById(R.id.browserBookmarkSynchronizeButton).setOnClickListener(new BookmarkButtonListener(this, 2));
            this.activity.unlockEndDrawer();
        }
        // These steps run on every call. A repeat show refreshes the empty state and the button
        // for the current tab, then puts the panel back into the end drawer, replacing whatever it
        // held.
        this.updateEmptyState();
        this.refreshCurrentUrl();
        this.activity.endDrawerContent.removeAllViews();
        this.activity.setEndDrawerView(this.rootView);
    }
    
    public final void updateEmptyState() {
        // Exactly one of the list and the empty view is visible. With 0 rows the list is GONE (8)
        // and the empty view VISIBLE (0); with 3 rows it is the reverse.
        this.list.setVisibility(this.adapter.bookmarks.size() > 0 ? DEFAULT_STATE : 8);
        this.emptyView.setVisibility(this.adapter.bookmarks.size() > 0 ? 8 : DEFAULT_STATE);
    }
}
