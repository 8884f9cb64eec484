package app.main;

import app.storage.StorageAccess;
import app.tutorial.ActionTutorialSlideFragment;
import app.ui2.HostBridge;
import mediastore.MediaStoreHelper;
import settings.AppSettings;
import valnonix.apps.vd.application.MyApplication;

/**
 * The tutorial slide for choosing the storage downloads go to: it shows the current download
 * directory, and tapping the image opens the storage choice.
 */
public class StorageFragment extends ActionTutorialSlideFragment {

    /**
     * Made by the first HostBridge built for this slide, and reused.
     */
    public StorageAccess storageAccess;

    @Override
    public String getTitle() {
        return AppSettings.getDownloadDirectory();
    }

    @Override
    public MediaStoreHelper getAction() {
        return MyApplication.getInstance().getDownloadManager();
    }

    @Override
    public HostBridge getLoadTask() {
        return new HostBridge(this);
    }

    @Override
    public void onActionClicked() {
        loadTask = getLoadTask();
        new com.bumptech.glide.j_2(requireActivity(), getAction(), loadTask, true).n();
    }
}
