/*
 * On creation it writes initialKey into the "cypress" preference, which mitigate's onResume then
 * checks when the user returns. Its texts and the package names behind the images are all read
 * from "capitals". Each image click reads its package name at click time and passes it to
 * openStorePage, which prefers the appPackage store handler and otherwise opens a web link. After
 * wiring the views, it runs the climateKey checks with the suzuki41 rules and may load and show an
 * ad. The options menu shares webUrlPrefix plus this app's package.
 */
package com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Screen on layout walking with eight entries. Their labels and package names come from the
 * "capitals" preferences, and each image opens its package via openStorePage.
 */
public class organize extends Activity {

    SharedPreferences prefs;
    String appPackage;
    SharedPreferences.Editor editor;
    /**
     * Written into "cypress" on creation; it is the value mitigate later compares against its own
     * keys.
     */
    String initialKey;
    /**
     * Placement key used for the show and click counts and the isDue check.
     */
    String climateKey;
    String emptyString;
    String marketPrefix;
    String webUrlPrefix;
    String intentPrefix;
    /**
     * MIME type set on the share intent.
     */
    String shareType;
    String chargingValue;
    String designersValue;

    /**
     * Has the single View parameter that an XML onClick handler needs; it only finishes the
     * screen.
     */
    public void exits(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.walking);
        // Like exits, this button only finishes the screen.
        Button exitButton = findViewById(R.id.sanam);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        prefs = getSharedPreferences("capitals", Context.MODE_PRIVATE);

        emptyString = "";
        initialKey = prefs.getString("underneath", emptyString);
        climateKey = prefs.getString("climate", emptyString);
        marketPrefix = prefs.getString("rave", emptyString);
        webUrlPrefix = prefs.getString("behold", emptyString);
        intentPrefix = prefs.getString("proving", emptyString);
        chargingValue = prefs.getString("charging", emptyString);
        appPackage = prefs.getString("lewis", emptyString);
        shareType = prefs.getString("ziff", emptyString);
        designersValue = prefs.getString("lilies", emptyString);

        // Must run on each creation so that a later mitigate onResume sees initialKey instead of
        // defaultKey.
        getSharedPreferences("capitals", Context.MODE_PRIVATE).edit().putString("cypress", initialKey).apply();

        TextView tv = findViewById(R.id.nucleus);
        tv.setText(prefs.getString("villas", emptyString));

        TextView tv2 = findViewById(R.id.authoring);
        tv2.setText(prefs.getString("rubber", emptyString));

        // First of eight entries built the same way: a label, an image, and an "emerges" caption
        // under the image.
        final ImageView rs = findViewById(R.id.bacterial);
        TextView tvrs1 = findViewById(R.id.vodka);
        // All eight captions use the same "emerges" text; only the labels and package keys differ.
        tvrs1.setText(prefs.getString("emerges", emptyString));

