package com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.unity3d.ads.UnityAds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

/** Starts the app as its launcher does and reads back what it stored; the outside world is stubs/. */
final class harness {
    private harness() {
    }

    /** Each test starts from a new process: the static state of tropical and the stand-ins is cleared. */
    static void reset() throws Exception {
        clearStatics(tropical.class);
        for (String name : new String[]{"unityGameIdSecond", "unityPlacementSecond", "unityGameId", "unityPlacement"}) {
            tropical.class.getField(name).set(null, "");
        }
        clearStatics(UnityAds.class);
        clearStatics(FileProvider.class);
        for (String field : new String[]{"root", "deniedPaths"}) {
            Field f = FirebaseDatabase.class.getDeclaredField(field);
            f.setAccessible(true);
            Object value = f.get(FirebaseDatabase.getInstance());
            if (value instanceof JsonObject) ((JsonObject) value).entrySet().clear();
            else ((Collection<?>) value).clear();
        }
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void clearStatics(Class<?> type) throws Exception {
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
            field.setAccessible(true);
            Object value = field.get(null);
            if (value instanceof Collection) ((Collection<?>) value).clear();
            else if (value instanceof Map) ((Map<?, ?>) value).clear();
            else if (Modifier.isFinal(field.getModifiers())) continue;
            else if (!field.getType().isPrimitive()) field.set(null, null);
            else if (field.getType() == int.class) field.setInt(null, 0);
            else if (field.getType() == boolean.class) field.setBoolean(null, false);
        }
    }

    /** Starts the launcher activity, as the host does, and lets its first load finish. */
    static ActivityController<straps> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<straps> controller = Robolectric.buildActivity(straps.class, intent).setup();
        idle();
        return controller;
    }

    static straps start() {
        return launch().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("capitals", 0);
    }

    static String setting(String key) {
        return prefs().getString(key, "");
    }

    /** The configuration that the app holds now, from "tract". */
    static addresses local() {
        return new Gson().fromJson(prefs().getString("tract", ""), addresses.class);
    }

    /** The remote node's path, as the app builds it. */
    static String node() {
        return setting("concerts") + setting("moist");
    }

    /** Stores a configuration under the remote node, as the configuration's owner would. */
    static void publish(long tapes, addresses hire) {
        phenotype data = new phenotype();
        data.tapes = tapes;
        data.hire = hire;
        FirebaseDatabase.getInstance().getReference(node()).setValue(data);
    }

    /** Reads a remote value through the database client. */
    static <T> T remote(String path, Class<T> type) {
        final Object[] out = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                out[0] = dataSnapshot.getValue(type);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        return type.cast(out[0]);
    }

    /**
     * With the app started once, publishes its configuration with the given fields changed and a
     * newer version, and starts it again, so that the change arrives the way a remote one does.
     */
    static ActivityController<straps> relaunchWith(String... fieldsAndValues) throws Exception {
        addresses config = local();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            addresses.class.getField(fieldsAndValues[i]).set(config, fieldsAndValues[i + 1]);
        }
        publish(prefs().getLong("nanny", 0) + 1, config);
        return launch();
    }

    /** A rule string for one slot: no daily limit reached, no delay, shown on every call. */
    static String rule(String networkKey, String unit) {
        return "5,0,5,0,1,1000," + setting(networkKey) + "," + unit;
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Today's shows of a placement, as tropical counts them. */
    static long shows(Activity activity, String placementKey) {
        return tropical.showsToday(activity, setting(placementKey));
    }
}
