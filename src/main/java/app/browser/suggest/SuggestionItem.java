/*
 * One content suggestion whose equality and hash depend only on the URL's host. Two entries on the
 * same host therefore count as duplicates whatever their titles or paths, and buildSuggestions
 * relies on this to keep one entry per host.
 */
package app.browser.suggest;

import android.graphics.Bitmap;

import analytics.Analytics;
import app.image.ImageRequest;
import app.idn.IdnConverter;

import java.util.Arrays;

public final class SuggestionItem{
	public final String title;
	public final String url;
	public final String urlHost;
	public final String urlDomain;
	public final long lastVisited;
	public final Bitmap icon;

	public ImageRequest titleRequest;
	public ImageRequest urlRequest;

	public SuggestionItem(String title, String url, long lastVisited, Bitmap icon){
		this.title=title;
		this.url=url;
		this.urlHost= IdnConverter.getHost(url);
		this.urlDomain= IdnConverter.getDomain(url);
		this.lastVisited=lastVisited;
		this.icon=icon;
	}

	public final boolean isVisited(){
		// Downloads and bookmarks are built with -1, so only history items can report true.
		return lastVisited>0L;
	}

	@Override
	public final boolean equals(Object obj){
		if(this==obj){
			return true;
		}

		if(obj==null || this.getClass()!=obj.getClass()){
			return false;
		}

		SuggestionItem other=(SuggestionItem)obj;

		return Analytics.equal(this.urlHost,other.urlHost);
	}

	@Override
	public final int hashCode(){
		return Arrays.hashCode(new Object[]{urlHost});
	}
}