        rs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name is read when the click happens, so a value stored after
                // onCreate is used.
                openStorePage(organize.this, prefs.getString("recognized", emptyString));

            }

        });

        TextView tv4 = findViewById(R.id.ukrainian);
        tv4.setText(prefs.getString("hahn", emptyString));

        // Second entry: label from "hahn", package from "parin".
        final ImageView rs2 = findViewById(R.id.strap);
        TextView tvrs2 = findViewById(R.id.logger);
        tvrs2.setText(prefs.getString("emerges", emptyString));

        rs2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(organize.this, prefs.getString("parin", emptyString));

            }

        });

        TextView tv6 = findViewById(R.id.chennai);
        tv6.setText(prefs.getString("violence", emptyString));

        // Third entry: label from "violence", package from "member".
        final ImageView rs3 = findViewById(R.id.keller);
        TextView tvrs3 = findViewById(R.id.jai);
        tvrs3.setText(prefs.getString("emerges", emptyString));

        rs3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(organize.this, prefs.getString("member", emptyString));

            }

        });

        TextView tv8 = findViewById(R.id.harivansh);
        tv8.setText(prefs.getString("managing", emptyString));

        // Fourth entry: label from "managing", package from "joshua".
        final ImageView rs4 = findViewById(R.id.generates);
        TextView tvrs4 = findViewById(R.id.planner);
        tvrs4.setText(prefs.getString("emerges", emptyString));

        rs4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(organize.this, prefs.getString("joshua", emptyString));

            }

        });

        TextView tv10 = findViewById(R.id.galaxy);
        tv10.setText(prefs.getString("sport", emptyString));

        // Fifth entry: label from "sport", package from "democrats".
        final ImageView rs5 = findViewById(R.id.stems);
        TextView tvrs5 = findViewById(R.id.jayashekhar);
        tvrs5.setText(prefs.getString("emerges", emptyString));

        rs5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(organize.this, prefs.getString("democrats", emptyString));

            }

        });

        TextView tv12 = findViewById(R.id.ironing);
        tv12.setText(prefs.getString("dreams", emptyString));

        // Sixth entry: label from "dreams", package from "chaanakya".
        final ImageView rs6 = findViewById(R.id.reporters);
        TextView tvrs6 = findViewById(R.id.hearted);
        tvrs6.setText(prefs.getString("emerges", emptyString));

        rs6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(organize.this, prefs.getString("chaanakya", emptyString));

            }

        });

        TextView tv14 = findViewById(R.id.prelude);
        tv14.setText(prefs.getString("standings", emptyString));

        // Seventh entry: label from "standings", package from "atmosphere".
        final ImageView rs7 = findViewById(R.id.overnight);
        TextView tvrs7 = findViewById(R.id.nozzle);
        tvrs7.setText(prefs.getString("emerges", emptyString));

        rs7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(organize.this, prefs.getString("atmosphere", emptyString));

            }

        });

        TextView tv16 = findViewById(R.id.pedro);
        tv16.setText(prefs.getString("hriman", emptyString));

        // Eighth entry: label from "hriman", package from "wilcox".
        final ImageView rs8 = findViewById(R.id.dharmveer);
        TextView tvrs8 = findViewById(R.id.mayanka);
        tvrs8.setText(prefs.getString("emerges", emptyString));

        rs8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(organize.this, prefs.getString("wilcox", emptyString));

            }

        });

        // The id is mainLL, but the layout must declare it as a RelativeLayout, the type it is read as.
        RelativeLayout mainRL = findViewById(R.id.mainLL);

        // Black background, set in code after the layout is inflated.
        mainRL.setBackgroundColor(Color.rgb(0, 0, 0));

        Gson gson = new Gson();
        String json = prefs.getString("tract", emptyString);

        // Fields missing from the JSON stay null, hence the suzuki41 default below.
        addresses settings = gson.fromJson(json, addresses.class);

        // "" gives mozambique one entry, so all rules stay zero.
        if (settings.suzuki41 == null)
            settings.suzuki41 = "";

        // Runs before the count queries on tropical below.
        tropical.loadSettings(this);

        mozambique rules = new mozambique(settings.suzuki41);
        boolean shouldAdShow = false;

        // Same four gates as mitigate's secondPlacement check, keyed by climateKey and the suzuki41 rule
        // string.
        long shown = tropical.showsToday(this, climateKey);

        if (shown < rules.maxShows) {
            long clicked = tropical.clicksToday(this, climateKey);
            if (clicked < rules.maxClicks) {
                // After any compose click in mitigate that reached the store page, "curl" is at
                // least 1 and no ad is requested here.
                if (prefs.getLong("curl", 0) < 1) {
                    if (prefs.getBoolean("pallet", false)) {
                        if (tropical.isDue(this, climateKey, rules.skipFirst, rules.showEvery, rules.maxPerDay)) {
                            shouldAdShow = true;
                        }
                    }

                }
            }
        }
        if (shouldAdShow) {
            // The network is set first, then the ad is loaded and shown with the parsed delay
            // under climateKey.
            tropical.setNetwork(rules.network);
            tropical.loadAndShowSecond(rules.unitId, this, rules.delay, climateKey);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates the roll menu; action_share is the item handled below.
        inflater.inflate(R.menu.roll, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share: {
                // Sent without a chooser; the text is the web link for this app's own package.
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, (webUrlPrefix + getPackageName()));
                share.setType(shareType);
                startActivity(share);
                return true;
            }
            default:
                // Items other than share go to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Same lookup as mitigate.openStorePage, using this screen's prefixes and appPackage.
     */
    public void openStorePage(Context context, String packageName) {
        boolean launched = false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketPrefix + packageName));
        final PackageManager pm = context.getPackageManager();
        // The query uses flags 0; the loop takes the first match whose package equals appPackage.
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

        // Used when no handler matched appPackage, including when the list is empty.
        if (!launched) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrlPrefix + packageName)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to tropical without calling the superclass.
        tropical.onResult(requestCode, resultCode, data);
    }
}
