/*
 * Builds media, filter and intent objects for the rest of the program, mostly as static helpers
 * plus instance methods that switch on the kind chosen at construction. For DASH, collectTracks
 * turns every representation into a TrackFormat key through buildTrackKey. collectRepresentations
 * then walks the periods again for each requested key and emits init and media segments. Those
 * segments go through addInitSegment, mergeSegment and lastDuration, which share one per-format
 * URL set and output list. Other helpers read JSON source descriptions, rebuild serialized filter
 * records, launch view intents, delete text around the cursor together with whole emoji spans, and
 * shorten stack traces with repeating frame cycles.
 */
package app.media2;

import entities.SampleInfo;
import entities.Track;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;

import app.ads3.AppContainer;
import app.compat.ModuleLoader;
import app.compat.ModuleSource;
import app.exec.ActivityLifecycleDispatcher;
import app.helpers.AppThreads;
import app.http.HttpRequest;
import app.http.RequestProvider;
import app.http.SerializableRequest;
import app.network.http.DefaultRequest;
import app.pool.LongRange;
import app.pool.ObjectPredicate;
import app.serialization.StreamReader;
import app.serialization.StreamWriter;
import app.storage3.RecordCodec;
import utils.AppUtils;
import app.util2.CommonUtils;

import bookmarks.ThumbnailCallbacks;

import callbacks.HelperCallbacks;

import candidates.ImageCandidate;


import com.bumptech.glide.c_2;

import com.google.android.gms.internal.ads.g_2;
import com.google.android.gms.internal.ads.sf_2;
import com.google.android.gms.internal.ads.td1;
import com.google.android.gms.internal.ads.ts;
import com.google.android.gms.internal.ads.vf_2;
import com.google.android.gms.internal.measurement.i2_2;

import config.ConfigRegistry;

import androidx.media3.exoplayer.dash.manifest.AdaptationSet;
import androidx.media3.exoplayer.dash.manifest.BaseUrl;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.dash.manifest.Representation;
import androidx.media3.exoplayer.dash.manifest.RangedUri;
import androidx.media3.exoplayer.dash.DashSegmentIndex;

import androidx.media3.exoplayer.drm.UnsupportedDrmException;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.ErrorStateDrmSession;

import filter.DomainEntry;
import filter.DomainRule;
import filter.AnchorType;
import filter.FilterOptions;
import filter.FilterSet;
import filter.NetworkFilter;
import filter.TimeFilter;

import androidx.media3.common.Format;

import items.ItemProcessor;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import app.json.JsonUtils;

import launcher.AppLog;
import adsutil.LockScreenChecker;

import logging.Logger2;

import media.parse.session.SessionException;
import media.parse.session.StreamSpec;
import media.parse.session.TrackFormat;
import media.parse.session.TrackGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import overlay.CompletionCallback;
import overlay.LauncherData;
import overlay.OpenResultCallback;

import pairs.IntPair;

import parsers.SourceParser;

import androidx.media3.exoplayer.analytics.PlayerId;

import state.StateCopier;

import trace.StackTraceFilter;

import url.rewrite.UrlRewriter;


/**
 * One class serves many interfaces. Methods that depend on kind switch on it: read handles 9 and
 * 10, the timestamp, copy and copyState methods handle 20, and resolveVersion handles 23. Every
 * other kind, including KIND_NONE, takes each method's default branch.
 */
public class MediaHelper implements CodecInfoProvider, DrmSessionManager, StackTraceFilter, RequestProvider, StreamReader, ItemProcessor, ObjectPredicate, StateCopier, ModuleLoader, HelperCallbacks, matching.QueryParamMatcher {
   /**
    * Fixed at construction and only read afterwards, so one instance keeps the same behaviour for
    * its whole life.
    */
   public final int kind;
   public static final int KIND_NONE = 0;
   public static MediaHelper instance;
   public static ActivityLifecycleDispatcher configHolder;

   public MediaHelper(int kind) {
      this.kind = kind;
   }

   /**
    * Kind 28 (AppUtils.removeQueryParams): a query parameter goes when its name equals a listed
    * name; both come lowercased.
    */
   @Override
   public boolean matches(String key, String removed) {
      return key.equals(removed);
   }

   /**
    * Resolves href against the page URL and passes the result to UrlRewriter. Any failure falls
    * back to the raw href, so callers always get a string.
    */
   public String resolveUrl(URL url, String href) {
      try {
         // When c_2.F returns true for href, the thrown exception is caught below, so the href
         // comes back unchanged after being logged.
         if (c_2.F(href)) {
            throw new MalformedURLException(href);
         } else {
            // An href with its own scheme is parsed alone. Otherwise it is resolved against url:
            // for example, "seg/1.ts" against a base path ending in "/video/index.m3u8" gives a
            // path ending in "/video/seg/1.ts".
            URL l = AppUtils.hasUrlScheme(href) ? new URL(href) : new URL(url, href);
            return UrlRewriter.rewrite(url, l);
         }
      } catch (MalformedURLException e) {
         // Reached both for the c_2.F case and for any href that URL cannot parse.
         Logger2.logException(e);
         return href;
      }
   }

