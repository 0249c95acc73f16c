package com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper;

import static com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper.harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The configuration's sync with the remote node, and the debug mode that a configuration turns on. */
@RunWith(RobolectricTestRunner.class)
public class configurationTest {
    @Before
    public void setUp() throws Exception {
        reset();
    }

    @Test
    public void newerRemoteConfigurationIsDownloadedStoredAndApplied() throws Exception {
        start();
        long version = prefs().getLong("nanny", 0);
        relaunchWith("suzuki22", rule("jpeg", "unit"), "torch", "remote");
        assertEquals(version + 1, prefs().getLong("nanny", 0));
        assertEquals("remote", local().torch);
        assertTrue(tropical.adMobInterstitial.isLoaded());
    }

    @Test
    public void debugConfigurationSetsUnsafeAndRunsNoSlot() throws Exception {
        start();
        assertFalse(prefs().getBoolean("unsafe", true));
        relaunchWith("rehan", setting("further"), "suzuki22", rule("jpeg", "unit"));
        assertTrue(prefs().getBoolean("unsafe", false));
        assertNull(tropical.adMobInterstitial);
    }

    /** A debug configuration is kept locally; whether it is still applied tells which one the app used. */
    @Test
    public void remoteVersionDecidesWhichConfigurationIsApplied() throws Exception {
        start();
        // absent: the remote node is seeded with the defaults, and the local copy is applied
        assertEquals(Long.valueOf(prefs().getLong("nanny", 0)), remote(node() + "/tapes", Long.class));
        assertEquals(setting("nirupam"), remote(node(), phenotype.class).hire.rehan);
        relaunchWith("rehan", setting("further"));
        long debugVersion = prefs().getLong("nanny", 0);
        addresses release = local();
        release.rehan = setting("nirupam");

        // same version: local applied
        start();
        assertTrue(prefs().getBoolean("unsafe", false));
        // 999: local kept
        publish(999, release);
        start();
        assertTrue(prefs().getBoolean("unsafe", false));
        assertEquals(debugVersion, prefs().getLong("nanny", 0));
        // cancelled, then no network: local applied, the newer remote one not read
        publish(debugVersion + 1, release);
        FirebaseDatabase.getInstance().setReadable(node(), false);
        start();
        assertTrue(prefs().getBoolean("unsafe", false));
        FirebaseDatabase.getInstance().setReadable(node(), true);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        start();
        assertTrue(prefs().getBoolean("unsafe", false));
        assertEquals(debugVersion, prefs().getLong("nanny", 0));
        // network back, remote node gone: seeded again with the defaults, which are downloaded
        shadowOf(network).setActiveNetworkInfo(connected);
        FirebaseDatabase.getInstance().getReference(node()).setValue(null);
        start();
        assertFalse(prefs().getBoolean("unsafe", true));
        assertEquals(remote(node() + "/tapes", Long.class).longValue(), prefs().getLong("nanny", 0));
    }
}
