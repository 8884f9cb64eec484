/*
 * Caches a content row's title, URL and icon views for SuggestionAdapter.
 */
package app.browser.suggest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import listview.ViewHolderBase;

import valnonix.apps.vd.R;

public final class SuggestionViewHolder extends ViewHolderBase{
	public final SuggestionAdapter owner;

	public final TextView titleView;
	public final TextView urlView;
	public final ImageView iconView;

	public SuggestionViewHolder(SuggestionAdapter adapter, View view){
		super(view);

		this.owner=adapter;

		titleView=view.findViewById(R.id.title);
		urlView=view.findViewById(R.id.url);
		iconView=view.findViewById(R.id.icon);

		// Each content row opens its tagged URL on tap through a kind 0 listener bound to the
		// owning adapter.
		view.setOnClickListener(new SuggestionClickListener(adapter, 0));
	}
}