   /**
    * Returns one TrackGroup per entry of trackList, in list order. Each group carries the ordered
    * init and media segments of every representation whose key equals that entry, across all
    * periods. It throws SessionException code 1 for dynamic or unbounded manifests and code 2 when
    * a representation with segments has no base URL.
    */
   public static ArrayList collectRepresentations(DashManifest m, List trackList) throws SessionException {
      Handler handler = AppThreads.mainHandler;
      // code 1: dynamic manifests or segment lists of unknown length
      if (m.dynamic) {
         throw new SessionException(1);
      } else {
         // Checks every audio or video multi-segment representation for a known segment count
         // before anything is built, so an unbounded list fails with code 1 up front rather than
         // partway through.
         for (int i = 0; i < m.getPeriodCount(); i++) {
            for (AdaptationSet set : m.getPeriod(i).adaptationSets) {
               int t = set.type;
               // Only types 1 and 2 are checked for an unknown segment count. Other adaptation
               // sets can still be matched later, and their count is not checked here.
               if (t == 2 || t == 1) {
                  for (Representation rep : set.representations) {
                     if (rep instanceof Representation.MultiSegmentRepresentation) {
                        Representation.MultiSegmentRepresentation st = (Representation.MultiSegmentRepresentation) rep;
                        long s = m.getPeriodDurationUs(i);
                        if (st.getSegmentCount(s) == -1L) {
                           throw new SessionException(1);
                        }
                     }
                  }
               }
            }
         }

         // Without a requested list, every distinct format in the manifest is used, with no codec
         // filtering.
         if (trackList == null) {
            trackList = collectTracks(m, null);
         }

         ArrayList result = new ArrayList(trackList.size());

         for (Object trackFormat : trackList) {
            // These two collections are shared by every period for this one format. An init
            // segment repeated in each period is therefore emitted once, and a segment continuing
            // across periods can be merged.
            ArrayList streams = new ArrayList(128);
            // Holds URLs as passed through CommonUtils.urlDecode, the same form addInitSegment and
            // mergeSegment test against.
            HashSet<String> urls = new HashSet(128);

            for (int ix = 0; ix < m.getPeriodCount(); ix++) {
               for (AdaptationSet set : m.getPeriod(ix).adaptationSets) {
                  for (Representation rep : set.representations) {
                     TrackFormat rf = buildTrackKey(set, rep);
                     // Matching uses TrackFormat equality over every field buildTrackKey fills, so
                     // a representation whose label or bitrate differs belongs to another group.
                     if (trackFormat.equals(rf)) {
                        long s = m.getPeriodDurationUs(ix);
                        if (rep instanceof Representation.SingleSegmentRepresentation) {
                           Representation.SingleSegmentRepresentation sb = (Representation.SingleSegmentRepresentation) rep;
                           addInitSegment(sb, urls, streams);
                           String url = sb.uri.toString();
                           // Only the first entry of the whole list carries the presentation time
                           // offset; later entries get zero. If an init segment was already added,
                           // this is zero as well.
                           long offset = streams.isEmpty() ? sb.presentationTimeOffsetUs : 0L;
                           // Duration is the period's duration plus that of the previous entry,
                           // when that entry has the same URL; otherwise it is just the period's
                           // duration.
                           long e = lastDuration(url, streams) + s;
                           StreamSpec spec = new StreamSpec(false, url, offset, e);
                           // A single-file representation whose URL repeats the previous entry
                           // replaces that entry. For example, the same file in a 10 s period and
                           // then a 5 s period becomes one entry lasting 15 s, keeping the first
                           // entry's offset.
                           mergeSegment(spec, urls, streams);
                        } else if (rep instanceof Representation.MultiSegmentRepresentation) {
                           Representation.MultiSegmentRepresentation st = (Representation.MultiSegmentRepresentation) rep;
                           addInitSegment(st, urls, streams);
                           DashSegmentIndex si = st;
                           long firstIndex = si.getFirstSegmentNum();
                           // Segment numbers are inclusive. For example, first number 5 with a
                           // count of 3 gives segments 5, 6 and 7.
                           long lastIndex = si.getSegmentCount(s) + firstIndex - 1L;
                           long overlap = 0L;

                           for (long j = firstIndex; j <= lastIndex; j++) {
                              long offset = j == firstIndex && streams.isEmpty() ? st.presentationTimeOffsetUs : 0L;
                              // Overlap accumulated from merged duplicates is added only to the
                              // duration of the final segment.
                              long extra = j == lastIndex ? overlap : 0L;
                              RangedUri mediaSpec = si.getSegmentUrl(j);
                              List baseUrls = st.baseUrls;
                              // code 2: no base URL to resolve segments against
                              if (baseUrls.isEmpty()) {
                                 throw new SessionException(2);
                              }

                              // Only the first base URL is used, so alternative base URLs listed
                              // in the manifest are ignored for segment addresses.
                              String url = mediaSpec.resolveUriString(((BaseUrl) baseUrls.get(0)).url);
                              long start = si.getDurationUs(j, s) + extra;
                              StreamSpec spec = StreamSpec.create(offset, start, url);
                              // mergeSegment returns a non-zero value only when it folded this
                              // segment into the previous entry. The sum is kept so the last
                              // segment can absorb the time of the merged entries.
                              overlap = mergeSegment(spec, urls, streams) + overlap;
                           }
                        }
                     }
                  }
               }
            }

            // A group is still added when nothing matched, leaving it with an empty stream list.
            TrackGroup group = new TrackGroup();
            group.format = (TrackFormat) trackFormat;
            group.streams = streams;
            result.add(group);
         }

         return result;
      }
   }

