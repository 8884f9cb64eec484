/*
 * A DialogFragment that browses directories as a stack of RecyclerView pages inside listContainer,
 * one page per opened directory, hiding the previous page when a new one is pushed. Its settings
 * come from a FilePickerViewModel shared through the host activity. onAttach copies the start path
 * and header flag, initViews builds the layout once and wires the optional create-file row, and
 * onStart adds the first page. Pages are pushed by addListPage and popped by ItemClickListener,
 * and other classes reach the top page and its adapter through getCurrentList and getAdapter2.
 */
package app.filepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.ConfirmClickListener;

import app.dialogs.DialogBuilder;

import app.support.SwitchHolder;

import dialogs.MobileDataClickListener;

import com.google.android.gms.internal.measurement.i2_2;
import com.google.android.material.textfield.TextInputLayout;

import sg.InsetDividerDecoration;

import l7.ViewHelper;

import paths.PathUtils;

import handlers.SelectionListener;

import java.io.FilenameFilter;
import java.util.ArrayList;

import valnonix.apps.vd.R;

import filepicker.PathConverter;

import androidx.lifecycle.ViewModelProvider;

import app.ui.listeners.ClearErrorWatcher;

public class FilePickerDialog extends DialogFragment {

    /**
     * Built once by initViews and reused by both onCreateDialog and onCreateView.
     */
    public View rootView;
    public FrameLayout listContainer;
    public View emptyMsgContainer;
    public TextView emptyMsgHeader;
    public View emptyMsgSpacer;
    /**
     * Page stack in the order pages were opened; getCurrentList's result is treated as the top
     * page.
     */
    public final ArrayList<RecyclerView> listViews = new ArrayList<>();
    /**
     * Copied from the view model's rootPath in onAttach and opened as the first page in onStart.
     */
    public String initialPath;
    public boolean showHeader;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Views must exist before the builder takes rootView, and the guard in initViews turns the
        // second call from onCreateView into a no-op.
        initViews();
        ConfirmClickListener listener = new ConfirmClickListener(this, 1);
        return new DialogBuilder(requireContext())
                .setTitle(getViewModel().title)
                .setView(rootView)
                .setPositiveButton(R.string.filePickerDialogPositiveButton, listener)
                .setNegativeButton(
                        R.string.filePickerDialogNegativeButton,
                        new MobileDataClickListener(1)
                )
                .create();
    }

    /**
     * Pushes a page for path: builds and fills an adapter, hides the previous top page, adds the
     * new list and refreshes the empty message.
     */
    public final void addListPage(String path) {
        requireContext();
        // Orientation 1 is vertical, not reversed.
        LinearLayoutManager lm = new LinearLayoutManager(requireContext(), 1, false);

        {
            FilePickerViewModel vm = getViewModel();
            FragmentActivity activity = requireActivity();
            FilenameFilter filter = vm.filter;
            PathConverter formatter = vm.nameFormatter;
            // The holder carries this dialog, so item clicks can reach it through the adapter's
            // viewModel field.
            SwitchHolder callback = new SwitchHolder(this, 3);

            FileListAdapter adapter = new FileListAdapter();
            adapter.activity = activity;
            adapter.layoutManager = lm;
            adapter.currentPath = path;
            adapter.filter = filter;
            adapter.nameFormatter = formatter;
            adapter.hasGoUpRow = showHeader;
            adapter.showHidden = vm.showHidden;
            adapter.viewModel = callback;
            // listEntries reads the fields set just above, so it must run after them.
            adapter.entries = adapter.listEntries();
            adapter.registerAdapterDataObserver(new SelectionListener(this, 2));

            FilePickerDialog dialog = this;
            LayoutInflater inflater = LayoutInflater.from(requireContext());

            RecyclerView list = (RecyclerView) inflater.inflate(R.layout.dialog_file_picker_list, null);

            //Header
            String encodedPath = adapter.nameFormatter.encodePath(adapter.currentPath);
            // The empty message repeats the encoded path only when headers are shown.
            if (showHeader) {
                dialog.emptyMsgHeader.setVisibility(View.VISIBLE);
                dialog.emptyMsgHeader.setText(encodedPath);
            } else {
                dialog.emptyMsgHeader.setVisibility(View.GONE);
            }

            //List
            list.setAdapter(adapter);
            list.setLayoutManager(lm);

            //Dividers
            {
                Context context = requireContext();
                ViewHelper builder = new ViewHelper(context);
                builder.setInsetStart(R.dimen.filePickerItemDividerStart);
                builder.setInsetEnd(R.dimen.filePickerItemDividerEnd);

                InsetDrawable divider = builder.build();
                InsetDividerDecoration itemDecoration = new InsetDividerDecoration(divider, true);
                list.addItemDecoration(itemDecoration);
            }

            //Hide last
            if (dialog.listViews.size() > 0) {
                // Runs before the add, so the previous page is hidden and the new one stays
                // visible.
                dialog.getCurrentList().setVisibility(View.GONE);
            }

            dialog.listViews.add(list);
            dialog.listContainer.addView(list);
            // Refreshes from getAdapter2, so it must follow the add in order to describe the new
            // page.
            dialog.updateEmptyView();
        }
    }

    public final void initViews() {
        // Repeated calls from onCreateDialog and onCreateView return here after the first one.
        if (rootView != null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(requireContext());

        rootView = inflater.inflate(R.layout.dialog_file_picker, null);
        FilePickerViewModel vm = getViewModel();

        //Find view
        this.listContainer = rootView.findViewById(R.id.listContainer);
        this.emptyMsgContainer = rootView.findViewById(R.id.emptyMsgContainer);
        this.emptyMsgHeader = rootView.findViewById(R.id.emptyMsgHeader);
        this.emptyMsgSpacer = rootView.findViewById(R.id.emptyMsgSpacerItem);

        //Create view
        if (!vm.allowCreate) {
            // Without allowCreate the create row keeps its layout's visibility and gets no
            // listener.
            return;
        }

        //Create input view
        TextInputLayout inputLayout = rootView.findViewById(R.id.fileNameLayout);
        EditText newFileNameView = inputLayout.findViewById(R.id.fileName);
        newFileNameView.addTextChangedListener(new ClearErrorWatcher(inputLayout, 1));
        String path = vm.path;
        // The view model's path, when non-empty, pre-fills the file name.
        if ((path != null) && (!path.isEmpty())) {
            path = vm.path;
            newFileNameView.setText(path);
        } else {
            newFileNameView.setText("");
        }

        //Create button
        rootView.findViewById(R.id.createFileButton).setOnClickListener(new CreateFileClickListener(this, inputLayout, newFileNameView));
        rootView.findViewById(R.id.createFileContainer).setVisibility(View.VISIBLE);
    }

    public final RecyclerView getCurrentList() {
        return (RecyclerView) i2_2.h(1, listViews);
    }

    public final FileListAdapter getAdapter2() {
        return (FileListAdapter) getCurrentList().getAdapter();
    }

    public final FilePickerViewModel getViewModel() {
        // Scoped to the activity, so each call returns the instance set up there; requireActivity
        // throws when the fragment is detached.
        FragmentActivity activity = requireActivity();
        ViewModelProvider locator = new ViewModelProvider(activity);
        return (FilePickerViewModel) locator.get(FilePickerViewModel.class);
    }

    public final void updateEmptyView() {
        FileListAdapter adapter = getAdapter2();

        // The empty message shows only when the top page has no entries.
        this.emptyMsgContainer.setVisibility(adapter.entries.isEmpty() ? View.VISIBLE : View.GONE);
        // The spacer appears only when a go-up row sits above the empty message, that is, below
        // the root.
        this.emptyMsgSpacer.setVisibility(adapter.entries.isEmpty() &&
                !adapter.currentPath.equals(PathUtils.ROOT_PATH) ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        //Setup
        FilePickerViewModel vm = getViewModel();
        // Read here because onCreateDialog, onCreateView and onStart all come after attach.
        String path = vm.rootPath;

        this.initialPath = path;
        this.showHeader = vm.showHeader;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        return this.rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The check stops a restarted dialog from pushing a second first page over the existing
        // stack.
        if (listViews.isEmpty()) {
            addListPage(initialPath);
        }
    }
}
