/*
 * Lists come in through addList, which sends comment lines to readMetadata and every other line to
 * addFilter. addFilter hands element hiding lines to addCosmetic and compiles the rest with
 * toRegex. Each compiled rule is filed under the keyword keywordOf picks, in the blocking or
 * exceptions map, or in pageExceptions when it carries page-level exception options. Requests go
 * through shouldBlock, which scans the buckets of the URL's tokens through find and findIn; pages
 * are tested by isExempt and matchesWhitelistRule, and findItems yields the selectors to hide. The
 * volatile collections are the shared state, and replaceWith swaps them wholesale for those of
 * another engine.
 */
package app.util;

import adblock.RequestInfo;

import filter.DomainRule;
import filter.FilterOptions;
import filter.FilterSet;
import filter.PlainSelector;
import filter.RequestFlags;
import filter.WhiteListFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Matches requests and pages against the filter lists loaded into it (Adblock Plus syntax).
 * Network rules are indexed by a keyword taken from their pattern, so a URL is only tested
 * against the rules whose keyword it contains. Built by one thread, then only read.
 */
public class FilterEngine extends filter.FilterList {
    /**
     * Request type bits: typeBit maps option names to these, and addFilter ORs them into a rule's
     * options or, when the option is negated with ~, into its antiOptions.
     */
    public static final long TYPE_SCRIPT = 1L;
    public static final long TYPE_IMAGE = 2L;
    public static final long TYPE_STYLESHEET = 4L;
    public static final long TYPE_OBJECT = 8L;
    public static final long TYPE_DOCUMENT = 0x20L;
    public static final long TYPE_XHR = 0x40L;
    public static final long TYPE_OTHER = 0x100L;
    /**
     * Bits of whiteListOptions, set only on @@ rules by their $document or $elemhide/$generichide
     * option; matchesPageException passes them as a mask.
     */
    public static final long WHITELIST_DOCUMENT = 1L;
    public static final long WHITELIST_ELEMHIDE = 2L;

    /**
     * A keyword candidate is three or more token characters with a non-token, non-* character
     * before and after it, so it is always a whole run that TOKEN also finds in a matching URL; *
     * is excluded because a wildcard could lengthen the run. A run at the very start or end of the
     * pattern text has no neighbour there and is never a candidate.
     */
    public static final Pattern KEYWORD = Pattern.compile("[^a-z0-9%*][a-z0-9%]{3,}(?=[^a-z0-9%*])");
    /**
     * Runs of token characters in the lowercased URL; each distinct run names a bucket that find
     * scans.
     */
    public static final Pattern TOKEN = Pattern.compile("[a-z0-9%]{3,}");
    /**
     * The trailing $ option list of a filter; group 1 holds the comma-separated options, each
     * possibly ~-negated and with an =value.
     */
    public static final Pattern OPTIONS = Pattern.compile("\\$(~?[\\w-]+(?:=[^,]*)?(?:,~?[\\w-]+(?:=[^,]*)?)*)$");
    /**
     * What a ^ in a pattern becomes in toRegex: one separator character or the end of the URL.
     */
    public static final String SEPARATOR = "(?:[\\x00-\\x24\\x26-\\x2C\\x2F\\x3A-\\x40\\x5B-\\x5E\\x60\\x7B-\\x7F]|$)";

    /** One compiled network rule and the list it came from. */
    public static final class Rule {
        public final String text;
        public final Pattern pattern;
        public final FilterOptions options;
        public final String listName;
        public final String listUrl;

        public Rule(String text, Pattern pattern, FilterOptions options, String listName, String listUrl) {
            this.text = text;
            this.pattern = pattern;
            this.options = options;
            this.listName = listName;
            this.listUrl = listUrl;
        }

        /**
         * Options are tested before the regular expression, and find is unanchored, so a pattern
         * matches anywhere in the URL unless toRegex added ^ or $.
         */
        public boolean matches(String url, RequestFlags flags, String pageHost) {
            return options.matches(flags, pageHost) && pattern.matcher(url).find();
        }
    }

