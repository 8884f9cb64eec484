/*
 * Collects file picker options in public fields, then `show()` opens the dialog. `show()` fills in
 * defaults for the title, root directory, filter and path converter, then copies every option into
 * the activity-scoped FilePickerViewModel. It then shows a new FilePickerDialog in one transaction
 * that first removes any fragment already tagged "filePickerDialog". `listener` and `activity`
 * must be set before `show()` is called.
 */
package filepicker;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.filepicker.FilePickerDialog;
import app.filepicker.FilePickerViewModel;
import helpers.AppUtils;
import app.shape.MediaFacade;
import bookmarks.BookmarkFileCallback;
import androidx.lifecycle.ViewModelProvider;

import java.io.FilenameFilter;

import valnonix.apps.vd.R;

public final class FilePickerBuilder {

    public FragmentActivity activity;
    public BookmarkFileCallback listener;
    public String title;
    public String directory;
    public FilenameFilter fileFilter;
    public String initialPath;
    public boolean foldersOnly;
    public boolean showHidden;
    public boolean multiSelect;
    public PathConverter pathConverter;

    /**
     * <span class="en-us">Show the dialog when all parameters are set</span>
     *
     */
    public final void show() {
        // The listener is the only option without a default; calling `show()` without it throws
        // before anything is shown.
        if (listener == null) {
            throw new RuntimeException("File select listener not set");
        }

        if (com.bumptech.glide.c_2.F(title)) {
            title = AppUtils.getStringResource(R.string.filePickerDialogTitle);
        }
        if (com.bumptech.glide.c_2.F(directory)) {
            // The default root is the app's own external files directory.
            directory = activity.getExternalFilesDir(null).getAbsolutePath();
        }
        if (fileFilter == null) {
            // Mode 0 accepts every file, so with no filter set nothing is hidden.
            fileFilter = new ExtensionFileFilter(0);
        }
        if (pathConverter == null) {
            pathConverter = new MediaFacade(4);
        }

        final FilePickerDialog filePickerDialog = new FilePickerDialog();

        // The options go into the view model owned by the activity, not into the dialog instance,
        // so they must be set before the dialog is shown.
        FilePickerViewModel viewModel = (FilePickerViewModel) new ViewModelProvider(activity).get(FilePickerViewModel.class);
        viewModel.title = title;
        viewModel.rootPath = directory;
        viewModel.initialPath = initialPath;
        viewModel.filter = fileFilter;
        viewModel.nameFormatter = pathConverter;
        viewModel.iconProvider = listener;
        viewModel.foldersOnly = foldersOnly;
        viewModel.showHidden = showHidden;
        viewModel.multiSelect = multiSelect;

        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Removing any existing picker in the same transaction keeps at most one dialog with this
        // tag, and the back stack entry lets Back undo the change.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("filePickerDialog");
        if (fragment != null) {
            transaction.remove(fragment);
        }
        transaction.addToBackStack(null);

        // DialogFragment.show with a transaction adds the fragment under the tag and commits.
        filePickerDialog.show(transaction, "filePickerDialog");
    }

}
