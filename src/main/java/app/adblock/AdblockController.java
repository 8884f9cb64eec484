/*
 * Decides whether a web request should be blocked and stores adblock subscriptions, while also
 * acting as a stub for several interfaces. The static subscription methods each take
 * DatabaseLock.lock, change the Subscription object in memory and write the same change to the
 * adblock_subscriptions table, so the object and its row stay in step. shouldBlockRequest reads
 * its switches from RemoteConfigHolder.instance, so its outcome depends on which
 * RemoteConfigSource is installed there. onRequest builds parser entries from state held on the
 * request data and resets the per-entry fields after each one.
 */
package app.adblock;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Handler;

import app.adblockstore.AdblockDefaults;
import app.adblockstore.AdblockManager;
import app.database.AppDatabaseHelper;
import app.database2.InsertRow;
import app.database2.UpdateRows;
import app.entries.Entry;
import app.entries.EntryList;
import app.entries.ErrorHandler;
import app.entries.ParserState;
import app.entries.ResponseFormat;
import app.entries.TokenTable;
import app.entries.ValueHolder;
import app.extrahosts.ExtraHosts;
import app.filter2.BlockedHosts;
import app.helpers.AppHelpers;
import app.helpers.AppThreads;
import app.alriza.SiteLists;
import app.hosts.PreviewSiteLists;
import app.hosts.eporner.EpornerHosts;
import app.hosts.upornia.UpornHosts;
import app.hosts2.RedTubeHosts;
import app.interstitial.InterstitialConfig;
import dblock.DatabaseLock;
import app.mainmenu.MenuHolder;
import app.mediahosts.MediaHosts;
import app.mediatmb.MediaTmbHosts;
import app.pathutils.PathUtils;
import app.previewhosts.PreviewHosts2;
import app.requests.JsResultCallback;
import app.requests.QuoteException;
import app.requests.RequestOptions;
import app.requests.ValuesCollection;
import app.rules.video.VideoHostRules;
import sites.SiteFilterLists;
import app.store.ValueStore;
import app.subscription.Subscription;
import app.tasks.PendingTask;
import app.tasks.TaskContinuation;
import app.thumbhosts.ThumbHosts;
import app.videopreview.VideoPreviewHosts;
import blocklist.tktube.TkTubeDomains;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.google.android.gms.internal.ads.kv;

