/*
 * Callers run loadSettings first, then setNetwork, then either loadPrimary followed later by
 * isPrimaryLoaded and showPrimary, or loadAndShowSecond, which shows its slot as soon as it loads.
 * showPrimary and showSecond add one to today's "hasbro" show counts, then either show at once
 * through showLoaded or start the treaties countdown, whose RESULT_OK comes back through onResult
 * into showLoaded. Ad listeners add to today's "siena" counts when an ad is clicked, leaves the
 * app, or a Unity video ends in COMPLETED or ERROR. Each toast in the class is shown only when the
 * stored "unsafe" flag is true.
 */
package com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static ad helper. One network is chosen by setNetwork(). There are two interstitial slots: loadPrimary
 * loads the primary one and loadAndShowSecond loads and auto-shows the secondary one. Daily counters are kept
 * in the "capitals" preferences. All state is static, so every activity shares it.
 */
public class tropical {
    /**
     * Set only by showPrimary; isPrimaryLoaded, showPrimary and showLoaded use it as the toast
     * context.
     */
    private static Context appContext;
    /**
     * Primary AdMob slot, replaced with a new instance by each AdMob loadPrimary call and set to
     * null by release.
     */
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private static InterstitialAd facebookInterstitial;
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitialSecond;
    private static InterstitialAd facebookInterstitialSecond;
    /**
     * Activity that last called showPrimary; its startActivityForResult receives the countdown
     * result.
     */
    private static Activity launchActivity;
    /**
     * Activity from the latest loadPrimary or loadAndShowSecond call. isPrimaryLoaded compares its
     * class name, showSecond starts the countdown from it, and Unity shows use it as host.
     */
    private static Activity currentActivity;
    private static Context context;
    /**
     * Reassigned by almost every method and callback, so showLoaded and release read whatever
     * preferences were assigned last.
     */
    private static SharedPreferences prefs;

    /**
     * Placement passed to the latest showPrimary or showSecond call that got past its checks.
     */
    public static String shownPlacement;
    /**
     * Chooses the slot that showLoaded shows: true after showSecond, false after showPrimary.
     */
    private static boolean useSecond;
    /**
     * Fallback string for the "therapists" request code.
     */
    private static String defaultNumber;
    /**
     * Rebuilt on each AdMob load and shared by both slots.
     */
    private static AdRequest adRequest;
    public static String unityGameIdSecond = "";
    public static String unityPlacementSecond = "";

    public static String unityGameId = "";
    public static String unityPlacement = "";

    /**
     * Read when a secondary-slot callback fires, so it always holds the latest loadAndShowSecond
     * placement, not the one the ad was requested with.
     */
    public static String secondPlacement;
    public static String lastPlacement;
    public static String primaryPlacement;

    /**
     * Compared with the three stored network names in the order AdMob, Facebook, Unity; the first
     * match wins.
     */
    private static String network;
    private static String unityNetwork;
    private static String facebookNetwork;
    private static String adMobNetwork;
    /**
     * Suffix added to logged AdMob error codes and to log messages.
     */
    private static String errorTag;
    private static String emptyString;
    private static String dateSeparator;
    /**
     * Request code for the countdown screen; onResult ignores results under any other code.
     */
    private static int requestCode;
    /**
     * Only ever incremented, so after the first load call it stays nonzero for the life of the
     * process.
     */
    private static int loadCount;

    /**
     * The name is lower-cased and matched with equals against the names stored in preferences. A
     * stored name with upper-case letters never matches. Call this before loadAndShowSecond, loadPrimary, isPrimaryLoaded or
     * showLoaded, because they dereference network.
     */
    public static void setNetwork(String n) {
        // A null name throws NullPointerException here.
        network = n.toLowerCase();
    }

