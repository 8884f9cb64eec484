/*
 * Click handler for one feedback choice: it stores the choice's text as the activity's problem
 * type and shows or hides the activity's optional view to match that choice.
 */
package app.ui2;

import android.view.View;

import valnonix.apps.vd.activity.FeedBackActivity;

public final class ClickVisibilityListener implements View.OnClickListener {

    public final FeedBackActivity activity;
    public final String text;
    public final boolean visible;

    public ClickVisibilityListener(FeedBackActivity activity, String text, boolean visible) {

        this.activity = activity;
        this.text = text;
        this.visible = visible;
    }

    @Override
    public final void onClick(View view) {

        FeedBackActivity activity = this.activity;
        activity.problemType = text;
        // GONE also removes the view's layout space, unlike INVISIBLE, so the surrounding layout
        // closes up while the option is hidden.
        if (visible) {
            activity.optionalView.setVisibility(View.VISIBLE);
        }
        else {activity.optionalView.setVisibility(View.GONE);}
    }
}
