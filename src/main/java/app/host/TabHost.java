/*
 * Adapts TabContract to a live tab. Most default methods forward a contract call to one of the
 * tab's own abstract operations; the loading, resume and data-URL calls go to the tab's WebView
 * instead. The implementing tab supplies the abstract operations and getWebView.
 */
package app.host;

import android.webkit.WebView;

import java.util.List;

import adblock.RequestInfo;
import app.http.SerializableRequest;
import media.MediaItem;
import app.storage2.FileScanner;
import browser.auxview.BrowserAuxView;
import browser.contract.TabContract;

/**
 * A live tab: the tab list's calls arrive under their TabContract names and are handed to the
 * live tab's own operations below.
 */
public interface TabHost extends TabContract {
    void addPendingUrl(String pendingUrl);

    boolean canGoForward();

    void clearMatches();

    void findAll(String text);

    BrowserAuxView getAuxView();

    List getTabs();

    void goForward();

    void handleRequest(String url, SerializableRequest request);

    void loadFile(String url, SerializableRequest fileRequest, FileScanner fileInfo);

    void loadRequest(String url, SerializableRequest request);

    void recordHistory(String rawTitle);

    void refreshAuxViews();

    void reloadIfHost(String host);

    void restoreActiveUrl();

    void saveFileInfo(FileScanner fileInfo);

    void setCustomTitle(String title);

    void showBlockedPage(RequestInfo requestInfo);

    void storeMediaRequest(String url, MediaItem mediaItem);

    void updateMenus(boolean enabled);

    /**
     * A scanner attached through the contract is kept as the tab's file info.
     */
    @Override
    default void attachFileScanner(FileScanner scanner) {
        saveFileInfo(scanner);
    }

    /** The find bar hands its text here; the page is searched for it. */
    @Override
    default void evaluateJavascript(String text) {
        findAll(text);
    }

    /** Closing the find bar clears the highlighted matches. */
    @Override
    default void findNextSelectionOrFocus() {
        clearMatches();
    }

    @Override
    default BrowserAuxView getBrowserAuxView() {
        return getAuxView();
    }

    @Override
    default List getHistory() {
        // The contract's history is the list this tab returns from getTabs.
        return getTabs();
    }

    @Override
    default boolean isLoading() {
        // No WebView counts as not loading; otherwise the page is loading until its progress
        // reaches 100.
        WebView webView = getWebView();
        return webView != null && webView.getProgress() < 100;
    }

    @Override
    default void stopLoading() {
        getWebView().stopLoading();
    }

    @Override
    default void loadDataUrl(String html) {
        // With a null base URL the WebView uses about:blank as the page's origin, and the HTML is
        // read as UTF-8.
        getWebView().loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    default void loadMedia(String url, MediaItem mediaItem) {
        storeMediaRequest(url, mediaItem);
    }

    @Override
    default void postRequest(String docRef, SerializableRequest request) {
        handleRequest(docRef, request);
    }

    @Override
    default void loadWithRequest(String url, SerializableRequest request) {
        loadRequest(url, request);
    }

    @Override
    default void postData(String documentRef, SerializableRequest request, FileScanner scanner) {
        // A document post carries its scanner along into loadFile.
        loadFile(documentRef, request, scanner);
    }

    @Override
    default void onRequestIntercepted(RequestInfo request) {
        showBlockedPage(request);
    }

    @Override
    default void setActive(boolean active) {
        updateMenus(active);
    }

    @Override
    default void setPageTitle(String title) {
        setCustomTitle(title);
    }

    @Override
    default void setDownloadUrl(String url) {
        addPendingUrl(url);
    }

    /**
     * The host given as referrer goes to reloadIfHost.
     */
    @Override
    default void setReferrer(String host) {
        reloadIfHost(host);
    }

    @Override
    default void onResume() {
        getWebView().onResume();
    }

    /**
     * Detaching only refreshes the auxiliary views.
     */
    @Override
    default void onDetach() {
        refreshAuxViews();
    }
}
