/*
 * On URL submit, dismisses the host's overlays and clears the text held by the paired
 * SearchTextWatcher, the watcher that feeds the suggestion panel.
 */
package browser.auxview;

import app.files.BrowserViewContainer;

import urlinput.UrlSubmitListener;

public final class SearchClearListener implements UrlSubmitListener {

    public final BrowserViewContainer host;
    public final SearchTextWatcher textWatcher;

    public SearchClearListener(BrowserViewContainer webBrowserViewContainer, SearchTextWatcher searchTextWatcher) {
        this.host = webBrowserViewContainer;
        this.textWatcher = searchTextWatcher;
    }

    @Override
    public final void onSubmit(String str) {
        this.host.dismissOverlays();
        this.textWatcher.currentText = "";
    }
}
