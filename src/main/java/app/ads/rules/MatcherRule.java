/*
 * Pairs a Matcher2 with the limit it caps when matched.
 */
package app.ads.rules;

public final class MatcherRule{
	public final Matcher2 matcher;

	public final int limit;

	public MatcherRule(Matcher2 matcher, int limit){
		this.matcher = matcher;
		this.limit = limit;
	}
}