    /**
     * Maps a keyword to its rules; the "" bucket holds rules without a usable keyword and is
     * scanned for every request.
     */
    public volatile HashMap<String, ArrayList<Rule>> blocking = new HashMap<>();
    /**
     * Same layout as blocking, for @@ rules without page-level options; a match here overrides any
     * blocking match.
     */
    public volatile HashMap<String, ArrayList<Rule>> exceptions = new HashMap<>();
    /**
     * Exception rules with $document or $elemhide options, tested against page URLs rather than
     * against requests.
     */
    public volatile ArrayList<Rule> pageExceptions = new ArrayList<>();
    /** The page-level exceptions as DispatchHolder tests pages against them, and its matcher. */
    public volatile ArrayList<Rule> rules = pageExceptions;
    public final filter.MatchState matcher = new filter.MatchState();
    /**
     * Every hiding and hiding-exception rule of all lists, in load order, scanned whole by
     * findList.
     */
    public volatile ArrayList<DomainRule> cosmetic = new ArrayList<>();
    /**
     * Counts network rules only; cosmetic rules are not included.
     */
    public int ruleCount;

    /**
     * Takes over the rules of a freshly loaded engine, so filters holding this engine use the new
     * lists from their next lookup on.
     */
    public void replaceWith(FilterEngine loaded) {
        // References are swapped, not copied, so this engine afterwards shares its collections
        // with loaded; rules gets the same list as pageExceptions to keep the two aliased.
        exceptions = loaded.exceptions;
        pageExceptions = loaded.pageExceptions;
        rules = loaded.pageExceptions;
        cosmetic = loaded.cosmetic;
        blocking = loaded.blocking;
        ruleCount = loaded.ruleCount;
        // filterSets is emptied before copying, so sets from the previous load don't stay listed
        // next to the new ones.
        filterSets.clear();
        filterSets.addAll(loaded.filterSets);
    }

    /**
     * Parses one filter list into this engine; a text without the "[Adblock" header (an error
     * page, say) adds nothing. The list's metadata (title, homepage, expiry in
     * seconds, version) and its cosmetic and page-level exception filters go into list.
     */
    public void addList(FilterSet list, String url, String text) {
        // Any of the three line-ending styles splits the text; an empty text gives one empty line
        // and fails the header test.
        String[] lines = text.split("\r\n|\r|\n");
        // A leading byte order mark is removed before the header test.
        list.isValid = lines.length > 0 && lines[0].replace("\uFEFF", "").trim().startsWith("[Adblock");
        if (!list.isValid) {
            return;
        }
        for (String raw : lines) {
            String line = raw.trim();
            // Lines starting with [ are header lines and carry no filter.
            if (line.isEmpty() || line.startsWith("[")) {
                continue;
            }
            if (line.startsWith("!")) {
                readMetadata(list, line);
                continue;
            }
            try {
                addFilter(list, url, line);
            } catch (RuntimeException e) {
                // A malformed filter (bad regular expression, bad option) is skipped alone.
            }
        }
    }

    public static void readMetadata(FilterSet list, String line) {
        // Metadata lines look like "! Title: Some list"; the key is what lies between ! and the
        // first colon, lowercased, so a comment without a colon is ignored.
        int colon = line.indexOf(':');
        if (colon == -1) {
            return;
        }
        String key = line.substring(1, colon).trim().toLowerCase(Locale.ROOT);
        String value = line.substring(colon + 1).trim();
        switch (key) {
            case "title":
                list.title = value;
                break;
            case "homepage":
                list.homepage = value;
                break;
            case "redirect":
                list.redirectUrl = value;
                break;
            case "checksum":
                list.checksum = value;
                break;
            case "version":
                try {
                    // Only the digits are kept: "1.2.3" gives 123, while a value with no digits,
                    // or too many for a long, gives -1.
                    list.version = Long.parseLong(value.replaceAll("\\D", ""));
                } catch (NumberFormatException e) {
                    list.version = -1L;
                }
                break;
            case "expires": {
                // Only the first number followed by h or d counts: "4 days" gives 4 × 86400 =
                // 345600 seconds and "12 hours" gives 43200; without such a number, expireTime
                // keeps its value.
                Matcher m = Pattern.compile("(\\d+)\\s*(h|d)", Pattern.CASE_INSENSITIVE).matcher(value);
                if (m.find()) {
                    long n = Long.parseLong(m.group(1));
                    list.expireTime = m.group(2).equalsIgnoreCase("h") ? n * 3600L : n * 86400L;
                }
                break;
            }
            default:
                break;
        }
    }

