/*
 * Decides whether text a user entered points at a site the app refuses, and holds host and path
 * lists used for matching URLs. unsupportedMessageId turns the text into a host, checks a consent
 * exemption first, then the rejected video and audio sites, and returns a string resource id or
 * -1. showUnsupportedError wraps that result to put the message on a text field. The remaining
 * fields are static data: plain host and path-fragment lists, and hostRules, which bundles many
 * per-site list sets into HostRule records.
 */
package app.download;

import app.seltetia.SelteTiaSources;
import app.blocklist.erome.EromeFilters;
import app.blocklist.vimeo.VimeoFilters;
import app.filter2.BlockedHosts;
import helpers.AppUtils;
import hls.HlsUrlPatterns;
import app.hosts.PreviewSiteLists;
import app.hosts.eporner.EpornerHosts;
import app.hosts.upornia.UpornHosts;
import app.hosts2.RedTubeHosts;
import app.alriza.SiteLists;
import app.media.filter.StreamUrlFilters;
import app.media.parse.SiteUrls;
import app.patterns.ExtraPatterns;
import app.rules.sites.EighteenthSiteRules;
import app.rules.sites.FifthSiteRules;
import app.rules.sites.FirstSiteRules;
import app.rules.sites.FourteenthSiteRules;
import app.rules.sites.FourthSiteRules;
import app.rules.sites.SecondSiteRules;
import app.rules.sites.SiteRules;
import app.rules.sites.SixthSiteRules;
import app.rules.sites.ThirtiethSiteRules;
import app.rules.sites.ThirtyFirstSiteRules;
import app.rules.sites.ThirtySecondSiteRules;
import app.rules.sites.ThirtyThirdSiteRules;
import app.rules.sites.TwentiethSiteRules;
import app.rules.sites.TwentyEighthSiteRules;
import app.rules.sites.TwentyFifthSiteRules;
import app.rules.sites.TwentySecondSiteRules;
import app.rules.sites.TwentySeventhSiteRules;
import app.rules.tiktok.TikTokUrlRules;
import app.rules.video.VideoHostRules;
import sites.SiteFilterLists;
import app.sources.VideoSiteLists;
import urls.UrlUtils;
import app.urlpatterns.UrlPatterns;
import blocklist.adblock.AdBlockDomains;
import blocklist.tktube.TkTubeDomains;
import com.bumptech.glide.DownloadUtils;
import com.bumptech.glide.MediaUtils;
import com.google.android.material.textfield.TextInputLayout;
import site.hosts.SiteHosts;
import streams.StreamUrlPatterns;

import java.util.List;

import valnonix.apps.vd.R;

/**
 * Abstract with only static members, so all list fields are created together when any one of them
 * is first read.
 */
public abstract class MediaHostRules {

    /**
     * Check and show unsupported error message
     *
     * @param textInputLayout
     * @param text
     * @return true if error message showed
     */
    public static boolean showUnsupportedError(TextInputLayout textInputLayout,
                                               String text) {
        // All matching is delegated; this method only maps the result onto the UI.
        int messageId = unsupportedMessageId(text);
        // When nothing matches, the layout is left as it was, so an error set by an earlier call
        // stays visible until the caller clears it.
        if (messageId != -1) {
            textInputLayout.setError(AppUtils.getStringResource(messageId));
            return true;
        }

        return false;
    }

