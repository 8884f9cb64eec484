package downloads;

import android.content.Context;
import android.content.Intent;

import valnonix.apps.vd.activity.MasterActivity;

/**
 * Intents that open a view of the main screen: APP_START_VIEW names the view (the files view when
 * none is given) and current_page_url the browser page the request came from.
 */
public final class DownloadsIntents {
    private DownloadsIntents() {
    }

    public static Intent create(Context context, String view, String pageUrl) {
        Intent intent = new Intent(context, MasterActivity.class);
        intent.putExtra("APP_START_VIEW", view == null || view.isEmpty() ? "SHOW_FILE_VIEW_PARAM" : view);
        intent.putExtra("current_page_url", pageUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
