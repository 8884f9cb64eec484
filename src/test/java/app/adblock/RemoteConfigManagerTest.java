/*
 * Checks how the app reads config values: after launch the holder is a RemoteConfigManager serving
 * the bundled defaults, and fetched values put in the active cache win over the defaults unless
 * they cannot be read as the asked type. Both caches are shared singletons, so setUp saves the
 * bundled defaults snapshot and tearDown clears the active cache and puts that snapshot back. A
 * key found nowhere reads as an empty string or zero.
 */
package app.adblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import adblock.AdblockFixture;

import android.content.Intent;

import app.files.ShadowServiceWorkerController;
import app.remoteconfig.RemoteConfig;
import app.remoteconfig.store.ConfigSnapshot;

import com.google.android.gms.internal.ads.fh1;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import valnonix.apps.vd.activity.MasterActivity;

/** The config values the app reads: the bundled defaults, and fetched values over them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServiceWorkerController.class)
public class RemoteConfigManagerTest {

    ConfigSnapshot bundled;

    @Before
    public void setUp() {
        // Saved so tearDown can restore the defaults that the second test replaces.
        bundled = RemoteConfig.getInstance().defaultsCache.current();
    }

    @After
    public void tearDown() {
        RemoteConfig.getInstance().activeCache.put(null);
        RemoteConfig.getInstance().defaultsCache.put(bundled);
    }

    @Test
    public void theAppStartsOnTheBundledDefaults() {
        AdblockFixture.acceptPolicy();
        // A launcher start of the main activity, after the policy is accepted, is what sets
        // RemoteConfigHolder.instance.
        Robolectric.buildActivity(MasterActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        ShadowLooper.idleMainLooper();
        RemoteConfigSource config = RemoteConfigHolder.instance;
        assertTrue(config instanceof RemoteConfigManager);
        assertEquals(300L, config.getLong("ads_interstitial_interval"));
        assertTrue(config.getBoolean("block_all_preview_requests"));
        assertFalse(config.getBoolean("show_ad_on_not_supported_site_visit_attempt"));
        // A key with no value anywhere gives an empty string for getString and 0 for getLong.
        assertEquals("", config.getString("no_such_key"));
        assertEquals(0L, config.getLong("no_such_key"));
    }

    @Test
    public void fetchedValuesWinUnlessTheyCannotBeRead() throws Exception {
        RemoteConfigManager config = new RemoteConfigManager();
        fh1 defaults = ConfigSnapshot.builder();
        // Defaults: flag "true", count "300", text "default".
        defaults.w = new JSONObject().put("flag", "true").put("count", "300").put("text", "default");
        RemoteConfig.getInstance().defaultsCache.put(defaults.a());
        fh1 fetched = ConfigSnapshot.builder();
        // "maybe" is not a boolean and "many" is not a number, so those two keys fall back to the
        // defaults, while the text "fetched" wins.
        fetched.w = new JSONObject().put("flag", "maybe").put("count", "many").put("text", "fetched");
        RemoteConfig.getInstance().activeCache.put(fetched.a());
        // Fetched "maybe" cannot be read, so the default "true" gives true.
        assertTrue(config.getBoolean("flag"));
        assertEquals(300L, config.getLong("count"));
        assertEquals("fetched", config.getString("text"));
        // A new fetched snapshot: "off" reads as false, "60" reads as 60, and text is missing, so
        // it comes from the defaults.
        fetched.w = new JSONObject().put("flag", "off").put("count", "60");
        RemoteConfig.getInstance().activeCache.put(fetched.a());
        assertFalse(config.getBoolean("flag"));
        assertEquals(60L, config.getLong("count"));
        assertEquals("default", config.getString("text"));
    }
}
