/*
 * Tests the gallery screen's ad slots by configuring them through a newer remote configuration and
 * relaunching. They check that the second slot shows at launch and the primary one shows from
 * scrolling and reloads on return. They also check that a delayed slot first runs a countdown
 * screen and shows only on its OK result, and that the primary slot counts as loaded only for the
 * activity class that loaded it.
 */
package com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper;

import static com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper.harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The gallery's ad slots, the countdown before a delayed one, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class galleryAdsTest {
    @Before
    public void setUp() throws Exception {
        // Static state left by an earlier test would carry loaded ads and counters into this one.
        reset();
    }

    @Test
    public void secondarySlotShowsAtOnceAndPrimarySlotShowsFromScrollingAndReloadsOnReturn() throws Exception {
        start();
        ActivityController<straps> controller = relaunchWith("suzuki21", rule("jpeg", "second"), "suzuki22", rule("jpeg", "primary"));
        straps activity = controller.get();
        // One show of the "cloudy" placement is counted as soon as the relaunched gallery starts.
        assertEquals(1, shows(activity, "cloudy"));
        // The value stored under "cypress" is compared with other settings to tell which ad state
        // was reached last.
        assertEquals(setting("sorority"), setting("cypress"));

        assertTrue(tropical.adMobInterstitial.isLoaded());
        Gallery gallery = activity.findViewById(R.id.mobility);
        Adapter adapter = gallery.getAdapter();
        // Sixteen view requests cycle through positions 0, 1, 2, 0, and so on, the way scrolling
        // asks the adapter for items.
        for (int i = 0; i < 16; i++) adapter.getView(i % 3, null, gallery);
        assertEquals(1, shows(activity, "politics"));
        // Showing the primary ad uses it up, so it is no longer loaded until a new load.
        assertFalse(tropical.adMobInterstitial.isLoaded());

        controller.pause().resume();
        // The reload starts on resume but finishes only once the main looper runs.
        idle();
        assertTrue(tropical.adMobInterstitial.isLoaded());
    }

    @Test
    public void countdownReturnsOkAfterItsDelayAndOnlyThenTheAdShows() throws Exception {
        start();
        // rule() yields "5,0,5,..."; replacing the first ",0," gives "5,3000,5,...", so the delay
        // entry becomes 3000 ms.
        straps activity = relaunchWith("suzuki21", rule("jpeg", "second").replaceFirst(",0,", ",3000,")).get();
        ShadowActivity.IntentForResult countdown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(treaties.class.getName(), countdown.intent.getComponent().getClassName());
        assertEquals(setting("deco"), setting("cypress"));

        // closed early: no ad
        treaties early = open(treaties.class, countdown.intent);
        early.finish();
        // Results reach the gallery only through receiveResult, so the cancelled result is
        // delivered by hand.
        shadowOf(activity).receiveResult(countdown.intent, shadowOf(early).getResultCode(), shadowOf(early).getResultIntent());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(early).getResultCode());
        assertEquals(setting("deco"), setting("cypress"));

        treaties screen = open(treaties.class, countdown.intent);
        // The countdown's message is the first child of the layout placed first under the content
        // view.
        TextView message = (TextView) ((RelativeLayout) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(setting("elil"), message.getText().toString());
        // After 2900 of the 3000 ms the screen is still open; the remaining 100 ms finish it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.hasExtra(setting("finance")));

        // only RESULT_OK under the countdown's own request code shows the ad
        activity.onActivityResult(countdown.requestCode + 1, Activity.RESULT_OK, result);
        assertEquals(setting("deco"), setting("cypress"));
        shadowOf(activity).receiveResult(countdown.intent, shadowOf(screen).getResultCode(), result);
        // Only now does "cypress" change from the "deco" value to the "sorority" one.
        assertEquals(setting("sorority"), setting("cypress"));
    }

    @Test
    public void isPrimaryLoadedNeedsALoadedAdFromTheSameActivityClass() throws Exception {
        straps activity = start();
        // With the default configuration the primary slot has nothing loaded.
        assertFalse(tropical.isPrimaryLoaded(activity));
        activity = relaunchWith("suzuki22", rule("jpeg", "primary")).get();
        assertTrue(tropical.isPrimaryLoaded(activity));
        mitigate other = open(mitigate.class, new Intent(activity, mitigate.class));
        // The ad loaded by the gallery does not count for a different activity class.
        assertFalse(tropical.isPrimaryLoaded(other));
    }
}
