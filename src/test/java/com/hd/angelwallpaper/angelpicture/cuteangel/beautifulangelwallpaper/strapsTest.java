/*
 * Drives the gallery screen launched as the host does and checks its jobs: settings loaded at
 * start, and the preview following the selected item. It also checks that set wallpaper sets and
 * counts the image and that save copies the raw resource into Downloads after a permission
 * request. Share must hand out a PNG through the package's file provider. Set and save each open
 * the after-action screen. The helpers read the preview bitmap, read a stream fully and map a
 * gallery position to its wallpaper resource.
 */
package com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper;

import static com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper.harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/** The gallery screen's jobs: start, preview, set wallpaper, save, share. */
@RunWith(RobolectricTestRunner.class)
public class strapsTest {
    @Before
    public void setUp() throws Exception {
        reset();
    }

    /**
     * The casts fail unless the preview ImageView holds a BitmapDrawable.
     */
    private static Bitmap preview(straps activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.mike)).getDrawable()).getBitmap();
    }

    private static byte[] bytes(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // The loop stops at the first read that returns 0 or -1, and the stream is closed
        // afterwards.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static int wallpaper(int position) {
        // The gallery's item names come from the "humanities" array; the name at the position is
        // looked up as a resource of the type held in "searching".
        String name = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.humanities)[position];
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, setting("searching"), RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void startShowsGalleryPreviewAndButtonsWithSettingsLoaded() {
        straps activity = start();
        // Each key must hold a non-empty value after the first start, which shows the settings
        // were loaded before the screen was used.
        for (String key : ("tractor selections teachings therapists abhijvala bibles homosexual crowne dragged sanobar jpeg"
                + " bound extremely dheemant cloudy politics taxpayer samuel climate porch sexually trays unix deco sorority breath"
                + " underneath apartments further nirupam rave behold lewis proving ziff searching codec lilies infamous hasmukh"
                + " rebuild pitching trojans canada grades inspired weighting edmund elil danta dealers minds deviations previously"
                + " hustler hentai villas rubber emerges hahn violence managing sport dreams standings hriman grip cairo oscar finance"
                + " recognized parin member joshua democrats chaanakya atmosphere wilcox concerts moist blog html neelmadhav asses"
                + " leveraging pistons").split(" ")) {
            assertFalse(key, setting(key).isEmpty());
        }
        Gallery gallery = activity.findViewById(R.id.mobility);
        // The gallery offers three items, the same count that galleryAdsTest cycles through.
        assertEquals(3, gallery.getAdapter().getCount());
        assertNotNull(preview(activity));
        for (int id : new int[]{R.id.shaker, R.id.cavalier, R.id.malaysia}) {
            assertFalse(((Button) activity.findViewById(id)).getText().toString().isEmpty());
        }
        // A fresh start applies the default configuration, whose "rehan" field equals the
        // "nirupam" setting.
        assertEquals(setting("nirupam"), local().rehan);
    }

    @Test
    public void choosingAnotherItemPreviewsItsWallpaper() {
        straps activity = start();
        Bitmap first = preview(activity);
        ((Gallery) activity.findViewById(R.id.mobility)).setSelection(2);
        // The decode of the new preview finishes only after the main looper idles.
        idle();
        assertNotSame(first, preview(activity));
        // The bitmap was created from the resource for item 2, not merely replaced.
        assertEquals(wallpaper(2), shadowOf(preview(activity)).getCreatedFromResId());
    }

    @Test
    public void setWallpaperSetsItCountsItAndOpensTheAfterActionScreen() {
        straps activity = start();
        long before = prefs().getLong("mozilla", 0);
        activity.findViewById(R.id.shaker).performClick();
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // "kunal" counts from 0 to 1 on the first set, while "mozilla" goes up by one from its
        // current value.
        assertEquals(1, prefs().getLong("kunal", 0));
        assertEquals(before + 1, prefs().getLong("mozilla", 0));
        assertEquals(setting("danta"), setting("inflation"));
        assertEquals(mitigate.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void saveAsksForPermissionThenCopiesTheWallpaperIntoDownloads() throws Exception {
        straps activity = start();
        activity.findViewById(R.id.cavalier).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Without the permission, the only started intent has no component, as with the system's
        // permission screen, and the after-action screen does not open yet.
        assertNull(next(activity).getComponent()); // the system's permission screen, not mitigate

        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // Every result is granted, so the save goes ahead as the user would allow it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // The file name is built from settings around the first wallpaper's name, matching the
        // item selected at start.
        String name = setting("codec") + setting("lilies") + activity.getResources().getStringArray(R.array.humanities)[0]
                + setting("hasmukh") + setting("rebuild");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        // The saved file must match the raw resource byte for byte, so the image is copied rather
        // than re-encoded.
        assertArrayEquals(bytes(activity.getResources().openRawResource(wallpaper(0))), bytes(new FileInputStream(saved)));
        // The first insert into the content resolver records the saved file's absolute path under
        // the key "lilies" + "grades".
        ContentValues values = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved.getAbsolutePath(), values.getAsString(setting("lilies") + setting("grades")));
        assertEquals(setting("dealers") + name, setting("inflation"));
        assertEquals(1, prefs().getLong("pradyun", 0));
        assertEquals(mitigate.class.getName(), next(activity).getComponent().getClassName());

        // With the permission now held, a second save writes the same name again, and the file
        // still holds a single copy.
        activity.findViewById(R.id.cavalier).performClick(); // the same wallpaper again: replaced, not appended
        assertArrayEquals(bytes(activity.getResources().openRawResource(wallpaper(0))), bytes(new FileInputStream(saved)));
    }

    @Test
    public void shareSendsThePngThroughTheFileProvider() throws Exception {
        straps activity = start();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.malaysia).performClick();

        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A URI whose authority is the package name is served by the file provider, not by a raw
        // file path.
        assertEquals(activity.getPackageName(), uri.getAuthority());
        assertEquals("image/png", send.getType());
        byte[] png = bytes(activity.getContentResolver().openInputStream(uri));
        // A PNG file starts with one byte and then "PNG", so bytes 1 to 3 confirm the format.
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        // The shared file lies in the cache folder named by "canada", under the URI's last path
        // segment.
        assertTrue(new File(new File(activity.getCacheDir(), setting("canada")), uri.getLastPathSegment()).isFile());
    }
}