   /**
    * Deletes before/after units around a collapsed cursor, widened to cover every EmojiSpan the
    * range touches. It returns true only when it deleted something. A selection, a missing cursor,
    * negative counts, broken surrogates or a range without emoji spans all return false and leave
    * the text untouched.
    */
   public static boolean deleteSurroundingWithSpans(InputConnection ic, Editable editable, int before, int after, boolean inCodePoints) {
      boolean changed = false;
      if (editable != null && ic != null) {
         if (before >= 0 && after >= 0) {
            int selStart = Selection.getSelectionStart(editable);
            int selEnd = Selection.getSelectionEnd(editable);
            // A non-empty selection or an absent cursor falls through to return false.
            if (selStart != -1 && selEnd != -1 && selStart == selEnd) {
               int st;
               int en;
               // In code-point mode a surrogate pair counts as one unit. For example, before = 1
               // with an emoji pair just left of the cursor at 5 moves the start to 3, not 4.
               if (inCodePoints) {
                  // walk back from the cursor by code points; stays -1 on a broken surrogate pair
                  st = -1;
                  int remaining = Math.max(before, 0);
                  int len = editable.length();
                  if (selStart >= 0 && len >= selStart && remaining >= 0) {
                     boolean waitingHigh = false;
                     int pos = selStart;

                     while (true) {
                        if (remaining == 0) {
                           st = pos;
                           break;
                        }

                        // Running out of text clamps the start to 0 when fewer code points exist
                        // than requested. Stopping halfway through a pair leaves -1 instead.
                        if (--pos < 0) {
                           if (!waitingHigh) {
                              st = 0;
                           }
                           break;
                        }

                        char c = editable.charAt(pos);
                        // A low surrogate was just passed, so this character must be its high half
                        // for the pair to count as one code point.
                        if (waitingHigh) {
                           if (!Character.isHighSurrogate(c)) {
                              break;
                           }

                           waitingHigh = false;
                           remaining--;
                        } else if (!Character.isSurrogate(c)) {
                           remaining--;
                        } else if (Character.isHighSurrogate(c)) {
                           break;
                        } else {
                           waitingHigh = true;
                        }
                     }
                  }

                  // walk forward from the cursor by code points; stays -1 on a broken surrogate pair
                  en = -1;
                  remaining = Math.max(after, 0);
                  len = editable.length();
                  if (selEnd >= 0 && len >= selEnd && remaining >= 0) {
                     boolean waitingLow = false;
                     int pos = selEnd;

                     while (true) {
                        if (remaining == 0) {
                           en = pos;
                           break;
                        }

                        // Reaching the end clamps to the length unless a high surrogate is still
                        // waiting for its low half.
                        if (pos >= len) {
                           if (!waitingLow) {
                              en = len;
                           }
                           break;
                        }

                        char c = editable.charAt(pos);
                        if (waitingLow) {
                           if (!Character.isLowSurrogate(c)) {
                              break;
                           }

                           waitingLow = false;
                           remaining--;
                           pos++;
                        } else if (!Character.isSurrogate(c)) {
                           remaining--;
                           pos++;
                        } else if (Character.isLowSurrogate(c)) {
                           break;
                        } else {
                           waitingLow = true;
                           pos++;
                        }
                     }
                  }

                  // Either walk hitting a malformed pair aborts the whole deletion.
                  if (st == -1 || en == -1) {
                     return false;
                  }
               } else {
                  // Plain char units are clamped to the text. For example, cursor 3 with before =
                  // 5 starts at 0.
                  st = Math.max(selStart - before, 0);
                  en = Math.min(selEnd + after, editable.length());
               }

               // Without an emoji span in range nothing is deleted, so the caller's ordinary
               // deletion can handle the request.
               EmojiSpan[] ess = editable.getSpans(st, en, EmojiSpan.class);
               if (ess != null && ess.length > 0) {
                  for (EmojiSpan es : ess) {
                     int spanStart = editable.getSpanStart(es);
                     int spanEnd = editable.getSpanEnd(es);
                     // Widening keeps emoji whole. For example, a range 4–6 touching a span 2–8
                     // becomes 2–8, so no emoji is cut in half.
                     st = Math.min(spanStart, st);
                     en = Math.max(spanEnd, en);
                  }

                  st = Math.max(st, 0);
                  en = Math.min(en, editable.length());
                  // Wrapping the delete in a batch edit lets the input method see one change
                  // instead of several.
                  ic.beginBatchEdit();
                  editable.delete(st, en);
                  ic.endBatchEdit();
                  changed = true;
               }

               return changed;
            }
         }
      }

      return changed;
   }

   public void onSetup() {
   }

   @Override
   public void setPlayer(Looper looper, PlayerId playbackListener) {
   }

   public void onFileCopied(File src, File dest) {
   }

   /**
    * Returns an empty image and video pair when "hlsManifestUrl" is absent or c_2.F returns true
    * for it. Otherwise the manifest request, carrying query parameters parsed from title, becomes
    * the image side and the video side stays empty.
    */
   public static LongRange parseHlsManifest(String title, JSONObject desc) throws JSONException {
      if (!desc.has("hlsManifestUrl")) {
         List images = Collections.emptyList();
         List videos = Collections.emptyList();
         return new LongRange(images, videos);
      } else {
         String hlsUrl = desc.getString("hlsManifestUrl");
         if (c_2.F(hlsUrl)) {
            List images = Collections.emptyList();
            List videos = Collections.emptyList();
            return new LongRange(images, videos);
         } else {
            Map<String, String> params = JsonUtils.parseParams(title);
            Object rs = ImageCandidate.forManifest(new SerializableRequest(hlsUrl, params));
            ArrayList holder = new ArrayList<>(1);
            List images = i2_2.k(rs, holder, rs, holder);
            List videos = Collections.emptyList();
            return new LongRange(images, videos);
         }
      }
   }