    /**
     * Loads the configuration once. A non-null facebookNetwork marks it as loaded, since getString
     * with a non-null default never returns null. Call this before showsToday or clicksToday: until then
     * dateSeparator and emptyString are null, and building their keys throws.
     */
    public static void loadSettings(Activity activity) {
        if (facebookNetwork == null) {
            prefs = activity.getSharedPreferences("capitals", Context.MODE_PRIVATE);
            loadCount = 0;
            emptyString = "";
            errorTag = prefs.getString("oscar", emptyString);
            defaultNumber = prefs.getString("tractor", emptyString);
            facebookNetwork = prefs.getString("sanobar", emptyString);
            adMobNetwork = prefs.getString("jpeg", emptyString);
            unityNetwork = prefs.getString("bound", emptyString);
            // Both "therapists" and its "tractor" fallback must hold an integer string. Otherwise
            // parseInt throws, and because facebookNetwork is already set, later calls skip this
            // block and do not retry.
            requestCode = Integer.parseInt(prefs.getString("therapists", defaultNumber));
            dateSeparator = "-";
        }
    }

    /**
     * Returns today's "hasbro" count for placement; showSecond and showPrimary increment it on each
     * show. java.sql.Date prints yyyy-mm-dd, so the key is "hasbro" + yyyymmdd + placement. A new
     * day means a new key, so the count starts at 0 again.
     */
    public static long showsToday(Activity activity, String placement) {
        String tempKey = "hasbro" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + placement;
        // As a side effect this points the shared prefs field at this activity's preferences.
        prefs = activity.getSharedPreferences("capitals", Context.MODE_PRIVATE);
        return prefs.getLong(tempKey, 0);
    }

    /**
     * Same as showsToday, but for the "siena" count, which is incremented on clicks, on leaving the
     * app, and on Unity COMPLETED or ERROR.
     */
    public static long clicksToday(Activity activity, String placement) {
        String tempKey = "siena" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + placement;
        prefs = activity.getSharedPreferences("capitals", Context.MODE_PRIVATE);
        return prefs.getLong(tempKey, 0);
    }

