/*
 * Starts the activity that the package's launch intent resolves to, in the same way as the host.
 * It then runs queued main-thread work and prints the visible view tree of its window, one view
 * per line. Each line gives the resource entry name, the class and any text or bitmap size.
 */
package com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app the way the host does: the activity that the manifest names as MAIN/LAUNCHER,
 * run by Robolectric, then prints each visible view of its screen. Run: mvn -B -q test -Dtest=launcher
 */
@RunWith(RobolectricTestRunner.class)
public class launcher {
    /**
     * This test only prints the screen's view tree and asserts nothing.
     */
    @Test
    public void start() throws Exception {
        // the gallery's decode task runs at once, so that the first preview is in place
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent's component names the manifest's launcher activity, so the activity
        // under test is never hard-coded.
        Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, intent).setup().get();
        // Work posted during setup, such as the decoded preview, only lands after the main looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen " + main.getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is left out together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // getResourceEntryName would throw for NO_ID, so views without an id print "-".
        String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        StringBuilder line = new StringBuilder(indent + id + " " + view.getClass().getSimpleName());
        if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
        if (view instanceof ImageView) {
            Drawable d = ((ImageView) view).getDrawable();
            // Only bitmap drawables give a size; other drawables print no image part.
            if (d instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) d).getBitmap();
                line.append(" image ").append(b.getWidth()).append('x').append(b.getHeight());
            }
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level of nesting adds two spaces, so the output's indentation mirrors the view
            // hierarchy.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