   /**
    * Reads description[containerKey][collectionKey]. A missing object at either level gives an
    * empty list. A collection holding "url" is parsed as one source; otherwise each of its values
    * is parsed, in the order keys() yields them.
    */
   public static List parseJsonSources(
      String pageUrl, JSONObject description, String containerKey, String collectionKey, SourceParser source
   ) throws JSONException {
      JSONObject container = description.optJSONObject(containerKey);
      if (container == null) {
         return Collections.emptyList();
      } else {
         JSONObject c = container.optJSONObject(collectionKey);
         if (c == null) {
            return Collections.emptyList();
         } else {
            Map<String, String> params = JsonUtils.parseParams(pageUrl);
            List result;
            if (c.has("url")) {
               Object rs = source.parse(pageUrl, c, params);
               ArrayList holder = new ArrayList<>(1);
               result = i2_2.k(rs, holder, rs, holder);
            } else {
               ArrayList sources = new ArrayList<>(8);
               Iterator<String> itr = c.keys();

               while (itr.hasNext()) {
                  String key = itr.next();
                  // Any value under the collection that is not a JSON object makes getJSONObject
                  // throw JSONException and aborts the whole parse.
                  JSONObject child = c.getJSONObject(key);
                  sources.add(source.parse(pageUrl, child, params));
               }

               result = sources;
            }

            return result;
         }
      }
   }

   @Override
   public void release() {
   }

   public void onFileDeleted(File src, File dest) {
   }

   /**
    * Splits the "videos" array into entries with a known quality name, which get a height, and all
    * other entries. The order follows the array. A missing "videos", "url" or "name" throws
    * JSONException.
    */
   public static LongRange parseVideoList(String pageUrl, JSONObject desc) throws JSONException {
      JSONArray videos = desc.getJSONArray("videos");
      ArrayList<ImageCandidate> video = new ArrayList<>(8);
      ArrayList<ImageCandidate> common = new ArrayList<>(8);
      Map<String, String> params = JsonUtils.parseParams(pageUrl);

      for (int i = 0; i < videos.length(); i++) {
         JSONObject entry = videos.getJSONObject(i);
         String url = entry.getString("url");
         SerializableRequest request = new SerializableRequest(url, params);
         String name = entry.getString("name");
         // The name is matched case-insensitively, so "HD" and "hd" both give 720p.
         String lname = name.toLowerCase();
         String qualityName;
         switch (lname) {
            case "hd":
               qualityName = "720p";
               break;
            case "sd":
               qualityName = "480p";
               break;
            case "lowest":
               qualityName = "240p";
               break;
            case "mobile":
               qualityName = "144p";
               break;
            case "low":
               qualityName = "360p";
               break;
            default:
               qualityName = null;
               break;
         }

         // An unrecognised name leaves qualityName null, which sends the entry to the common list
         // without a height.
         if (JsonUtils.hasText(qualityName)) {
            ImageCandidate candidate = ImageCandidate.ofHeight(request, JsonUtils.parseHeight(qualityName));
            video.add(candidate);
         } else {
            ImageCandidate candidate = ImageCandidate.of(request);
            common.add(candidate);
         }
      }

      return new LongRange(video, common);
   }

   @Override
   public MediaCodecInfo getCodecInfo(int index) {
      // Valid indices run from 0 to getCodecCount() - 1.
      return MediaCodecList.getCodecInfoAt(index);
   }

   public void onFileRenamed(File src, File dest) {
   }

   @Override
   public int getCryptoType(Format format) {
      // Any DRM init data marks the format as encrypted (1); clear formats give 0.
      return format.drmInitData != null ? 1 : 0;
   }

   @Override
   public int getCodecCount() {
      return MediaCodecList.getCodecCount();
   }

   @Override
   public boolean isLowMemory() {
      return false;
   }

   @Override
   public HttpRequest getRequest() {
      return new DefaultRequest();
   }

   /**
    * Rebuilds one record from the stream. The field order must match exactly how the record was
    * written, and any short read throws IOException.
    */
   @Override
   public StreamWriter read(DataInputStream stream) throws IOException {
      switch (this.kind) {
         // Order: domain, the two string lists, then the third-party flag.
         case 9: {
            String domain = stream.readUTF();
            List<String> urlRules = RecordCodec.readList(stream);
            List<String> oldRules = RecordCodec.readList(stream);
            boolean thirdParty = stream.readBoolean();
            return new DomainRule(domain, urlRules, oldRules, thirdParty);
         }
         // Order: validity flag, id, title, homepage, expiry, redirect URL, checksum, version,
         // then three lists each decoded with its own RecordCodec codec.
         case 10: {
            boolean isValid = stream.readBoolean();
            String id = stream.readUTF();
            String title = stream.readUTF();
            String homepage = stream.readUTF();
            long expireTime = stream.readLong();
            String redirectUrl = stream.readUTF();
            String checksum = stream.readUTF();
            long version = stream.readLong();
            ArrayList matchingFilters = c_2.L(stream, RecordCodec.itemCodec);
            ArrayList cosmeticFilters = c_2.L(stream, RecordCodec.sizeCodec);
            ArrayList headers = c_2.L(stream, RecordCodec.headerCodec);
            FilterSet result = new FilterSet();
            result.isValid = false;
            result.identifier = "";
            result.title = "";
            result.homepage = "";
            result.expireTime = 0L;
            result.redirectUrl = "";
            result.checksum = "";
            result.version = -1L;
            result.matchingFilters = new ArrayList<>();
            result.cosmeticFilters = new ArrayList<>();
            new ArrayList<>();
            // The stream values replace the defaults set just above, so every field reflects the
            // record.
            result.isValid = isValid;
            result.identifier = id;
            result.title = title;
            result.homepage = homepage;
            result.expireTime = expireTime;
            result.redirectUrl = redirectUrl;
            result.checksum = checksum;
            result.version = version;
            result.matchingFilters = matchingFilters;
            result.cosmeticFilters = cosmeticFilters;
            result.whiteListFilters = headers;
            return result;
         }
         // Each optional part is preceded by a presence boolean; false leaves that field null and
         // consumes nothing more for it.
         default: {
            String text = stream.readUTF();
            ArrayList<DomainEntry> domains;
            if (stream.readBoolean()) {
               // A negative count makes the ArrayList constructor throw IllegalArgumentException.
               int dsize = stream.readInt();
               domains = new ArrayList<>(dsize);

               for (int i = 0; i < dsize; i++) {
                  String domainName = stream.readUTF();
                  DomainEntry entry = new DomainEntry(domainName);
                  domains.add(entry);
               }
            } else {
               domains = null;
            }

            Pattern pattern;
            if (stream.readBoolean()) {
               String pt = stream.readUTF();
               int flags = stream.readInt();
               // The stored int is passed to Pattern.compile as its flags, and an invalid pattern
               // throws PatternSyntaxException.
               pattern = Pattern.compile(pt, flags);
            } else {
               pattern = null;
            }

            TimeFilter expiry;
            if (stream.readBoolean()) {
               long timestamp = stream.readLong();
               expiry = new TimeFilter();
               expiry.timestamp = timestamp;
            } else {
               expiry = null;
            }

            AnchorType kind;
            if (stream.readBoolean()) {
               String kindName = stream.readUTF();
               // A stored name that no AnchorType constant has makes valueOf throw
               // IllegalArgumentException.
               kind = AnchorType.valueOf(kindName);
            } else {
               kind = null;
            }

            // FilterOptions.read consumes its own part of the stream, which must come before the
            // final third-party flag.
            FilterOptions params = FilterOptions.read(stream);
            boolean thirdParty = stream.readBoolean();
            return new NetworkFilter(text, domains, pattern, expiry, kind, params, thirdParty);
         }
      }
   }