    public void addFilter(FilterSet list, String url, String line) {
        int hide = line.indexOf("##");
        int unhide = line.indexOf("#@#");
        // Whichever separator comes first decides: #@# makes a hiding exception and ## a hiding
        // rule, and the text after it is the selector even if it holds the other one. For example,
        // "example.com#@#.ad" excepts .ad on example.com.
        if (unhide != -1 && (hide == -1 || unhide < hide)) {
            addCosmetic(list, line.substring(0, unhide), line.substring(unhide + 3), true);
            return;
        }
        if (hide != -1) {
            addCosmetic(list, line.substring(0, hide), line.substring(hide + 2), false);
            return;
        }
        // Lines with these other # separators are dropped without adding a rule.
        if (line.contains("#?#") || line.contains("#$#") || line.contains("#@$#")) {
            return;
        }
        boolean exception = line.startsWith("@@");
        String body = exception ? line.substring(2) : line;
        FilterOptions options = new FilterOptions();
        boolean matchCase = false;
        // A /.../ body is not searched for $ options, since a $ there is part of the expression.
        Matcher om = body.startsWith("/") && body.endsWith("/") ? null : OPTIONS.matcher(body);
        if (om != null && om.find()) {
            ArrayList<PlainSelector> domains = new ArrayList<>();
            ArrayList<PlainSelector> antiDomains = new ArrayList<>();
            for (String option : om.group(1).split(",")) {
                String name = option.toLowerCase(Locale.ROOT);
                if (name.startsWith("domain=")) {
                    // domain= takes |-separated hosts, with ~ marking a host where the rule must
                    // not apply; empty names are skipped.
                    for (String d : option.substring(7).split("\\|")) {
                        if (d.startsWith("~")) {
                            antiDomains.add(new PlainSelector(d.substring(1).toLowerCase(Locale.ROOT)));
                        } else if (!d.isEmpty()) {
                            domains.add(new PlainSelector(d.toLowerCase(Locale.ROOT)));
                        }
                    }
                    continue;
                }
                boolean inverse = name.startsWith("~");
                if (inverse) {
                    name = name.substring(1);
                }
                // Request types go to options and negated ones to antiOptions: "$script,~image"
                // sets TYPE_SCRIPT in options and TYPE_IMAGE in antiOptions.
                long type = typeBit(name);
                if (type != 0L) {
                    if (inverse) {
                        options.antiOptions |= type;
                    } else {
                        options.options |= type;
                    }
                } else if (name.equals("third-party")) {
                    // $third-party sets true and $~third-party sets false; without either option
                    // the field is not touched here.
                    options.thirdParty = Boolean.valueOf(!inverse);
                } else if (name.equals("match-case")) {
                    matchCase = true;
                } else if (name.equals("document") && exception) {
                    options.whiteListOptions |= WHITELIST_DOCUMENT;
                } else if ((name.equals("elemhide") || name.equals("generichide")) && exception) {
                    options.whiteListOptions |= WHITELIST_ELEMHIDE;
                } else if (name.equals("collapse") || name.equals("genericblock") || name.equals("important")) {
                    // Accepted without effect here.
                } else {
                    // popup, csp, rewrite and unknown options: not a request this engine blocks.
                    return;
                }
            }
            if (!domains.isEmpty()) {
                options.domainList = domains;
            }
            if (!antiDomains.isEmpty()) {
                options.antiDomainList = antiDomains;
            }
            // The options text, $ included, is cut off before the pattern is compiled.
            body = body.substring(0, om.start());
        }
        // A filter with no pattern is kept only when it is page-level or domain-restricted; it
        // then matches every URL, since * turns into .*.
        if (body.isEmpty() || body.equals("*")) {
            if (options.whiteListOptions == 0L && options.domainList.isEmpty()) {
                return;
            }
            body = "*";
        }
        Pattern pattern = Pattern.compile(toRegex(body), matchCase ? 0 : Pattern.CASE_INSENSITIVE);
        // Options equal to EMPTY are replaced by the single EMPTY instance, so rules without
        // options don't each hold their own object.
        if (options.equals(FilterOptions.EMPTY)) {
            options = FilterOptions.EMPTY;
        }
        Rule rule = new Rule(line, pattern, options, list.title, url);
        ruleCount++;
        // Page-level rules never enter the keyword index; they are tested only against page URLs.
        if (options.whiteListOptions != 0L) {
            pageExceptions.add(rule);
            list.whiteListFilters.add(new WhiteListFilter(line));
            return;
        }
        HashMap<String, ArrayList<Rule>> index = exception ? exceptions : blocking;
        // Each rule sits in exactly one bucket, chosen so that buckets stay small; a URL reaches
        // that bucket through the matching one of its tokens.
        String keyword = keywordOf(body, index);
        ArrayList<Rule> bucket = index.get(keyword);
        if (bucket == null) {
            bucket = new ArrayList<>(2);
            index.put(keyword, bucket);
        }
        bucket.add(rule);
    }

