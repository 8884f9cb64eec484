/*
 * Receives WebView find results and writes them to the find bar's match counter, which is visible
 * only while the page has at least one match.
 */
package app.tabs;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import helpers.AppUtils;

import valnonix.apps.vd.R;

public final class FindResultListener implements WebView.FindListener {

    public final TextView matchCountView;

    public FindResultListener(TextView view) {
        matchCountView = view;
    }

    @Override
    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        final int visibilityMode = (numberOfMatches > 0) ? View.VISIBLE : View.GONE;
        final TextView statusView = matchCountView;
        statusView.setVisibility(visibilityMode);
        // WebView counts the active match from 0, so 1 is added: the third of five matches reads
        // as 3 and 5. Every report updates the text, whether counting has finished or not.
        final String matchProgress = AppUtils.getFormattedString(R.string.browserViewContainerSearchMatchNumbers, activeMatchOrdinal + 1, numberOfMatches);
        statusView.setText(matchProgress);
    }

}
