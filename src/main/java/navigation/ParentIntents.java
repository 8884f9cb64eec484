package navigation;

import android.app.Activity;
import android.content.Intent;

public final class ParentIntents {
    /** The parent intent the activity itself supplies, or null. */
    public static Intent fromActivity(Activity activity) {
        return activity.getParentActivityIntent();
    }
}
