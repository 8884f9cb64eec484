/*
 * Drives bookmarks and start-page shortcuts through a BrowserScreen: menu actions by id via
 * browser.h, the bookmark drawer's adapter with the long-press menus of its rows, the start page's
 * shortcut list, and BookmarkTransferTask, which writes the bookmark file with mode 0 and reads it
 * back with mode 1. Bookmarks are checked in the repository's store and shortcuts in
 * database.DownloadQueue. Deletes go through an undo bar, so tests dismiss the bar before checking
 * that the entry is gone. Most actions post work to the main looper, so each is followed by idling
 * it.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import bookmarks.BookmarkTransferTask;
import ki.AdblockManager;
import ki.BookmarkRepository;
import valnonix.apps.vd.R;

/** Bookmarks and start-page shortcuts, from the browser's menu actions and the bookmark file. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServiceWorkerController.class)
public class BrowserBookmarksTest {

    @Test
    public void menuAddsAndRemovesTheBookmarkOfThePage() {
        BrowserScreen s = new BrowserScreen();
        // The page is loaded first so the bookmark action applies to its URL.
        s.submit("https://example.org/saved");
        BookmarkRepository repository = AdblockManager.getBookmarkRepository();
        assertEquals(R.drawable.ic_add_bookmark_black_24dp, shownBookmarkImage(s));
        // The same action id adds the bookmark when the page has none and removes it when it has
        // one.
        assertTrue(s.browser.h(R.id.addRemoveBookmark));
        ShadowLooper.idleMainLooper();
        assertNotNull(repository.store.findByUrl("https://example.org/saved"));
        assertEquals(R.drawable.ic_remove_bookmark_black_24dp, shownBookmarkImage(s));
        assertTrue(s.browser.h(R.id.addRemoveBookmark));
        ShadowLooper.idleMainLooper();
        assertNull(repository.store.findByUrl("https://example.org/saved"));
    }

    /** Opens the More menu (on Robolectric's 320 dp wide screen) and gives the image its bookmark button shows, whole: its word unscaled. */
    private static int shownBookmarkImage(BrowserScreen s) {
        s.browser.drawerController.showPopup();
        ShadowLooper.idleMainLooper();
        android.view.View menu = ((android.widget.PopupWindow) s.browser.drawerController.popupWindow).getContentView();
        android.widget.ImageButton button = menu.findViewById(R.id.addRemoveBookmark);
        // The menu must fit the screen width, and the button's width inside its padding must hold
        // the whole drawable, so the image is not shrunk.
        assertTrue(menu.getWidth() <= menu.getResources().getDisplayMetrics().widthPixels);
        assertTrue(button.getWidth() - button.getPaddingLeft() - button.getPaddingRight() >= button.getDrawable().getIntrinsicWidth());
        // The drawable resource id tells which of the add and remove images is shown.
        return org.robolectric.Shadows.shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void exportedBookmarksComeBackOnImport() throws Exception {
        BrowserScreen s = new BrowserScreen();
        BookmarkRepository repository = AdblockManager.getBookmarkRepository();
        repository.add("Kept", "https://example.org/kept", null);
        File file = new File(s.activity.getCacheDir(), "bookmarks.bin");
        // Mode 0 writes the bookmarks to the file; doInBackground runs directly on the test
        // thread.
        new BookmarkTransferTask(s.activity, s.browser.bookmarksDrawerController, file, R.string.browserViewContainerBookmarkImportErrorMsg, 0)
                .doInBackground(new Void[0]);
        assertTrue(file.length() > 8);
        repository.removeBookmark(repository.store.findByUrl("https://example.org/kept"));
        assertNull(repository.store.findByUrl("https://example.org/kept"));

        // Mode 1 reads the file back; a null result means no error.
        Object error = new BookmarkTransferTask(s.activity, s.browser.bookmarksDrawerController, file, R.string.browserViewContainerBookmarkImportErrorMsg, 1)
                .doInBackground(new Void[0]);
        assertNull(error);
        ShadowLooper.idleMainLooper();
        assertEquals("Kept", repository.store.findByUrl("https://example.org/kept").title);
    }

    @Test
    public void bookmarkRowEditsAndDeletes() {
        BrowserScreen s = new BrowserScreen();
        BookmarkRepository repository = AdblockManager.getBookmarkRepository();
        repository.add("Old", "https://example.org/row", null);
        assertTrue(s.browser.h(R.id.bookmarks));
        ShadowLooper.idleMainLooper();
        bookmarks.BookmarkAdapter adapter = s.browser.bookmarksDrawerController.adapter;
        // The store's entry is looked up in the adapter's list, and a negative index would mean
        // the drawer does not show it.
        int at = adapter.bookmarks.indexOf(repository.store.findByUrl("https://example.org/row"));
        assertTrue(at >= 0);
        bookmarks.BookmarkMenuListener menu = rowMenu(s, adapter, at);

        // canHandle runs the chosen action; edit opens a dialog holding the bookmark's name.
        assertTrue(menu.canHandle(R.id.editBookmark));
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog = BrowserJobsTest.latestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("New");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("New", repository.store.findByUrl("https://example.org/row").title);

        // The row's index is looked up again after the edit before its menu is taken.
        menu = rowMenu(s, adapter, adapter.bookmarks.indexOf(repository.store.findByUrl("https://example.org/row")));
        assertTrue(menu.canHandle(R.id.deleteBookmark));
        ShadowLooper.idleMainLooper();
        // The deleted row leaves the adapter's list at once.
        for (Object b : adapter.bookmarks) {
            assertTrue(!"https://example.org/row".equals(((ul.Bookmark) b).url));
        }
        // the undo bar goes away without undo: the bookmark is gone for good
        ((snackbar.MessageBar) adapter.undo.target).snackbar.dismiss();
        ShadowLooper.idleMainLooper();
        assertNull(repository.store.findByUrl("https://example.org/row"));
    }

    static bookmarks.BookmarkMenuListener rowMenu(BrowserScreen s, bookmarks.BookmarkAdapter adapter, int at) {
        androidx.recyclerview.widget.RecyclerView list = s.browser.bookmarksDrawerController.list;
        // A fresh holder of view type 0 is bound at the given position, which attaches the row's
        // long-press menu.
        listview.ViewHolderBase holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, at);
        return (bookmarks.BookmarkMenuListener) org.robolectric.Shadows.shadowOf(holder.itemView).getOnLongClickListener();
    }

    @Test
    public void startPageShortcutsEditDeleteAndReorder() {
        BrowserScreen s = new BrowserScreen();
        database.DownloadQueue store = database.DownloadQueue.getInstance();
        store.put("One", "https://example.org/1", null);
        store.put("Two", "https://example.org/2", null);
        assertTrue(s.browser.h(R.id.home));
        ShadowLooper.idleMainLooper();
        browser.auxview.OverlayView start = (browser.auxview.OverlayView) s.tab().getBrowserAuxView();
        app.shortcut.ShortCutAdapter adapter = start.adapter;
        // Reloaded so the adapter shows the two shortcuts just stored.
        adapter.reload();
        androidx.recyclerview.widget.RecyclerView list = start.root.findViewById(R.id.shortCutList);
        // Laid out so view holders exist for positions 0 and 1.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // reorder: the first short cut is dragged onto the second and dropped
        java.util.List<String> before = urls(adapter.shortcuts);
        app.shortcut.ShortCutDragCallback drag = new app.shortcut.ShortCutDragCallback(0);
        listview.ViewHolderBase first = (listview.ViewHolderBase) list.findViewHolderForAdapterPosition(0);
        listview.ViewHolderBase second = (listview.ViewHolderBase) list.findViewHolderForAdapterPosition(1);
        // onMove swaps the two rows; onClearView, the drop, is followed by the check that the
        // store holds the new order.
        assertTrue(drag.onMove(list, first, second));
        drag.onClearView(list, first);
        ShadowLooper.idleMainLooper();
        java.util.List<String> after = urls(store.getShortcuts());
        assertEquals(before.get(0), after.get(1));
        assertEquals(before.get(1), after.get(0));

        // edit the short cut now shown first
        list.layout(0, 0, 1080, 1920);
        app.shortcut.ShortCutMenu menu = (app.shortcut.ShortCutMenu) org.robolectric.Shadows
                .shadowOf(list.findViewHolderForAdapterPosition(0).itemView).getOnLongClickListener();
        // Its URL is kept to find the entry after the rename and the delete.
        String edited = adapter.shortcuts.get(0).url;
        assertTrue(menu.canHandle(R.id.editShortCut));
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog = BrowserJobsTest.latestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("Renamed");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Renamed", find(store, edited).title);

        // delete it; once the undo bar goes away it is gone from the store
        assertTrue(menu.canHandle(R.id.deleteShortCut));
        ShadowLooper.idleMainLooper();
        // The deleted shortcut leaves the adapter's list before the undo bar is dismissed.
        assertTrue(!urls(adapter.shortcuts).contains(edited));
        ((snackbar.MessageBar) adapter.snackbarHelper.primary).snackbar.dismiss();
        ShadowLooper.idleMainLooper();
        assertNull(find(store, edited));
    }

    @Test
    public void startPageAddTileShowsTheNewShortcutAtOnce() {
        BrowserScreen s = new BrowserScreen();
        database.DownloadQueue store = database.DownloadQueue.getInstance();
        // All shortcuts are removed, so the first tile is the Add tile.
        store.remove(store.getShortcuts());
        assertTrue(s.browser.h(R.id.home));
        ShadowLooper.idleMainLooper();
        browser.auxview.OverlayView start = (browser.auxview.OverlayView) s.tab().getBrowserAuxView();
        androidx.recyclerview.widget.RecyclerView list = start.root.findViewById(R.id.shortCutList);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // the Add tile
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog = BrowserJobsTest.latestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("Tile");
        ((EditText) dialog.findViewById(R.id.url)).setText("https://example.org/tile");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The new shortcut is in the start page's adapter right after the dialog, with no reload.
        assertEquals(java.util.Arrays.asList("https://example.org/tile"), urls(start.adapter.shortcuts));
    }

    static java.util.List<String> urls(java.util.List<model.DownloadItem> items) {
        java.util.List<String> urls = new java.util.ArrayList<>();
        for (model.DownloadItem item : items) {
            urls.add(item.url);
        }
        return urls;
    }

    /**
     * Gives the stored shortcut with that exact URL, or null when there is none.
     */
    static model.DownloadItem find(database.DownloadQueue store, String url) {
        for (model.DownloadItem item : store.getShortcuts()) {
            if (item.url.equals(url)) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void importOfAnotherFileFails() throws Exception {
        BrowserScreen s = new BrowserScreen();
        File file = new File(s.activity.getCacheDir(), "other.bin");
        // Eight bytes that were not written by an export; the import must report an error for
        // them.
        java.nio.file.Files.write(file.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        Object error = new BookmarkTransferTask(s.activity, s.browser.bookmarksDrawerController, file, R.string.browserViewContainerBookmarkImportErrorMsg, 1)
                .doInBackground(new Void[0]);
        assertNotNull(error);
    }

    @Test
    public void menuAddsAStartPageShortcut() {
        BrowserScreen s = new BrowserScreen();
        s.submit("https://example.org/short");
        int before = repository.AdblockManager.getDownloadQueue().getItems().size();
        assertTrue(s.browser.h(R.id.addShortCut));
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog = BrowserJobsTest.latestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("Short");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Adding the shortcut puts one more item in the queue.
        assertEquals(before + 1, repository.AdblockManager.getDownloadQueue().getItems().size());
        // Home shows it on the start page
        assertTrue(s.browser.h(R.id.home));
        ShadowLooper.idleMainLooper();
        assertTrue(urls(((browser.auxview.OverlayView) s.tab().getBrowserAuxView()).adapter.shortcuts).contains("https://example.org/short"));
    }

    @Test
    public void tappedBookmarkOpensItsPageInTheShownTab() {
        BrowserScreen s = new BrowserScreen();
        s.submit("https://example.org/here");
        BookmarkRepository repository = AdblockManager.getBookmarkRepository();
        repository.add("Far", "https://example.org/far", null);
        assertTrue(s.browser.h(R.id.bookmarks));
        ShadowLooper.idleMainLooper();
        bookmarks.BookmarkAdapter adapter = s.browser.bookmarksDrawerController.adapter;
        listview.ViewHolderBase holder = adapter.onCreateViewHolder(s.browser.bookmarksDrawerController.list, 0);
        adapter.onBindViewHolder(holder, adapter.bookmarks.indexOf(repository.store.findByUrl("https://example.org/far")));
        holder.itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Still one tab: the tapped bookmark opens in the tab already shown.
        assertEquals(1, s.browser.tabManager.tabs.size());
        assertEquals("https://example.org/far", s.lastLoaded());
        assertEquals("https://example.org/far", s.tab().getCurrentUrl());
    }

    @Test
    public void newShortcutGetsTheSiteIcon() throws Exception {
        // A 16x16 PNG is served for /favicon.ico and an empty page for any other path; port 0
        // takes a free port.
        android.graphics.Bitmap square = android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        square.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // A copy-on-write list, because the server's handler threads add to it while the test
        // reads it.
        java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            byte[] body = exchange.getRequestURI().getPath().equals("/favicon.ico") ? png.toByteArray() : "<html></html>".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/site";
            BrowserScreen s = new BrowserScreen();
            s.submit(url);
            assertTrue(s.browser.h(R.id.addShortCut));
            ShadowLooper.idleMainLooper();
            androidx.appcompat.app.AlertDialog dialog = BrowserJobsTest.latestDialog();
            ((EditText) dialog.findViewById(R.id.name)).setText("Site");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            database.DownloadQueue store = database.DownloadQueue.getInstance();
            // The icon arrives later, so the store is polled for up to 5 seconds while the main
            // looper is idled.
            long end = System.currentTimeMillis() + 5000;
            while (find(store, url).icon == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            // The icon came from the site's /favicon.ico.
            assertTrue(asked.contains("/favicon.ico"));
            assertNotNull(find(store, url).icon);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void belowApi30TheFilePickerExportsAndImportsTheBookmarkFile() throws Exception {
        // SDK_INT is set to 29 so the bookmark sync uses the file picker.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 29);
        BrowserScreen s = new BrowserScreen();
        BookmarkRepository repository = AdblockManager.getBookmarkRepository();
        repository.add("Picked", "https://example.org/picked", null);
        assertTrue(s.browser.h(R.id.bookmarks));
        ShadowLooper.idleMainLooper();
        // The exported file goes into the app's download directory, where the picker opens.
        File file = new File(settings.AppSettings.getDownloadDirectory(), "bookmarks.bkm");
        file.getParentFile().mkdirs();

        // Export: the picker offers the file name, creates the file and writes to it on OK.
        app.filepicker.FilePickerDialog picker = syncOption(s, 1);
        // The create-file button takes the offered name, and OK then writes the bookmarks to that
        // file.
        picker.rootView.findViewById(R.id.createFileButton).performClick();
        ((androidx.appcompat.app.AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The export runs in the background, so the file size is polled for up to 5 seconds.
        for (long end = System.currentTimeMillis() + 5000; file.length() <= 8 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(file.length() > 8);
        repository.removeBookmark(repository.store.findByUrl("https://example.org/picked"));

        // Import: the file picked in the list brings the bookmark back.
        picker = syncOption(s, 0);
        app.filepicker.FilePickerDialogTest.row(picker, "bookmarks.bkm").performClick();
        ((androidx.appcompat.app.AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The bookmark is polled for, since the import also runs in the background.
        for (long end = System.currentTimeMillis() + 5000; repository.store.findByUrl("https://example.org/picked") == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("Picked", repository.store.findByUrl("https://example.org/picked").title);
    }

    /** Taps the bookmarks' sync button and the option; returns the file picker that opens. */
    static app.filepicker.FilePickerDialog syncOption(BrowserScreen s, int option) {
        // The sync button opens a list dialog; option 1 exports and option 0 imports, each through
        // the picker.
        s.browser.bookmarksDrawerController.rootView.findViewById(R.id.browserBookmarkSynchronizeButton).performClick();
        ShadowLooper.idleMainLooper();
        org.robolectric.Shadows.shadowOf(BrowserJobsTest.latestDialog().getListView()).performItemClick(option);
        ShadowLooper.idleMainLooper();
        return (app.filepicker.FilePickerDialog) s.activity.getSupportFragmentManager().findFragmentByTag("filePickerDialog");
    }
}
