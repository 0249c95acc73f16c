/*
 * Tests the more-apps screen, reached from the gallery through the after-action screen once an ad
 * has shown that day. It checks the labels and the shown ad, then what the entries open with and
 * without a store app. It also checks the share item's intent and the button that closes the
 * screen.
 */
package com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper;

import static com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper.harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The more-apps screen, reached from the after-action screen. */
@RunWith(RobolectricTestRunner.class)
public class organizeTest {
    @Before
    public void setUp() throws Exception {
        reset();
    }

    @Test
    public void entriesOpenTheirStorePagesAndTheShareItemSendsTheAppLink() throws Exception {
        start();
        // once an ad has shown today, compose leads here, and rating has not switched the slots off
        straps gallery = relaunchWith("suzuki31", rule("jpeg", "unit"), "suzuki41", rule("jpeg", "unit")).get();
        gallery.findViewById(R.id.shaker).performClick();
        mitigate after = open(mitigate.class, next(gallery));
        after.findViewById(R.id.compose).performClick();
        organize screen = open(organize.class, next(after));
        assertEquals(setting("villas"), ((TextView) screen.findViewById(R.id.nucleus)).getText().toString());
        assertEquals(setting("rubber"), ((TextView) screen.findViewById(R.id.authoring)).getText().toString());
        assertEquals(setting("hriman"), ((TextView) screen.findViewById(R.id.pedro)).getText().toString());
        // Opening this screen counts one show for the "climate" placement.
        assertEquals(1, shows(screen, "climate"));

        // no store app: the web page
        screen.findViewById(R.id.bacterial).performClick();
        // No activity resolves the store intent yet, so the entry opens the web address.
        assertEquals(setting("behold") + setting("recognized"), next(screen).getDataString());
        // the store app is there: opened in it
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.packageName = store.activityInfo.applicationInfo.packageName = setting("lewis");
        store.activityInfo.name = setting("lewis") + ".Details";
        Uri page = Uri.parse(setting("rave") + setting("wilcox"));
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), store);
        screen.findViewById(R.id.dharmveer).performClick();
        Intent opened = next(screen);
        assertEquals(page, opened.getData());
        assertEquals(setting("lewis"), opened.getComponent().getPackageName());

        // clickMenuItem returns false if the menu has no such item, so this also checks that share
        // is in the menu.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent share = next(screen);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(setting("ziff"), share.getType());
        assertEquals(setting("behold") + screen.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        // The "sanam" button closes the screen.
        screen.findViewById(R.id.sanam).performClick();
        assertTrue(screen.isFinishing());
    }
}
