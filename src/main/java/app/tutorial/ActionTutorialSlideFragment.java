package app.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui2.HostBridge;
import app.ui2.MultiTaskHandler;

import app.ui.listeners.ClickHandler;

import mediastore.MediaStoreHelper;

import valnonix.apps.vd.R;

import actions.DeferredTask;

/**
 * Slide whose image is clickable. Subclasses supply the title shown in the auxiliary description,
 * along with the action and the load task.
 */
public abstract class ActionTutorialSlideFragment extends TutorialSlideFragment {

    public HostBridge loadTask;

    @Override
    public final void releaseResources() {
        // Run the storage access that waited for the permission; without one the action is triggered instead
        HostBridge task = loadTask;
        if (task != null) {
            MultiTaskHandler job = task.handler;
            if (job != null) {
                ((DeferredTask) job.target).execute();
                // Clearing the job after running it means a second release does not run the
                // same task again.
                task.handler = null;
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

    public abstract HostBridge getLoadTask();

    public abstract void onActionClicked();
}
