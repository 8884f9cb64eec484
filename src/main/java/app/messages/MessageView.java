package app.messages;

import android.os.Environment;
import android.widget.FrameLayout;

import java.io.File;

import app.player2.PlayerClickListener;
import controllers.ViewController;
import settings.AppSettings;
import valnonix.apps.vd.R;

/**
 * Notice above a file list: warns that the storage of the shown folder is not mounted, until the
 * user closes the notice.
 */
public final class MessageView extends ViewController {
    public final StringSupplier pathSupplier;

    public MessageView(StringSupplier pathSupplier, FrameLayout container) {
        super(container);
        this.pathSupplier = pathSupplier;
    }

    @Override
    public void update() {
        String path = this.pathSupplier.get();
        // Paths outside every storage volume (such as "/") report MEDIA_UNKNOWN and are not warned
        // about; only a volume that is known and not readable is.
        String state = path == null ? Environment.MEDIA_UNKNOWN : Environment.getExternalStorageState(new File(path));
        boolean unavailable = !Environment.MEDIA_UNKNOWN.equals(state) && !Environment.MEDIA_MOUNTED.equals(state)
                && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
        if (unavailable && !AppSettings.appTheme.getBoolean("cancelledStorageNotMountedMsg", false)) {
            showMessage(R.string.storageNotMountedMsg, null, new PlayerClickListener(this, 9));
        } else {
            dismiss();
        }
    }
}
