/*
 * Handles a screen on the office layout that takes all its texts, keys and counters from the
 * "capitals" preferences and the "tract" JSON. onCreate picks between a rating prompt and a plain
 * message, runs the secondPlacement checks from the suzuki31 rules, then preloads primaryPlacement
 * from the suzuki32 rules. The "cypress" preference is shared state between screens: onCreate,
 * onDestroy and every onResume after the first set it back to defaultKey, ComposeClickListener
 * writes restoreKey before leaving, and organize writes its own key. On return, onResume reads
 * that value to decide whether to stay and reload the primary ad or to finish.
 */
package com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class mitigate extends Activity {

    /**
     * The "capitals" preferences shared with organize. Every string read falls back to "" and
     * every counter to 0.
     */
    SharedPreferences prefs;

    addresses settings;
    /**
     * Sum with sessionSaves is compared against santiago in the rating block and decides the even
     * or odd branch in ComposeClickListener.
     */
    long sessionSets;
    long sessionSaves;
    /**
     * Sum with totalSaves must exceed 15 for the second half of the rating condition.
     */
    long totalSets;
    long launchCount;
    /**
     * Copy of "curl", raised by one when a compose click opens the store page.
     */
    long rateClicks;
    String secondPlacement;
    String primaryPlacement;
    String totalPlacement;
    Button composeButton;
    Button skipButton;
    String primaryCategory;
    /**
     * Copy of "shields"; the rating block and the store path need it below 5.
     */
    long promptCount;
    String emptyString;
    long totalSaves;
    SharedPreferences.Editor editor;
    String defaultKey;
    String compareKey;
    String secondCompareKey;
    String restoreKey;
    String fallbackCategory;
    String appPackage;
    String oscarUrl;
    String trojansValue;
    String hasmukhValue;
    String infamousValue;
    String liningValue;
    String pitchingValue;
    String rebuildValue;
    String marketPrefix;
    String webUrlPrefix;
    String intentPrefix;
    String chargingValue;
    /**
     * Counts onResume calls since onCreate, so the resume that follows creation can be skipped.
     */
    long resumeCount;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Reset here so the first onResume after creation sees 1 and does nothing.
        resumeCount = 0;
        settings = new addresses();
        prefs = getSharedPreferences("capitals", Context.MODE_PRIVATE);
        defaultKey = prefs.getString("unix", "");
        secondPlacement = prefs.getString("taxpayer", "");
        primaryPlacement = prefs.getString("samuel", "");
        compareKey = prefs.getString("deco", "");
        secondCompareKey = prefs.getString("sorority", "");
        restoreKey = prefs.getString("breath", "");
        totalPlacement = prefs.getString("sexually", "");
        primaryCategory = prefs.getString("asses", "");
        fallbackCategory = prefs.getString("leveraging", "");
        appPackage = prefs.getString("lewis", "");
        emptyString = "";
        oscarUrl = prefs.getString("oscar", "");
        trojansValue = prefs.getString("trojans", "");
        hasmukhValue = prefs.getString("hasmukh", "");
        liningValue = prefs.getString("lining", "");
        infamousValue = prefs.getString("infamous", "");
        pitchingValue = prefs.getString("pitching", "");
        rebuildValue = prefs.getString("rebuild", "");
        marketPrefix = prefs.getString("rave", "");
        webUrlPrefix = prefs.getString("behold", "");
        intentPrefix = prefs.getString("proving", "");
        chargingValue = prefs.getString("charging", "");
        // Read before the next line because it is the fallback used when "ether" is absent.
        defaultFlags = prefs.getString("abhijvala", "");
        expectedHtml = prefs.getString("html", "");

        // If the chosen text is not a decimal int, Integer.parseInt throws NumberFormatException
        // and onCreate stops here.
        intentFlags = Integer.parseInt(prefs.getString("ether", defaultFlags));
        // Marks "cypress" with defaultKey at start. onResume later compares the stored value
        // against compareKey, secondCompareKey and defaultKey.
        getSharedPreferences("capitals", Context.MODE_PRIVATE).edit().putString("cypress", defaultKey).apply();

        Gson gson = new Gson();
        String json = prefs.getString("tract", "");

        // Gson leaves any field missing from the JSON at its default, null for strings and 0 for
        // longs, which is why the suzuki strings are checked for null before parsing.
        addresses obj = gson.fromJson(json, addresses.class);
        sessionSets = prefs.getLong("kunal", 0);
        sessionSaves = prefs.getLong("pradyun", 0);
        totalSets = prefs.getLong("mozilla", 0);
        totalSaves = prefs.getLong("capacitor", 0);
        launchCount = prefs.getLong("intensive", 0);
        rateClicks = prefs.getLong("curl", 0);
        // Counters are loaded once here; later writes update both the preference and the matching
        // field.
        promptCount = prefs.getLong("shields", 0);
        // Must come before the findViewById calls, which look up views in this layout.
        setContentView(R.layout.office);

        composeButton = findViewById(R.id.compose);
        composeButton.setText(prefs.getString("minds", ""));

        skipButton = findViewById(R.id.isolates);
        skipButton.setText(prefs.getString("deviations", ""));

        composeButton.setOnClickListener(new ComposeClickListener(this));

        skipButton.setOnClickListener(new SkipClickListener(this));

        Button closeItem = findViewById(R.id.bisaj);
        RatingBar rBar = findViewById(R.id.pressed);
        // Hidden by default; only the rating block below makes it visible.
        rBar.setVisibility(View.GONE);

        closeItem.setOnClickListener(new CloseClickListener(this));

        // mozambique splits its argument, so null becomes "". That gives a single entry, below the
        // eight needed, and every rule is left at zero.
        if (obj.suzuki31 == null) {
            obj.suzuki31 = "";
        }

        // Runs before any of the count queries on tropical below.
        tropical.loadSettings(this);
        mozambique rules = new mozambique(obj.suzuki31);
        boolean shouldAdShow = false;

        // Gates are tried in order: shows today under maxShows, clicks today under maxClicks,
        // "curl" below 1, "pallet" true, then isDue. For example, maxShows 5 with 5 shows already
        // today stops at the first test.
        long shown = tropical.showsToday(this, secondPlacement);

        if (shown < rules.maxShows) {
            long clicked = tropical.clicksToday(this, secondPlacement);
            if (clicked < rules.maxClicks) {
                if (prefs.getLong("curl", 0) < 1) {
                    if (prefs.getBoolean("pallet", false)) {
                        if (tropical.isDue(this, secondPlacement, rules.skipFirst, rules.showEvery, rules.maxPerDay)) {
                            shouldAdShow = true;
                        }
                    }
                }
            }
        }

        // totalPlacement is counted separately from secondPlacement. A nonzero count skips the rating block
        // and shows the "hustler" text instead.
        long totalShown = tropical.showsToday(this, totalPlacement);

        // The rating bar is shown only when four things hold: no totalPlacement count, no secondPlacement gate
        // passed, no compose click recorded, and "shields" below 5.
        if ((totalShown == 0) && (!shouldAdShow) && (rateClicks < 1) && (promptCount < 5)) {
            TextView tv = findViewById(R.id.gong);
            tv.setText(prefs.getString("previously", ""));
            rBar.setVisibility(View.VISIBLE);

            // Parses "tract" again. Nothing in between writes that key, so obj holds the same
            // values as before.
            gson = new Gson();
            json = prefs.getString("tract", "");
            obj = gson.fromJson(json, addresses.class);

            if (obj.suzuki32 == null)
                obj.suzuki32 = "";

            // && binds tighter than ||. This reads as (pallet off or no totalPlacement count) and
            // session sum above santiago and torch equal to expectedHtml, or else more than 15
            // sets and saves in all with a session sum above 1. Example: totals 10 + 6 = 16 and
            // sessions 1 + 1 = 2 pass the second half.
            if (((!prefs.getBoolean("pallet", false)) || (tropical.showsToday(this, totalPlacement) == 0)) && ((sessionSets + sessionSaves) > obj.santiago) && obj.torch.equals(expectedHtml) ||
                    ((totalSets + totalSaves > 15) && ((sessionSets + sessionSaves) > 1))) {

                skipButton.setVisibility(View.GONE);

                // Removing ALIGN_PARENT_RIGHT (value 0) and adding CENTER_IN_PARENT moves the
                // compose button to the middle once skip is gone.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) composeButton.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                composeButton.setLayoutParams(lp);

                editor = prefs.edit();
                // Each pass adds 1 to "shields" and to promptCount. At 5 the rating block no longer
                // runs.
                editor.putLong("shields", prefs.getLong("shields", 0) + 1);
                editor.apply();
                // apply updates the in-memory preferences at once, so the next getLong("shields")
                // already sees the new count.
                prefs = getSharedPreferences("capitals", Context.MODE_PRIVATE);

                promptCount = promptCount + 1;
            }

        } else {

            // Reached when the rating condition fails, for example when "shields" has reached 5.
            TextView tv = findViewById(R.id.gong);
            tv.setText(prefs.getString("hustler", ""));
        }

        // Both labels are set whichever branch ran above.
        TextView tv2 = findViewById(R.id.gagandeep);
        tv2.setText(prefs.getString("hentai", ""));

        TextView tv3 = findViewById(R.id.forward);
        tv3.setText(prefs.getString("inflation", ""));

        // Runs only when all four secondPlacement gates passed in this onCreate.
        if (shouldAdShow) {
            // The network is set from the same rules before the unit id and delay are passed on.
            tropical.setNetwork(rules.network);
            tropical.loadAndShowSecond(rules.unitId, this, rules.delay, secondPlacement);
        }

        // obj is the second parse if the rating block ran and the first one otherwise; either way
        // suzuki32 needs the "" default before parsing.
        if (obj.suzuki32 == null)
            obj.suzuki32 = "";

        // From here rules hold the suzuki32 string, used for the primaryPlacement checks.
        rules = new mozambique(obj.suzuki32);

        // Same gates as the secondPlacement path. If all pass, the primary ad is only loaded;
        // SkipClickListener or onResume decides when it is used.
        shown = tropical.showsToday(this, primaryPlacement);

        if (shown < rules.maxShows) {
            long clicked = tropical.clicksToday(this, primaryPlacement);
            if (clicked < rules.maxClicks) {
                if (prefs.getLong("curl", 0) < 1) {
                    // Unlike the secondPlacement path, there is no isDue check here.
                    if (prefs.getBoolean("pallet", false)) {
                        tropical.setNetwork(rules.network);
                        tropical.loadPrimary(rules.unitId, this, primaryPlacement);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves "cypress" at defaultKey when the screen goes away.
        getSharedPreferences("capitals", Context.MODE_PRIVATE).edit().putString("cypress", defaultKey).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount = resumeCount + 1;

        // Only resumes after the first, such as a return from another screen or an ad, are
        // inspected.
        if (resumeCount > 1) {
            boolean isFromSpecificPage = false;

            if (resumeCount > 1) {
                // The screen stays if "cypress" equals compareKey or defaultKey, or equals
                // secondCompareKey while tropical.shownPlacement equals secondPlacement. Any other value
                // finishes it.
                if (getSharedPreferences("capitals", Context.MODE_PRIVATE).getString("cypress", "").equals(compareKey)) {
                    isFromSpecificPage = true;

                } else if (getSharedPreferences("capitals", Context.MODE_PRIVATE).getString("cypress", "").equals(secondCompareKey)) {
                    if (tropical.shownPlacement.equals(secondPlacement)) {
                        isFromSpecificPage = true;
                    } else if (tropical.shownPlacement.equals(primaryPlacement)) {
                        isFromSpecificPage = false;
                    }
                    else
                        isFromSpecificPage = false;

                } else if (getSharedPreferences("capitals", Context.MODE_PRIVATE).getString("cypress", "").equals(defaultKey)) {
                    isFromSpecificPage = true;
                }
            }

            if (isFromSpecificPage) {
                Gson gson = new Gson();
                String json = prefs.getString("tract", "");

                // Parsed fresh on each qualifying resume, unlike ComposeClickListener's copy.
                addresses config = gson.fromJson(json, addresses.class);
                if (config.suzuki32 == null)
                    config.suzuki32 = "";

                mozambique mainAdRules = new mozambique(config.suzuki32);

                long shown = tropical.showsToday(this, primaryPlacement);

                if (shown < mainAdRules.maxShows) {
                    long clicked = tropical.clicksToday(this, primaryPlacement);
                    if (clicked < mainAdRules.maxClicks) {
                        if (prefs.getLong("curl", 0) < 1) {
                            if (prefs.getBoolean("pallet", false)) {
                                // When isPrimaryLoaded is true, the calls are skipped if tropical.primaryPlacement
                                // already equals primaryPlacement. When isPrimaryLoaded is false, they always
                                // run.
                                if (tropical.isPrimaryLoaded(this)) {
                                    if (!tropical.primaryPlacement.equals(primaryPlacement)) {
                                        // A primary ad loaded for another placement is released
                                        // before this placement's ad is requested.
                                        tropical.release(this);
                                        tropical.setNetwork(mainAdRules.network);
                                        tropical.loadPrimary(mainAdRules.unitId, this, primaryPlacement);
                                    }
                                } else {
                                    tropical.setNetwork(mainAdRules.network);
                                    tropical.loadPrimary(mainAdRules.unitId, this, primaryPlacement);
                                }
                            }
                        }
                    }
                }
            }

            // Both branches set "cypress" back to defaultKey, so the next resume starts from the
            // default value.
            if (!isFromSpecificPage) {
                getSharedPreferences("capitals", Context.MODE_PRIVATE).edit().putString("cypress", defaultKey).apply();
                finish();
            }
            else {
                getSharedPreferences("capitals", Context.MODE_PRIVATE).edit().putString("cypress", defaultKey).apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every activity result to tropical without calling the superclass.
        tropical.onResult(requestCode, resultCode, data);
    }

    /**
     * Builds a marketPrefix + packageName view intent and looks for a handler whose package equals
     * appPackage. If one is found, that component is targeted and the task flags are set. With an
     * empty list or no match, it opens webUrlPrefix + packageName instead. startActivity can throw
     * ActivityNotFoundException, which ComposeClickListener catches.
     */
    public void openStorePage(Context context, String packageName) {
        boolean launched = false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketPrefix + packageName));
        final PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);

        for (ResolveInfo resolveInfo : list) {
            String p = resolveInfo.activityInfo.applicationInfo.packageName;

            if (p.equals(appPackage)) {
                ComponentName componentName = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);

                launched = true;
                break;
            }
        }

        if (!launched) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrlPrefix + packageName)));
        }
    }

    /**
     * These three fields are set in onCreate even though they are declared down here.
     */
    String defaultFlags;
    int intentFlags;
    String expectedHtml;

    /**
     * Captures the activity so click handling can update its counters and preferences.
     */
    class ComposeClickListener implements View.OnClickListener {
        final mitigate activity;
        addresses config;

        ComposeClickListener(mitigate activity) {
            this.activity = activity;
            Gson gson = new Gson();
            String json = prefs.getString("tract", "");

            // Parsed once, at construction during onCreate, so this listener does not see later
            // changes to "tract".
            config = gson.fromJson(json, addresses.class);

        }

        public void onClick(View v) {
            long totalShown = tropical.showsToday(activity, totalPlacement);

            // Same gate as the rating bar in onCreate, minus the secondPlacement check.
            if ((totalShown == 0) && (activity.rateClicks < 1) && (activity.promptCount < 5)) {
                try {

                    openStorePage(activity, activity.getPackageName());

                    activity.editor = activity.prefs.edit();
                    // Once "curl" reaches 1, every ad gate that needs "curl" below 1 fails, and
                    // the rating path stays closed.
                    activity.editor.putLong("curl", activity.prefs.getLong("curl", 0) + 1);
                    activity.editor.apply();
                    prefs = getSharedPreferences("capitals", Context.MODE_PRIVATE);

                    activity.rateClicks = activity.rateClicks + 1;

                } catch (android.content.ActivityNotFoundException e) {
                    activity.finish();
                }
            }
            else {
                // && binds tighter than ||: (even session sum and lowercased laughing equal to
                // primaryCategory) or lowercased laughing equal to fallbackCategory. Example:
                // sessions 3 + 1 = 4 is even, so a primaryCategory match takes the link.
                if (((activity.sessionSets + activity.sessionSaves) % 2 == 0) && (config.laughing.toLowerCase().equals(primaryCategory))
                        || (config.laughing.toLowerCase().equals(fallbackCategory))) {
                    // The link is intentPrefix followed by the "pistons" value, with the flags
                    // parsed from "ether" or "abhijvala" in onCreate.
                    final Intent myIntent = new Intent(Intent.ACTION_VIEW, (Uri.parse(intentPrefix + activity.prefs.getString("pistons", ""))));
                    myIntent.addFlags(intentFlags);
                    try {
                        // restoreKey is written before launching so that onResume reads it when
                        // the user comes back.
                        getSharedPreferences("capitals", Context.MODE_PRIVATE).edit().putString("cypress", restoreKey).apply();
                        activity.startActivity(myIntent);
                    } catch (ActivityNotFoundException e2) {
                        activity.finish();
                    }
                } else {
                    // The fallback for every other case opens the organize screen.
                    activity.startActivity(new Intent(activity, organize.class));
                }
            }
        }
    }

    /**
     * Finishes the screen unless the four primaryPlacement gates and isPrimaryLoaded all pass. In that case it
     * calls showPrimary instead.
     */
    class SkipClickListener implements View.OnClickListener {
        final mitigate activity;

        SkipClickListener(mitigate activity) {
            this.activity = activity;

        }

        public void onClick(View v) {

            Gson gson = new Gson();
            // Reads "tract" fresh on each click, so current rule strings apply.
            String json = prefs.getString("tract", "");

            addresses settings = gson.fromJson(json, addresses.class);

            if (settings.suzuki32 == null)
                settings.suzuki32 = "";

            mozambique rules = new mozambique(settings.suzuki32);

            long shown = tropical.showsToday(activity, primaryPlacement);
            boolean shouldAdShow = false;

            if (shown < rules.maxShows) {
                long clicked = tropical.clicksToday(activity, primaryPlacement);
                if (clicked < rules.maxClicks) {
                    if (prefs.getLong("curl", 0) < 1) {
                        if (prefs.getBoolean("pallet", false)) {
                            if (tropical.isDue(activity, primaryPlacement, rules.skipFirst, rules.showEvery, rules.maxPerDay)) {
                                shouldAdShow = true;
                            }

                        }
                    }

                }
            }

            if (shouldAdShow) {
                if (tropical.isPrimaryLoaded(activity)) {
                    // On this branch the screen is not finished here; showPrimary gets the parsed
                    // delay and the placement key.
                    tropical.showPrimary(activity, rules.delay, primaryPlacement);
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Only closes the screen, with no counter or preference change.
     */
    class CloseClickListener implements View.OnClickListener {
        final mitigate activity;

        CloseClickListener(mitigate activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            activity.finish();

        }
    }
}
