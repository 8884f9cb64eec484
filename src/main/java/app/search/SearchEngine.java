/*
 * Handles search for one engine index: it starts suggestion lookups, reads the query back from a
 * result URL, recognises result pages and builds search URLs. Indices 0 to 5 are Ask, Baidu, Bing,
 * DuckDuckGo, Google and Yahoo, and any other value falls to Yandex. getInstance chooses the index
 * from the stored setting through a fixed table.
 */
package app.search;

import browser.auxview.SearchTextWatcher;

import app.exec.ExecutorHolder;

import app.http.RequestProvider;

import app.media2.MediaHelper;

import utils.AppUtils;

import app.util2.CommonUtils;


import com.google.android.gms.internal.measurement.i2_2;

import settings.AppSettings;

import suggestions.SearchSuggestionTask;

public final class SearchEngine {
	public final int engine;
	public final RequestProvider client;
	 
	public SearchEngine(MediaHelper client, int engine) {
		this.engine = engine;
		this.client = client;
	}

	/**
	 * Lookups run on the network pool. The last argument is chosen per case and is not the engine
	 * index; for example, engine 3 passes 2 and unknown engines pass 5.
	 */
	public final void search(String query, SearchTextWatcher callback) {
		switch (engine) {
			case 0: {
				new SearchSuggestionTask(query, callback, client, 0).executeOnExecutor(ExecutorHolder.networkAccessPool);
				break;
			}
			case 1: {
				new SearchSuggestionTask(query, callback, client, 1).executeOnExecutor(ExecutorHolder.networkAccessPool);
				break;
			}
			case 2: {
				new SearchSuggestionTask(query, callback, client, 3).executeOnExecutor(ExecutorHolder.networkAccessPool);
				break;
			}
			case 3: {
				new SearchSuggestionTask(query, callback, client, 2).executeOnExecutor(ExecutorHolder.networkAccessPool);
				break;
			}
			case 4: {
				new SearchSuggestionTask(query, callback, client, 3).executeOnExecutor(ExecutorHolder.networkAccessPool);
				break;
			}
			case 5: {
				new SearchSuggestionTask(query, callback, client, 4).executeOnExecutor(ExecutorHolder.networkAccessPool);
				break;
			}
			default: {
				new SearchSuggestionTask(query, callback, client, 5).executeOnExecutor(ExecutorHolder.networkAccessPool);
				break;
			}
		}
	}

	/**
	 * The parameter names match those used by buildSearchUrl: word for Baidu, p for Yahoo, text
	 * for Yandex, and q for the rest.
	 */
	public final String extractQuery(String url) {
		String query;
		switch (engine) {
			case 0: {
				query = AppUtils.getQueryParam(url, "q");
				break;
			}
			case 1: {
				query = AppUtils.getQueryParam(url, "word");
				break;
			}
			case 2: {
				query = AppUtils.getQueryParam(url, "q");
				break;
			}
			case 3: {
				query = AppUtils.getQueryParam(url, "q");
				break;
			}
			case 4: {
				query = AppUtils.getQueryParam(url, "q");
				break;
			}
			case 5: {
				query = AppUtils.getQueryParam(url, "p");
				break;
			}
			default: {
				query = AppUtils.getQueryParam(url, "text");
				break;
			}
		}
		return query;
	}

	public final boolean isSearchResultPage(String url) {
		boolean z;
		switch (engine) {
			case 0: {
				boolean hasQueryParam;
				String substring = url;
				int indexOf = substring.indexOf("ask.com/web");
				if (indexOf == -1) {
					hasQueryParam = false;
				} else {
					hasQueryParam = substring.indexOf("q=", indexOf+11) != -1;
				}
				z = hasQueryParam;
				break;
			}
			case 1: {
				boolean hasQueryParam;
				String substring = url;
				int indexOf = substring.indexOf("baidu.com");
				if (indexOf == -1) {
					hasQueryParam = false;
				} else {
					// 9 is the length of "baidu.com", so word= must follow the host.
					hasQueryParam = substring.indexOf("word=", indexOf+9) != -1;
				}
				z = hasQueryParam;
				break;
			}
			case 2: {
				// Bing, Google, Yahoo and Yandex pages are recognised by host and path alone, with
				// no query check.
				z = url.contains("bing.com/search");
				break;
			}
			case 3: {
				boolean hasQueryParam;
				String substring = url;
				int indexOf = substring.indexOf("duckduckgo.com");
				if (indexOf == -1) {
					hasQueryParam = false;
				} else {
					// 14 is the length of "duckduckgo.com".
					hasQueryParam = substring.indexOf("q=", indexOf+14) != -1;
				}
				z = hasQueryParam;
				break;
			}
			case 4: {
				z = url.contains("google.com/search");
				break;
			}
			case 5: {
				z = url.contains("search.yahoo.com/search");
				break;
			}
			default: {
				z = url.contains("yandex.ru/search");
				break;
			}
		}
		return z;
	}

	/**
	 * The query is URL-encoded and appended to a base that ends with the parameter extractQuery
	 * reads back.
	 */
	public final String buildSearchUrl(String query) {
		String str;
		switch (engine) {
			case 0: {
				str = "https://www.ask.com/web?q=".concat(CommonUtils.urlEncode(query));
				break;
			}
			case 1: {
				str = "http://www.baidu.com/s?word=".concat(CommonUtils.urlEncode(query));
				break;
			}
			case 2: {
				str = "https://www.bing.com/search?q=".concat(CommonUtils.urlEncode(query));
				break;
			}
			case 3: {
				str = "https://duckduckgo.com/?q=".concat(CommonUtils.urlEncode(query));
				break;
			}
			case 4: {
				str = "https://www.google.com/search?q=".concat(CommonUtils.urlEncode(query));
				break;
			}
			case 5: {
				str = "https://search.yahoo.com/search?p=".concat(CommonUtils.urlEncode(query));
				break;
			}
			default: {
				str = "https://yandex.ru/search/?text=".concat(CommonUtils.urlEncode(query));
				break;
			}
		}
		return str;
	}

	/** Engines 0 to 6, as listed above. */
	public static final int ENGINE_COUNT = 7;

	/**
	 * Engine index for each "browserSearchEngine" setting value 1 to 7 (google, bing, yahoo,
	 * duckduckgo, ask, yandex, baidu).
	 */
	static final int[] ENGINE_FOR_SETTING = {4, 2, 5, 3, 0, 6, 1};

	/** The engine chosen in the settings; google when the setting cannot be read. */
	public static SearchEngine getInstance() {
		int setting = 1;
		try {
			setting = i2_2.H(AppSettings.appTheme.getString("browserSearchEngine", ""));
		} catch (Exception e) {
			// keeps the default
		}
		// The setting is 1-based: the default 1 reads index 0 and gives engine 4, and setting 3
		// gives engine 5.
		return new SearchEngine(new MediaHelper(28), ENGINE_FOR_SETTING[setting - 1]);
	}

	/**
	 * Same test as isSearchResultPage.
	 */
	public final boolean matches(String url) {
		return isSearchResultPage(url);
	}
}