    /**
     * Return resource id of unsupported error message
     *
     * @param text
     * @return error message id or -1
     */
    public static int unsupportedMessageId(String text) {
        String host = MediaUtils.isEmpty(text) ? "" : UrlUtils.getUrlHost(
                !MediaUtils.isNotEmpty(UrlUtils.getUrlScheme(text)) && text.contains(".")
                        ? "http://".concat(text) : text);
        // Checked before the rejection lists, so a consent host returns -1 even though
        // "consent.youtube.com" also ends with an entry of youtubeHosts.
        if (DownloadUtils.endsWithAny(host, consentHosts)) {
            return -1;
        }
        // The path list is tested against the raw text rather than the host, so a googlevideo
        // playback URL is rejected even though its host is not in youtubeHosts.
        if (DownloadUtils.endsWithAny(host, youtubeHosts)
                || DownloadUtils.containsAnyMatch(text, googleVideoPaths)) {
            return R.string.youtubeNotSupportedDialogSummary;
        }
        if (DownloadUtils.endsWithAny(host, soundcloudHosts)) {
            return R.string.soundcloudNotSupportedDialogSummary;
        }
        // showUnsupportedError tests for this -1 sentinel, so the sentinel must not collide with a
        // real resource id.
        return -1;
    }

    /**
     * Exemptions tried before every rejection list in unsupportedMessageId.
     */
    public static final List<String> consentHosts = List.of(
            "consent.youtube.com"
    );

    /**
     * Host entries that make unsupportedMessageId return the youtube message.
     */
    public static final List<String> youtubeHosts = List.of(
            "youtube.com", "youtu.be"
    );

    /**
     * Host entries that produce the soundcloud message. They are checked only after the youtube
     * lists, so the youtube message wins if both could match.
     */
    public static final List<String> soundcloudHosts = List.of(
            "sndcdn.com", "soundcloud.com"
    );

    /**
     * Each entry pairs a host with the start of a path, so it is searched for inside the full
     * text, not the host.
     */
    public static final List<String> googleVideoPaths = List.of(
            "googlevideo.com/videoplayback"
    );

    /**
     * Like googleVideoPaths, each entry joins a host with the leading part of a path or query, so
     * it can only be found in a whole URL, never in a bare host.
     */
    public static final List<String> streamCdnPaths = List.of(
            "dailymotion.com/sec",
            "phncdn.com/hls/videos/",
            "sb-cd.com/hls/",
            "rdtcdn.com/hls/videos/",
            "ypncdn.com/hls/videos/",
            "xhcdn.com/key=",
            "xhcdn.com/token="
    );

    public static final List<String> searchEnginePrefixes = List.of(
            "www.google.",
            "www.bing.",
            "adservice.google."
    );

    /**
     * Plain host names with no scheme or path. Some are subdomains of others in the same list,
     * such as fonts.googleapis.com under googleapis.com.
     */
    public static final List<String> trackerHosts = List.of(
            "youtube.com",
            "youtu.be",
            "googlevideo.com",
            "googleapis.com",
            "accounts.google.com",
            "analytics.google.com",
            "google-analytics.com",
            "googletagmanager.com",
            "fonts.googleapis.com",
            "googlesyndication.com",
            "csi.gstatic.com",
            "fonts.gstatic.com",
            "doubleclick.net",
            "brandmetrics.com",
            "creativecdn.com",
            "pubmatic.com",
            "casalemedia.com",
            "adform.net",
            "ads.linkedin.com",
            "adomik.com",
            "ads.trafficjunky.net",
            "syndication.twitter.com",
            "analytics.twitter.com",
            "scorecardresearch.com",
            "match.adsrvr.org",
            "analytics.yahoo.com",
            "search.yahoo.com",
            "mm.bing.net",
            "amg-ss.ask.com",
            "mc.yandex.ru",
            "mc.admetrica.ru",
            "baidu.com",
            "ss0.bdstatic.com",
            "syndication.realsrv.com",
            "tsyndicate.com",
            "strpst.com",
            "optnx.com",
            "thumb-lvlt.xhcdn.com",
            "thumb-user.xhcdn.com",
            "dmcdn.net",
            "pubgw.yahoo.com",
            "rubiconproject.com",
            "3lift.com",
            "criteo.com",
            "adnxs.com",
            "smartadserver.com",
            "teads.tv",
            "amazon-adsystem.com",
            "appsflyer.com",
            "transcend.io",
            "taboola.com",
            "fullstory.com",
            "simonsignal.com",
            "bam-cell.nr-data.net",
            "bat.bing.com",
            "twinrdsrv.com",
            "twinrdsyn.com",
            "syndication.exoclick.com",
            "facebook.com",
            "fbcdn.net",
            "instagram.com",
            "cdninstagram.com",
            "twitter.com",
            "twimg.com"
    );

