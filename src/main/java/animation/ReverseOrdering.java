package animation;

import android.view.View;

/**
 * Told about the views of a transition as they are reached, and when it ends.
 */
public interface ReverseOrdering {

    void onView(View view);

    void onFinish();
}