    public void addCosmetic(FilterSet list, String domainPart, String selector, boolean exception) {
        if (selector.isEmpty()) {
            return;
        }
        ArrayList<PlainSelector> domains = new ArrayList<>();
        ArrayList<PlainSelector> antiDomains = new ArrayList<>();
        for (String d : domainPart.split(",")) {
            d = d.trim().toLowerCase(Locale.ROOT);
            if (d.startsWith("~")) {
                antiDomains.add(new PlainSelector(d.substring(1)));
            } else if (!d.isEmpty()) {
                domains.add(new PlainSelector(d));
            }
        }
        DomainRule rule = new DomainRule(selector, domains, antiDomains, exception);
        cosmetic.add(rule);
        list.cosmeticFilters.add(rule);
    }

    public static long typeBit(String name) {
        switch (name) {
            case "script":
                return TYPE_SCRIPT;
            case "image":
                return TYPE_IMAGE;
            case "stylesheet":
                return TYPE_STYLESHEET;
            case "object":
            case "object-subrequest":
                return TYPE_OBJECT;
            case "subdocument":
                return TYPE_DOCUMENT;
            case "xmlhttprequest":
                return TYPE_XHR;
            case "media":
            case "font":
            case "other":
            case "websocket":
            case "ping":
                return TYPE_OTHER;
            default:
                return 0L;
        }
    }

    /** Turns an Adblock Plus URL pattern into a regular expression. */
    public static String toRegex(String text) {
        // A /.../ pattern is already a regular expression and is used unchanged; "/" and "//" are
        // too short and are treated as plain text.
        if (text.length() > 2 && text.startsWith("/") && text.endsWith("/")) {
            return text.substring(1, text.length() - 1);
        }
        StringBuilder sb = new StringBuilder(text.length() + 16);
        int start = 0;
        int end = text.length();
        if (text.startsWith("||")) {
            // || anchors at a host: any scheme, then optional subdomain labels before the given
            // name, so "||example.com" matches sub.example.com but not badexample.com.
            sb.append("^[\\w\\-]+:/+(?:[^/]+\\.)?");
            start = 2;
        } else if (text.startsWith("|")) {
            sb.append('^');
            start = 1;
        }
        // A trailing | anchors at the end of the URL; a lone "|" is taken as a start anchor with
        // nothing after it, giving "^".
        boolean anchorEnd = end > start && text.charAt(end - 1) == '|';
        if (anchorEnd) {
            end--;
        }
        for (int i = start; i < end; i++) {
            char c = text.charAt(i);
            if (c == '*') {
                // Consecutive * characters collapse into one .*.
                if (sb.length() < 2 || !sb.substring(sb.length() - 2).equals(".*")) {
                    sb.append(".*");
                }
            } else if (c == '^') {
                sb.append(SEPARATOR);
            } else if (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '/' || c == '%' || c == '=' || c == '&' || c == ':' || c == ',' || c == '@' || c == '!' || c == '~' || c == ';' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '#') {
                sb.append(c);
            } else {
                sb.append('\\').append(c);
            }
        }
        if (anchorEnd) {
            sb.append('$');
        }
        // For "||ads.example.com^" the result is the host anchor, then ads\.example\.com, then
        // SEPARATOR.
        return sb.toString();
    }

    /** Picks the keyword with the fewest rules so far; "" when the pattern has none. */
    public static String keywordOf(String text, HashMap<String, ArrayList<Rule>> index) {
        // A regular expression rule gets no keyword and lands in the "" bucket.
        if (text.length() > 2 && text.startsWith("/") && text.endsWith("/")) {
            return "";
        }
        Matcher m = KEYWORD.matcher(text.toLowerCase(Locale.ROOT));
        String best = "";
        int bestCount = Integer.MAX_VALUE;
        // For "||ads.example.com^" with an empty index, the candidates are ads, example and com,
        // all with count 0; ties go to the longer name, so example is chosen.
        while (m.find()) {
            String candidate = m.group().substring(1);
            ArrayList<Rule> bucket = index.get(candidate);
            int count = bucket == null ? 0 : bucket.size();
            if (count < bestCount || (count == bestCount && candidate.length() > best.length())) {
                best = candidate;
                bestCount = count;
            }
        }
        // "banner/ad" yields "": banner has no character before it, and ad is too short.
        return best;
    }