    /**
     * Each HostRule gets its four lists by position, as hostList, pathList, includeList and
     * excludeList; for the VideoHostRules entry that is hosts, ignoredHosts, paths and
     * ignoredPaths. Source lists are shared by reference, not copied. Which source list fills
     * which field is set only by argument order, and that order varies between entries, so check
     * the receiving field when adding or reordering one.
     */
    public static final List<HostRule> hostRules = List.of(
            new HostRule(FirstSiteRules.hosts, FirstSiteRules.excludedHosts, FirstSiteRules.paths, FirstSiteRules.excludedPaths),
            new HostRule(SecondSiteRules.hosts, SecondSiteRules.excludedHosts, SecondSiteRules.paths, SecondSiteRules.excludedPaths),
            new HostRule(BlockedHosts.hostBlacklist, BlockedHosts.hostWhitelist, BlockedHosts.pathBlacklist, BlockedHosts.pathWhitelist),
            new HostRule(FourthSiteRules.hosts, FourthSiteRules.excludedHosts, FourthSiteRules.paths, FourthSiteRules.excludedPaths),
            new HostRule(FifthSiteRules.hosts, FifthSiteRules.excludedHosts, FifthSiteRules.paths, FifthSiteRules.excludedPaths),
            new HostRule(SixthSiteRules.hosts, SixthSiteRules.excludedHosts, SixthSiteRules.paths, SixthSiteRules.excludedPaths),
            new HostRule(VideoHostRules.hosts, VideoHostRules.ignoredHosts, VideoHostRules.paths, VideoHostRules.ignoredPaths),
            new HostRule(RedTubeHosts.redtubeHosts, RedTubeHosts.redtubeExcludedHosts, RedTubeHosts.rdtcdnPaths, RedTubeHosts.rdtcdnExcludedPaths),
            new HostRule(SiteLists.blockedHosts, SiteLists.allowedHosts, SiteLists.hostPathMarkers, SiteLists.exemptPaths),
            new HostRule(EpornerHosts.mainHosts, EpornerHosts.excludedHosts, EpornerHosts.videoHosts, EpornerHosts.previewSuffixes),
            new HostRule(SiteFilterLists.hosts, SiteFilterLists.excludedHosts, SiteFilterLists.allowedPaths, SiteFilterLists.excludedPaths),
            new HostRule(EromeFilters.eromeHosts, EromeFilters.eromeHostExceptions, EromeFilters.eromePaths, EromeFilters.eromePathExceptions),
            new HostRule(UpornHosts.hosts, UpornHosts.excludedHosts, UpornHosts.downloadPrefixes, UpornHosts.ignoredHosts),
            new HostRule(FourteenthSiteRules.hosts, FourteenthSiteRules.excludedHosts, FourteenthSiteRules.paths, FourteenthSiteRules.excludedPaths),
            new HostRule(SiteHosts.hosts, SiteHosts.excludedHosts, SiteHosts.downloadPaths, SiteHosts.proxyPaths),
            new HostRule(StreamUrlFilters.hosts, StreamUrlFilters.excludedHosts, StreamUrlFilters.pathSuffixes, StreamUrlFilters.excludedPaths),
            new HostRule(StreamUrlPatterns.siteHosts, StreamUrlPatterns.reservedPatterns, StreamUrlPatterns.reservedHosts, StreamUrlPatterns.previewPatterns),
            new HostRule(EighteenthSiteRules.hosts, EighteenthSiteRules.excludedHosts, EighteenthSiteRules.paths, EighteenthSiteRules.excludedPaths),
            new HostRule(TkTubeDomains.blockedDomains, TkTubeDomains.allowedDomains, TkTubeDomains.blockedPaths, TkTubeDomains.exceptionDomains),
            new HostRule(TwentiethSiteRules.hosts, TwentiethSiteRules.excludedHosts, TwentiethSiteRules.paths, TwentiethSiteRules.excludedPaths),
            new HostRule(UrlPatterns.kickHosts, UrlPatterns.kickHostExclusions, UrlPatterns.apiPaths, UrlPatterns.apiPathExclusions),
            new HostRule(TwentySecondSiteRules.hosts, TwentySecondSiteRules.excludedHosts, TwentySecondSiteRules.paths, TwentySecondSiteRules.excludedPaths),
            new HostRule(VideoSiteLists.allowedHosts, VideoSiteLists.blockedHosts, VideoSiteLists.allowedPaths, VideoSiteLists.blockedPaths),
            new HostRule(PreviewSiteLists.allowedHosts, PreviewSiteLists.blockedHosts, PreviewSiteLists.mirrorHosts, PreviewSiteLists.previewPaths),
            new HostRule(TwentyFifthSiteRules.hosts, TwentyFifthSiteRules.excludedHosts, TwentyFifthSiteRules.paths, TwentyFifthSiteRules.excludedPaths),
            new HostRule(SiteUrls.domains, SiteUrls.ignoredUrls, SiteUrls.filePaths, SiteUrls.apiPaths),
            new HostRule(TwentySeventhSiteRules.hosts, TwentySeventhSiteRules.excludedHosts, TwentySeventhSiteRules.paths, TwentySeventhSiteRules.excludedPaths),
            new HostRule(TwentyEighthSiteRules.hosts, TwentyEighthSiteRules.excludedHosts, TwentyEighthSiteRules.paths, TwentyEighthSiteRules.excludedPaths),
            new HostRule(AdBlockDomains.blockedDomains, AdBlockDomains.allowedDomains, AdBlockDomains.exceptionDomains, AdBlockDomains.blockedPaths),
            new HostRule(ThirtiethSiteRules.hosts, ThirtiethSiteRules.excludedHosts, ThirtiethSiteRules.paths, ThirtiethSiteRules.excludedPaths),
            new HostRule(ThirtyFirstSiteRules.hosts, ThirtyFirstSiteRules.excludedHosts, ThirtyFirstSiteRules.paths, ThirtyFirstSiteRules.excludedPaths),
            new HostRule(ThirtySecondSiteRules.hosts, ThirtySecondSiteRules.excludedHosts, ThirtySecondSiteRules.paths, ThirtySecondSiteRules.excludedPaths),
            new HostRule(ThirtyThirdSiteRules.hosts, ThirtyThirdSiteRules.excludedHosts, ThirtyThirdSiteRules.paths, ThirtyThirdSiteRules.excludedPaths),
            new HostRule(VimeoFilters.vimeoHosts, VimeoFilters.vimeoHostExceptions, VimeoFilters.vimeoPathExceptions, VimeoFilters.vimeoPaths),
            new HostRule(SiteRules.ALLOWED_HOSTS, SiteRules.EXCLUDED_HOSTS, SiteRules.EXCLUDED_PATHS, SiteRules.ALLOWED_FILES),
            new HostRule(TikTokUrlRules.TIKTOK_HOSTS, TikTokUrlRules.TIKTOK_EXCLUDED_HOSTS, TikTokUrlRules.TIKTOK_VIDEO_PATHS, TikTokUrlRules.TIKTOK_AUDIO_PARAMS)
    );

    /**
     * List.of rejects null elements, so if either referenced static is null when this line runs,
     * initializing the class throws. The element types differ, which is why the list is typed
     * List<Object>.
     */
    public static final List<Object> extraHosts = List.of(
            HlsUrlPatterns.defaultRule,
            ExtraPatterns.patterns
    );

    /**
     * The same List.of null rule as extraHosts applies to its single element.
     */
    public static final List<Object> ignoredHosts = List.of(
            SelteTiaSources.selteTiaStore
    );
}
