/*
 * Static helpers for the video player. The parse* methods turn a fetched response body into a
 * MediaItem holding one VideoMedia; parseResponseByType reads the stream and picks the parser from
 * an integer type code, and openStream supplies such streams. Source lists pass between helpers as
 * LongRange pairs: the first list holds primary candidates and the second holds alternatives.
 * Other groups handle D-pad focus geometry, volume and loudness boost on CustomPlayerView,
 * key-event dispatch for older releases, MIME and extension checks, and moving or copying cached
 * file entries. Shared state lives in public static fields (cached reflection lookups, required
 * storage objects, the executor), and volume boost also reads and writes static state on
 * VideoPlayerActivity.
 */
package app.player;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.ConsoleMessage;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;

import androidx.datastore.preferences.protobuf.i1_2;

import com.google.android.gms.internal.ads.yd0;
import com.google.android.gms.internal.measurement.i2_2;

import app.adblock.AdblockController;
import audio.VolumeCompat;
import bookmarks.ThumbnailCallbacks;
import util.ParsableBytes;
import cancellable.CancellableContinuation;
import components.ComponentSpec;
import components.Dependency;
import app.consent2.ConsentManager;
import resume.Resumable;
import app.future.DirectExecutor;
import enums.EnumInts;
import errors.ErrorResult;
import app.exec.ExecutorHolder;
import app.util2.CommonUtils;
import extractors.JsonExtractor;
import app.shape.MediaFacade;
import app.network.fetch.FetchError;
import app.network.fetch.FetchException;
import androidx.media3.common.Format;
import app.network.http.DefaultRequest;
import app.network.http.RequestFilter;
import helpers.Misc;
import app.media.stream.StreamListParser;
import hosts.PostHosts;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import limits.SizeLimitException;
import loading.FallbackInfo;
import logging.Logger2;
import candidates.ImageCandidate;
import media.MediaItem;
import media.Messages;
import media.VideoMedia;
import meta.MetaSources;
import mime.MimeTypeChecker;
import paths.PathUtils;
import mime.ResourceType;
import app.http.HttpRequest;
import app.http.ConnectionResult;
import app.http.SerializableRequest;
import optional.Maybe;
import playback.PlayerImpl;
import app.pool.LongRange;
import reporting.Reporter;
import scripts.ScriptPlaylistParser;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.QueryParser;
import sources.SourceUtils;
import tasks.JsResultCallback;
import tasks.TaskImpl;
import titles.TitleUtils;
import tracks.TrackSelection;
import org.jsoup.select.Collector;
import triggers.UriTrigger;
import triggers.UriTriggers;
import urls.UrlUtils;
import versions.VersionInfo;
import androidx.core.view.ViewCompat;
import androidx.core.view.KeyEventDispatcher;
import viewcompat.UnhandledKeyEventManager;
import viewcompat.ViewCompatHelper;
import webfeature.ConditionalFeature;
import webfeature.WebFeature;

import d4.s0_2;