import filepicker.PathConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AdblockController implements RemoteConfigSource, PathConverter, TaskContinuation, JsResultCallback, ValueStore {
  public static int getSubscriptionCount() {
    // getClass() throws NullPointerException if defaults() returned null, so a missing manager
    // fails before the lock is taken.
    AdblockManager.defaults().getClass();
    synchronized (DatabaseLock.lock) {
      Handler handler = AppThreads.handler;
      return AdblockDefaults.getSubscriptions().size();
    } 
  }
  
  public static void insertSubscription(Subscription paramSubscription) {
    AdblockDefaults adblockManager = AdblockManager.defaults();
    adblockManager.getClass();
    synchronized (DatabaseLock.lock) {
      Handler handler = AppThreads.handler;
      // Post-increment: with nextId at 7 the subscription gets id 7 and nextId becomes 8.
      // Assigning the id inside the lock, together with the insert, keeps two callers here from
      // getting the same id.
      paramSubscription.id = adblockManager.nextId++;
      ContentValues contentValues = new ContentValues();
      contentValues.put("id", Long.valueOf(paramSubscription.id));
      contentValues.put("name", paramSubscription.name);
      contentValues.put("attribution", paramSubscription.attribution);
      contentValues.put("url", paramSubscription.url);
      contentValues.put("lastUpdateTime", Long.valueOf(paramSubscription.lastUpdateTime));
      contentValues.put("expireTime", Long.valueOf(paramSubscription.expireTime));
      // Column names mirror the Subscription fields. The id written here is the one just assigned,
      // and the update methods below use it to find the row.
      new InsertRow("adblock_subscriptions", contentValues).execute(AppDatabaseHelper.getInstance().getWritableDatabase());
      return;
    } 
  }
  
  /**
   * Returns true when the request matches any enabled block rule. The closing rule set is gated by
   * block_all_preview_requests. It pairs each site list, tested against the second argument
   * through d_2.p, with a path pattern for that site, such as a path under /videos/videopreview/
   * or one ending in _fb.mp4.
   */
  public static boolean shouldBlockRequest(Uri paramUri, String paramString) {
    List<String> list = InterstitialConfig.DEFAULT_LOCATIONS;
    // Each rule is switched on by its own remote flag, and the first rule that matches returns
    // true. With every flag off the method returns false.
    if (RemoteConfigHolder.instance.getBoolean("block_request_1")) {
      String str = paramUri.getHost();
      if (!c_2.F(str) && str.endsWith("trafficfactory.biz"))
        return true; 
    } 
    if (RemoteConfigHolder.instance.getBoolean("block_request_4")) {
      String str1 = paramUri.getHost();
      String str2 = paramUri.getPath();
      // Matches master HLS playlists on edge-hls hosts but spares the auto variant: a path like
      // /hls/1/master/a.m3u8 is blocked, while /hls/1/master/a_auto.m3u8 is not.
      if (c_2.E(str1) && str1.contains("edge-hls.") && 
        c_2.E(str2) && str2.contains("/hls/") && str2.contains("/master/") && str2.endsWith(".m3u8")
        && !str2.contains("_auto.m3u8"))
        return true; 
    } 
    if (RemoteConfigHolder.instance.getBoolean("block_request_2")) {
      String str = paramUri.getHost();
      String str1 = paramUri.getPath();
      // On these two player CDNs only blank.mp4 is blocked, and only when the host ends with the
      // CDN name.
      if (!c_2.F(str) && !c_2.F(str1)
        && ((str.endsWith("cdn.fluidplayer.com") && str1.contains("blank.mp4"))
        || (str.endsWith("cdn.plyr.io") && str1.contains("blank.mp4"))))
        return true; 
    } 
    if (RemoteConfigHolder.instance.getBoolean("block_request_3")) {
      String str = paramUri.getHost();
      // Tests the full URL string rather than the path, so the marker matches wherever it appears
      // in the URL.
      if (c_2.E(str) && str.endsWith("youjizz.com") && paramUri.toString().contains("mp4;base64"))
        return true; 
    } 
    // Per-site rules matching preview and thumbnail clips.
    return (RemoteConfigHolder.instance.getBoolean("block_all_preview_requests") && ((d_2.p(paramString, (List)EpornerHosts.mainHosts) && c_2.E(paramUri.getPath()) && paramUri.getPath().startsWith("/thumbs/") && paramUri.getPath().contains("-preview.")) || (d_2.p(paramString, (List)PreviewSiteLists.allowedHosts) && c_2.E(paramUri.getPath()) && paramUri.getPath().contains("/preview/")) || (d_2.p(paramString, (List)StreamUrlPatternsHolder.siteHosts()) && c_2.E(paramUri.getPath()) && paramUri.getPath().contains("/preview.")) || (d_2.p(paramString, (List)SiteFilterLists.hosts) && c_2.E(paramUri.getPath()) && paramUri.getPath().startsWith("/videos/") && paramUri.getPath().endsWith("tr_240p.mp4")) || (d_2.p(paramString, (List)BlockedHosts.hostBlacklist) && c_2.E(paramUri.getPath()) && paramUri.getPath().endsWith("_fb.mp4")) || (d_2.p(paramString, (List)MediaHosts.hosts) && c_2.E(paramUri.getPath()) && paramUri.getPath().contains("/media/videos/tmb/") && paramUri.getPath().endsWith(".mp4")) || (d_2.p(paramString, (List)RedTubeHosts.redtubeHosts) && c_2.E(paramUri.getPath()) && paramUri.getPath().endsWith("_fb.mp4")) || (d_2.p(paramString, (List)ExtraHosts.hosts) && c_2.E(paramUri.getPath()) && (paramUri.getPath().endsWith("td.mp4") || paramUri.getPath().endsWith("tm.mp4") || paramUri.getPath().endsWith("t.mp4"))) || (d_2.p(paramString, (List)TkTubeDomains.blockedDomains) && c_2.E(paramUri.getPath()) && paramUri.getPath().endsWith("_preview.mp4")) || (d_2.p(paramString, (List)UpornHosts.hosts) && c_2.E(paramUri.getPath()) && paramUri.getPath().endsWith("_tr.mp4")) || (d_2.p(paramString, (List)ThumbHosts.hosts) && c_2.E(paramUri.getHost()) && paramUri.getHost().startsWith("thumb-") && c_2.E(paramUri.getPath()) && (paramUri
          .getPath().endsWith(".mp4") || paramUri.getPath().endsWith(".webm"))) || (d_2.p(paramString, (List)VideoPreviewHosts.hosts) && c_2.E(paramUri.getPath()) && paramUri.getPath().startsWith("/videos/videopreview/")) || (d_2.p(paramString, (List)MediaTmbHosts.hosts) && c_2.E(paramUri.getPath()) && paramUri.getPath().startsWith("/media/videos/tmb") && (paramUri
          .getPath().endsWith(".mp4") || paramUri.getPath().endsWith(".webm"))) || (d_2.p(paramString, (List)PreviewHosts2.hosts) && c_2.E(paramUri.getPath()) && paramUri.getPath().startsWith("/videos/videopreview/")) || (d_2.p(paramString, (List)VideoHostRules.hosts) && c_2.E(paramUri.getPath()) && paramUri.getPath().endsWith("-clip.mp4")) || (d_2.p(paramString, (List)SiteLists.blockedHosts) && c_2.E(paramUri.getPath()) && paramUri.getPath().endsWith("_fb.mp4"))));
  }
  
  /**
   * Changes the attribution on the object and on its database row. The row is found by the id
   * assigned in insertSubscription.
   */
  public static void setSubscriptionAttribution(Subscription paramSubscription, String paramString) {
    AdblockManager.defaults().getClass();
    synchronized (DatabaseLock.lock) {
      Handler handler = AppThreads.handler;
      paramSubscription.attribution = paramString;
      long l = paramSubscription.id;
      ContentValues contentValues = new ContentValues(1);
      contentValues.put("attribution", paramString);
      new UpdateRows("a", "adblock_subscriptions", l, contentValues).execute(AppDatabaseHelper.getInstance().getWritableDatabase());
      return;
    } 
  }
  
  /**
   * Same pattern as setSubscriptionAttribution, for expireTime: the field and the row are updated
   * together under the lock, and the row is chosen by the subscription id.
   */
  public static void setSubscriptionExpireTime(Subscription paramSubscription, long paramLong) {
    AdblockManager.defaults().getClass();
    synchronized (DatabaseLock.lock) {
      Handler handler = AppThreads.handler;
      paramSubscription.expireTime = paramLong;
      long l = paramSubscription.id;
      ContentValues contentValues = new ContentValues(1);
      contentValues.put("expireTime", Long.valueOf(paramLong));
      new UpdateRows("a", "adblock_subscriptions", l, contentValues).execute(AppDatabaseHelper.getInstance().getWritableDatabase());
      return;
    } 
  }
  
  @Override
  public void clear() {}
  
  @Override
  public String getErrorMessage() {
    return null;
  }
  
  @Override
  public void removeCallback(MenuHolder paramMenuHolder) {}
  
  /**
   * Appends one Entry to the list held in requestData.x, built from the pending fields on the
   * request data. The index is computed once per request data and cached in C, so later names
   * reuse it.
   */
  @Override
  public void onRequest(String paramString, ValuesCollection paramValuesCollection, RequestOptions paramRequestOptions) throws QuoteException {
    kv requestData = paramValuesCollection.data;
    if (requestData.C == null) {
      EntryList entryList = ((ResponseFormat)requestData.J).entries;
      // Index of the entry with this name, or the highest index when none matches.
      int i = 0;
      // A null list leaves the index at 0. Example: entries with indices 0, 3 and 1 and no name
      // match give 3. If the entry with index 3 carried the name, the loop stops there with 3. A
      // match at a lower index replaces any larger maximum seen before it.
      if (entryList != null) {
        Iterator<Entry> iterator = entryList.items.iterator();
        while (iterator.hasNext()) {
          Entry entry = iterator.next();
          i = Math.max(i, entry.index);
          if (entry.name.equals(paramString)) {
            i = entry.index;
            break;
          } 
        } 
      } 
      requestData.C = Integer.valueOf(i);
    } 
    // A required value with no F set fails with QuoteException code 25 before anything is added.
    if (paramValuesCollection.required && requestData.F == null)
      throw QuoteException.create(25, paramString, null); 
    ((ArrayList<Entry>)requestData.x).add(new Entry((TokenTable)requestData.z, paramString, (ErrorHandler)requestData.F, (ValueHolder)requestData.G, (ParserState)requestData.I, ((Integer)requestData.C).intValue(), requestData.v));
    // Clearing F and v after the add keeps them from carrying over into the next entry; C stays
    // set.
    requestData.F = null;
    requestData.v = false;
  }
  
  @Override
  public String decodePath(String paramString) {
    // Delegates to PathUtils.appendPath with the fixed segment bkm; encodePath and getLabel
    // likewise hand the string to AppHelpers.
    return PathUtils.appendPath(paramString, "bkm");
  }
  
  @Override
  public void addCallback(MenuHolder paramMenuHolder) {}
  
  @Override
  public String encodePath(String paramString) {
    return AppHelpers.stripPlcPath(paramString);
  }
  
  @Override
  public String getLabel(String paramString) {
    return AppHelpers.stripPlcPrefix(paramString);
  }
  
  /**
   * The getters here answer false, 0 and an empty string for every key.
   * RemoteConfigHolder.instance starts as an AdblockController, so every shouldBlockRequest flag
   * reads false until another source is installed there.
   */
  @Override
  public boolean getBoolean(String paramString) {
    return false;
  }
  
  @Override
  public long getLong(String paramString) {
    return 0L;
  }
  
  @Override
  public String getString(String paramString) {
    return "";
  }
  
  @Override
  public void setLong(String paramString, long paramLong) {}
  
  @Override
  public void onCreate() {}
  
  @Override
  public PendingTask continueWith(Object paramObject) {
    // The incoming value is cast to Void and otherwise ignored; the continuation always hands
    // Boolean.TRUE to c_2.r.
    paramObject = (Void)paramObject;
    return c_2.r(Boolean.TRUE);
  }
}
