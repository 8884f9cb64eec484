/*
 * Aux view shown in place of a page stopped by a blocking filter: it displays the blocked URL, the
 * matching filter and a link to the filter list, and offers back and continue buttons. The
 * RequestInfo it shows arrives through onData or from a Bundle, and saveState writes it back under
 * the same key, so it survives recreation. refreshContent copies it into the URL edit and three
 * text views, and runs at construction, on show and on refresh.
 */
package browser.auxview;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.files.BrowserViewContainer;

import adblock.RequestInfo;
import com.bumptech.glide.c_2;

import valnonix.apps.vd.R;
import valnonix.apps.vd.viewcontainer.internal.webbrowser.urledit.UrlEdit;

import text.StringHelper;

public final class BlockedPageView extends BrowserAuxView {

    public final BrowserViewContainer host2;
    public RequestInfo filterData;
    public final TextView blockedUrlText;
    public final TextView filterText;
    public final TextView filterListText;

    public BlockedPageView(BrowserViewContainer webBrowserViewContainer, Bundle bundle) {
        super(webBrowserViewContainer, R.layout.browser_vc_aux_view_document_blocked_page);

        host2 = webBrowserViewContainer;

        this.blockedUrlText = (TextView) this.root.findViewById(R.id.browserAuxViewBlockedUrl);
        this.filterText = (TextView) this.root.findViewById(R.id.browserAuxViewBlockingFilter);
        this.filterListText = (TextView) this.root.findViewById(R.id.browserAuxViewBlockingFilterList);

        // Makes the anchor built in refreshContent clickable inside the text view.
        this.filterListText.setMovementMethod(LinkMovementMethod.getInstance());
        final int continueAction = 1;

        // Continue uses action 1, which loads the blocked URL, and back uses action 0;
        // NavButtonListener acts on them.
        this.root.findViewById(R.id.browserAuxViewBlockedPageContinueButton).setOnClickListener(new NavButtonListener(this, continueAction));
        final int backAction = 0;

        this.root.findViewById(R.id.browserAuxViewBlockedPageBackButton).setOnClickListener(new NavButtonListener(this, backAction));
        // On first creation the bundle is null, so filterData stays null until onData supplies it
        // and every field shows an empty string.
        if (bundle != null) {
            this.filterData = (RequestInfo) bundle.getSerializable("WEB_BROWSER_VC_BROWSER_AUX_VIEW_BLOCKED_DOCUMENT_FILTER_DATA");
        }
        refreshContent();
    }

    @Override
    public final void onData(Object obj) {
        // Other data types are ignored. Nothing is redrawn here; onShow and onRefresh do that.
        if (obj instanceof RequestInfo) {
            this.filterData = (RequestInfo) obj;
        }
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onShow() {
        refreshContent();
    }

    @Override
    public final void saveState(Bundle bundle) {
        bundle.putSerializable("WEB_BROWSER_VC_BROWSER_AUX_VIEW_BLOCKED_DOCUMENT_FILTER_DATA", this.filterData);
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void onRefresh() {
        refreshContent();
    }

    @Override
    public final boolean acceptsUrl(String str) {
        // Both the internal URL and the bundled asset page are matched ignoring case, and the
        // c_2.F check runs before either comparison.
        return !c_2.F(str) && (str.equalsIgnoreCase("adblock:document_blocked") || str.equalsIgnoreCase("file:///android_asset/document_blocked.html"));
    }

    @Override
    public final boolean isBlocked() {
        return false;
    }

    @Override
    public final String getTitle() {
        return "adblock:document_blocked";
    }

    @Override
    public final String getUrl() {
        return "adblock:document_blocked";
    }

    @Override
    public final String getFilterName() {
        return "file:///android_asset/document_blocked.html";
    }

    /**
     * Each field falls back to an empty string when filterData is null. With data, the filter list
     * line becomes an HTML anchor that links filterListUrl under the text filterListName.
     */
    public final void refreshContent() {
        UrlEdit urlEdit = this.urlEdit;
        String str = "";
        RequestInfo requestInfo = this.filterData;
        urlEdit.setUrlSilent(requestInfo != null ? requestInfo.requestUrl : str);
        TextView textView = this.blockedUrlText;
        RequestInfo requestInfo2 = this.filterData;
        textView.setText(requestInfo2 != null ? requestInfo2.requestUrl : str);
        TextView textView2 = this.filterText;
        RequestInfo requestInfo3 = this.filterData;
        textView2.setText(requestInfo3 != null ? requestInfo3.blockingFilter : str);
        TextView textView3 = this.filterListText;
        RequestInfo requestInfo4 = this.filterData;
        Spanned spanned;
        // Only text built from filterData goes through Html.fromHtml; without data a plain empty
        // SpannedString is set.
        if (requestInfo4 != null) {
            if (requestInfo4 != null) {
                str = StringHelper.concat("<a href=\"", requestInfo4.filterListUrl, "\">", requestInfo4.filterListName, "</a>");
            }
            spanned = Html.fromHtml(str);
        } else {
            spanned = new SpannedString(str);
        }
        textView3.setText(spanned);
    }
}