   /**
    * Turns launcher data into an intent and hands it to launchIntent. Null data, a missing URL or
    * a malformed component name return false without launching.
    */
   public static final boolean openGmsgIntent(Context context, LauncherData intentData, CompletionCallback preloadListener, OpenResultCallback callback) {
      if (intentData == null) {
         ts.f("No intent data for launcher overlay.");
         return false;
      } else {
         vf_2.a(context);
         // The directLaunch flag picks the result-code path of launchIntent rather than a plain
         // startActivity.
         boolean shouldDelay = intentData.directLaunch;
         Intent i = intentData.intent;
         // A prebuilt intent is launched as is; none of the URL, type, package, component or flag
         // fields below apply to it.
         if (i != null) {
            return launchIntent(context, i, preloadListener, callback, shouldDelay);
         } else {
            Intent intent = new Intent();
            String uri = intentData.url;
            boolean ok;
            if (TextUtils.isEmpty(uri)) {
               ts.f("Open GMSG did not contain a URL.");
               ok = false;
            } else {
               String mimeType = intentData.mimeType;
               if (!TextUtils.isEmpty(mimeType)) {
                  intent.setDataAndType(Uri.parse(uri), mimeType);
               } else {
                  intent.setData(Uri.parse(uri));
               }

               intent.setAction("android.intent.action.VIEW");
               String packagename = intentData.packageName;
               if (!TextUtils.isEmpty(packagename)) {
                  intent.setPackage(packagename);
               }

               String classname = intentData.componentName;
               if (!TextUtils.isEmpty(classname)) {
                  // The limit of 2 splits only at the first slash. For example, "a.b/a.b.Main"
                  // gives package "a.b" and class "a.b.Main"; a value without a slash is rejected.
                  String[] split = classname.split("/", 2);
                  if (split.length < 2) {
                     ts.f("Could not parse component name from open GMSG: ".concat(classname));
                     return false;
                  }

                  intent.setClassName(split[0], split[1]);
               }

               String flags = intentData.flags;
               if (!TextUtils.isEmpty(flags)) {
                  int flagsNum = 0;

                  // Flags are decimal. An unparseable value leaves 0, and adding 0 changes
                  // nothing.
                  try {
                     flagsNum = Integer.parseInt(flags);
                  } catch (NumberFormatException e) {
                     ts.f("Could not parse intent flags.");
                  }

                  intent.addFlags(flagsNum);
               }

               // The T3 flag takes precedence; S3 is only consulted when T3 is off.
               sf_2 w = vf_2.T3;
               ConfigRegistry cfg = ConfigRegistry.instance;
               if ((Boolean)cfg.flags.get(w)) {
                  // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                  intent.addFlags(268435456);
                  intent.putExtra("android.support.customtabs.extra.user_opt_out", true);
               } else {
                  w = vf_2.S3;
                  if ((Boolean)cfg.flags.get(w)) {
                     LockScreenChecker checker = AppContainer.instance.lockScreenChecker;
                     LockScreenChecker.prepareCustomTab(context, intent);
                  }
               }

               ok = launchIntent(context, intent, preloadListener, callback, shouldDelay);
            }

            return ok;
         }
      }
   }

   public void onFileMoved(File src, File dest) {
   }

   @Override
   public boolean isAdaptive(String name, MediaCodecInfo.CodecCapabilities caps) {
      return false;
   }

   /**
    * Kind 20 reads SampleInfo items and every other kind reads Track. Passing the other type
    * throws ClassCastException.
    */
   @Override
   public long getTimestamp(Object item) {
      switch (this.kind) {
         case 20:
            return ((SampleInfo)item).timestamp;
         default:
            return ((Track)item).timestamp;
      }
   }

