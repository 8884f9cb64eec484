/*
 * Holds a search row's two text views; SuggestionAdapter.onCreateViewHolder assigns both right
 * after constructing it.
 */
package app.browser.suggest;

import android.view.View;
import android.widget.TextView;

import listview.ViewHolderBase;

public final class SearchViewHolder extends ViewHolderBase {

    public TextView searchQueryView;
    public TextView searchPhraseView;

    public SearchViewHolder(View view){
        super(view);
    }
}
