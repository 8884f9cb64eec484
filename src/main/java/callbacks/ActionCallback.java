package callbacks;

import android.content.Context;
import android.content.Intent;

import helpers.AppUtils;
import valnonix.apps.vd.activity.FeedBackActivity;

/**
 * What the rate-us sheet does with a rating (kind 14): a good one opens the app's store page,
 * a poor one the feedback screen, with the page the user was on.
 */
public final class ActionCallback {
    public final Context context;
    public final int kind;
    public final String pageUrl;

    public ActionCallback(Context context, int kind, String pageUrl) {
        this.context = context;
        this.kind = kind;
        this.pageUrl = pageUrl;
    }

    public void onRated(boolean goodRating) {
        if (goodRating) {
            AppUtils.openMarketOrBrowser(context, "market://details?id=" + context.getPackageName());
        } else {
            Intent intent = new Intent(context, FeedBackActivity.class);
            if (pageUrl != null && !pageUrl.isEmpty()) {
                intent.putExtra("current_page_url", pageUrl);
            }
            context.startActivity(intent);
        }
    }
}