    // Counts this call; an ad is due after the first skipFirst calls, on every showEvery-th call,
    // while the stored daily count is below maxPerDay
    public static Boolean isDue(Activity activity, String placement, Long skipFirst, Long showEvery, Long maxPerDay) {
        prefs = activity.getSharedPreferences("capitals", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String tempKey = "playoff" + placement;
        // Every call counts, whether or not an ad turns out to be due.
        Long tempLaunches = prefs.getLong(tempKey, 0) + 1;
        editor.putLong(tempKey, tempLaunches);
        editor.apply();

        prefs = activity.getSharedPreferences("capitals", Context.MODE_PRIVATE);
        // Daily cap for this placement, read from "shivesh" + placement; missing means 0.
        Long totalDailyAdCount = prefs.getLong("shivesh" + placement, 0);

        // Worked case with skipFirst 2 and showEvery 3: calls 1 and 2 are skipped, call 3 gives 0
        // and is due, calls 4 and 5 give 1 and 2, and call 6 gives 3, which is due again.
        Long callsAfterSkip = tempLaunches - skipFirst - 1;
        // The skip test runs first, so a showEvery of 0 throws ArithmeticException only once a
        // call gets past skipFirst.
        if (tempLaunches > skipFirst && callsAfterSkip % showEvery == 0 && totalDailyAdCount < maxPerDay) {
            return true;
        }

        return false;

    }

    /**
     * Loads the secondary slot and shows it as soon as it is ready. AdMob goes through showSecond,
     * which can show the countdown screen first. Facebook shows at once and ignores the delay.
     * Unity expects unitId as two parts joined by "#".
     */
    public static void loadAndShowSecond(final String unitId, final Activity activity, final Long showAdAfterMilliSeconds, final String placement) {
        // Assigned before the try so that the catch block can read the "unsafe" flag.
        prefs = activity.getSharedPreferences("capitals", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            context = activity;
            secondPlacement = placement;
            lastPlacement = placement;
            // isPrimaryLoaded treats a loadCount of 0 as "nothing requested yet".
            loadCount++;
            // If setNetwork has not run, network is null, and the NullPointerException goes to the
            // catch block below.
            if (network.equals(adMobNetwork)) {
                // Each call builds a new instance and drops the reference to the previous
                // secondary AdMob ad.
                adMobInterstitialSecond = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobInterstitialSecond.setAdUnitId(unitId);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitialSecond.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (adMobInterstitialSecond != null) {
                            // Reads currentActivity when the callback fires, not when the ad was
                            // requested. A later loadAndShowSecond or loadPrimary call therefore changes which
                            // activity hosts the countdown screen.
                            showSecond(currentActivity, showAdAfterMilliSeconds, placement);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The error code is printed with errorTag as its suffix.
                        System.out.println(errorCode + errorTag);
                        if (prefs.getBoolean("unsafe", false)) {
                            Toast.makeText(context, errorCode + errorTag, Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        // Counts under the placement and again under the "sexually" placement.
                        // secondPlacement is read at callback time, so a later loadAndShowSecond call with another
                        // placement receives the count.
                        String tempKey = "siena" + today.replace(dateSeparator, emptyString) + secondPlacement;
                        editor.putLong(tempKey, prefs.getLong(tempKey, 0) + 1);
                        // Also counts under the placement name stored in "sexually"; when that key
                        // is unset, the key ends in the empty string.
                        tempKey = "siena" + today.replace(dateSeparator, emptyString) + prefs.getString("sexually", emptyString);
                        editor.putLong(tempKey, prefs.getLong(tempKey, 0) + 1);
                        editor.apply();
                        // Points prefs at the latest load activity for the next reader.
                        prefs = currentActivity.getSharedPreferences("capitals", Context.MODE_PRIVATE);
                    }
                });
                adMobInterstitialSecond.loadAd(adRequest);
            } else if (network.equals(facebookNetwork)) {
                // Each call replaces the secondary Facebook ad with a new one for unitId.
                facebookInterstitialSecond = new InterstitialAd(activity, unitId);
                InterstitialAdListener listener = new InterstitialAdListener() {

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (facebookInterstitialSecond != null) facebookInterstitialSecond.show();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("unsafe", false)) {
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        // Read at click time, so the latest loadAndShowSecond placement gets the
                        // count.
                        String tempKey = "siena" + today.replace(dateSeparator, emptyString) + secondPlacement;
                        editor.putLong(tempKey, prefs.getLong(tempKey, 0) + 1);
                        tempKey = "siena" + today.replace(dateSeparator, emptyString) + prefs.getString("sexually", emptyString);
                        editor.putLong(tempKey, prefs.getLong(tempKey, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("capitals", Context.MODE_PRIVATE);
                    }
                };
                facebookInterstitialSecond.setAdListener(listener);

                facebookInterstitialSecond.loadAd();
            } else if (network.equals(unityNetwork)) {
                // For example "game#spot" splits into game id "game" and placement "spot". An id
                // with no "#", or with more than one, leaves both Unity fields empty and goes to
                // the "grip" toast.
                String[] unityKeys = unitId.split("#");
                // Cleared first so that a malformed id does not leave keys from an earlier call.
                unityGameIdSecond = "";
                unityPlacementSecond = "";
                if (unityKeys.length == 2) {
                    unityGameIdSecond = unityKeys[0];
                    unityPlacementSecond = unityKeys[1];
                    // An already ready placement is shown at once; otherwise it is shown when ready.
                    if (UnityAds.isReady(unityPlacementSecond)) {
                        UnityAds.show(currentActivity, unityPlacementSecond);
                    } else {
                        UnityAds.initialize(currentActivity, unityGameIdSecond, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Compares with the captured unityKeys[1], not the
                                // unityPlacementSecond field, so clearing that field in
                                // isPrimaryLoaded does not stop this show.
                                if (placementId.equals(unityKeys[1]))
                                    UnityAds.show(currentActivity, unityKeys[1]);
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both increment "siena", under primaryPlacement for the
                                // primary placement and under secondPlacement for others. SKIPPED records
                                // nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    // A finished video whose id equals the primary Unity placement
                                    // counts under primaryPlacement; any other counts under
                                    // secondPlacement.
                                    String tempKey = "siena" + today.replace(dateSeparator, emptyString) + (placementId.equals(unityPlacement) ? primaryPlacement : secondPlacement);
                                    editor.putLong(tempKey, prefs.getLong(tempKey, 0) + 1);
                                    tempKey = "siena" + today.replace(dateSeparator, emptyString) + prefs.getString("sexually", emptyString);
                                    editor.putLong(tempKey, prefs.getLong(tempKey, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("capitals", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    String tempKey = "siena" + today.replace(dateSeparator, emptyString) + (placementId.equals(unityPlacement) ? primaryPlacement : secondPlacement);
                                    editor.putLong(tempKey, prefs.getLong(tempKey, 0) + 1);
                                    tempKey = "siena" + today.replace(dateSeparator, emptyString) + prefs.getString("sexually", emptyString);
                                    editor.putLong(tempKey, prefs.getLong(tempKey, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("capitals", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("unsafe", false))
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("unsafe", false));
                    }

                } else {
                    // Reached only for a Unity id that did not split into exactly two parts.
                    if (prefs.getBoolean("unsafe", false))
                        Toast.makeText(context, prefs.getString("grip", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Any exception in the setup above ends here; the load is dropped and nothing is
            // retried.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("unsafe", false))
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the primary slot without showing it. Showing happens later through showPrimary and
     * showLoaded.
     */
    public static void loadPrimary(final String unitId, final Activity activity, final String placement) {
        // Assigned before the try so that the catch block can read the "unsafe" flag.
        prefs = activity.getSharedPreferences("capitals", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            context = activity;
            // Later primary-slot callbacks read this field, so the latest loadPrimary placement
            // gets their counts.
            primaryPlacement = placement;
            lastPlacement = placement;
            loadCount++;
            if (network.equals(adMobNetwork)) {
                // Replaces any earlier primary AdMob ad; isPrimaryLoaded asks only the newest
                // instance.
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobInterstitial.setAdUnitId(unitId);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("christian", errorCode + errorTag);
                        if (prefs.getBoolean("unsafe", false))
                            Toast.makeText(context, errorCode + errorTag, Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        // Counts under primaryPlacement and under the "sexually" name, as in the
                        // secondary slot.
                        String tempKey = "siena" + today.replace(dateSeparator, emptyString) + primaryPlacement;
                        editor.putLong(tempKey, prefs.getLong(tempKey, 0) + 1);
                        tempKey = "siena" + today.replace(dateSeparator, emptyString) + prefs.getString("sexually", emptyString);
                        editor.putLong(tempKey, prefs.getLong(tempKey, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("capitals", Context.MODE_PRIVATE);
                    }
                });
                adMobInterstitial.loadAd(adRequest);
            } else if (network.equals(facebookNetwork)) {
                // Replaces any earlier primary Facebook ad; release destroys the one held here.
                facebookInterstitial = new InterstitialAd(activity, unitId);
                InterstitialAdListener listener = new InterstitialAdListener() {

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("christian", adError.getErrorMessage() + errorTag);
                        if (prefs.getBoolean("unsafe", false))
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        String tempKey = "siena" + today.replace(dateSeparator, emptyString) + primaryPlacement;
                        editor.putLong(tempKey, prefs.getLong(tempKey, 0) + 1);
                        tempKey = "siena" + today.replace(dateSeparator, emptyString) + prefs.getString("sexually", emptyString);
                        editor.putLong(tempKey, prefs.getLong(tempKey, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("capitals", Context.MODE_PRIVATE);
                    }
                };
                facebookInterstitial.setAdListener(listener);

                facebookInterstitial.loadAd();
            } else if (network.equals(unityNetwork)) {
                // Unity unitId is game id and placement joined by "#", as in loadAndShowSecond.
                String[] unityKeys = unitId.split("#");
                unityGameId = "";
                unityPlacement = "";
                if (unityKeys.length == 2) {
                    unityGameId = unityKeys[0];
                    unityPlacement = unityKeys[1];
                    // When the placement is already ready, no initialize call is made and no
                    // listener is registered for this call.
                    if (!UnityAds.isReady(unityPlacement)) {
                        IUnityAdsListener listener = new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // The primary placement counts under primaryPlacement; a secondary one that
                                // this listener receives counts under secondPlacement.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    // Because this listener also receives secondary placements,
                                    // the ternary routes their counts to secondPlacement.
                                    String tempKey = "siena" + today.replace(dateSeparator, emptyString) + (placementId.equals(unityPlacement) ? primaryPlacement : secondPlacement);
                                    editor.putLong(tempKey, prefs.getLong(tempKey, 0) + 1);
                                    tempKey = "siena" + today.replace(dateSeparator, emptyString) + prefs.getString("sexually", emptyString);
                                    editor.putLong(tempKey, prefs.getLong(tempKey, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("capitals", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    String tempKey = "siena" + today.replace(dateSeparator, emptyString) + (placementId.equals(unityPlacement) ? primaryPlacement : secondPlacement);
                                    editor.putLong(tempKey, prefs.getLong(tempKey, 0) + 1);
                                    tempKey = "siena" + today.replace(dateSeparator, emptyString) + prefs.getString("sexually", emptyString);
                                    editor.putLong(tempKey, prefs.getLong(tempKey, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("capitals", Context.MODE_PRIVATE);

                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("unsafe", false))
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }
                        };
                        // The stored "unsafe" flag is also passed as Unity's test-mode argument.
                        UnityAds.initialize(currentActivity, unityGameId, listener, prefs.getBoolean("unsafe", false));
                    }
                }
            } else {
                // Unlike loadAndShowSecond, a malformed Unity id is silently ignored here; this
                // toast is for a network that matches none of the three names.
                if (prefs.getBoolean("unsafe", false))
                    Toast.makeText(context, context.getSharedPreferences("capitals", Context.MODE_PRIVATE).getString("grip", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            // The failure is both printed and logged under the "christian" tag.
            Log.e("christian", e.getMessage() + errorTag);
            if (prefs.getBoolean("unsafe", false))
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only when an activity of the same class as the last load caller asks, a load
     * has been requested, and the current network's primary slot reports ready. Every other case,
     * including an exception, returns false.
     */
    public static boolean isPrimaryLoaded(Activity activity) {
        if (currentActivity == null) return false;
        if (activity == null) return false;
        prefs = activity.getSharedPreferences("capitals", Context.MODE_PRIVATE);
        // Compares class names, not instances, so a new instance of the same activity class still
        // passes.
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }
        try {
            // loadCount is 0 until loadAndShowSecond or loadPrimary has run at least once.
            if (loadCount == 0) return false;
            if (network.equals(adMobNetwork)) {
                // Null after release, or when the last loads were made under another network.
                if (adMobInterstitial == null) return false;
                return adMobInterstitial.isLoaded();
            } else if (network.equals(facebookNetwork)) {
                if (facebookInterstitial == null) return false;
                return facebookInterstitial.isAdLoaded();
            } else if (network.equals(unityNetwork)) {
                // Clears the secondary Unity keys. After this, a secondary Unity show in
                // showLoaded uses an empty placement.
                unityGameIdSecond = "";
                unityPlacementSecond = "";
                // Readiness comes from the Unity SDK by placement id, not from any object held
                // here.
                return UnityAds.isReady(unityPlacement);
            } else {
                if (prefs.getBoolean("unsafe", false))
                    Toast.makeText(appContext, prefs.getString("grip", emptyString), Toast.LENGTH_LONG).show();
                return false;
            }
        } catch (Exception e) {
            Log.e("christian", e.getMessage() + errorTag);
            if (prefs.getBoolean("unsafe", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * Adds one to today's "hasbro" count for placement and for the name stored in "sexually". With
     * a delay of 0 it shows the secondary slot at once through showLoaded; otherwise it starts the
     * countdown for that many milliseconds and the ad follows through onResult.
     */
    public static void showSecond(
            final Activity activity, long delay, String placement) {
        prefs = activity.getSharedPreferences("capitals", Context.MODE_PRIVATE);
        // showLoaded picks the slot from this flag, so it must be set before either path below
        // runs.
        useSecond = true;
        try {
            // Assigned before the counts, so it changes even when a later step throws.
            tropical.shownPlacement = placement;
            SharedPreferences.Editor editor = prefs.edit();
            String today = new Date(System.currentTimeMillis()).toString();
            String tempKey = "hasbro" + today.replace(dateSeparator, emptyString) + placement;
            editor.putLong(tempKey, prefs.getLong(tempKey, 0) + 1);
            tempKey = "hasbro" + today.replace(dateSeparator, emptyString) + prefs.getString("sexually", emptyString);
            editor.putLong(tempKey, prefs.getLong(tempKey, 0) + 1);
            editor.apply();
            // Points prefs at the caller's preferences again before the delay branch reads them.
            prefs = activity.getSharedPreferences("capitals", Context.MODE_PRIVATE);
            if (delay != 0) {
                prefs.edit().putString("cypress", prefs.getString("deco", emptyString)).apply();
                // context and currentActivity come from the latest load call, not from the
                // activity passed here.
                Intent intent = new Intent(context, treaties.class);
                intent.putExtra("oxidation", delay);
                // The countdown text is the string stored under "mysql".
                intent.putExtra("mysql", prefs.getString("mysql", emptyString));
                // The ad is shown only if the caller's onActivityResult passes the result to
                // onResult with this same requestCode.
                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                // With no delay the show happens at once; showLoaded does nothing for an AdMob or
                // Facebook slot that is still null.
                showLoaded();
            }
        } catch (Exception e) {

            if (prefs.getBoolean("unsafe", false))
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the primary slot. Otherwise it works like showSecond, except it refuses to show when
     * called from a different activity class than the one that loaded.
     */
    public static void showPrimary(
            final Activity activity, long delay, String placement) {
        prefs = activity.getSharedPreferences("capitals", Context.MODE_PRIVATE);
        useSecond = false;
        try {
            // The countdown result returns to this activity, so its onActivityResult must forward
            // to onResult.
            launchActivity = activity;
            // The application context is kept for toasts and for building the countdown Intent.
            appContext = activity.getApplicationContext();
            // If no load call has run, currentActivity is null, and the NullPointerException goes
            // to the catch block below.
            if (!currentActivity.getLocalClassName().equals(launchActivity.getLocalClassName())) {
                if (prefs.getBoolean("unsafe", false))
                    Toast.makeText(appContext, prefs.getString("cairo", emptyString), Toast.LENGTH_LONG).show();
                return;
            }
            tropical.shownPlacement = placement;
            SharedPreferences.Editor editor = prefs.edit();
            String today = new Date(System.currentTimeMillis()).toString();
            String tempKey = "hasbro" + today.replace(dateSeparator, emptyString) + placement;
            editor.putLong(tempKey, prefs.getLong(tempKey, 0) + 1);
            tempKey = "hasbro" + today.replace(dateSeparator, emptyString) + prefs.getString("sexually", emptyString);
            editor.putLong(tempKey, prefs.getLong(tempKey, 0) + 1);
            editor.apply();
            // Points prefs at the caller's preferences again before the delay branch reads them.
            prefs = activity.getSharedPreferences("capitals", Context.MODE_PRIVATE);
            if (delay != 0) {
                Intent intent = new Intent(appContext, treaties.class);
                intent.putExtra("oxidation", delay);
                intent.putExtra("mysql", prefs.getString("mysql", emptyString));
                // The countdown uses the same request code as showSecond, so onResult cannot tell
                // the two apart; useSecond decides which slot is shown.
                launchActivity.startActivityForResult(intent, requestCode);
            } else {
                showLoaded();
            }
        } catch (Exception e) {
            Log.e("christian", e.getMessage() + errorTag);
            if (prefs.getBoolean("unsafe", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * AdMob references are dropped, Facebook ads are destroyed but their references kept, and
     * Unity needs nothing released. Does nothing before setNetwork() has run.
     */
    public static void release(Activity activity) {
        try {
            // Returns without touching any slot when setNetwork has not run.
            if (network == null) {
                return;
            } else if (network.equals(adMobNetwork)) {
                // Only the references are cleared; isPrimaryLoaded then returns false and
                // showLoaded skips AdMob until the next load.
                if (adMobInterstitial != null) adMobInterstitial = null;
                if (adMobInterstitialSecond != null) adMobInterstitialSecond = null;
            } else if (network.equals(facebookNetwork)) {
                // The destroyed Facebook ads stay referenced, so a later showLoaded still reaches
                // them unless a new load replaces them.
                if (facebookInterstitial != null) facebookInterstitial.destroy();
                if (facebookInterstitialSecond != null) facebookInterstitialSecond.destroy();
            } else if (!network.equals(unityNetwork)) {
                if (prefs.getBoolean("unsafe", false))
                    Toast.makeText(activity, prefs.getString("grip", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("christian", e.getMessage());
            if (prefs.getBoolean("unsafe", false))
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Activities forward onActivityResult here. A countdown closed before its time returns the
     * default RESULT_CANCELED, since treaties sets no result, and the ad stays unshown.
     */
    static void onResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == tropical.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showLoaded();
            }
        }
    }

    /**
     * Shows the slot chosen by useSecond for the current network. Before each show it writes the
     * stored "sorority" string into "cypress". It reads the shared prefs field as last assigned.
     */
    static void showLoaded() {
        try {
            // Read before the network check, so an unset "sorority" copies the empty string into
            // "cypress".
            String tempPlacement = prefs.getString("sorority", emptyString);
            if (network.equals(adMobNetwork)) {
                if (useSecond) {
                    // A missing slot skips both the "cypress" write and the show.
                    if (adMobInterstitialSecond != null) {
                        prefs.edit().putString("cypress", tempPlacement).apply();
                        adMobInterstitialSecond.show();
                    }
                } else {
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("cypress", tempPlacement).apply();
                        adMobInterstitial.show();
                    }
                }
            } else if (network.equals(facebookNetwork)) {
                if (useSecond) {
                    if (facebookInterstitialSecond != null) {
                        prefs.edit().putString("cypress", tempPlacement).apply();
                        facebookInterstitialSecond.show();
                    }
                } else {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("cypress", tempPlacement).apply();
                        facebookInterstitial.show();
                    }
                }
            } else if (network.equals(unityNetwork)) {
                // Unity gets no readiness or null check here; the show request goes to the SDK as
                // is.
                if (useSecond) {
                    prefs.edit().putString("cypress", tempPlacement).apply();
                    // After isPrimaryLoaded has cleared unityPlacementSecond, this passes an empty
                    // placement id.
                    UnityAds.show(currentActivity, unityPlacementSecond);
                } else {
                    prefs.edit().putString("cypress", tempPlacement).apply();
                    UnityAds.show(currentActivity, unityPlacement);
                }
            } else {
                // Reached when the network matches none of the three stored names.
                if (prefs.getBoolean("unsafe", false))
                    Toast.makeText(appContext, prefs.getString("grip", emptyString), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("christian", e.getMessage());
            if (prefs.getBoolean("unsafe", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
