/*
 * Decides whether a WebView subresource request is blocked. shouldBlockRequest lets a request
 * through when filterSwitch.isEnabled() is true, when the request is null, when the helper check
 * on the URL holds, or when the load is for the main frame. It also lets through hosts listed in
 * the whitelist items and URLs that FilterEngine exempts. Otherwise it builds RequestFlags from an
 * XMLHttpRequest header or from the URL extension plus a third-party flag, and leaves the verdict
 * to FilterEngine.shouldBlock through shouldBlockUrl. isWhitelisted applies the same host list
 * plus the engine's whitelist rules on its own.
 */
package adfilter;

import adblock.RequestInfo;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import utils.AppUtils;

import app.media2.MediaHelper;

import app.util.FilterEngine;

import idn.IdnConverter;

import logging.Logger2;

import mime.MimeTypeChecker;
import paths.PathUtils;
import mime.ResourceType;

import filter.RequestFlags;

import switches.ErrorReporter;

import items.ItemFactory;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class RequestFilter {

	/**
	 * Matched against the lowercased extension only, so "php5" and "aspx" set bit 0x20 while
	 * "phps" does not.
	 */
	public static final Pattern HTML_EXTENSION_PATTERN = Pattern
			.compile("^(x?html?|phtml|html5|php\\d?|aspx?|jsp)$");

	public final FilterEngine filterEngine;
	public final ItemFactory whitelist;
	public final MediaHelper config;
	public final ErrorReporter filterSwitch;

	public RequestFilter(String password, FilterEngine filterEngine, ItemFactory whitelistItems, MediaHelper config,
                  ErrorReporter filterSwitch) {
		this.filterEngine = filterEngine;
		this.whitelist = whitelistItems;
		this.config = config;
		this.filterSwitch = filterSwitch;
	}

	/**
	 * Takes the host from a URL and IDN-converts it unless the helper check on that host holds, in
	 * which case the input is returned unchanged.
	 */
	public static String normalizeHost(String host) {
		String serverName = AppUtils.getUrlHost(host);

		if (com.bumptech.glide.c_2.F(serverName) == false) {
			host = IdnConverter.convert(serverName, IdnConverter.options);
		}

		return host;
	}

	public static void setRequestFlags(Uri url, String origin, RequestFlags payload) {
		// Opaque URIs get only bit 0x100, and thirdParty is left untouched.
		if (url.isOpaque()) {
			payload.typeMask |= 0x100L;

			return;
		}

		String urlPath = url.getPath();
		String extension = urlPath != null ? PathUtils.extensionOf(urlPath).toLowerCase() : null;

		if (com.bumptech.glide.c_2.F(extension)) {
			payload.typeMask |= 0x100L;
		} else {
			extension = extension.toLowerCase();

			// Each extension sets exactly one type bit (js 1, image types 2, css 4, swf 8,
			// HTML-like 0x20, anything else 0x100), ORed into bits already set.
			if (extension.equals("js")) {
				payload.typeMask |= 1L;
			} else if (extension.equals("css")) {
				payload.typeMask |= 4L;
			} else if (MimeTypeChecker.matches(extension, ResourceType.IMAGE)) {
				payload.typeMask |= 2L;
			} else if (extension.equals("swf")) {
				payload.typeMask |= 8L;
			} else if (HTML_EXTENSION_PATTERN.matcher(extension).find()) {
				payload.typeMask |= 0x20L;
			} else {
				payload.typeMask |= 0x100L;
			}
		}

		String host = url.getHost();

		if (com.bumptech.glide.c_2.F(host)) {
			payload.thirdParty = false;
		} else {
			host = IdnConverter.convert(host, IdnConverter.options);

			if (com.bumptech.glide.c_2.G(host, origin)) {
				// count the dots in front of the origin part of the host
				int thirdLevelDomains = 0;

				for (int i = 0, n = host.length() - origin.length(); i < n; ++i) {
					if (host.charAt(i) == '.' && ++thirdLevelDomains >= 2) {
						break;
					}
				}

				if (thirdLevelDomains < 2) {
					payload.thirdParty = false;

					return;
				}
			}

			payload.thirdParty = true;
		}
	}

	/**
	 * True when the helper check on host holds, when the normalized host equals a whitelist item
	 * exactly, or when an engine whitelist rule matches.
	 */
	public final boolean isWhitelisted(String host) {
		boolean result = com.bumptech.glide.c_2.F(host);

		if (result == false) {
			String m = normalizeHost(host);

			for (String site : (List<String>) whitelist.getItems()) {
				if (m.equals(site)) {
					result = true;
					break;
				}
			}

			if (result == false) {
				result = filterEngine.matchesWhitelistRule(host, m);
			}
		}

		return result;
	}

	public final boolean shouldBlockRequest(WebResourceRequest request, String url, long adBlockPeriod, RequestInfo requestInfo) {
		boolean skipCheck = filterSwitch.isEnabled();

		// nothing to check without a request or url, or for main-frame loads
		if (skipCheck || request == null || com.bumptech.glide.c_2.F(url) || request.isForMainFrame() || com.bumptech.glide.c_2.F(url)) {
			return false;
		}

		String host = normalizeHost(url);

		// Exact match only, so subdomains of a listed site are not let through by this loop.
		for (String site : (List<String>) whitelist.getItems()) {
			if (host.equals(site)) {
				return false;
			}
		}

		if (filterEngine.isExempt(url, host)) {
			return false;
		}

		// setRequestFlags compares the request's host against this page-level value.
		String origin = normalizeHost(url);

		final RequestFlags p = new RequestFlags();

		try {
			// check if request is XMLHttpRequest
			String s = null;
			final Map<String, String> headers = request.getRequestHeaders();
			if (headers != null) {
				s = headers.get("X-Requested-With");
			}
			if ((s != null)
					&& s.equals("XMLHttpRequest")) {
				p.typeMask |= 0x40L; // XMLHttpRequest
			} else
			// check url extension to determine request type
			{
				setRequestFlags(request.getUrl(), origin, p);
			}
		} catch (Exception e) {
			Logger2.logException(e, request.getUrl().toString());

			request.getUrl().toString();
			// Classification errors are logged and fall back to bit 0x100, so the block decision
			// still runs.
			p.typeMask |= 0x100L;
		}

		// The request's own URL is checked against the rules, with the page url and its normalized
		// host passed to the engine alongside it.
		return shouldBlockUrl(request.getUrl().toString(), p, url, adBlockPeriod, requestInfo);
	}

	public final boolean shouldBlockUrl(String url, RequestFlags flags, String u, long adBlockPeriod, RequestInfo requestInfo) {
		final boolean result;
		final String h;

		if (filterEngine.shouldBlock(url, flags, u,(h = normalizeHost(u)), adBlockPeriod, requestInfo)) {
			result = true;
		} else {
			result = false;
		}

		return result;
	}

}
