/*
 * Opens a tapped autocomplete row in the current tab. It reads the row's tag as a string and loads
 * it through the panel's tab manager, then hides the panel and the keyboard.
 */
package app.browser.suggest;

import android.view.View;
import android.view.ViewGroup;

import app.search.SearchEngine;
import suggestpanel.SuggestionPanel;
import app.tabs.FindableTab;
import app.tabs.TabManager;
import app.util2.CommonUtils;
import app.wrapper.TypedWrapper;

public final class SuggestionClickListener implements View.OnClickListener{
	public final int kind;
	public final SuggestionAdapter adapter;

	public SuggestionClickListener(SuggestionAdapter adapter, int kind){
		this.kind = kind;
		this.adapter = adapter;
	}

	// kind 0 opens a suggested URL, any other kind turns a search phrase into a URL first
	@Override
	public final void onClick(View view){
		switch(this.kind){
			case 0:{
				TypedWrapper wrapper=this.adapter.controller;
				String url = (String)view.getTag();
				SuggestionPanel container=(SuggestionPanel)wrapper.target;

				((TabManager)container.tabManager).loadUrl(url);

				FindableTab tab = ((TabManager)container.tabManager).getCurrentTab();

				if(tab!=null){
					// The tab is notified only after the load has been issued; with no current tab
					// this step is skipped.
					tab.onNavigate();
				}

				container.hide();
				CommonUtils.hideKeyboard((ViewGroup)container.container);

				break;
			}
			default:{
				TypedWrapper wrapper=this.adapter.controller;
				String url = (String)view.getTag();

				// The tag here is a raw query, so SearchEngine turns it into a URL before the same
				// load, notify and hide steps run.
				url = SearchEngine.getInstance().buildSearchUrl(url);
				SuggestionPanel container=(SuggestionPanel)wrapper.target;

				((TabManager)container.tabManager).loadUrl(url);

				FindableTab tab = ((TabManager)container.tabManager).getCurrentTab();

				if(tab!=null){
					tab.onNavigate();
				}

				container.hide();
				CommonUtils.hideKeyboard((ViewGroup)container.container);

				break;
			}
		}
	}
}
