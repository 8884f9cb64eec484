package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.holder.ObjectWrapper;
import app.storage2.SearchOverlay;
import app.tabs.BrowserTab;
import app.tabs.FindableTab;
import app.ui.files.SimpleFileListAdapter;

/**
 * Follows a search field. Kind 1: target is a file list's SearchOverlay and the list shows the
 * names containing the text. Kind 2: target is a FindableTab whose page highlights the text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public SearchTextWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        if (this.kind == 1) {
            ObjectWrapper wrapper = (ObjectWrapper) ((SearchOverlay) this.target).callback;
            ((SimpleFileListAdapter) wrapper.delegate).setQuery(text);
        } else if (((FindableTab) this.target).delegate instanceof BrowserTab) {
            ((BrowserTab) ((FindableTab) this.target).delegate).findAll(text);
        }
    }
}
