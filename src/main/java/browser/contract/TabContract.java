/*
 * Declares what callers can ask of one tab, without tying them to how the tab holds its WebView:
 * loading and navigation, in-page find, capturing state, history and thumbnails, and lifecycle
 * changes such as pause, resume, activation, suspension and destroy. It also covers per-tab
 * settings such as user agent and referrer, and extension scripts. Callers reach every tab, live
 * or placeholder, through these same calls.
 */
package browser.contract;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.List;

import adblock.RequestInfo;
import app.http.SerializableRequest;
import media.MediaItem;
import app.storage2.FileScanner;
import browser.auxview.BrowserAuxView;

/**
 * One browser tab as the tab list sees it: a live tab with its WebView, or a placeholder that only
 * keeps a snapshot until it is restored.
 */
public interface TabContract {
    Bitmap captureThumbnail();
    BrowserAuxView getBrowserAuxView();
    Bundle saveState();
    /**
     * The List is raw, so this interface fixes no element type and callers cast each entry
     * themselves.
     */
    List getHistory();
    String getCurrentUrl();
    String getTabUrl();
    String getTitle();
    WebView getWebView();
    boolean canGoBack();
    boolean hasExtension(String scriptId);
    boolean hasTabs();
    boolean isIncognito();
    boolean isLoading();
    boolean isPrivate();
    boolean isSuspended();
    boolean isVisible();
    boolean ownsWebView(WebView view);
    boolean recreateIfStale();
    int getId();
    int getTabCount();
    void attachFileScanner(FileScanner scanner);
    void clearBrowsingData();
    void clearExtensions();
    void destroy();
    void evaluateJavascript(String script);
    void findNextMatch();
    void findNextSelectionOrFocus();
    void findPreviousMatch();
    void goBack();
    void loadDataUrl(String url);
    void loadMedia(String url, MediaItem mediaItem);
    void loadUrl(String url);
    /**
     * Unlike loadUrl, this takes a SerializableRequest along with the address.
     */
    void loadWithRequest(String url, SerializableRequest request);
    void onConfigurationChanged(Configuration newConfig);
    void onDetach();
    void onRequestIntercepted(RequestInfo request);
    void onResume();
    void onResumeTab();
    void pause();
    void postData(String documentRef, SerializableRequest request, FileScanner scanner);
    void postRequest(String docRef, SerializableRequest request);
    void reload();
    void reloadAndClear();
    void requestFocus();
    void setActive(boolean active);
    void setDownloadUrl(String url);
    void setPageTitle(String title);
    void setReferrer(String referrer);
    void setSuspended(boolean suspended);
    void setTabUrl(String url);
    void setUserAgent(String ua);
    void stopLoading();
}