   /**
    * Adds a segment unless its decoded URL was already emitted. A repeat of the immediately
    * preceding entry replaces that entry, keeping the old offset, and returns the old entry's
    * duration so the caller can add it elsewhere. Any other repeat is dropped and 0 is returned.
    */
   public static long mergeSegment(StreamSpec segment, HashSet urls, ArrayList out) {
      String url = segment.url;
      String decoded = CommonUtils.urlDecode(url);
      long overlap = 0L;
      if (urls.add(decoded)) {
         out.add(segment);
         return overlap;
      } else {
         StreamSpec last = out.size() > 0 ? (StreamSpec)i2_2.h(1, out) : null;
         // Only an exact match after decoding both URLs counts as continuing the previous entry.
         if (last != null) {
            String lastUrl = CommonUtils.urlDecode(last.url);
            String newUrl = CommonUtils.urlDecode(segment.url);
            if (lastUrl.equals(newUrl)) {
               overlap = lastDuration(url, out);
               segment.offset = last.offset;
               out.remove(out.size() - 1);
               out.add(segment);
            }
         }

         return overlap;
      }
   }

   @Override
   public DrmSessionManager.DrmSessionReference preacquireSession(DrmSessionEventListener.EventDispatcher init, Format format) {
      return DrmSessionManager.DrmSessionReference.EMPTY;
   }

   /**
    * Gives the duration of the entry selected from segments when its URL equals url exactly and
    * the duration is positive; any other case gives 0. Init segments store -1, so they contribute
    * nothing.
    */
   public static long lastDuration(String url, ArrayList segments) {
      StreamSpec spec = segments.size() > 0 ? (StreamSpec)i2_2.h(1, segments) : null;
      if (spec == null) {
         return 0L;
      } else if (!spec.url.equals(url)) {
         return 0L;
      } else {
         long res;
         if (spec.durationUs > 0L) {
            res = spec.durationUs;
         } else {
            res = 0L;
         }

         return res;
      }
   }

   /**
    * Builds the key that groups representations into tracks. Null strings become "" so two keys
    * missing the same field still compare equal.
    */
   public static TrackFormat buildTrackKey(AdaptationSet set, Representation rep) {
      Format repFormat = rep.format;
      String codecs = repFormat.codecs;
      if (codecs == null) {
         codecs = "";
      }

      String mimeType = repFormat.containerMimeType;
      if (mimeType == null) {
         mimeType = "";
      }

      String label = repFormat.label;
      if (label == null) {
         label = "";
      }

      float frameRate = repFormat.frameRate;
      int roundedFrameRate = -1;
      // -1 marks an unknown frame rate and stays -1. Known rates round up, so 29.97 becomes 30 and
      // 23.976 becomes 24.
      if (frameRate != -1.0F) {
         roundedFrameRate = (int)Math.ceil(frameRate);
      }

      int sampleRate = rep.format.sampleRate;
      int bitrate = rep.format.bitrate;
      int type = set.type;
      int width = repFormat.width;
      int height = repFormat.height;
      return new TrackFormat(type, codecs, mimeType, label, width, height, roundedFrameRate, sampleRate, bitrate);
   }

