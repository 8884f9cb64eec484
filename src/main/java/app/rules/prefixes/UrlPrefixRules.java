package app.rules.prefixes;

import java.util.List;

/**
 * Navigations to these URLs are never loaded: app-store, telephony and app-only schemes that the
 * WebView cannot show and that pages use to push visitors out of the browser.
 */
public abstract class UrlPrefixRules {
    public static final List<String> prefixes = List.of("market:", "tel:", "sms:", "mailto:", "whatsapp:",
            "tg:", "viber:", "fb:", "twitter:", "snapchat:", "tiktok:", "vnd.youtube:", "itms-apps:");
}
