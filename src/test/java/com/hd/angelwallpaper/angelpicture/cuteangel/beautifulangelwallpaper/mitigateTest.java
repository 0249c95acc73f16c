/*
 * Tests the after-action screen that the gallery opens once the user sets or saves a wallpaper.
 * The screen is reached by clicking the gallery's buttons and opening the intent they start. The
 * first test covers a single action: the labels, a compose button that opens the store page and
 * then the more-apps screen, and two buttons that close. The second covers two actions, where skip
 * is hidden and returning from a link closes the screen.
 */
package com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper;

import static com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper.harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The after-action screen. */
@RunWith(RobolectricTestRunner.class)
public class mitigateTest {
    @Before
    public void setUp() throws Exception {
        reset();
    }

    /**
     * The id must belong to a TextView, or the cast fails.
     */
    private static String text(mitigate screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void afterSettingAWallpaperItAsksForARatingComposesSkipsAndCloses() {
        straps gallery = start();
        // Setting the wallpaper is one action, which starts the after-action screen.
        gallery.findViewById(R.id.shaker).performClick();
        Intent fromGallery = next(gallery);
        mitigate screen = open(mitigate.class, fromGallery);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pressed).getVisibility());
        assertEquals(setting("previously"), text(screen, R.id.gong));
        assertEquals(setting("danta"), text(screen, R.id.forward));
        assertEquals(setting("hentai"), text(screen, R.id.gagandeep));
        assertEquals(setting("minds"), text(screen, R.id.compose));

        // The first compose click opens the app's store page as an ACTION_VIEW on the "behold"
        // prefix plus the package name.
        screen.findViewById(R.id.compose).performClick();
        Intent store = next(screen);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(setting("behold") + screen.getPackageName(), store.getDataString());
        // A second compose click no longer opens the store and starts the more-apps screen
        // instead.
        screen.findViewById(R.id.compose).performClick();
        assertEquals(organize.class.getName(), next(screen).getComponent().getClassName());

        screen.findViewById(R.id.isolates).performClick();
        assertTrue(screen.isFinishing());
        // The same intent opens a fresh screen, so the second closing button is checked apart from
        // the first.
        screen = open(mitigate.class, fromGallery);
        screen.findViewById(R.id.bisaj).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void afterTwoActionsComposeOpensTheLinkAndOnReturnTheScreenStaysOrCloses() {
        straps gallery = start();
        // With the permission granted, save runs at once instead of asking, so it counts as the
        // second action.
        shadowOf(gallery.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gallery.findViewById(R.id.shaker).performClick();
        next(gallery);
        gallery.findViewById(R.id.cavalier).performClick();
        Intent fromGallery = next(gallery);
        ActivityController<mitigate> controller = Robolectric.buildActivity(mitigate.class, fromGallery).setup();
        mitigate screen = controller.get();
        // two actions pass the default santiago: skip is hidden, compose takes the middle
        assertEquals(View.GONE, screen.findViewById(R.id.isolates).getVisibility());
        // A rule value of 0 means compose is no longer aligned to the parent's right edge.
        assertEquals(0, ((android.widget.RelativeLayout.LayoutParams) screen.findViewById(R.id.compose).getLayoutParams())
                .getRule(android.widget.RelativeLayout.ALIGN_PARENT_RIGHT));

        // back from the countdown: stays
        controller.pause();
        // Opening the countdown screen while paused models a return from it, which must not close
        // the screen.
        open(treaties.class, new Intent());
        controller.resume();
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.compose).performClick();
        next(screen);
        screen.findViewById(R.id.compose).performClick();
        Intent link = next(screen);
        assertEquals(setting("proving") + setting("pistons"), link.getDataString());
        // The link's flags contain every bit of the "abhijvala" value.
        assertEquals(Integer.parseInt(setting("abhijvala")), link.getFlags() & Integer.parseInt(setting("abhijvala")));
        // back from the link: closes
        controller.pause().resume();
        assertTrue(screen.isFinishing());
    }
}