    public static Rule find(HashMap<String, ArrayList<Rule>> index, String url, RequestFlags flags, String pageHost) {
        // seen keeps a bucket from being scanned twice when a token repeats in the URL.
        HashSet<String> seen = new HashSet<>();
        Matcher m = TOKEN.matcher(url.toLowerCase(Locale.ROOT));
        while (m.find()) {
            String token = m.group();
            if (seen.add(token)) {
                Rule rule = findIn(index.get(token), url, flags, pageHost);
                if (rule != null) {
                    return rule;
                }
            }
        }
        // Rules without a keyword are tried last, after the bucket of every token; the first
        // matching rule found is returned.
        return findIn(index.get(""), url, flags, pageHost);
    }

    public static Rule findIn(List<Rule> bucket, String url, RequestFlags flags, String pageHost) {
        if (bucket != null) {
            for (Rule rule : bucket) {
                if (rule.matches(url, flags, pageHost)) {
                    return rule;
                }
            }
        }
        return null;
    }

    /**
     * Whether the request for url from the page pageUrl (host pageHost) is to be blocked. When it
     * is, info names the list and filter that blocked it.
     */
    public boolean shouldBlock(String url, RequestFlags flags, String pageUrl, String pageHost, long time, RequestInfo info) {
        // Each map is read once into a local, so a replaceWith during the lookup cannot swap a map
        // in the middle of its scan.
        HashMap<String, ArrayList<Rule>> blockingRules = blocking;
        HashMap<String, ArrayList<Rule>> exceptionRules = exceptions;
        Rule rule = find(blockingRules, url, flags, pageHost);
        // The exception lookup runs only after a blocking rule has matched, so a request that no
        // blocking rule matches costs no exception lookup.
        if (rule == null || find(exceptionRules, url, flags, pageHost) != null) {
            return false;
        }
        // info is filled only for a blocked request, and it may be null.
        if (info != null) {
            info.requestUrl = url;
            info.currentPageUrl = pageUrl;
            info.filterListName = rule.listName;
            info.filterListUrl = rule.listUrl;
            info.blockingFilter = rule.text;
        }
        return true;
    }

    public boolean addEntry(String url, RequestFlags flags, String pageUrl, String pageHost, long time, RequestInfo info) {
        // Gives the same result as shouldBlock.
        return shouldBlock(url, flags, pageUrl, pageHost, time, info);
    }

    public boolean matchesPageException(String pageUrl, String pageHost, long mask) {
        // Only whiteListMask is set in the flags; each rule's options are tested against it, and
        // the page URL is tested against the rule's pattern.
        RequestFlags flags = new RequestFlags();
        flags.whiteListMask = mask;
        return findIn(pageExceptions, pageUrl, flags, pageHost) != null;
    }

    /** A "$document" exception covers the page: nothing on it is blocked. */
    public boolean isExempt(String pageUrl, String pageHost) {
        return matchesPageException(pageUrl, pageHost, WHITELIST_DOCUMENT);
    }

    /** A "$document" or "$elemhide" exception: the page gets no element hiding either. */
    public boolean matchesWhitelistRule(String pageUrl, String pageHost) {
        return matchesPageException(pageUrl, pageHost, WHITELIST_DOCUMENT | WHITELIST_ELEMHIDE);
    }

    public static boolean appliesTo(DomainRule rule, String host) {
        return app.helpers.AppHelpers.matchesUrlRules(host, rule.domainList, rule.antiDomainList);
    }

    /** The element hiding rules (hiding and exception) that apply on host. */
    public List<DomainRule> findList(String host, String pageUrl) {
        ArrayList<DomainRule> result = new ArrayList<>();
        // Every cosmetic rule is checked against host through its domain and anti-domain lists.
        for (DomainRule rule : (ArrayList<DomainRule>) cosmetic) {
            if (appliesTo(rule, host)) {
                result.add(rule);
            }
        }
        return result;
    }

    /** The CSS selectors to hide on host: its hiding rules less those excepted there. */
    public List<String> findItems(String host, String pageUrl) {
        // A page excepted from element hiding gets no selectors at all.
        if (matchesWhitelistRule(pageUrl, host)) {
            return new ArrayList<>();
        }
        List<DomainRule> rules = findList(host, pageUrl);
        HashSet<String> excepted = new HashSet<>();
        // An exception cancels hiding rules with exactly the same selector text: with "##.ad" and
        // "example.com#@#.ad" both applying on example.com, .ad is not hidden there.
        for (DomainRule rule : rules) {
            if (rule.isException) {
                excepted.add(rule.selector);
            }
        }
        ArrayList<String> selectors = new ArrayList<>();
        for (DomainRule rule : rules) {
            // Duplicates are kept when several lists hide the same selector.
            if (!rule.isException && !excepted.contains(rule.selector)) {
                selectors.add(rule.selector);
            }
        }
        return selectors;
    }
}
