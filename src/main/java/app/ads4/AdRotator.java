/*
 * Rotates through a shuffled list of ad kinds and shows one per start call inside a container.
 * Each kind's view is inflated once and then reused from a cache keyed by kind. start advances a
 * wrapping index and swaps the cached view in when it differs from the current child. It then
 * calls the refresh callback and reports the shown ad to analytics. destroy empties the container,
 * the list and the cache.
 */
package app.ads4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.compat.CompatHelper;

import app.consent2.AdParams;

import app.popup.PopupClickDispatcher;

import app.ui.base.ListItem;

import analytics.Analytics;

import lifecycle.Lifecycle;

import lifecycle.Refreshable;

import valnonix.apps.vd.R;

import app.common.FileMoveListener;

public final class AdRotator implements Lifecycle {
	public final AdParams params;
	public final HashMap viewCache;
	public int index = 0;
	public final ArrayList ads;
	public ViewGroup container;
	public final Refreshable callback;
	
	public AdRotator(ViewGroup container, CompatHelper ads, String adUnit, String pageId) {
		this(container, ads, adUnit, pageId, new FileMoveListener(7));
	}
	public AdRotator(ViewGroup container, CompatHelper ads, String adUnit, String pageId, Refreshable callback) {
		// Ads go into the inner ad frame when the layout has one, otherwise straight into the
		// given container.
		ViewGroup frame = container.findViewById(R.id.adContainerAdFrame);
		this.container = frame != null ? frame : container;
		this.callback = callback;
		AdParams params = new AdParams();
		params.adUnit = adUnit;
		params.pageId = pageId;
		params.text = "";
		this.params = params;
		this.ads = new ArrayList(ads.getSupportedFamilies());
		// The copy is shuffled, so each rotator runs through the ads in its own random order.
		Collections.shuffle(this.ads);
		this.viewCache = new HashMap(this.ads.size());
		for (Object e : this.ads) {
			// Every kind starts with a null entry, which start reads as not yet inflated.
			this.viewCache.put(((ListItem) e).kind, null);
		}
	}

	@Override
	public final void start() {
		View view = null;
		if (!ads.isEmpty()) {
			ListItem item = (ListItem) ads.get(index);
			// The index wraps: with three ads, successive calls show positions 0, 1, 2, then 0
			// again.
			if (index < ads.size()-1) {
				index++;
			} else {
				index = 0;
			}
			View v = (View) viewCache.get(item.kind);
			int kind = item.kind;
			// Binding and the click handler are set only when a kind is first inflated; params.text
			// follows the ad shown now, for the analytics and a later click.
			params.text = item.text;
			if (v == null) {
				v = LayoutInflater.from(container.getContext()).inflate(kind, null);
				item.payload.bind(v);
				PopupClickDispatcher d = new PopupClickDispatcher(2);
				d.secondaryTarget = item.clickListener;
				d.target = params;
				v.setOnClickListener(d);
				viewCache.put(kind, v);
			}
			view = (View) viewCache.get(kind);
		}
		View layout = view;
		if (layout == null) {
			return;
		}
		ViewGroup root = container;
		// Re-adding is skipped when the view is already shown. Otherwise clearing first detaches
		// the cached view, since adding a view that still has a parent throws.
		if (root.getChildCount() == 0 || root.getChildAt(0) != layout) {
			root.removeAllViews();
			root.addView(layout);
		}
		callback.refresh();
		final AdParams p = params;
		String adUnit = p.adUnit;
		String text = p.text;
		Analytics.trackAdShown(p.pageId, text);
	}
	
	/**
	 * After this the container is null. A later start returns before using it because the
	 * list is empty.
	 */
	@Override
	public final void destroy() {
		container.removeAllViews();
		container = null;
		ads.clear();
		viewCache.clear();
	}
}
