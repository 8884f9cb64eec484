/*
 * Holds one bookmark row's views, looked up once when the holder is made so that binding does not
 * search the layout again.
 */
package bookmarks;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import valnonix.apps.vd.R;

import listview.ViewHolderBase;

import ul.Bookmark;

public final class BookmarkViewHolder extends ViewHolderBase
{
    public final BookmarkAdapter adapter;
    /**
     * Set by BookmarkAdapter.onBindViewHolder to the bookmark the row currently shows.
     */
    public Bookmark bookmark;
    public final ImageView icon;
    public final TextView title;
    public final ImageView actionBadge;
    
    public BookmarkViewHolder(BookmarkAdapter adapter, ViewGroup group)
    {
        super(group);
        this.adapter = adapter;
        this.icon = group.findViewById(R.id.bookmarkIcon);
        this.title = group.findViewById(R.id.bookmarkText);
        this.actionBadge = group.findViewById(R.id.bookmarkActionBadge);
    }
}
