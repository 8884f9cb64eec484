/*
 * Turns URL-bar edits into suggestion panel updates. Each change is stored in currentText: empty
 * text hides the panel, plain words go to the SearchEngine singleton along with this watcher, and
 * any other text goes straight to filterResults with an empty list. filterResults creates the
 * panel when needed, resets a visible panel's adapter to freshly built suggestions, then sets the
 * given list as historyItems and filters by the text.
 */
package browser.auxview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.files.BrowserViewContainer;
import app.browser.suggest.SuggestionAdapter;
import urls.UrlUtils;

import com.bumptech.glide.c_2;

import java.util.ArrayList;
import java.util.List;

import suggestpanel.SuggestionPanel;
import app.search.SearchEngine;

public final class SearchTextWatcher implements TextWatcher {
    public final BrowserViewContainer host;
    public String currentText;

    public SearchTextWatcher(BrowserViewContainer webBrowserViewContainer) {
        this.host = webBrowserViewContainer;
        this.currentText = "";
    }

    public final void filterResults(String str, List list) {
        // The panel is created on demand before its container is read.
        SuggestionPanel panel = this.host.pageSwipeHelper;
        if (!panel.isCreated()) {
            panel.create();
        }
        if (!panel.isHidden()) {
            RecyclerView recyclerView = (RecyclerView) ((ViewGroup) panel.container).getChildAt(0);
            SuggestionAdapter suggestionAdapter = (SuggestionAdapter) recyclerView.getAdapter();
            // The adapter's fields are reset under the adapter's lock, and notifyChanged runs
            // after the lock is released.
            synchronized (suggestionAdapter) {
                suggestionAdapter.listener.lastConstraint = null;
                ArrayList buildSuggestions = SuggestionAdapter.buildSuggestions();
                suggestionAdapter.cachedItems = buildSuggestions;
                suggestionAdapter.searchHistory = buildSuggestions;
            }
            suggestionAdapter.notifyChanged();
        }
        SuggestionPanel panel2 = this.host.pageSwipeHelper;
        if (!panel2.isCreated()) {
            panel2.create();
        }
        // This part runs whether or not the panel is hidden, so the adapter always keeps the
        // latest list and filter text.
        RecyclerView recyclerView2 = (RecyclerView) ((ViewGroup) panel2.container).getChildAt(0);
        SuggestionAdapter suggestionAdapter2 = (SuggestionAdapter) recyclerView2.getAdapter();
        suggestionAdapter2.historyItems = list;
        suggestionAdapter2.listener.filter(str);
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String charSequence2 = charSequence.toString();
        this.currentText = charSequence2;
        if (charSequence2.isEmpty()) {
            this.host.pageSwipeHelper.hide();
            return;
        }
        String str = this.currentText;
        // Plain words without a scheme or a dot are sent for remote suggestions
        if (str.length() > 0 && !c_2.E(UrlUtils.getUrlScheme(str)) && !str.contains(".")) {
            SearchEngine.getInstance().search(this.currentText, this);
        } else {
            // Text that contains a dot skips the remote search and is filtered with an empty
            // history list.
            filterResults(this.currentText, new ArrayList());
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }
}