import t6.q_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import valnonix.apps.libcommon.mediaplayer.activity.VideoPlayerActivity;
import valnonix.apps.libcommon.mediaplayer.activity.internal.CustomPlayerView;
import valnonix.apps.vd.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PlayerUtils {
   /**
    * Filled lazily by getExecutor with the holder's default while still null; a value assigned
    * earlier is returned by getExecutor instead.
    */
   public static Executor executor = null;
   /**
    * Must be assigned before getSubscriptionStorage is called, because that getter throws while
    * this field is null.
    */
   public static AdblockController subscriptionStorage = null;
   /**
    * Must be assigned before getWhitelistStorage is called, because that getter throws while this
    * field is null.
    */
   public static ThumbnailCallbacks whitelistStorage = null;
   /**
    * Set once the reflective lookup of the action bar's onMenuKeyEvent method has run, whether or
    * not the method was found, so a failed lookup is never repeated; the result is kept in
    * onMenuKeyEventMethod.
    */
   public static boolean menuKeyLookupDone = false;
   public static Method onMenuKeyEventMethod = null;
   /**
    * Set once the reflective lookup of the dialog key listener field has run, found or not; the
    * field, if any, is kept in onKeyListenerField.
    */
   public static boolean onKeyListenerLookupDone = false;
   public static Field onKeyListenerField = null;

   /**
    * Returns the shared ABSENT instance for null, so absence can be tested by identity; any other
    * value gets a new Maybe.
    */
   public static Maybe wrapNullable(Object value) {
      return value == null ? Maybe.ABSENT : new Maybe(value);
   }

   // Reads the PCR of a transport stream packet, or returns the "unset" time if the packet has none.
   public static long readPcrFromPacket(ParsableBytes packet, int startOfPacket, int pcrPid) {
      packet.setPosition(startOfPacket);
      // Four header bytes plus the adaptation-field length byte are needed, so fewer than five
      // bytes means no PCR can be read.
      if (packet.bytesLeft() < 5) {
         return -9223372036854775807L;
      }
      // The 32-bit header keeps the sync byte in its top byte, which puts the transport error bit
      // at 0x800000, the 13-bit PID in 0x1fff00 and the adaptation-field-present bit at 0x20.
      int header = packet.readInt();
      // Packets flagged with a transport error are skipped rather than trusted for timing.
      if ((0x800000 & header) != 0) {
         return -9223372036854775807L;
      }
      // Only packets on the PID that carries the program clock are used.
      if ((0x1fff00 & header) >> 8 != pcrPid) {
         return -9223372036854775807L;
      }
      // The first byte read is the adaptation field length, which must cover the flags byte plus
      // six PCR bytes; the second is the flags byte, whose 0x10 bit marks a PCR. The && order
      // matters because each test consumes a byte.
      if ((header & 0x20) != 0 && packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7
            && (packet.readUnsignedByte() & 0x10) == 16) {
         byte[] pcrBytes = new byte[6];
         packet.readBytes(pcrBytes, 0, 6);
         // Builds the 33-bit PCR base, in 90 kHz units, from the first four bytes and the top bit
         // of the fifth; the rest of the fifth byte and the sixth byte are dropped. Example: bytes
         // 00 00 00 01 80 give (1 << 1) | (0x80 >> 7) = 3.
         return (pcrBytes[0] & 0xffL) << 25 | (pcrBytes[1] & 0xffL) << 17 | (pcrBytes[2] & 0xffL) << 9
               | (pcrBytes[3] & 0xffL) << 1 | (pcrBytes[4] & 0xffL) >> 7;
      }
      return -9223372036854775807L;
   }

   /**
    * Builds a component spec for VersionInfo backed by a VersionInfo object created right here
    * from name and version.
    */
   public static ComponentSpec createAnalyticsTask(String name, String version) {
      VersionInfo versionInfo = new VersionInfo(name, version);
      yd0 builder = ComponentSpec.builder(VersionInfo.class);
      builder.b = 1;
      builder.f = new c2.InstanceFactory(versionInfo);
      return builder.c();
   }

   /**
    * Like createAnalyticsTask, but declares a required Context dependency and gives name and
    * extractor to a factory instead of building the VersionInfo here.
    */
   public static ComponentSpec createVersionComponent(String name, jg.a_2 extractor) {
      yd0 builder = ComponentSpec.builder(VersionInfo.class);
      builder.b = 1;
      builder.b(Dependency.required(Context.class));
      builder.f = new a7.VersionInfoFactory(name, 17, extractor);
      return builder.c();
   }

   /**
    * Uses the system-wide display density rather than an activity's, and truncates the result: at
    * density 2.75, 10 dp gives 27 px.
    */
   public static int dpToPx(int dp) {
      return (int)((float)dp * Resources.getSystem().getDisplayMetrics().density);
   }

   /**
    * Resolves each string of the array against pageUrl and pairs it with the page's headers; one
    * headers map object is shared by every request in the result. A non-string element makes
    * getString throw JSONException.
    */
   public static ArrayList parseUrlArray(String pageUrl, JSONArray array) throws JSONException {
      ArrayList requests = new ArrayList<>(array.length());
      Map headers = SourceUtils.headersFor(pageUrl);

      for (int i = 0; i < array.length(); ++i) {
         requests.add(new SerializableRequest(UrlUtils.resolveUrl(pageUrl, array.getString(i)), headers));
      }

      return requests;
   }

   /**
    * Shifts the codes 0 to 5 up by one, so 0 becomes 1 and 5 becomes 6; any other value throws
    * IllegalArgumentException naming the value.
    */
   public static int toWorkState(int value) {
      int state;
      switch (value) {
         case 0:
            state = 1;
            break;
         case 1:
            state = 2;
            break;
         case 2:
            state = 3;
            break;
         case 3:
            state = 4;
            break;
         case 4:
            state = 5;
            break;
         case 5:
            state = 6;
            break;
         default:
            throw new IllegalArgumentException(Messages.join(value, "Could not convert ", " to State"));
      }

      return state;
   }

   /**
    * The returned list is immutable, so add or set on it throws UnsupportedOperationException.
    */
   public static List singletonListOf(Object element) {
      return Collections.singletonList(element);
   }

   /**
    * A device reporting the vendor TV feature string is refused even if it advertises
    * picture-in-picture; otherwise API 26 or later and the picture_in_picture system feature are
    * both required.
    */
   public static boolean supportsPictureInPicture(Context context) {
      PackageManager packageManager = context.getPackageManager();
      if (packageManager.hasSystemFeature("amazon.hardware.fire_tv")) {
         return false;
      }
      return Build.VERSION.SDK_INT >= 26 && packageManager.hasSystemFeature("android.software.picture_in_picture");
   }

   /**
    * The first matching test decides. A television UI mode (type 4) or the vendor TV feature
    * string mean yes on any API level, while the other hints (no touchscreen, HDMI-CEC, one
    * set-top manufacturer) are only checked below API 30.
    */
   public static boolean isTelevision(Context context) {
      PackageManager packageManager = context.getPackageManager();
      if (((UiModeManager)context.getSystemService("uimode")).getCurrentModeType() == 4) {
         return true;
      } else if (packageManager.hasSystemFeature("amazon.hardware.fire_tv")) {
         return true;
      } else {
         if (Build.VERSION.SDK_INT < 30) {
            if (!packageManager.hasSystemFeature("android.hardware.touchscreen")) {
               return true;
            }

            if (packageManager.hasSystemFeature("android.hardware.hdmi.cec")) {
               return true;
            }

            if (Build.MANUFACTURER.equalsIgnoreCase("zidoo")) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Gathers every WebFeature whose publicName equals featureName, so a name shared by several
    * entries is enabled when any one of them is supported by the framework or by the WebView. A
    * name with no entry throws RuntimeException rather than returning false.
    */
   public static boolean isFeatureEnabled(String featureName) {
      Collection features = Collections.unmodifiableSet(WebFeature.VALUES);
      HashSet matching = new HashSet<>();
      for (ConditionalFeature feature : (Collection<ConditionalFeature>) features) {
         if (((WebFeature) feature).publicName.equals(featureName)) {
            matching.add(feature);
         }
      }
      if (matching.isEmpty()) {
         throw new RuntimeException("Unknown feature ".concat(featureName));
      }
      for (ConditionalFeature feature : (HashSet<ConditionalFeature>) matching) {
         WebFeature webFeature = (WebFeature) feature;
         if (webFeature.isSupportedByFramework() || webFeature.isSupportedByWebView()) {
            return true;
         }
      }
      return false;
   }

   /**
    * Returns a pair: the first list holds progressive candidates with a parsed quality, the second
    * holds the rest. A missing sources object throws JSONException, but a missing mp4 entry yields
    * two empty lists.
    */
   public static LongRange parseMp4Sources(String pageUrl, JSONObject object) throws JSONException {
      JSONObject sourcesJson = object.getJSONObject("sources");
      if (!sourcesJson.has("mp4")) {
         List sources = Collections.emptyList();
         List alternatives = Collections.emptyList();
         return new LongRange(sources, alternatives);
      } else {
         JSONObject mp4Json = sourcesJson.getJSONObject("mp4");
         ArrayList sources = new ArrayList<>(8);
         ArrayList alternatives = new ArrayList<>(8);
         Map headers = SourceUtils.headersFor(pageUrl);
         Iterator<String> keys = mp4Json.keys();

         while (keys.hasNext()) {
            String key = keys.next();
            JSONObject entry = mp4Json.getJSONObject(key);
            SerializableRequest request = new SerializableRequest(SourceUtils.resolveUrlField(pageUrl, "src", entry), headers);
            String label;
            // Each entry is labelled by labelShort when present, otherwise by its own key.
            if (entry.has("labelShort")) {
               label = entry.getString("labelShort");
            } else {
               label = key;
            }

            // Only the start of the label, up to the index c_2.u returns, is tested as a quality.
            // An entry without one goes to the HLS alternatives when its key is auto in any letter
            // case, and to the generic alternatives otherwise.
            String qualityText = label.substring(0, com.bumptech.glide.c_2.u(label, 0));
            if (SourceUtils.isQuality(qualityText)) {
               sources.add(ImageCandidate.ofProgressive(request, SourceUtils.parseQuality(qualityText)));
            } else if (key.equalsIgnoreCase("auto")) {
               alternatives.add(ImageCandidate.ofHls(request));
            } else {
               alternatives.add(ImageCandidate.ofOther(request));
            }
         }

         return new LongRange(sources, alternatives);
      }
   }

   /**
    * Maps 0 to 1 and 1 to 2; any other value throws IllegalArgumentException.
    */
   public static int toOutOfQuotaPolicy(int value) {
      int policy;
      if (value != 0) {
         if (value != 1) {
            throw new IllegalArgumentException(Messages.join(value, "Could not convert ", " to OutOfQuotaPolicy"));
         }

         policy = 2;
      } else {
         policy = 1;
      }

      return policy;
   }

   /**
    * Same mapping as toOutOfQuotaPolicy, 0 to 1 and 1 to 2, with its own error text for other
    * values.
    */
   public static int toBackoffPolicy(int value) {
      int policy;
      if (value != 0) {
         if (value != 1) {
            throw new IllegalArgumentException(Messages.join(value, "Could not convert ", " to BackoffPolicy"));
         }

         policy = 2;
      } else {
         policy = 1;
      }

      return policy;
   }

   /**
    * Maps 0 to 4 onto 1 to 5. The value 5 maps to 6 only on API 30 or later and throws on older
    * releases, as does any other value.
    */
   public static int toNetworkType(int value) {
      if (value != 0) {
         if (value != 1) {
            if (value != 2) {
               if (value != 3) {
                  if (value != 4) {
                     if (Build.VERSION.SDK_INT < 30 || value != 5) {
                        throw new IllegalArgumentException(Messages.join(value, "Could not convert ", " to NetworkType"));
                     }
                     return 6;
                  }
                  return 5;
               }
               return 4;
            }
            return 3;
         }
         return 2;
      }
      return 1;
   }

   /**
    * Only for futures that are already done, otherwise IllegalStateException, so get cannot wait
    * on an unfinished result. An interrupt during get is remembered and get is retried; the
    * interrupt flag is set again before the value is returned or the failure rethrown, so callers
    * still see it.
    */
   public static Object getUninterruptibly(Future future) throws ExecutionException {
      boolean interrupted = false;
      if (!future.isDone()) {
         throw new IllegalStateException(CommonUtils.lenientFormat("Future was expected to be done: %s", future));
      }

      while (true) {
         Object result;
         try {
            result = future.get();
         } catch (InterruptedException e) {
            // Retrying instead of giving up keeps the finished future's outcome from being lost to
            // an interrupt.
            interrupted = true;
            continue;
         } catch (Throwable e) {
            if (interrupted) {
               Thread.currentThread().interrupt();
            }
            throw e;
         }

         if (interrupted) {
            Thread.currentThread().interrupt();
         }
         return result;
      }
   }

   /**
    * Needs c_2.E to accept the value and also rejects the literal text null in any letter case, so
    * a field holding "null" or "NULL" counts as empty.
    */
   public static boolean isNonEmptyString(String value) {
      return com.bumptech.glide.c_2.E(value) && (value == null || !value.equalsIgnoreCase("null"));
   }

   /**
    * Rethrows any Throwable unchecked: the cast to T is erased, so checked exceptions pass without
    * a throws clause. The RuntimeException return type only lets callers write throw
    * sneakyThrow(e); the method never returns normally.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Bridges a TaskImpl to a suspending caller. For a finished task, a stored exception is
    * rethrown first, then cancellation becomes a CancellationException, otherwise the result is
    * returned. An unfinished task gets a listener that resumes a cancellable continuation, whose
    * getResult is returned. Checked exceptions escape through sneakyThrow.
    */
   public static final Object awaitTask(TaskImpl task, Resumable continuation) {
      try {
         Object result;
         if (task.isComplete()) {
            Exception exception = task.getException();
            if (exception != null) {
               throw exception;
            }
            if (task.canceled) {
               throw new CancellationException("Task " + task + " was cancelled normally.");
            }
            result = task.getResult();
         } else {
            CancellableContinuation cancellable = new CancellableContinuation(1, com.bumptech.glide.d_2.r(continuation));
            cancellable.initCancellability();
            DirectExecutor directExecutor = DirectExecutor.INSTANCE;
            k7.TaskAwaitListener listener = new k7.TaskAwaitListener(cancellable);
            JsResultCallback callback = new JsResultCallback(directExecutor, listener);
            // The listener is added before flushIfComplete runs, so a completion between the
            // isComplete check and this registration can still reach the continuation.
            task.listeners.add(callback);
            task.flushIfComplete();
            result = cancellable.getResult();
         }
         return result;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Directions are View.FOCUS_LEFT (17), FOCUS_UP (33), FOCUS_RIGHT (66) and FOCUS_DOWN (130).
   public static boolean isFullyInDirection(int direction, Rect source, Rect dest) {
      // For FOCUS_DOWN, dest qualifies when its top is below source's top (or source ends at or
      // above dest's top) and its bottom is below source's bottom. Source 0..100 with dest 50..150
      // qualifies; dest 50..80 does not, since 80 is not past 100. The other directions mirror
      // this on their own edges.
      if (direction != 17) {
         if (direction != 33) {
            if (direction != 66) {
               if (direction != 130) {
                  throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
               }
               return (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom;
            }
            return (source.left < dest.left || source.right <= dest.left) && source.right < dest.right;
         }
         return (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top;
      }
      return (source.right > dest.right || source.left >= dest.right) && source.left > dest.left;
   }

   /**
    * Decides whether first beats second for focus in direction. It requires first to overlap
    * source's beam while second does not, then compares the two as traced below; when the beam
    * test fails it returns false.
    */
   public static boolean isBestCandidateInDirection(int direction, Rect source, Rect first, Rect second) {
      boolean firstOverlaps = isOverlappingInDirection(direction, source, first);
      boolean secondOverlaps = isOverlappingInDirection(direction, source, second);
      if (!secondOverlaps && firstOverlaps) {
         if (direction != 17) {
            if (direction != 33) {
               if (direction != 66) {
                  if (direction != 130) {
                     throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                  }
                  // For FOCUS_DOWN, a second whose top lies above source's bottom is not fully
                  // below source, so first wins at once; the other three branches test the
                  // matching edges.
                  if (source.bottom > second.top) {
                     return true;
                  }
               } else if (source.right > second.left) {
                  return true;
               }
            } else if (source.top < second.bottom) {
               return true;
            }
         } else if (source.left < second.right) {
            return true;
         }

         // Left and right stop here with first winning; only up and down compare distances.
         // Example for FOCUS_DOWN: source bottom 100 and first top 150 give a gap of 50, second
         // bottom 300 gives 300 - 100 = 200, and since 50 < 200 first wins.
         if (direction != 17 && direction != 66) {
            int gap = getGapInDirection(direction, source, first);
            int farEdge;
            int nearEdge;
            if (direction != 17) {
               if (direction != 33) {
                  if (direction != 66) {
                     if (direction != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                     }
                     farEdge = second.bottom;
                     nearEdge = source.bottom;
                  } else {
                     farEdge = second.right;
                     nearEdge = source.right;
                  }
               } else {
                  farEdge = source.top;
                  nearEdge = second.top;
               }
            } else {
               farEdge = source.left;
               nearEdge = second.left;
            }
            // Math.max keeps the bound at least 1, so a zero gap still wins even when second's far
            // edge does not reach beyond source.
            return gap < Math.max(1, farEdge - nearEdge);
         }
         return true;
      }
      return false;
   }

   public static boolean isOverlappingInDirection(int direction, Rect source, Rect dest) {
      // Tests overlap of the spans across the direction of travel: horizontal spans for up and
      // down, vertical spans for left and right. Edges are inclusive, so rectangles that only
      // touch count as overlapping; left falls through to the same test as right.
      if (direction != 17) {
         if (direction == 33) {
            return dest.right >= source.left && dest.left <= source.right;
         }
         if (direction != 66) {
            if (direction != 130) {
               throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
            return dest.right >= source.left && dest.left <= source.right;
         }
      }
      return dest.bottom >= source.top && dest.top <= source.bottom;
   }

   /**
    * Returns the empty space between source's leading edge and dest's facing edge, never negative.
    * Example for FOCUS_LEFT: source.left 200 and dest.right 150 give 50; a dest with right 250
    * overlaps and gives 0.
    */
   public static int getGapInDirection(int direction, Rect source, Rect dest) {
      int farEdge;
      int nearEdge;
      if (direction != 17) {
         if (direction != 33) {
            if (direction != 66) {
               if (direction != 130) {
                  throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
               }
               farEdge = dest.top;
               nearEdge = source.bottom;
            } else {
               farEdge = dest.left;
               nearEdge = source.right;
            }
         } else {
            farEdge = source.top;
            nearEdge = dest.bottom;
         }
      } else {
         farEdge = source.left;
         nearEdge = dest.right;
      }

      return Math.max(0, farEdge - nearEdge);
   }

   /**
    * Measures how far dest's centre lies from source's centre across the direction of travel:
    * horizontal centres for up and down, vertical centres for left and right. Centres use integer
    * halving, so a width of 5 puts the centre 2 from the left edge.
    */
   public static int getMinorAxisDistance(int direction, Rect source, Rect dest) {
      if (direction != 17) {
         if (direction == 33) {
            int sourceCenter = source.width() / 2 + source.left;
            return Math.abs(sourceCenter - (dest.width() / 2 + dest.left));
         }
         if (direction != 66) {
            if (direction != 130) {
               throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
            int sourceCenter = source.width() / 2 + source.left;
            return Math.abs(sourceCenter - (dest.width() / 2 + dest.left));
         }
      }

      int sourceCenter = source.height() / 2 + source.top;
      return Math.abs(sourceCenter - (dest.height() / 2 + dest.top));
   }

   /**
    * On API 30+ devices from one manufacturer it tries, by reflection, that vendor's sound
    * assistant for the media volume step interval. A step below 10 switches to a finer scale: fine
    * volume divided by the step, maximum 150 divided by the step. Step 5 with fine volume 75 gives
    * 15 of 30. Any failure, including division by a zero step, falls back to AudioManager.
    */
   public static int getVolume(Context context, boolean max, AudioManager audioManager) {
      if (Build.VERSION.SDK_INT >= 30 && Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
         try {
            Class<?> assistantClass = Class.forName("com.samsung.android.media.SemSoundAssistantManager");
            Constructor<?> constructor = assistantClass.getConstructor(Context.class);
            Object interval = assistantClass.getDeclaredMethod("getMediaVolumeInterval").invoke(constructor.newInstance(context));
            if (interval instanceof Integer) {
               int step = (Integer) interval;
               if (step < 10) {
                  // Stream 3 is STREAM_MUSIC, the same stream the fallback below reads.
                  Object fineVolume = AudioManager.class.getDeclaredMethod("semGetFineVolume", int.class).invoke(audioManager, 3);
                  if (fineVolume instanceof Integer) {
                     if (max) {
                        return 150 / step;
                     }
                     return ((Integer) fineVolume).intValue() / step;
                  }
               }
            }
         } catch (Exception e) {
         }
      }

      if (max) {
         return audioManager.getStreamMaxVolume(3);
      } else {
         return audioManager.getStreamVolume(3);
      }
   }

   /**
    * Handles one volume key step. Below the maximum it moves the music stream by one step. At the
    * maximum, raising (or lowering while boost is active) instead changes the shared
    * VideoPlayerActivity.boostLevel within 0 to 10, applied through the loudness enhancer at 200
    * millibels per level. The message, icon, highlight and enhancer state are then refreshed.
    */
   public static void adjustVolume(Context context, AudioManager audioManager, CustomPlayerView playerView, boolean increase, boolean allowBoost, boolean autoHide) {
      // Cancels any pending hide so an earlier timer cannot clear the message shown below.
      playerView.removeCallbacks(playerView.hideMessageRunnable);
      int volume = getVolume(context, false, audioManager);
      int maxVolume = getVolume(context, true, audioManager);
      boolean audible = volume != 0;

      // Boost exists only at the maximum, so any other volume, however it was reached, resets the
      // level to 0.
      if (volume != maxVolume) {
         VideoPlayerActivity.boostLevel = 0;
      }

      // Without an enhancer the level cannot be raised, though an existing level can still be
      // lowered.
      if (VideoPlayerActivity.loudnessEnhancer == null) {
         allowBoost = false;
      }

      adjust: {
         if (volume == maxVolume) {
            int boostLevel = VideoPlayerActivity.boostLevel;
            // Lowering at the maximum with no boost skips this block and lowers the stream
            // normally.
            if (boostLevel != 0 || increase) {
               if (allowBoost && increase && boostLevel < 10) {
                  VideoPlayerActivity.boostLevel = boostLevel + 1;
               } else if (!increase && boostLevel > 0) {
                  VideoPlayerActivity.boostLevel = boostLevel - 1;
               }

               LoudnessEnhancer enhancer = VideoPlayerActivity.loudnessEnhancer;
               if (enhancer != null) {
                  try {
                     // Example: maxVolume 15 with boostLevel 3 sets a 600 mB target gain and shows
                     // " 18". A failure from the effect is only printed, so the shown level can
                     // differ from the applied gain.
                     enhancer.setTargetGain(VideoPlayerActivity.boostLevel * 200);
                  } catch (RuntimeException e) {
                     e.printStackTrace();
                  }
               }

               playerView.setCustomErrorMessage(" " + (maxVolume + VideoPlayerActivity.boostLevel));
               break adjust;
            }
         }

         // The enhancer is turned off before a normal step and turned back on after the block only
         // if the boost level is still above 0.
         AudioEffect effect = VideoPlayerActivity.loudnessEnhancer;
         if (effect != null) {
            effect.setEnabled(false);
         }

         // Moves the stream one step up or down. The new volume is read back rather than assumed,
         // because the system may leave it unchanged.
         audioManager.adjustStreamVolume(3, increase ? 1 : -1, 8);
         int newVolume = getVolume(context, false, audioManager);
         // volumeStuckCount counts consecutive raises that left the volume unchanged; any other
         // outcome resets it to 0.
         if (increase && volume == newVolume) {
            ++playerView.volumeStuckCount;
         } else {
            playerView.volumeStuckCount = 0;
         }

         // From the fifth stuck raise on, if the stream is not at its minimum, it is raised once
         // more with a different flag value and the message update is skipped. Before API 28 the
         // minimum is taken as 0.
         if (playerView.volumeStuckCount > 4) {
            int minVolume = Build.VERSION.SDK_INT >= 28 ? VolumeCompat.getStreamMinVolume(audioManager) : 0;
            if (audioManager.getStreamVolume(3) != minVolume) {
               audioManager.adjustStreamVolume(3, 1, 9);
               break adjust;
            }
         }

         // A muted result shows an empty message instead of a number.
         audible = newVolume != 0;
         playerView.setCustomErrorMessage(audible ? i2_2.i(" ", newVolume) : "");
      }

      playerView.setIconVolume(audible);
      AudioEffect effect = VideoPlayerActivity.loudnessEnhancer;
      if (effect != null) {
         effect.setEnabled(VideoPlayerActivity.boostLevel > 0);
      }

      playerView.setHighlight(VideoPlayerActivity.boostLevel > 0);
      // Only with autoHide is a new hide scheduled, 800 ms later; otherwise the message stays
      // until something else hides it.
      if (autoHide) {
         playerView.postDelayed(playerView.hideMessageRunnable, 800L);
      }
   }

   /**
    * Shows message with the controller visible and hides it after delayMillis; the pending hide is
    * removed first so an older timer cannot cut this message short.
    */
   public static void showErrorMessage(CustomPlayerView playerView, String message, long delayMillis) {
      playerView.removeCallbacks(playerView.hideMessageRunnable);
      playerView.showController();
      playerView.setCustomErrorMessage(message);
      playerView.postDelayed(playerView.hideMessageRunnable, delayMillis);
   }

   public static void setSystemUiVisible(Activity activity, CustomPlayerView playerView, boolean visible) {
      // On API 31 and later the system bars are shown or hidden through the window's
      // WindowInsetsController, and nothing happens if the window or controller is null. Older
      // releases set legacy system UI visibility flags on the player view instead.
      if (Build.VERSION.SDK_INT >= 31) {
         Window window = activity.getWindow();
         if (window != null) {
            WindowInsetsController insetsController = window.getInsetsController();
            if (insetsController != null) {
               if (visible) {
                  insetsController.show(WindowInsets.Type.systemBars());
               } else {
                  insetsController.hide(WindowInsets.Type.systemBars());
               }
            }
         }
      } else if (visible) {
         playerView.setSystemUiVisibility(1792);
      } else {
         playerView.setSystemUiVisibility(4871);
      }
   }

   public static void setOrientation(Activity activity, int mode) {
      // Ordinal 0 fits the orientation to the video's shape, ordinal 1 releases it with -1
      // (unspecified), and any other ordinal leaves it unchanged.
      int ordinal = EnumInts.ordinal(mode);
      if (ordinal != 0) {
         if (ordinal == 1) {
            activity.setRequestedOrientation(-1);
         }
      } else {
         // Portrait (7, sensor portrait) is chosen only for a picture taller than it is wide. A
         // missing player or video format falls back to landscape (6, sensor landscape).
         PlayerImpl player = VideoPlayerActivity.player;
         if (player != null) {
            player.verifyApplicationThread();
            Format videoFormat = player.videoFormat;
            if (videoFormat != null) {
               int rotation = videoFormat.rotationDegrees;
               // A rotation of 90 or 270 degrees swaps the displayed sides, so a 1920x1080 frame
               // with rotation 90 has width > height and is shown in portrait.
               boolean rotated = rotation == 90 || rotation == 270;
               int height = videoFormat.height;
               int width = videoFormat.width;
               if (rotated ? width > height : height > width) {
                  activity.setRequestedOrientation(7);
                  return;
               }
            }
            activity.setRequestedOrientation(6);
         } else {
            activity.setRequestedOrientation(6);
         }
      }
   }

   /**
    * Sources come from MetaSources.parse and are then filtered; the poster in the meta object
    * becomes the thumbnail, and a missing meta or poster only leaves it null. Any exception,
    * including a malformed body, is rethrown as ErrorResult carrying url.
    */
   public static MediaItem parseMetaPlaylist(String url, String body) throws ErrorResult {
      try {
         JSONObject object = new JSONObject(body);
         LongRange sources = SourceUtils.filterSources(url, MetaSources.parse(url, object), new s0_2(28));
         SerializableRequest thumbnail = null;
         try {
            thumbnail = SourceUtils.thumbnailFrom(url, "poster", object.getJSONObject("meta"));
         } catch (JSONException e) {
         }

         SerializableRequest pageRequest = new SerializableRequest(url);
         ConsentManager builder = new ConsentManager(new SerializableRequest(url));
         builder.sources = (List) sources.first;
         builder.alternativeSources = (List) sources.second;
         builder.thumbnail = thumbnail;
         List playlists = Arrays.asList(new VideoMedia[]{builder.build()});
         if (playlists == null || playlists.isEmpty()) {
            throw new RuntimeException("Generic playlists not set");
         }
         // The result wraps exactly one VideoMedia with a null page id, and the other JSON parsers
         // below end the same way; the page request and the builder's request are separate objects
         // for the same url.
         MediaItem page = new MediaItem();
         page.pageRequest = pageRequest;
         page.id = null;
         page.videos = playlists;
         return page;
      } catch (Exception e) {
         throw new ErrorResult(url, e);
      }
   }

   /**
    * Reads the data object and turns its videoType, videoUrl, lowUrl and highUrl into sources
    * through parseVideoTypeJson. The first primary source's URL is the fallback title, so an empty
    * source list throws IndexOutOfBoundsException, which ends as ErrorResult.
    */
   public static MediaItem parseVideoData(String url, String body) throws ErrorResult {
      try {
         JSONObject data = new JSONObject(body).getJSONObject("data");
         LongRange sources = SourceUtils.filterSources(url, parseVideoTypeJson(url, data), new jg.a_2(8));
         List items = (List) sources.first;
         String title = ((ImageCandidate) items.get(0)).request.url;

         try {
            // A videoTitle that is absent, empty or the text null gives a title derived from the
            // first source URL instead.
            if (data.has("videoTitle") && isNonEmptyString(data.getString("videoTitle"))) {
               title = SourceUtils.titleFrom("videoTitle", title, data);
            } else {
               title = SourceUtils.titleFromUrl(title);
            }
         } catch (JSONException e) {
            title = SourceUtils.titleFromUrl(title);
         }

         SerializableRequest thumbnail;
         try {
            // The thumbnail follows the same rule: an absent or empty videoImage, or one holding
            // the text null, gives no thumbnail.
            if (data.has("videoImage") && isNonEmptyString(data.getString("videoImage"))) {
               thumbnail = SourceUtils.thumbnailFrom(url, "videoImage", data);
            } else {
               thumbnail = null;
            }
         } catch (JSONException e) {
            thumbnail = null;
         }

         SerializableRequest pageRequest = new SerializableRequest(url);
         ConsentManager builder = new ConsentManager(new SerializableRequest(url));
         builder.title = title;
         builder.sources = items;
         builder.alternativeSources = (List) sources.second;
         builder.thumbnail = thumbnail;
         List playlists = Arrays.asList(new VideoMedia[]{builder.build()});
         if (playlists == null || playlists.isEmpty()) {
            throw new RuntimeException("Generic playlists not set");
         }
         MediaItem page = new MediaItem();
         page.pageRequest = pageRequest;
         page.id = null;
         page.videos = playlists;
         return page;
      } catch (Exception e) {
         throw new ErrorResult(url, e);
      }
   }

   public static void walkViewParents(InputConnection connection, EditorInfo info, View view) {
      if (connection != null && info.hintText == null) {
         for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
         }
      }
   }

   /**
    * Returns value + 1 when value is 0, 1 or 2, and 1 for anything else: value 2 gives 3, value 7
    * gives 1.
    */
   public static int findMatchingValue(int value) {
      int[] values = new int[]{1, 2, 3};

      for (int i = 0; i < 3; ++i) {
         int candidate = values[i];
         int index = candidate - 1;
         if (candidate == 0) {
            throw null;
         }

         if (index == value) {
            return candidate;
         }
      }

      return 1;
   }

   /**
    * Returns the ordinal itself for ordinals 0 to 5 of value; other ordinals throw with the name
    * from Misc.nameOf.
    */
   public static int toIntValue(int value) {
      int ordinal = EnumInts.ordinal(value);
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               if (ordinal != 3) {
                  if (ordinal != 4) {
                     if (ordinal != 5) {
                        throw new IllegalArgumentException("Could not convert " + Misc.nameOf(value) + " to int");
                     }
                     return 5;
                  }
                  return 4;
               }
               return 3;
            }
            return 2;
         }
         return 1;
      }
      return 0;
   }

   /**
    * Dispatches a key event for all releases. A null component returns false, and API 28+
    * delegates to superDispatchKeyEvent. Older releases handle Activity and Dialog callbacks by
    * hand: first the action bar menu hook or the dialog's key listener, then the window, then
    * unhandled-key listeners via ViewCompatHelper, then KeyEvent.dispatch. Other callbacks try the
    * view's unhandled-key listeners, then the component.
    */
   public static boolean dispatchKeyEventCompat(KeyEventDispatcher.Component component, View view, Window.Callback callback, KeyEvent event) {
      boolean handled = true;
      if (component == null) {
         return false;
      }
      if (Build.VERSION.SDK_INT >= 28) {
         return component.superDispatchKeyEvent(event);
      }
      if (callback instanceof Activity) {
         Activity activity = (Activity) callback;
         // The event is reported as user interaction before any handler sees it.
         activity.onUserInteraction();
         Window window = activity.getWindow();
         // Window feature 8 is FEATURE_ACTION_BAR and key code 82 is KEYCODE_MENU: only a menu key
         // with an action bar goes to its onMenuKeyEvent, looked up once by reflection and cached
         // in the static fields.
         if (window.hasFeature(8)) {
            ActionBar actionBar = activity.getActionBar();
            if (event.getKeyCode() == 82 && actionBar != null) {
               if (!menuKeyLookupDone) {
                  try {
                     onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                  } catch (NoSuchMethodException e) {
                  }

                  menuKeyLookupDone = true;
               }

               Method method = onMenuKeyEventMethod;
               if (method != null) {
                  try {
                     Object result = method.invoke(actionBar, event);
                     // A true result consumes the event. False, null or a failed invoke continue
                     // with normal dispatch.
                     if (result != null && (Boolean) result) {
                        return handled;
                     }
                  } catch (IllegalAccessException | InvocationTargetException e) {
                  }
               }
            }
         }

         // The window gets the event first; only when it declines do the unhandled-key listeners
         // and then KeyEvent.dispatch run, and handled stays true when an earlier step consumed
         // it.
         if (!window.superDispatchKeyEvent(event)) {
            View decorView = window.getDecorView();
            if (!ViewCompatHelper.dispatchBeforeHierarchy(decorView, event)) {
               handled = event.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
            }
         }
         return handled;
      }
      if (callback instanceof Dialog) {
         Dialog dialog = (Dialog) callback;
         // The dialog's key listener is read from its private mOnKeyListener field. A missing
         // field or an access failure leaves the listener null, so dispatch goes straight to the
         // window.
         if (!onKeyListenerLookupDone) {
            try {
               onKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
               onKeyListenerField.setAccessible(true);
            } catch (NoSuchFieldException e) {
            }

            onKeyListenerLookupDone = true;
         }

         Field field = onKeyListenerField;
         DialogInterface.OnKeyListener listener = null;
         if (field != null) {
            try {
               listener = (DialogInterface.OnKeyListener) field.get(dialog);
            } catch (IllegalAccessException e) {
               listener = null;
            }
         }

         if (listener == null || !listener.onKey(dialog, event.getKeyCode(), event)) {
            Window window = dialog.getWindow();
            if (!window.superDispatchKeyEvent(event)) {
               View decorView = window.getDecorView();
               if (!ViewCompatHelper.dispatchBeforeHierarchy(decorView, event)) {
                  handled = event.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : null, dialog);
               }
            }
         }
         return handled;
      }
      return (view != null && ViewCompatHelper.dispatchBeforeHierarchy(view, event)) || component.superDispatchKeyEvent(event);
   }

   /**
    * Below API 28 it keeps an UnhandledKeyEventManager in a tag of the view and reports whether
    * the event's key code is captured by some view; from API 28 on it returns false.
    */
   public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent event) {
      boolean handled = false;
      if (Build.VERSION.SDK_INT < 28) {
         UnhandledKeyEventManager manager = (UnhandledKeyEventManager) view.getTag(R.id.tag_unhandled_key_event_manager);
         if (manager == null) {
            manager = new UnhandledKeyEventManager();
            manager.viewsWithListeners = null;
            manager.capturedKeys = null;
            manager.lastDispatchedEvent = null;
            view.setTag(R.id.tag_unhandled_key_event_manager, manager);
         }

         // The weak reference to the last event makes a repeat call with the same event object
         // return false without keeping that event alive.
         Reference lastDispatched = manager.lastDispatchedEvent;
         if (lastDispatched == null || lastDispatched.get() != event) {
            manager.lastDispatchedEvent = new WeakReference<>(event);
            if (manager.capturedKeys == null) {
               manager.capturedKeys = new SparseArray<>();
            }

            SparseArray capturedKeys = manager.capturedKeys;
            Reference reference;
            int index;
            // Action 1 is ACTION_UP: a release removes the captured entry for its key code, so the
            // next press starts fresh; other actions only look the entry up.
            if (event.getAction() == 1 && (index = capturedKeys.indexOfKey(event.getKeyCode())) >= 0) {
               reference = (WeakReference) capturedKeys.valueAt(index);
               capturedKeys.removeAt(index);
            } else {
               reference = null;
            }

            if (reference == null) {
               reference = (WeakReference) capturedKeys.get(event.getKeyCode());
            }

            // handled is set whenever a captured reference exists, whether or not its view is
            // still attached.
            if (reference != null) {
               View target = (View) reference.get();
               if (target != null && ViewCompat.isAttachedToWindow(target)) {
                  ArrayList listeners = (ArrayList) target.getTag(R.id.tag_unhandled_key_listeners);
                  if (listeners != null) {
                     int last = listeners.size() - 1;
                     if (last >= 0) {
                        Misc.consume(listeners.get(last));
                        throw null;
                     }
                  }
               }
               handled = true;
            }
         }
      }
      return handled;
   }

   /**
    * Parses an HTML page. The first div with a data-options attribute holds JSON whose
    * flashvars.metadata is itself a JSON string, parsed a second time. Progressive and streaming
    * sources come from that metadata, and movie.title and movie.poster supply the title and
    * thumbnail, with the first source URL as fallback title. A missing div, bad JSON or no sources
    * end in ErrorResult.
    */
   public static MediaItem parseFlashvarsPlaylist(String url, String body) throws ErrorResult {
      try {
         Document document = org.jsoup.Jsoup.parse(body);
         // The selector is checked, compiled by the jsoup query parser and run over the whole
         // document, so elements come back in document order and get(0) is the first matching div.
         UrlUtils.checkNotEmpty("div[data-options]");
         Evaluator evaluator = QueryParser.parse("div[data-options]");
         UrlUtils.checkNotNull(evaluator);
         Elements elements = new Elements();
         elements.addAll(Collector.collect(evaluator, document));
         if (elements.size() == 0) {
            throw new ErrorResult(url);
         }

         String options = ((Element) elements.get(0)).attr("data-options");
         JSONObject optionsJson = new JSONObject(options);
         JSONObject metadata = new JSONObject(optionsJson.getJSONObject("flashvars").getString("metadata"));
         LongRange sources = SourceUtils.combineSources(url, fb.a_2.parseProgressive(url, metadata), fb.a_2.parseStreaming(url, metadata), new jg.a_2(2));
         List items = (List) sources.first;
         String title = ((ImageCandidate) items.get(0)).request.url;

         try {
            title = SourceUtils.titleFrom("title", title, metadata.getJSONObject("movie"));
         } catch (JSONException e) {
            title = SourceUtils.titleFromUrl(title);
         }

         SerializableRequest thumbnail;
         try {
            thumbnail = SourceUtils.thumbnailFrom(url, "poster", metadata.getJSONObject("movie"));
         } catch (JSONException e) {
            thumbnail = null;
         }

         SerializableRequest pageRequest = new SerializableRequest(url);
         ConsentManager builder = new ConsentManager(new SerializableRequest(url));
         builder.title = title;
         builder.sources = items;
         builder.alternativeSources = (List) sources.second;
         builder.thumbnail = thumbnail;
         List playlists = Arrays.asList(new VideoMedia[]{builder.build()});
         if (playlists == null || playlists.isEmpty()) {
            throw new RuntimeException("Generic playlists not set");
         }
         MediaItem page = new MediaItem();
         page.pageRequest = pageRequest;
         page.id = null;
         page.videos = playlists;
         return page;
      } catch (Exception e) {
         throw new ErrorResult(url, e);
      }
   }

   /**
    * For content URIs it prefers the display name from the content resolver; otherwise, or when
    * that yields nothing, it uses the last path segment. Failures are printed and the name found
    * so far is returned, which is null if the path itself was null.
    */
   public static String getFileName(Context context, Uri uri) {
      String name = null;
      try {
         if ("content".equals(uri.getScheme())) {
            // try-with-resources closes the cursor even when reading it fails.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null)) {
               if (cursor != null && cursor.moveToFirst()) {
                  int columnIndex = cursor.getColumnIndex("_display_name");
                  if (columnIndex > -1) {
                     name = cursor.getString(columnIndex);
                  }
               }
            }
         }
         if (name == null) {
            name = uri.getPath();
            int lastSlash = name.lastIndexOf('/');
            if (lastSlash != -1) {
               name = name.substring(lastSlash + 1);
            }
         }
         // Strip the extension.
         if (name.indexOf(".") > 0) {
            // The test looks at the first dot but the cut is at the last: "a.b.mp4" becomes "a.b",
            // while ".hidden.txt" keeps its full name because its first dot is at index 0.
            name = name.substring(0, name.lastIndexOf("."));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return name;
   }

   /**
    * A body without the text video_versions returns null before any JSON parsing, so callers must
    * handle null. Only the first element of items is parsed: an empty array fails, and two or more
    * are reported through Reporter but otherwise ignored.
    */
   public static MediaItem parseVideoVersions(String url, String body) throws ErrorResult {
      try {
         if (!body.contains("video_versions")) {
            return null;
         }
         JSONArray items = new JSONObject(body).getJSONArray("items");
         if (items.length() == 0) {
            throw new ErrorResult(url);
         }
         if (items.length() >= 2) {
            Reporter.instance.report("Multiple items, url: " + url);
         }
         return MediaFacade.parseItem(url, items.getJSONObject(0));
      } catch (Exception e) {
         throw new ErrorResult(url, e);
      }
   }

   /**
    * Reads the format an ObjectOutputStream writes: an int count followed by that many pairs of a
    * UTF URI string and a descendants flag. Null input gives an empty UriTriggers, a zero or
    * negative count gives none, and an I/O error midway is printed with the triggers read so far
    * kept.
    */
   public static UriTriggers byteArrayToUriTriggers(byte[] bytes) {
      UriTriggers uriTriggers = new UriTriggers();
      if (bytes == null) {
         return uriTriggers;
      }
      ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
      ObjectInputStream objectStream = null;
      try {
         objectStream = new ObjectInputStream(byteStream);
         for (int count = objectStream.readInt(); count > 0; count--) {
            Uri uri = Uri.parse(objectStream.readUTF());
            boolean triggerForDescendants = objectStream.readBoolean();
            uriTriggers.triggers.add(new UriTrigger(uri, triggerForDescendants));
         }
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         // The object stream is still null when its constructor failed on a bad header, and then
         // only the byte stream is closed.
         if (objectStream != null) {
            try {
               objectStream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
         try {
            byteStream.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }
      return uriTriggers;
   }

   /**
    * For each file it collects the file itself when cache.b accepts it, plus every entry of
    * cache.d() that PathUtils.getRelativePath places under it, and passes each to cache.f.
    * Collecting into a set first means cache.f does not run while cache.d() is being iterated.
    */
   public static void removeCachedFiles(com.bumptech.glide.f_2 cache, ArrayList files) {
      for (File file : (ArrayList<File>) files) {
         int size;
         // The size is read under the cache lock only to size the set.
         synchronized (cache) {
            size = cache.a.size();
         }
         HashSet toRemove = new HashSet<>(size + 1);
         if (cache.b(file)) {
            toRemove.add(file);
         }
         for (File cached : (Set<File>) cache.d()) {
            if (PathUtils.getRelativePath(cached, file) != null) {
               toRemove.add(cached);
            }
         }
         for (File cached : (HashSet<File>) toRemove) {
            cache.f(cached);
         }
      }
   }

   /**
    * Finds the first entry of cache.d() whose relative path against file is non-null and, under
    * the cache lock, stores that entry's cache.c value at target with cache.e. At most one entry
    * is copied, and a null value copies nothing.
    */
   public static void copyCachedFile(com.bumptech.glide.f_2 cache, File file, File target) {
      Iterator iterator = cache.d().iterator();
      File source;
      do {
         if (!iterator.hasNext()) {
            source = null;
            break;
         }
         source = (File) iterator.next();
      } while (PathUtils.getRelativePath(source, file) == null);

      if (source != null) {
         synchronized (cache) {
            Object value = cache.c(source);
            if (value != null) {
               cache.e(target, value);
            }
         }
      }
   }

   /**
    * Fails with the "not configured" exception while subscriptionStorage is null, so setup must
    * assign the field before first use.
    */
   public static AdblockController getSubscriptionStorage() {
      AdblockController storage = subscriptionStorage;
      if (storage == null) {
         throw new i1_2("subscription storage not configured");
      }
      return storage;
   }

   /**
    * Fails with the "not configured" exception while whitelistStorage is null, so setup must
    * assign the field before first use.
    */
   public static ThumbnailCallbacks getWhitelistStorage() {
      ThumbnailCallbacks storage = whitelistStorage;
      if (storage == null) {
         throw new i1_2("whitelist storage not configured");
      }
      return storage;
   }

   /**
    * Parses the request URL once and returns what the first handler, in list order, whose accepts
    * returns true makes of it; later handlers are not asked. With no match, an empty list or a
    * malformed URL (which is logged), the original request comes back unchanged.
    */
   public static SerializableRequest applyUrlHandlers(SerializableRequest request, String pageUrl, List handlers) {
      try {
         URL url = new URL(request.url);
         for (RequestFilter handler : (List<RequestFilter>) handlers) {
            if (handler.accepts(url, request)) {
               return handler.process(url, request);
            }
         }
      } catch (MalformedURLException e) {
         Logger2.logError(e);
      }
      return request;
   }

   /**
    * Enables or disables the button and sets its alpha from that state's percentage resource; a
    * resource value of 33 gives alpha 0.33.
    */
   public static void setButtonOpacity(Context context, ImageButton button, boolean enabled) {
      button.setEnabled(enabled);
      int opacityPercent;
      if (enabled) {
         opacityPercent = context.getResources().getInteger(R.integer.exo_media_button_opacity_percentage_enabled);
      } else {
         opacityPercent = context.getResources().getInteger(R.integer.exo_media_button_opacity_percentage_disabled);
      }

      button.setAlpha((float) opacityPercent / 100.0F);
   }

   /**
    * Applies each move from collectFileMoves. Under the cache lock the value at the old path is
    * read and, if non-null, removed there and stored under the new path, so the read, removal and
    * store happen under one lock.
    */
   public static void moveCachedFiles(com.bumptech.glide.f_2 cache, File file, File target) {
      for (LongRange move : (HashSet<LongRange>) collectFileMoves(cache, file, target)) {
         File from = (File) move.first;
         File to = (File) move.second;
         synchronized (cache) {
            Object value = cache.c(from);
            if (value != null) {
               cache.f(from);
               cache.e(to, value);
            }
         }
      }
   }

   /**
    * Returns LongRange pairs of old path and new path. The file itself maps to target when cache.b
    * accepts it, and each entry under file keeps its relative path below target: an entry with
    * relative path x/y maps to new File(target, "x/y").
    */
   public static HashSet collectFileMoves(com.bumptech.glide.f_2 cache, File file, File target) {
      int size;
      synchronized (cache) {
         size = cache.a.size();
      }
      HashSet moves = new HashSet<>(size + 1);
      if (cache.b(file)) {
         moves.add(new LongRange(file, target));
      }
      for (File cached : (Set<File>) cache.d()) {
         if (PathUtils.getRelativePath(cached, file) != null) {
            // getRelativePath is called again for its value; requireNonNull states that the check
            // above already ruled out null.
            String relativePath = PathUtils.getRelativePath(cached, file);
            Objects.requireNonNull(relativePath);
            File moved = new File(target, relativePath);
            moves.add(new LongRange(cached, moved));
         }
      }
      return moves;
   }

   /**
    * Reads the whole stream through d_2.w with the limits shown, decodes it with the platform
    * default charset and picks a parser by the ordinal of type; ordinals above 12 return null. A
    * size-limit failure becomes FetchException with code 2 and other I/O failures code 3, both
    * logged first. Parser failures propagate as ErrorResult.
    */
   public static Object parseResponseByType(String url, InputStream stream, int type) throws ErrorResult {
      try {
         String body = new String(com.bumptech.glide.d_2.w(stream, 1048576, Integer.MAX_VALUE));
         switch (EnumInts.ordinal(type)) {
            case 0:
               return parseVideoVersions(url, body);
            case 1:
               return parseStreamsJson(url, body);
            case 2:
               return parseHlsDashJson(url, body);
            case 3:
               return parseGenericPlaylist(url, body);
            case 4:
               return parseNoodlePlaylist(url, body);
            case 5:
               return parseJsonWithPoster(url, body);
            case 6:
               return parseMetaPlaylist(url, body);
            case 7:
               return parseFlashvarsPlaylist(url, body);
            case 8:
               // Ordinals 8 and 9 share the script playlist parser, built with constructor
               // arguments 0 and 1.
               return new ScriptPlaylistParser(0).parse(url, body);
            case 9:
               return new ScriptPlaylistParser(1).parse(url, body);
            case 10:
               return parseJsonStreams(url, body);
            case 11:
               return parseFilesJson(url, body);
            case 12:
               return parseVideoData(url, body);
            default:
               return null;
         }
      } catch (SizeLimitException e) {
         Logger2.logError(e);
         throw new FetchException(FetchError.ofErrorCode(2));
      } catch (IOException e) {
         Logger2.logError(e);
         throw new FetchException(FetchError.ofErrorCode(3));
      }
   }

   /**
    * Combines the mp4 and hls entries of the sources object. A missing sources object fails the
    * parse, while missing mp4 or hls entries only add empty lists. The vid field becomes the media
    * id, or an empty string when absent, as optString gives.
    */
   public static MediaItem parseGenericPlaylist(String url, String body) throws ErrorResult {
      try {
         JSONObject object = new JSONObject(body);
         LongRange sources = SourceUtils.combineSources(url, parseMp4Sources(url, object), parseSourcesHls(url, object), new q_2(19));
         String videoId = object.optString("vid");
         SerializableRequest pageRequest = new SerializableRequest(url);
         ConsentManager builder = new ConsentManager(new SerializableRequest(url));
         builder.id = videoId;
         builder.sources = (List) sources.first;
         builder.alternativeSources = (List) sources.second;
         List playlists = Arrays.asList(new VideoMedia[]{builder.build()});
         if (playlists == null || playlists.isEmpty()) {
            throw new RuntimeException("Generic playlists not set");
         }
         MediaItem page = new MediaItem();
         page.pageRequest = pageRequest;
         page.id = null;
         page.videos = playlists;
         return page;
      } catch (Exception e) {
         throw new ErrorResult(url, e);
      }
   }

   public static String getMimeType(String extension) {
      String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
      if (mimeType == null) {
         int ordinal = MimeTypeChecker.getFileType(extension).ordinal();
         mimeType = "application/*";
         switch (ordinal) {
            case 0:
            case 4:
            case 5:
               break;
            case 1:
               mimeType = "image/*";
               break;
            case 2:
               mimeType = "audio/*";
               break;
            case 3:
               mimeType = "video/*";
               break;
            case 6:
               mimeType = "application/x-bittorrent";
               break;
            default:
               mimeType = null;
               break;
         }
      }

      return mimeType;
   }

   /**
    * True when the extension mapped from mimeType is an audio type, otherwise when the type starts
    * with audio/. A null mimeType throws NullPointerException inside getExtensionForMime.
    */
   public static boolean isAudioMimeType(String mimeType) {
      String extension = getExtensionForMime(mimeType);
      if (extension != null && MimeTypeChecker.isOfType(extension, ResourceType.AUDIO)) {
         return true;
      }
      return mimeType.startsWith("audio/");
   }

   /**
    * Same two-step test as isAudioMimeType, for video: the mapped extension is checked first, then
    * the video/ prefix.
    */
   public static boolean isVideoMimeType(String mimeType) {
      String extension = getExtensionForMime(mimeType);
      if (extension != null && MimeTypeChecker.isOfType(extension, ResourceType.VIDEO)) {
         return true;
      }
      return mimeType.startsWith("video/");
   }

   /**
    * Decides from the decoded file extension; decodeUrlKey already logs its own failures and
    * returns an empty string, so this catch only covers a failure in the extension test.
    */
   public static boolean isStreamUrl(String url) {
      try {
         return MimeTypeChecker.isStreamExtension(decodeUrlKey(url));
      } catch (Exception e) {
         Logger2.logUrlError(e, url);
         return false;
      }
   }

   /**
    * Case-insensitive, so a file named manifest.MPD counts as DASH; an empty extension from a
    * failed decode gives false.
    */
   public static boolean isDashUrl(String url) {
      try {
         String extension = decodeUrlKey(url);
         return extension.equalsIgnoreCase("mpd");
      } catch (Exception e) {
         Logger2.logUrlError(e, url);
         return false;
      }
   }

   /**
    * Same check as isDashUrl for the m3u8 extension, so playlist.M3U8 counts as HLS.
    */
   public static boolean isHlsUrl(String url) {
      try {
         String extension = decodeUrlKey(url);
         return extension.equalsIgnoreCase("m3u8");
      } catch (Exception e) {
         Logger2.logUrlError(e, url);
         return false;
      }
   }

   /**
    * Copies the request into a DefaultRequest, uses POST for hosts PostHosts lists and GET
    * otherwise (also when the URL is malformed), and returns the body stream. Any status except
    * exactly 200, other 2xx codes included, throws FetchException with code 4 and the status; I/O
    * failures throw code 3. The caller must close the stream.
    */
   public static InputStream openStream(SerializableRequest request) {
      try {
         HttpRequest httpRequest = new DefaultRequest();
         httpRequest.applyResponse(request);
         String method;
         try {
            if (PostHosts.requiresPost(new URL(request.url))) {
               method = "POST";
            } else {
               method = "GET";
            }
         } catch (MalformedURLException e) {
            Logger2.logError(e);
            method = "GET";
         }
         httpRequest.method = method;
         ConnectionResult response = httpRequest.execute();
         if (response.getStatusCode() != 200) {
            int statusCode = response.getStatusCode();
            throw new FetchException(new FetchError(4, statusCode));
         }
         return response.openInputStream();
      } catch (IOException e) {
         throw new FetchException(FetchError.ofErrorCode(3));
      }
   }

   /**
    * Values strictly between -1000 and 1000 ms show zero seconds and get no sign; others get
    * U+2212 MINUS SIGN or a plus. Example: -65000 gives "−01:05", and 3725000 gives "+1:02:05".
    */
   public static String formatSignedDuration(long milliseconds) {
       if (milliseconds > -1000 && milliseconds < 1000) {
           return formatDuration(milliseconds);
       }
       return (milliseconds < 0 ? "\u2212" : "+") + formatDuration(milliseconds);
   }

   /**
    * Formats the absolute value truncated to whole seconds, so 59999 gives "00:59". Hours appear
    * only when non-zero and are not padded, while minutes and seconds always have two digits.
    */
   public static String formatDuration(long milliseconds) {
      int totalSeconds = Math.abs((int) milliseconds / 1000);
      int seconds = totalSeconds % 60;
      int minutes = totalSeconds % 3600 / 60;
      int hours = totalSeconds / 3600;
      return hours > 0 ? String.format("%d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds))
            : String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds));
   }

   /**
    * Gathers mp4, timeline and hls lists from both the u and ua keys. The mp4 entries are the
    * direct sources with timeline entries as their alternatives, and that pair is combined with
    * the hls list. The title is cleaned when c_2.E accepts it, otherwise "video", and the
    * thumbnail is the smallest image in t.
    */
   public static MediaItem parseStreamsJson(String url, String body) throws ErrorResult {
      // One selector feeds all three SourceEntryParser filters, which differ only in the integer
      // passed with it.
      fb.a_2 selector = new fb.a_2(29);

      try {
         JSONObject object = new JSONObject(body);
         nk.SourceEntryParser mp4Filter = new nk.SourceEntryParser(selector, 1);
         ArrayList progressive = SourceUtils.concat(fb.a_2.collectUrls(url, object, "u", "mp4", mp4Filter), fb.a_2.collectUrls(url, object, "ua", "mp4", mp4Filter));
         nk.SourceEntryParser timelineFilter = new nk.SourceEntryParser(selector, 2);
         ArrayList timeline = SourceUtils.concat(fb.a_2.collectUrls(url, object, "u", "timeline", timelineFilter),
               fb.a_2.collectUrls(url, object, "ua", "timeline", timelineFilter));
         LongRange directSources = new LongRange(progressive, timeline);
         nk.SourceEntryParser hlsFilter = new nk.SourceEntryParser(selector, 0);
         ArrayList hls = SourceUtils.concat(fb.a_2.collectUrls(url, object, "u", "hls", hlsFilter), fb.a_2.collectUrls(url, object, "ua", "hls", hlsFilter));
         List noAlternatives = Collections.emptyList();
         LongRange sources = SourceUtils.combineSources(url, directSources, new LongRange(hls, noAlternatives), new jg.a_2(14));
         String rawTitle = object.optString("title");
         String title = com.bumptech.glide.c_2.E(rawTitle) ? TitleUtils.clean(rawTitle) : "video";

         SerializableRequest thumbnail;
         try {
            JSONArray thumbs = object.optJSONArray("t");
            if (thumbs != null) {
               // Pick the thumbnail with the smallest height.
               int smallestHeight = Integer.MAX_VALUE;
               String smallestImage = null;
               // Ties keep the earlier entry, since only a strictly smaller height replaces it;
               // heights 720, 360 and 480 pick the 360 image. An entry missing h or i throws
               // JSONException, which leaves no thumbnail at all.
               for (int i = 0; i < thumbs.length(); ++i) {
                  JSONObject thumb = thumbs.getJSONObject(i);
                  int height = thumb.getInt("h");
                  if (height < smallestHeight) {
                     smallestImage = thumb.getString("i");
                     smallestHeight = height;
                  }
               }

               if (smallestImage != null) {
                  String imageUrl = UrlUtils.resolveUrl(url, smallestImage);
                  Map headers = SourceUtils.headersFor(url);
                  thumbnail = new SerializableRequest(imageUrl, headers);
               } else {
                  thumbnail = null;
               }
            } else {
               thumbnail = null;
            }
         } catch (JSONException e) {
            thumbnail = null;
         }

         SerializableRequest pageRequest = new SerializableRequest(url);
         ConsentManager builder = new ConsentManager(new SerializableRequest(url));
         builder.title = title;
         builder.sources = (List) sources.first;
         builder.alternativeSources = (List) sources.second;
         builder.thumbnail = thumbnail;
         List playlists = Arrays.asList(new VideoMedia[]{builder.build()});
         if (playlists == null || playlists.isEmpty()) {
            throw new RuntimeException("Generic playlists not set");
         }
         MediaItem page = new MediaItem();
         page.pageRequest = pageRequest;
         page.id = null;
         page.videos = playlists;
         return page;
      } catch (Exception e) {
         throw new ErrorResult(url, e);
      }
   }

   /**
    * Reads a sources array of entries with file, optional label and optional type. An entry typed
    * mp4 in any letter case with a quality label becomes a progressive candidate of that quality,
    * and anything else a generic alternative. A missing array or a non-object entry throws
    * JSONException.
    */
   public static LongRange parseSourcesArray(String pageUrl, JSONObject object) throws JSONException {
      JSONArray sourcesJson = object.getJSONArray("sources");
      ArrayList sources = new ArrayList<>(8);
      ArrayList alternatives = new ArrayList<>(8);
      Map headers = SourceUtils.headersFor(pageUrl);

      for (int i = 0; i < sourcesJson.length(); ++i) {
         JSONObject entry = sourcesJson.getJSONObject(i);
         SerializableRequest request = new SerializableRequest(SourceUtils.resolveUrlField(pageUrl, "file", entry), headers);
         String label;
         if (entry.has("label")) {
            label = entry.getString("label");
         } else {
            label = "";
         }
         if (entry.has("type") && entry.getString("type").equalsIgnoreCase("mp4") && SourceUtils.isQuality(label)) {
            sources.add(ImageCandidate.ofProgressive(request, SourceUtils.parseQuality(label)));
         } else {
            alternatives.add(ImageCandidate.ofOther(request));
         }
      }

      return new LongRange(sources, alternatives);
   }

   /**
    * All four fields are required, so a missing one throws JSONException. videoType is a MIME type
    * mapped to an extension: m3u8 gives an HLS source, mpd a DASH source, and anything else a
    * progressive source with quality -2. lowUrl and highUrl become generic alternatives unless
    * empty or the text null.
    */
   public static LongRange parseVideoTypeJson(String pageUrl, JSONObject object) throws JSONException {
      ArrayList sources = new ArrayList<>(8);
      ArrayList alternatives = new ArrayList<>(8);
      Map headers = SourceUtils.headersFor(pageUrl);
      String videoType = object.getString("videoType");
      String videoUrl = object.getString("videoUrl");
      String lowUrl = object.getString("lowUrl");
      String highUrl = object.getString("highUrl");
      String extension = getExtensionForMime(videoType);
      // An extension that c_2.E rejects is replaced by an empty string before the comparisons
      // below, so it ends in the progressive branch.
      if (!com.bumptech.glide.c_2.E(extension)) {
         extension = "";
      }

      if (extension.equalsIgnoreCase("m3u8")) {
         sources.add(ImageCandidate.ofHls(new SerializableRequest(UrlUtils.resolveUrl(pageUrl, videoUrl), headers)));
      } else if (extension.equalsIgnoreCase("mpd")) {
         sources.add(ImageCandidate.ofDash(new SerializableRequest(UrlUtils.resolveUrl(pageUrl, videoUrl), headers)));
      } else {
         sources.add(ImageCandidate.ofProgressive(new SerializableRequest(UrlUtils.resolveUrl(pageUrl, videoUrl), headers), -2));
      }

      if (isNonEmptyString(lowUrl)) {
         alternatives.add(ImageCandidate.ofOther(new SerializableRequest(UrlUtils.resolveUrl(pageUrl, lowUrl), headers)));
      }

      if (isNonEmptyString(highUrl)) {
         alternatives.add(ImageCandidate.ofOther(new SerializableRequest(UrlUtils.resolveUrl(pageUrl, highUrl), headers)));
      }

      return new LongRange(sources, alternatives);
   }

   /**
    * Scans stream_data keys in the order JSONObject.keys gives. The plain key m3u8, in any letter
    * case, adds its URLs as primary HLS sources; keys of the form m3u8_<quality>, such as m3u8_720
    * when SourceUtils.isQuality accepts 720, add theirs as alternatives. Other keys are ignored,
    * and each used value must be an array of strings.
    */
   public static LongRange parseStreamDataHls(String pageUrl, JSONObject object) throws JSONException {
      JSONObject streamData = object.getJSONObject("stream_data");
      ArrayList sources = new ArrayList<>(8);
      ArrayList alternatives = new ArrayList<>(8);
      Iterator<String> keys = streamData.keys();

      while (keys.hasNext()) {
         String key = keys.next();
         if (!key.contains("_") && key.equalsIgnoreCase("m3u8")) {
            JSONArray urls = streamData.getJSONArray(key);
            ArrayList items = new ArrayList<>(urls.length());
            for (SerializableRequest request : (ArrayList<SerializableRequest>) parseUrlArray(pageUrl, urls)) {
               items.add(ImageCandidate.ofHls(request));
            }
            sources.addAll(items);
            continue;
         }

         String[] parts = key.split("_");
         if (parts.length == 2 && parts[0].equalsIgnoreCase("m3u8") && SourceUtils.isQuality(parts[1])) {
            JSONArray urls = streamData.getJSONArray(key);
            ArrayList items = new ArrayList<>(urls.length());
            for (SerializableRequest request : (ArrayList<SerializableRequest>) parseUrlArray(pageUrl, urls)) {
               items.add(ImageCandidate.ofHls(request));
            }
            alternatives.addAll(items);
         }
      }

      return new LongRange(sources, alternatives);
   }

   /**
    * Only the key mpd, in any letter case, contributes, each URL becoming a DASH source; the
    * alternatives list is always empty.
    */
   public static LongRange parseStreamDataDash(String pageUrl, JSONObject object) throws JSONException {
      JSONObject streamData = object.getJSONObject("stream_data");
      ArrayList sources = new ArrayList<>(8);
      Iterator<String> keys = streamData.keys();

      while (keys.hasNext()) {
         String key = keys.next();
         if (!key.contains("_") && key.equalsIgnoreCase("mpd")) {
            JSONArray urls = streamData.getJSONArray(key);
            ArrayList items = new ArrayList<>(urls.length());
            for (SerializableRequest request : (ArrayList<SerializableRequest>) parseUrlArray(pageUrl, urls)) {
               items.add(ImageCandidate.ofDash(request));
            }
            sources.addAll(items);
         }
      }

      List alternatives = Collections.emptyList();
      return new LongRange(sources, alternatives);
   }

   /**
    * Each key without an underscore that SourceUtils.isQuality accepts adds all its URLs as
    * progressive sources of that quality, so a key listing two mirrors yields two candidates with
    * the same quality.
    */
   public static LongRange parseStreamDataJson(String pageUrl, JSONObject object) throws JSONException {
      JSONObject streamData = object.getJSONObject("stream_data");
      ArrayList sources = new ArrayList<>(8);
      Iterator<String> keys = streamData.keys();

      while (keys.hasNext()) {
         String key = keys.next();
         if (!key.contains("_") && SourceUtils.isQuality(key)) {
            int quality = SourceUtils.parseQuality(key);
            for (SerializableRequest request : (ArrayList<SerializableRequest>) parseUrlArray(pageUrl, streamData.getJSONArray(key))) {
               sources.add(ImageCandidate.ofProgressive(request, quality));
            }
         }
      }

      List alternatives = Collections.emptyList();
      return new LongRange(sources, alternatives);
   }

   /**
    * Within sources.hls, the entry keyed auto in any letter case becomes a primary HLS source and
    * every other key an HLS alternative; each URL comes from the entry's src field. A missing hls
    * entry yields two empty lists.
    */
   public static LongRange parseSourcesHls(String pageUrl, JSONObject object) throws JSONException {
      JSONObject sourcesJson = object.getJSONObject("sources");
      if (!sourcesJson.has("hls")) {
         List sources = Collections.emptyList();
         List alternatives = Collections.emptyList();
         return new LongRange(sources, alternatives);
      } else {
         JSONObject hlsJson = sourcesJson.getJSONObject("hls");
         ArrayList sources = new ArrayList<>(8);
         ArrayList alternatives = new ArrayList<>(8);
         Map headers = SourceUtils.headersFor(pageUrl);
         Iterator<String> keys = hlsJson.keys();

         while (keys.hasNext()) {
            String key = keys.next();
            JSONObject entry = hlsJson.getJSONObject(key);
            SerializableRequest request = new SerializableRequest(SourceUtils.resolveUrlField(pageUrl, "src", entry), headers);
            if (key.equalsIgnoreCase("auto")) {
               sources.add(ImageCandidate.ofHls(request));
            } else {
               alternatives.add(ImageCandidate.ofHls(request));
            }
         }

         return new LongRange(sources, alternatives);
      }
   }

   /**
    * Parses a sources array, takes the playlist id from the URL and the thumbnail from image. Here
    * the id is set both on the video and on the returned MediaItem, and a URL without the expected
    * path prefix gets an empty id.
    */
   public static MediaItem parseNoodlePlaylist(String url, String body) throws ErrorResult {
      try {
         JSONObject object = new JSONObject(body);
         LongRange sources = SourceUtils.filterSources(url, parseSourcesArray(url, object), new s0_2(23));
         int start = url.indexOf("noodlemagazine.com/playlist/");
         String playlistId;
         if (start == -1) {
            playlistId = "";
         } else {
            // Skip the 28-character prefix; the id ends at the query string, if any.
            start += 28;
            // Example: the prefix followed by abc123?start=1 gives abc123; without a ? the id runs
            // to the end of the URL.
            int end = url.indexOf('?', start);
            playlistId = url.substring(start, end == -1 ? url.length() : end);
         }

         SerializableRequest thumbnail = null;
         try {
            if (object.has("image")) {
               String imageUrl = UrlUtils.resolveUrl(url, object.getString("image"));
               if (com.bumptech.glide.c_2.E(imageUrl)) {
                  thumbnail = new SerializableRequest(imageUrl);
               }
            }
         } catch (JSONException e) {
         }

         SerializableRequest pageRequest = new SerializableRequest(url);
         ConsentManager builder = new ConsentManager(new SerializableRequest(url));
         builder.id = playlistId;
         builder.sources = (List) sources.first;
         builder.alternativeSources = (List) sources.second;
         builder.thumbnail = thumbnail;
         List playlists = Arrays.asList(new VideoMedia[]{builder.build()});
         if (playlists == null || playlists.isEmpty()) {
            throw new RuntimeException("Generic playlists not set");
         }
         MediaItem page = new MediaItem();
         page.pageRequest = pageRequest;
         page.id = playlistId;
         page.videos = playlists;
         return page;
      } catch (Exception e) {
         throw new ErrorResult(url, e);
      }
   }

   /**
    * Sources come from StreamListParser.parseStreams and the thumbnail from player.poster_file. A
    * poster path without a URL scheme is appended to StreamListParser.endpoint by plain string
    * joining, not URL resolution, and a missing player object or poster only leaves the thumbnail
    * null.
    */
   public static MediaItem parseJsonWithPoster(String url, String body) throws ErrorResult {
      try {
         JSONObject object = new JSONObject(body);
         LongRange sources = SourceUtils.filterSources(url, StreamListParser.parseStreams(url, object), new s0_2(25));
         SerializableRequest thumbnail = null;
         try {
            String posterFile = object.getJSONObject("player").getString("poster_file");
            String posterUrl = !UrlUtils.hasUrlScheme(posterFile) ? StreamListParser.endpoint + posterFile : posterFile;
            Map headers = SourceUtils.headersFor(url);
            thumbnail = new SerializableRequest(posterUrl, headers);
         } catch (JSONException e) {
         }

         SerializableRequest pageRequest = new SerializableRequest(url);
         ConsentManager builder = new ConsentManager(new SerializableRequest(url));
         builder.sources = (List) sources.first;
         builder.alternativeSources = (List) sources.second;
         builder.thumbnail = thumbnail;
         List playlists = Arrays.asList(new VideoMedia[]{builder.build()});
         if (playlists == null || playlists.isEmpty()) {
            throw new RuntimeException("Generic playlists not set");
         }
         MediaItem page = new MediaItem();
         page.pageRequest = pageRequest;
         page.id = null;
         page.videos = playlists;
         return page;
      } catch (Exception e) {
         throw new ErrorResult(url, e);
      }
   }

   /**
    * Combines three groups read from the same object (progressive, hls and dash), none with
    * alternatives of its own, through combineAllSources. video.title, cleaned, is the title, with
    * "video" when absent or rejected, and video.thumbs, when present, supplies the thumbnail.
    */
   public static MediaItem parseHlsDashJson(String url, String body) throws ErrorResult {
      try {
         JSONObject object = new JSONObject(body);
         List progressive = com.bumptech.glide.d_2.C(url, object);
         List hls = com.bumptech.glide.d_2.A(url, object, "hls", new q_2(23));
         List dash = com.bumptech.glide.d_2.A(url, object, "dash", new q_2(24));
         List noProgressiveAlternatives = Collections.emptyList();
         LongRange progressiveSources = new LongRange(progressive, noProgressiveAlternatives);
         List noHlsAlternatives = Collections.emptyList();
         LongRange hlsSources = new LongRange(hls, noHlsAlternatives);
         List noDashAlternatives = Collections.emptyList();
         LongRange sources = SourceUtils.combineAllSources(url, progressiveSources, hlsSources, new LongRange(dash, noDashAlternatives), new q_2(22));

         String title;
         try {
            String rawTitle = object.getJSONObject("video").getString("title");
            if (com.bumptech.glide.c_2.E(rawTitle)) {
               title = TitleUtils.clean(rawTitle);
            } else {
               title = "video";
            }
         } catch (JSONException e) {
            title = "video";
         }

         SerializableRequest thumbnail;
         try {
            JSONObject thumbs = object.getJSONObject("video").optJSONObject("thumbs");
            if (thumbs != null) {
               thumbnail = com.bumptech.glide.d_2.B(url, thumbs);
            } else {
               thumbnail = null;
            }
         } catch (JSONException e) {
            thumbnail = null;
         }

         SerializableRequest pageRequest = new SerializableRequest(url);
         ConsentManager builder = new ConsentManager(new SerializableRequest(url));
         builder.title = title;
         builder.sources = (List) sources.first;
         builder.alternativeSources = (List) sources.second;
         builder.thumbnail = thumbnail;
         List playlists = Arrays.asList(new VideoMedia[]{builder.build()});
         if (playlists == null || playlists.isEmpty()) {
            throw new RuntimeException("Generic playlists not set");
         }
         MediaItem page = new MediaItem();
         page.pageRequest = pageRequest;
         page.id = null;
         page.videos = playlists;
         return page;
      } catch (Exception e) {
         throw new ErrorResult(url, e);
      }
   }

   /**
    * The page URL itself is the video id, while the returned MediaItem's id stays null; no title
    * or thumbnail is set.
    */
   public static MediaItem parseJsonStreams(String url, String body) throws ErrorResult {
      JsonExtractor extractor = new JsonExtractor();
      try {
         LongRange sources = SourceUtils.filterSources(url, extractor.parseStreams(url, new JSONObject(body)), new jg.a_2(15));
         SerializableRequest pageRequest = new SerializableRequest(url);
         ConsentManager builder = new ConsentManager(new SerializableRequest(url));
         builder.id = url;
         builder.sources = (List) sources.first;
         builder.alternativeSources = (List) sources.second;
         List playlists = Arrays.asList(new VideoMedia[]{builder.build()});
         if (playlists == null || playlists.isEmpty()) {
            throw new RuntimeException("Generic playlists not set");
         }
         MediaItem page = new MediaItem();
         page.pageRequest = pageRequest;
         page.id = null;
         page.videos = playlists;
         return page;
      } catch (Exception e) {
         throw new ErrorResult(url, e);
      }
   }

   /**
    * Reads quality streams from the files object. The title comes from the title field, with the
    * first source URL as default, and the poster field supplies the thumbnail. An empty source
    * list or a missing files object ends in ErrorResult.
    */
   public static MediaItem parseFilesJson(String url, String body) throws ErrorResult {
      CommonUtils extractor = new JsonExtractor();
      try {
         JSONObject object = new JSONObject(body);
         LongRange sources = SourceUtils.filterSources(url, extractor.parseQualityStreams(url, object.getJSONObject("files")), new jg.a_2(18));
         List items = (List) sources.first;
         String title = SourceUtils.titleFrom("title", ((ImageCandidate) items.get(0)).request.url, object);
         SerializableRequest thumbnail = SourceUtils.thumbnailFrom(url, "poster", object);
         SerializableRequest pageRequest = new SerializableRequest(url);
         ConsentManager builder = new ConsentManager(new SerializableRequest(url));
         builder.title = title;
         builder.sources = items;
         builder.alternativeSources = (List) sources.second;
         builder.thumbnail = thumbnail;
         List playlists = Arrays.asList(new VideoMedia[]{builder.build()});
         if (playlists == null || playlists.isEmpty()) {
            throw new RuntimeException("Generic playlists not set");
         }
         MediaItem page = new MediaItem();
         page.pageRequest = pageRequest;
         page.id = null;
         page.videos = playlists;
         return page;
      } catch (Exception e) {
         throw new ErrorResult(url, e);
      }
   }

   /**
    * Counts the selection's tracks that are excluded now and returns that count with the total
    * length; the clock is read once, so every track is judged at the same instant.
    */
   public static FallbackInfo countSelectedTracks(TrackSelection selection) {
      long now = SystemClock.elapsedRealtime();
      int length = selection.length();
      int excludedCount = 0;

      for (int i = 0; i < length; ++i) {
         if (selection.isExcluded(i, now)) {
            ++excludedCount;
         }
      }

      return new FallbackInfo(1, 0, length, excludedCount);
   }

   /**
    * Percent-decodes the URL as UTF-8, then takes its path, the last path segment and that
    * segment's extension; a path ending in video.m3u8 gives m3u8. Any failure, malformed percent
    * escapes included, is logged and gives an empty string.
    */
   public static String decodeUrlKey(String url) {
      try {
         return PathUtils.getExtension(PathUtils.getFileName(UrlUtils.getUrlPath(URLDecoder.decode(url, "UTF-8"))));
      } catch (Exception e) {
         Logger2.logUrlError(e, url);
         return "";
      }
   }

   /**
    * Case-sensitive fixed mappings for HLS, DASH, MPEG-TS and some audio types come before the
    * platform MIME map, which returns null for types it does not know. Both HLS MIME spellings
    * give m3u8, and audio/webm and audio/vorbis both give weba. A null mimeType throws
    * NullPointerException.
    */
   public static String getExtensionForMime(String mimeType) {
      if (mimeType.equals("application/x-mpegURL")) {
         return "m3u8";
      }
      if (mimeType.equals("application/vnd.apple.mpegurl")) {
         return "m3u8";
      }
      if (mimeType.equals("application/dash+xml")) {
         return "mpd";
      }
      if (mimeType.equals("video/mp2t")) {
         return "ts";
      }
      if (mimeType.equals("audio/mp4")) {
         return "m4a";
      }
      if (mimeType.equals("audio/webm")) {
         return "weba";
      }
      if (mimeType.equals("audio/vorbis")) {
         return "weba";
      }
      return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
   }

   public static void logConsoleMessage(ConsoleMessage message) {
      if (message.sourceId() != null && !message.sourceId().isEmpty()) {
         message.sourceId();
         message.lineNumber();
         message.message();
      } else {
         message.message();
      }
   }

   /**
    * Falls back to ExecutorHolder.defaultExecutor on first use and keeps it in the static field,
    * so later calls return the same executor unless the field is reassigned.
    */
   public static Executor getExecutor() {
      if (executor == null) {
         executor = ExecutorHolder.defaultExecutor;
      }

      return executor;
   }
}
