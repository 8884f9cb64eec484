package app.rules.okru;

import hls.UrlMatchRule;

/** The rule that tells ok.ru player requests, matched against DefaultUrlPatterns. */
public abstract class OkRuRules {
    public static final UrlMatchRule rule = new UrlMatchRule(1);
}
