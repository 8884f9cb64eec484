/*
 * Reads remote configuration values and starts the configuration fetch at startup. Every getter
 * checks the active cache first and falls back to the bundled defaults cache, reporting a read
 * only when the active cache answered. onCreate applies the fetch interval, parses the bundled XML
 * defaults into the defaults cache, and then chains a fetch. The fetch outcome reaches
 * FetchCallback on the main thread, which walks the callbacks list kept by addCallback and
 * removeCallback.
 */
package app.adblock;

import app.continuations.SwitchContinuation;
import app.executors.ImmediateExecutor;
import app.mainmenu.MenuHolder;
import app.mainthread.MainThreadExecutor;
import app.mapping.FetchRequest;
import app.remoteconfig.ConfigContinuation;
import app.remoteconfig.RemoteConfig;
import app.remoteconfig.store.ConfigCache;
import app.remoteconfig.store.ConfigFetcher;
import app.configstore.MetadataStore;
import app.remoteconfig.store.ConfigSnapshot;
import app.remoteconfig.store.ConfigValueReader;
import app.tasks.PendingTask;
import app.tasks.TaskThreads;
import app.thumbnail.BackgroundJob;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.internal.ads.fh1;
import com.google.android.gms.internal.ads.FetchSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import valnonix.apps.vd.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class RemoteConfigManager implements RemoteConfigSource {
  /**
   * One day, 86400 seconds, used as the fetch interval configured in onCreate.
   */
  public static final long DEFAULT_FETCH_INTERVAL_SECONDS = TimeUnit.DAYS.toSeconds(1L);
  
  /**
   * MenuHolder instances to refresh after a successful fetch; FetchCallback iterates this list on
   * the main-thread executor.
   */
  public ArrayList callbacks = new ArrayList();
  
  @Override
  public final void removeCallback(MenuHolder paramMenuHolder) {
    this.callbacks.remove(paramMenuHolder);
  }
  
  @Override
  public final void addCallback(MenuHolder paramMenuHolder) {
    this.callbacks.add(paramMenuHolder);
  }
  
  @Override
  public final boolean getBoolean(String paramString) {
    ConfigValueReader reader = RemoteConfig.getInstance().valueReader;
    ConfigCache activeCache = reader.activeCache;
    String str = ConfigValueReader.readString(activeCache, paramString);
    Pattern pattern2 = ConfigValueReader.falsePattern;
    Pattern pattern1 = ConfigValueReader.truePattern;
    // An active value counts only if it matches the true or false pattern. A string that matches
    // neither, such as maybe, falls through to the defaults as if it were absent.
    if (str != null) {
      if (pattern1.matcher(str).matches()) {
        reader.reportRead(paramString, activeCache.current());
        return true;
      } 
      if (pattern2.matcher(str).matches()) {
        reader.reportRead(paramString, activeCache.current());
        return false;
      } 
    } 
    // Reads from the defaults are not reported. A default that is missing or not true yields
    // false, so an active value of maybe with a default of true gives true.
    str = ConfigValueReader.readString(reader.defaultsCache, paramString);
    if (str != null) {
      if (pattern1.matcher(str).matches())
        return true; 
      pattern2.matcher(str).matches();
    } 
    return false;
  }
  
  @Override
  public final long getLong(String paramString) {
    ConfigValueReader reader = RemoteConfig.getInstance().valueReader;
    ConfigCache activeCache = reader.activeCache;
    ConfigSnapshot snapshot = activeCache.current();
    Long defaultValue = null;
    Long activeValue;
    if (snapshot != null) {
      // JSONException covers both a missing key and a value that cannot be read as a long; either
      // case moves on to the defaults.
      try {
        activeValue = snapshot.values.getLong(paramString);
      } catch (JSONException jSONException) {
        activeValue = null;
      }  
    } else {
      activeValue = null;
    }
    long result;
    if (activeValue != null) {
      reader.reportRead(paramString, activeCache.current());
      result = activeValue;
    } else {
      ConfigSnapshot defaults = reader.defaultsCache.current();
      if (defaults != null) {
        try {
          defaultValue = defaults.values.getLong(paramString);
        } catch (JSONException jSONException) {}
      }
      if (defaultValue != null) {
        result = defaultValue;
      } else {
        Pattern truePattern = ConfigValueReader.truePattern;
        // With no usable value in either cache the result is 0.
        result = 0L;
      } 
    } 
    return result;
  }
  
  @Override
  public final String getString(String paramString) {
    ConfigValueReader reader = RemoteConfig.getInstance().valueReader;
    ConfigCache activeCache = reader.activeCache;
    String str = ConfigValueReader.readString(activeCache, paramString);
    if (str != null) {
      reader.reportRead(paramString, activeCache.current());
    } else {
      str = ConfigValueReader.readString(reader.defaultsCache, paramString);
      // A key absent from both caches gives an empty string, never null.
      if (str == null)
        return ""; 
    } 
    return str;
  }
  
  @Override
  public final void onCreate() {
    ImmediateExecutor immediate = ImmediateExecutor.INSTANCE;
    FetchSettings settingsBuilder = new FetchSettings();
    settingsBuilder.a = ConfigFetcher.DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS;
    long l = DEFAULT_FETCH_INTERVAL_SECONDS;
    // The constant is one day and so never negative here; the IllegalArgumentException at the end
    // is reached only when this check fails.
    if (l >= 0L) {
      settingsBuilder.a = l;
      FetchSettings settings = new FetchSettings();
      settings.a = settingsBuilder.a;
      RemoteConfig remoteConfig = RemoteConfig.getInstance();
      remoteConfig.getClass();
      // The one-day interval goes to a BackgroundJob on the RemoteConfig executor.
      com.bumptech.glide.c_2.g(remoteConfig.executor, new BackgroundJob(remoteConfig, 1, settings));
      RemoteConfig defaultsConfig = RemoteConfig.getInstance();
      Context context = defaultsConfig.context;
      HashMap<String, String> hashMap = new HashMap<>();
      // Collects the key/value pairs of each <entry> in the bundled defaults XML.
      try {
        Resources resources = context.getResources();
        if (resources != null) {
          XmlPullParser xmlPullParser = resources.getXml(R.xml.remote_config_defaults);
          String tag = null;
          String key = null;
          String value = null;
          // tag holds the name of the last opened element and is cleared on every end tag, so text
          // is captured only inside key or value. At the end of an entry the pair is stored only
          // when both parts were seen. Both are then reset, so a partial entry cannot leak into
          // the next one. For example, an entry with key block_request_1 and value true maps
          // block_request_1 to true.
          for (int j = xmlPullParser.getEventType(); j != XmlPullParser.END_DOCUMENT; j = xmlPullParser.next()) {
            if (j == XmlPullParser.START_TAG) {
              tag = xmlPullParser.getName();
            } else if (j == XmlPullParser.END_TAG) {
              if (xmlPullParser.getName().equals("entry")) {
                if (key != null && value != null)
                  hashMap.put(key, value); 
                key = null;
                value = null;
              } 
              tag = null;
            } else if (j == XmlPullParser.TEXT && tag != null) {
              switch (tag) {
                case "key":
                  key = xmlPullParser.getText();
                  break;
                case "value":
                  value = xmlPullParser.getText();
                  break;
                default:
                  break;
              } 
            } 
          } 
        } 
      } catch (XmlPullParserException|IOException xmlPullParserException) {}
      // The labelled block lets a JSONException skip putting the snapshot into the defaults cache.
      storeDefaults: {
        ConfigSnapshot snapshot;
        try {
          fh1 builder = ConfigSnapshot.builder();
          builder.w = new JSONObject(hashMap);
          snapshot = builder.a();
        } catch (JSONException jSONException) {
          com.bumptech.glide.c_2.r(null);
          break storeDefaults;
        } 
        defaultsConfig.defaultsCache.put(snapshot).continueOnSuccess(immediate, new SwitchContinuation(25));
      }
      RemoteConfig fetchConfig = RemoteConfig.getInstance();
      ConfigFetcher fetcher = fetchConfig.fetcher;
      MetadataStore metadata = fetcher.metadata;
      metadata.getClass();
      // The minimum fetch interval comes from the stored preferences, falling back to the
      // fetcher's default when none is saved.
      l = metadata.preferences.getLong("minimum_fetch_interval_in_seconds", ConfigFetcher.DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS);
      // The headers are copied, so adding the fetch-type header does not change fetcher.headers.
      HashMap<String, String> hashMap1 = new HashMap<>(fetcher.headers);
      hashMap1.put("X-Firebase-RC-Fetch-Type", "BASE/1");
      // The fetch runs after the cached fetch result loads, then passes through SwitchContinuation
      // 26 and then ConfigContinuation on the config executor. This chain is the task the
      // listeners below observe.
      PendingTask task = fetcher.fetchedCache.load();
      task = task.continueAfter(fetcher.executor, new FetchRequest(fetcher, l, hashMap1));
      task = task.continueOnSuccess(immediate, new SwitchContinuation(26));
      task = task.continueOnSuccess(fetchConfig.executor, new ConfigContinuation(fetchConfig));
      FetchCallback callback = new FetchCallback(this);
      MainThreadExecutor mainThread = TaskThreads.main;
      // Success, failure and cancellation each get their own FetchCallback on the main-thread
      // executor, all pointing at this manager.
      task.addSuccessListener(mainThread, callback);
      task.addFailureListener(mainThread, new FetchCallback(this));
      task.addCanceledListener(mainThread, new FetchCallback(this));
      return;
    } 
    throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + l + " is an invalid argument");
  }
}
