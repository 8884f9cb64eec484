/*
 * Picks a per-request limit by testing the request and its host against an ordered rule list, then
 * clamping the result to defaultLimit.
 */
package app.ads.rules;

import app.analytics.dispatch.ContentTypeMatcher;
import app.analytics.dispatch.ExtensionMatcher;
import app.http.SerializableRequest;
import utils.AppUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ContentTypeClassifier{
	/**
	 * List order is priority: limitFor stops at the first matching rule, so moving an entry
	 * changes which limit wins when several rules match.
	 */
	public static final List RULES=Collections.unmodifiableList(Arrays.asList(
			new MatcherRule(new ContentTypeMatcher(24),1),
			new MatcherRule(new ExtensionMatcher(26),1),
			new MatcherRule(new ContentTypeMatcher(27),1),
			new MatcherRule(new ContentTypeMatcher(28),2),
			new MatcherRule(new ContentTypeMatcher(23),4),
			new MatcherRule(new ExtensionMatcher(27),4),
			new MatcherRule(new ExtensionMatcher(25),5),
			new MatcherRule(new ExtensionMatcher(23),6),
			new MatcherRule(new ContentTypeMatcher(26),6),
			new MatcherRule(new ContentTypeMatcher(25),8),
			new MatcherRule(new ExtensionMatcher(24),8)
	));

	public int defaultLimit;

	// The first matching rule caps the limit; without a match the default applies.
	public final int limitFor(SerializableRequest request){
		String host=AppUtils.getUrlHost(request.url);

		MatcherRule rule=null;

		for(MatcherRule r:(List<MatcherRule>)RULES){
			if(r.matcher.matches(host,request)){
				rule=r;

				break;
			}
		}

		int limit=defaultLimit;

		if(rule!=null){
			// A rule can only lower the default, never raise it: with defaultLimit 3, a matching
			// rule of 8 yields 3, while a rule of 1 yields 1.
			limit= Math.min(rule.limit,limit);
		}

		return limit;
	}
}