   @Override
   public DrmSession acquireSession(DrmSessionEventListener.EventDispatcher init, Format format) {
      // An encrypted format always gets a session already in an error state (unsupported scheme,
      // code 6001), so playback of it fails. A clear format gets null, meaning no DRM session is
      // used.
      return format.drmInitData != null ? new ErrorStateDrmSession(new DrmSession.DrmSessionException(new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME), 6001)) : null;
   }

   /**
    * Launches the intent either through LockScreenChecker.resolveIntentResult, when delayAction is
    * set, or by starting it directly. It returns true only on success. preloadListener runs only
    * when no ActivityNotFoundException was thrown.
    */
   public static final boolean launchIntent(Context context, Intent intent, CompletionCallback preloadListener, OpenResultCallback callback, boolean delayAction) {
      boolean result = true;
      if (delayAction) {
         Uri uri = intent.getData();
         int code;

         try {
            LockScreenChecker checker = AppContainer.instance.lockScreenChecker;
            // The delayed path reports a numeric code and succeeds only when that code is 5.
            code = LockScreenChecker.resolveIntentResult(context, uri);
            if (preloadListener != null) {
               preloadListener.onComplete();
            }
         } catch (ActivityNotFoundException e) {
            ts.f(e.getMessage());
            // ActivityNotFoundException is turned into code 6 so the callback still hears about
            // it.
            code = 6;
         }

         if (callback != null) {
            callback.onResult(code);
         }

         result = code == 5;
      } else {
         try {
            // The direct path reports through onLaunched(true/false) instead of a code.
            AppLog.info("Launching an intent: " + intent.toURI());
            LockScreenChecker checker = AppContainer.instance.lockScreenChecker;
            LockScreenChecker.startActivity(context, intent);
            if (preloadListener != null) {
               preloadListener.onComplete();
            }

            if (callback != null) {
               callback.onLaunched(true);
            }
         } catch (ActivityNotFoundException e) {
            ts.f(e.getMessage());
            if (callback != null) {
               callback.onLaunched(false);
            }

            result = false;
         }
      }

      return result;
   }

   /**
    * Builds the same fixed policy on every call, expiring one hour (3,600,000 ms) after creation.
    */
   public static RetryPolicy createDefaultPolicy(ThumbnailCallbacks provider) {
      IntPair range = new IntPair(8, 13);
      td1 status = new td1(true, false, false);
      // Throws NullPointerException when provider is null, before any policy is built.
      provider.getClass();
      long createdAt = System.currentTimeMillis();
      long expires = createdAt + 3600000L;
      return new RetryPolicy(expires, range, status, 10.0, 1.2, 60);
   }

   @Override
   public RetryPolicy createPolicy(ThumbnailCallbacks provider, JSONObject config) {
      // The config object is ignored, so every caller receives the default policy.
      return createDefaultPolicy(provider);
   }

   @Override
   public void copyState(Object destination, Object source) {
      // Kind 20 copies SampleInfo fields in place; other kinds copy a Track's timestamp and give
      // the destination a new TrackFormat object rather than sharing the source's.
      switch (this.kind) {
         case 20: {
            SampleInfo dstInfo = (SampleInfo)destination;
            SampleInfo srcInfo = (SampleInfo)source;
            dstInfo.timestamp = srcInfo.timestamp;
            dstInfo.approved = srcInfo.approved;
            dstInfo.name = srcInfo.name;
            dstInfo.displayWidth = srcInfo.displayWidth;
            dstInfo.width = srcInfo.width;
            dstInfo.height = srcInfo.height;
            dstInfo.bitrate = srcInfo.bitrate;
            dstInfo.expiry = srcInfo.expiry;
            break;
         }
         default: {
            Track dstTrack = (Track)destination;
            Track srcTrack = (Track)source;
            dstTrack.timestamp = srcTrack.timestamp;
            TrackFormat srcTrackFormat = srcTrack.format;
            TrackFormat dstTrackFormat = new TrackFormat(
               srcTrackFormat.type,
               srcTrackFormat.codecs,
               srcTrackFormat.mimeType,
               srcTrackFormat.label,
               srcTrackFormat.width,
               srcTrackFormat.height,
               srcTrackFormat.frameRate,
               srcTrackFormat.sampleRate,
               srcTrackFormat.channelCount
            );
            dstTrack.format = dstTrackFormat;
         }
      }
   }

   /**
    * Returns the group for one format, with its streams gathered across all periods. The group can
    * hold an empty stream list when no representation matches. Manifest problems surface as
    * SessionException from collectRepresentations.
    */
   public static TrackGroup findFirstGroup(DashManifest dash, TrackFormat trackFormat) throws SessionException {
      ArrayList<Object> filter = new ArrayList<>(1);
      // A null format throws NullPointerException here rather than deep inside the equality
      // checks.
      Objects.requireNonNull(trackFormat);
      filter.add(trackFormat);
      List<Object> filters = Collections.unmodifiableList(filter);
      ArrayList<TrackGroup> groups = collectRepresentations(dash, filters);
      if (groups.size() > 0) {
         Object item = groups.get(0);
         return (TrackGroup)item;
      } else {
         return null;
      }
   }

   /**
    * Returns local version a, remote version b and a choice c, where 1 prefers remote and -1
    * prefers local.
    */
   @Override
   public g_2 resolveVersion(Context context, String moduleId, ModuleSource moduleSource) {
      switch (this.kind) {
         // Kind 23 asks for a remote version first and uses the local one only when no remote
         // exists. When both are 0, c keeps whatever g_2 starts with.
         case 23: {
            g_2 result = new g_2();
            result.b = moduleSource.getRemoteVersion(context, moduleId, true);
            if (result.b != 0) {
               result.c = 1;
            } else {
               result.a = moduleSource.getLocalVersion(context, moduleId);
               if (result.a != 0) {
                  result.c = -1;
               }
            }

            return result;
         }
         default: {
            g_2 versions = new g_2();
            versions.a = moduleSource.getLocalVersion(context, moduleId);
            int remote;
            if (versions.a != 0) {
               // The remote query's boolean is false when a local version exists and true when
               // none does.
               remote = moduleSource.getRemoteVersion(context, moduleId, false);
            } else {
               remote = moduleSource.getRemoteVersion(context, moduleId, true);
            }

            versions.b = remote;
            if (versions.a == 0 && remote == 0) {
               versions.c = 0;
            } else if (versions.a >= remote) {
               versions.c = -1;
            } else {
               versions.c = 1;
            }

            return versions;
         }
      }
   }

   /**
    * Returns each distinct track key once, in first-seen order across periods, optionally narrowed
    * by codec prefixes.
    */
   public static ArrayList collectTracks(DashManifest manifest, ArrayList mimeTypes) {
      ArrayList<TrackFormat> formats = new ArrayList<>(16);
      HashSet<TrackFormat> seen = new HashSet<>(16);

      for (int i = 0; i < manifest.getPeriodCount(); i++) {
         for (AdaptationSet set : manifest.getPeriod(i).adaptationSets) {
            for (Representation rep : set.representations) {
               TrackFormat format = buildTrackKey(set, rep);
               if (seen.add(format)) {
                  formats.add(format);
               }
            }
         }
      }

      // Audio and video formats survive only if their codecs start with one of the prefixes;
      // all other formats are appended after them. If no audio or video format matches, including
      // when the prefix list is empty, the unfiltered list is returned.
      if (mimeTypes != null) {
         ArrayList<TrackFormat> filtered = new ArrayList<>(formats.size());
         ArrayList<TrackFormat> rest = new ArrayList<>(formats.size());

         for (TrackFormat format : formats) {
            if (!format.isVideo() && !format.isAudio()) {
               rest.add(format);
            } else {
               boolean matched = false;

               for (String s : (ArrayList<String>) mimeTypes) {
                  // codecs is never null here because buildTrackKey replaces null with "". An
                  // empty prefix matches every codec. For example, prefixes "avc1" and "mp4a" keep
                  // avc1 and mp4a tracks, drop a vp9 track, and append a text track after them.
                  if (matched = format.codecs.startsWith(s)) {
                     break;
                  }
               }

               if (matched) {
                  filtered.add(format);
               }
            }
         }

         // If no audio or video format matches, the unfiltered list is kept rather than returning
         // only non-media tracks.
         if (!filtered.isEmpty()) {
            filtered.addAll(rest);
            formats = filtered;
         }
      }

      return formats;
   }

   @Override
   public boolean isSecurePlaybackAvc(String name, String mimeType, MediaCodecInfo.CodecCapabilities caps) {
      // Only the "secure-playback" feature of the "video/avc" type reports true; every other
      // feature or type gives false.
      return "secure-playback".equals(name) && "video/avc".equals(mimeType);
   }

   @Override
   public boolean isEqual(String old, String updated) {
      // Exact, case-sensitive comparison; a null old value throws NullPointerException.
      return old.equals(updated);
   }

   @Override
   public void onReset() {
   }

   @Override
   public boolean test(Object value) {
      // Accepts every value, so nothing is filtered out.
      return true;
   }

   /**
    * Makes a new object of the same type: SampleInfo for kind 20, Track for all others. The Track
    * copy gets its own TrackFormat instance.
    */
   @Override
   public Object copy(Object value) {
      Object copy = null;
      switch (this.kind) {
         case 20: {
            SampleInfo srcInfo = (SampleInfo)value;
            long timestamp = srcInfo.timestamp;
            int approved = srcInfo.approved;
            String name = srcInfo.name;
            int displayWidth = srcInfo.displayWidth;
            int width = srcInfo.width;
            int height = srcInfo.height;
            int bitrate = srcInfo.bitrate;
            String expiry = srcInfo.expiry;
            SampleInfo dstInfo = new SampleInfo(timestamp, approved, name, displayWidth, width, height, bitrate, expiry);
            copy = dstInfo;
            return copy;
         }
         default: {
            Track srcTrack = (Track)value;
            long timestamp = srcTrack.timestamp;
            TrackFormat srcTrackFormat = srcTrack.format;
            TrackFormat dstTrackFormat = new TrackFormat(
               srcTrackFormat.type,
               srcTrackFormat.codecs,
               srcTrackFormat.mimeType,
               srcTrackFormat.label,
               srcTrackFormat.width,
               srcTrackFormat.height,
               srcTrackFormat.frameRate,
               srcTrackFormat.sampleRate,
               srcTrackFormat.channelCount
            );
            Track dstTrack = new Track(timestamp, dstTrackFormat);
            copy = dstTrack;
            return copy;
         }
      }
   }

   /**
    * Collapses back-to-back repeats of a frame cycle so a recursive trace keeps at most ten runs
    * of each cycle. The original array is returned when nothing was removed.
    */
   @Override
   public StackTraceElement[] trim(StackTraceElement[] stack) {
      HashMap<StackTraceElement, Integer> lookup = new HashMap<>();
      StackTraceElement[] copy = new StackTraceElement[stack.length];
      int end = 0;
      int copies = 1;
      int i = 0;

      while (i < stack.length) {
         StackTraceElement ste = stack[i];
         Integer value = lookup.get(ste);
         int next = i;
         boolean repeated = false;
         if (value != null) {
            // The distance to the frame's previous occurrence is taken as the cycle length. For
            // example, A B A B gives 2 at the second A.
            int loop = i - value;
            // A possible cycle that would run past the end of the trace is not treated as a
            // repeat.
            if (i + loop <= stack.length) {
               int j;
               for (j = 0; j < loop && stack[value + j].equals(stack[i + j]); j++) {
               }

               if (j == loop) {
                  // a repeated cycle: keep at most ten copies of it, then skip over it
                  int cycle = i - value;
                  // The first run counts as copy 1, so at most nine further runs are kept. For
                  // example, 12 runs of A B shrink to 10, and the rest are skipped.
                  if (copies < 10) {
                     System.arraycopy(stack, i, copy, end, cycle);
                     end += cycle;
                     copies++;
                  }

                  // Jumps to the cycle's last frame; the loop's increment then moves to the frame
                  // after it.
                  next = i + cycle - 1;
                  repeated = true;
               }
            }
         }

         if (!repeated) {
            copy[end++] = stack[i];
            // Any frame outside a repeat resets the count, so a later, separate recursion gets its
            // own ten runs.
            copies = 1;
         }

         // The lookup keeps the latest index of each frame. A frame opening a skipped run is
         // stored at that run's start, so the next run is compared against it.
         lookup.put(ste, i);
         i = next + 1;
      }

      StackTraceElement[] result = new StackTraceElement[end];
      System.arraycopy(copy, 0, result, 0, end);
      // A trace with nothing removed is returned as the same array the caller passed in.
      if (end < stack.length) {
         stack = result;
      }

      return stack;
   }

   /**
    * Emits a representation's init segment once per decoded URL, with duration -1 and the init
    * flag set. A representation without an init segment adds nothing, and one with no base URL
    * throws SessionException code 2.
    */
   public static void addInitSegment(Representation rep, HashSet urls, ArrayList out) throws SessionException {
      RangedUri initSegment = rep.getInitializationUri();
      if (initSegment != null) {
         List baseUrls = rep.baseUrls;
         if (baseUrls.isEmpty()) {
            throw new SessionException(2);
         } else {
            String baseUrl = initSegment.resolveUriString(((BaseUrl) baseUrls.get(0)).url);
            // The presentation offset goes only on the first entry of the list, matching the media
            // segments' rule.
            long offset = out.isEmpty() ? rep.presentationTimeOffsetUs : 0L;
            StreamSpec spec = new StreamSpec(true, baseUrl, offset, -1L);
            String decodedUrl = CommonUtils.urlDecode(baseUrl);
            if (urls.add(decodedUrl)) {
               out.add(spec);
            }
         }
      }
   }
}
