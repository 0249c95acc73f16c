/*
 * Robolectric tests that start each case from reset() and drive the app's screens against stub ad
 * networks. The first test relaunches with a rule for each of three networks, sets a wallpaper,
 * clicks isolates and checks that the "samuel" counter rises by one while the screen stays open. A
 * second rule then lets one "taxpayer" show through and holds back the next. The second test calls
 * tropical.isDue directly and checks which calls come due.
 */
package com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper;

import static com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper.harness.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad networks behind every slot, their daily counters, and the rule that spaces the shows. */
@RunWith(RobolectricTestRunner.class)
public class tropicalTest {
    @Before
    public void setUp() throws Exception {
        reset();
    }

    private static mitigate afterSettingWallpaper(straps gallery) {
        gallery.findViewById(R.id.shaker).performClick();
        return open(mitigate.class, next(gallery));
    }

    @Test
    public void primarySlotShowsThroughEachNetworkAndTheDailyCapStopsAFurtherShow() throws Exception {
        start();
        mitigate screen = null;
        for (String[] network : new String[][]{{"jpeg", "unit"}, {"sanobar", "unit"}, {"bound", "game#placement"}}) {
            screen = afterSettingWallpaper(relaunchWith("suzuki32", rule(network[0], network[1])).get());
            long before = shows(screen, "samuel");
            screen.findViewById(R.id.isolates).performClick();
            // The stub SDKs report loads and readiness on the main thread after the calling code
            // returns, so counters are read only after idle().
            idle();
            assertEquals(network[0], before + 1, shows(screen, "samuel"));
            assertEquals(network[0], setting("sorority"), setting("cypress"));
            assertFalse(network[0], screen.isFinishing());
        }
        assertEquals(1, tropical.clicksToday(screen, setting("sexually"))); // the Unity show ran to its end

        // Rewriting the rule's leading 5 to 1 gives a rule under which the second trip adds no
        // show and cypress moves to the unix value.
        straps gallery = relaunchWith("suzuki31", rule("jpeg", "unit").replaceFirst("^5", "1")).get();
        assertEquals(1, shows(afterSettingWallpaper(gallery), "taxpayer"));
        assertEquals(setting("sorority"), setting("cypress"));
        assertEquals(1, shows(afterSettingWallpaper(gallery), "taxpayer"));
        assertEquals(setting("unix"), setting("cypress"));
    }

    @Test
    public void isDueSkipsTheFirstCallsThenShowsEveryNthBelowTheDailyMaximum() {
        straps activity = start();
        String placement = setting("cloudy");
        // A missing key gives -1, so the limit passed below is 0 in that case.
        long shownToday = prefs().getLong("shivesh" + placement, -1);
        // With 2 and 3 as the arguments, calls 3 and 6 come due and the others don't.
        boolean[] due = {false, false, true, false, false, true, false};
        for (int i = 0; i < due.length; i++) {
            assertEquals("call " + (i + 1), due[i], tropical.isDue(activity, placement, 2L, 3L, shownToday + 1));
        }
        for (int i = 0; i < 3; i++) {
            // With the limit equal to shownToday, no call comes due.
            assertFalse(tropical.isDue(activity, placement, 2L, 3L, shownToday));
        }
    }
}
