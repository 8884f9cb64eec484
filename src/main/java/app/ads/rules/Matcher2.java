/*
 * Predicate over a request and its precomputed host, used by MatcherRule.
 */
package app.ads.rules;

import app.http.SerializableRequest;

public interface Matcher2{
	boolean matches(String host, SerializableRequest request);
}
