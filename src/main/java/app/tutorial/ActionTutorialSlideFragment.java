package app.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import intro.AppIntroLoadTask;
import intro.IntroLoadJob;

import app.ui.listeners.ClickHandler;

import mediastore.MediaStoreHelper;

import valnonix.apps.vd.R;

import tasks.TaskHandle;

/**
 * Slide whose image is clickable. Subclasses supply the title shown in the auxiliary description,
 * along with the action and the load task.
 */
public abstract class ActionTutorialSlideFragment extends TutorialSlideFragment {

    public AppIntroLoadTask loadTask;

    @Override
    public final void releaseResources() {
        // Cancel a running load; without a load task the action is triggered instead
        AppIntroLoadTask task = loadTask;
        if (task != null) {
            IntroLoadJob job = task.job;
            if (job != null) {
                ((TaskHandle) job.handle).cancel();
                // Clearing the job after cancelling means a second release does not cancel the
                // same handle again.
                task.job = null;
            }
        } else {
            onActionClicked();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view must be built first, because it sets auxDescription, which is written
        // below.
        View root = super.onCreateView(inflater, container, savedInstanceState);

        View action = root.findViewById(R.id.image);
        action.setOnClickListener(new ClickHandler(this, 18));
        String desc = getTitle();
        auxDescription.setText(desc);
        auxDescription.setVisibility(View.VISIBLE);
        return root;
    }

    public abstract String getTitle();

    public abstract MediaStoreHelper getAction();

    public abstract AppIntroLoadTask getLoadTask();

    public abstract void onActionClicked();
}
