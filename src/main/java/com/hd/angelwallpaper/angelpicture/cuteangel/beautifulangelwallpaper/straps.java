/*
 * Shows a Gallery of bundled thumbnails with a full-size preview of the selected item, and lets
 * the user set that image as wallpaper, copy it to Downloads or share it through a chooser.
 * Startup first decodes key/value pairs from a bundled raw resource into the "capitals"
 * preferences, and those values supply most keys, names and numbers used afterwards. It then
 * compares a locally stored configuration version ("nanny", with JSON in "tract") against a
 * "tapes" node in Firebase Realtime Database, downloads the configuration when they differ, and
 * hands it to applyConfig, which decides whether tropical's two placements load. Gallery
 * scrolling, resumes and user actions update counters in the same preferences, and prefs is
 * fetched again after each apply.
 */
package com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class straps extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * remoteLoaded becomes true as soon as either Firebase callback in onCreate fires. When paused
     * is true, a new selection only cancels the running preview load and starts none.
     */
    boolean remoteLoaded,paused ;
    /** values read from shared preferences */
    String shareFolder, apartmentsValue, trojansValue, pathSeparator, rebuildValue
            , liliesValue, resourceName, hasmukhValue, inspiredValue,
            gradesValue, weightingValue, pitchingValue,chooserTitle,resourceType,nodePrefix,traysValue,
            underneathValue,extremelyValue,  defaultNumber, abhijvalaValue, dheemantValue,
            decoValue, gallerySecondPlacement,emptyString,porchValue,galleryPrimaryPlacement,unixValue,climateValue,
            taxpayerValue,samuelValue, liningValue,debugKey, nirupamValue, htmlValue,oscarValue;

    /**
     * Counts getView calls since the last rotateAd trigger. It is reset in onCreate, in setupViews
     * and after each trigger.
     */
    int scrollCount=0;
     /**
      * randomIndex is drawn once per onCreate in the range 1..selectionCount and compared with
      * config.bunch. resumeCount counts onResume calls. rotationCount counts rotateAd triggers and
      * picks which threshold getView uses.
      */
     long randomIndex,resumeCount,rotationCount;
    String sororityValue;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * localData is built from "tract" in onCreate. remoteData holds the last snapshot read in
     * loadRemoteConfig.
     */
    phenotype remoteData,localData;
    /**
     * config is parsed again from "tract" by applyConfig, rotateAd and getView. newConfig holds
     * the defaults built by the two save methods.
     */
    addresses config,newConfig;
    private ImageView previewView;
    private Bitmap currentBitmap;
    /**
     * The preview decode in flight. Each selection replaces it, and the task clears it itself
     * after a successful display.
     */
    private ImageLoadTask loadTask;
    /**
     * Parsed from "selections". It bounds every Random.nextInt draw in onCreate, so it must be
     * positive or nextInt throws IllegalArgumentException. It is also passed as the quality in
     * shareWallpaper.
     */
    int selectionCount;
    /**
     * Records which action waits on the permission dialog, 1 for save and 2 for share, so
     * onRequestPermissionsResult can resume it.
     */
    int permissionAction;
    /**
     * Passed to requestPermissions. onRequestPermissionsResult does not compare it, so only
     * permissionAction decides what runs after a grant.
     */
    int permissionRequestCode;

    /**
     * Gallery positions index thumbnailIds, and the same position is then used to index
     * wallpaperIds.
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> wallpaperIds;
    private Gallery gallery;
    FirebaseDatabase database;
    /**
     * Read from the same "selections" key as selectionCount, so both hold the same number.
     */
    long defaultVersion;
    /**
     * Boxed so that remoteVersion can stay null until the Firebase callback sets it.
     */
    Long localVersion,remoteVersion;
    long teachingsCount;
    DatabaseReference versionReference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /** set up the instance fields for later use*/
        super.onCreate(savedInstanceState);
        // Fresh counters for this activity instance. onResume relies on resumeCount starting at 0.
        resumeCount =0;rotationCount =0;
        prefs = getSharedPreferences("capitals", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // Must run before the reads below, because those keys exist only after the decoded
        // resource has been written into prefs.
        loadPreferenceDefaults();
        emptyString = "";
        // Fallback for the numeric keys read below. If both the key and "tractor" are missing,
        // Long.parseLong("") throws NumberFormatException.
        defaultNumber = prefs.getString("tractor", emptyString);
        abhijvalaValue = prefs.getString("abhijvala", emptyString);
        apartmentsValue = prefs.getString("apartments", emptyString);
        extremelyValue = prefs.getString("extremely", emptyString);
        dheemantValue = prefs.getString("dheemant", emptyString);
        traysValue = prefs.getString("trays", emptyString);
         gallerySecondPlacement = prefs.getString("cloudy", emptyString);
        galleryPrimaryPlacement = prefs.getString("politics", emptyString);
        unixValue = prefs.getString("unix", emptyString);
        taxpayerValue = prefs.getString("taxpayer", emptyString);
        samuelValue = prefs.getString("samuel", emptyString);
        underneathValue = prefs.getString("underneath", emptyString);
        climateValue = prefs.getString("climate", emptyString);
        porchValue = prefs.getString("porch", emptyString);
        nodePrefix = prefs.getString("concerts", emptyString);
        sororityValue = prefs.getString("sorority", emptyString);
        decoValue = prefs.getString("deco", emptyString);
        debugKey = prefs.getString("further", emptyString);
                    nirupamValue = prefs.getString("nirupam",emptyString);
        oscarValue = prefs.getString("oscar", emptyString);

        trojansValue = prefs.getString("trojans", emptyString);
        shareFolder = prefs.getString("canada", emptyString);
        hasmukhValue = prefs.getString("hasmukh", emptyString);
        liliesValue = prefs.getString("lilies", emptyString);
        liningValue = prefs.getString("lining", emptyString);

        pathSeparator = prefs.getString("infamous", emptyString);
        pitchingValue = prefs.getString("pitching", emptyString);

        rebuildValue = prefs.getString("rebuild", emptyString);
        gradesValue = prefs.getString("grades", emptyString);
        weightingValue = prefs.getString("weighting", emptyString);
        inspiredValue = prefs.getString("inspired", emptyString);
        htmlValue = prefs.getString("html", emptyString);
        resourceType = prefs.getString("searching", emptyString);

        chooserTitle = prefs.getString("edmund", emptyString);

        // defaultVersion is the version given to seeded configurations, both local and remote.
        defaultVersion = Long.parseLong(prefs.getString("selections",defaultNumber));

        teachingsCount = Long.parseLong(prefs.getString("teachings",defaultNumber));

        selectionCount = Integer.parseInt(prefs.getString("selections",defaultNumber));

        /** local version build level */
        int packageCode=0;
        // If the package lookup fails, the trace is printed and packageCode stays 0.
        try {
            packageCode = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        scrollCount=0;
        /** put random index into shared prefs and startup the views*/

        tropical.loadSettings(this);

        Random random = new Random();
        // For example, selectionCount 100 gives a randomIndex from 1 to 100.
        randomIndex = 1 +random.nextInt(selectionCount);
        editor = prefs.edit();
        // "intensive" grows by one on each creation, for example 3 becomes 4. "kunal", "pradyun"
        // and "shields" restart at 0 for every creation.
        editor.putString("cypress", traysValue);
        editor.putLong("intensive", 1+prefs.getLong("intensive", 0));
        editor.putLong("kunal", 0);
        editor.putLong("pradyun", 0);
        editor.putLong("shields", 0);
        // Each of the eight placement names gets its own random value under "shivesh" plus the
        // name. If two names are equal, the later put wins.
        editor.putLong("shivesh"+extremelyValue, 1 +new Random().nextInt(selectionCount));
        editor.putLong("shivesh"+dheemantValue, 1 +new Random().nextInt(selectionCount));
        editor.putLong("shivesh"+gallerySecondPlacement, 1 +new Random().nextInt(selectionCount));
        editor.putLong("shivesh"+galleryPrimaryPlacement, 1 +new Random().nextInt(selectionCount));
        editor.putLong("shivesh"+taxpayerValue, 1 +new Random().nextInt(selectionCount));
        editor.putLong("shivesh"+samuelValue, 1 +new Random().nextInt(selectionCount));
        editor.putLong("shivesh"+climateValue, 1 +new Random().nextInt(selectionCount));
        editor.putLong("shivesh"+porchValue, 1 +new Random().nextInt(selectionCount));

        // "pallet" starts true on every creation, and applyConfig may switch it off. "unsafe"
        // starts false until applyConfig finds the debug key.
        editor.putBoolean("pallet", true);
        editor.putBoolean("unsafe", false);
        editor.putString("mysql", prefs.getString("elil", emptyString));

        // apply updates the in-memory preferences at once and writes to disk later.
        // getSharedPreferences returns the same instance for the same name in one process, so
        // later reads see the new values.
        editor.apply();
        prefs = getSharedPreferences("capitals", Context.MODE_PRIVATE);
        // The views are built before the configuration logic, so the gallery exists whatever path
        // the configuration takes.
        setupViews();
        Gson gson = new Gson();
        String json = prefs.getString("tract", emptyString);
        localData = new phenotype();

        localVersion = 0L;
        // An empty "tract" leaves localVersion at 0, which triggers the seeding below.
        if (!json.equals(emptyString)) {
            localData.hire = gson.fromJson(json, addresses.class);
            localVersion= prefs.getLong("nanny",0L);
            localData.tapes = localVersion;
        }if(localVersion ==0L) // settings data was not initialized yet, seed it
        { saveInitialConfig();
            // After seeding, the local version equals defaultVersion, so the ">= defaultVersion"
            // fallbacks below always apply the local configuration.
            localVersion = defaultVersion;
        }
        /** first pass is only using local device's data. Get data from remote source and update if need be*/
        if(isNetworkAvailable()) {
            // The try covers the Play Services check and the Firebase setup. Any exception falls
            // back to the local configuration.
            try {
                if(isPlayServicesAvailable(this)) {
                    remoteVersion   = null;

                    database = FirebaseDatabase.getInstance();
                    // The node path is nodePrefix followed by the "moist" preference. The
                    // version sits in its "tapes" child.
                    versionReference =    database.getReference(nodePrefix + prefs.getString("moist", emptyString)).child("tapes");

                    // Listening for a single value means the callback fires once and is not kept
                    // for later changes.
                    remoteLoaded=false;
                    versionReference
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    remoteLoaded=true;
                                    // getValue returns null when the "tapes" node does not exist.
                                    remoteVersion = dataSnapshot.getValue(Long.class);
                                    if (remoteVersion ==null)
                                    { // nothing stored remotely yet, seed the remote config with the defaults
                                    // Writes the whole node with tapes set to defaultVersion, so
                                    // the next launch finds a version.
                                    saveDefaultConfig();
                                        remoteVersion = defaultVersion;
                                    }
                                    // Compares the primitive values, because == on two Long
                                    // objects would compare identity.
                                    if(remoteVersion.longValue()==localVersion.longValue() ) { // no update remote
                                        applyConfig();

                                    }
                                    else if(remoteVersion==999L&&localVersion>=defaultVersion){// use local config
                                        // A remote version of exactly 999 keeps the local
                                        // configuration when localVersion is at least
                                        // defaultVersion. For example, local 5 and remote 7 go to
                                        // loadRemoteConfig, while remote 999 with local 5 and
                                        // defaultVersion 5 applies locally.
                                        applyConfig();
                                    }
                                    else {loadRemoteConfig();} // version update so download data from remote and write local and apply config

                                }
                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    remoteLoaded=true;
                                    // Error details are shown only when applyConfig has set the
                                    // "unsafe" flag.
                                    if (getSharedPreferences("capitals", Context.MODE_PRIVATE).getBoolean("unsafe",false))
                                    {
                                        String message = databaseError.getMessage();
                                        Toast.makeText(straps.this, message, Toast.LENGTH_LONG).show();
                                    }
                                    // After seeding, localVersion equals defaultVersion, so this
                                    // condition holds and the local configuration is applied.
                                    if(localVersion >=defaultVersion){applyConfig(); }
                                }
                            });

                }else { // no play services available
                    // Without Play Services, Firebase is not contacted and the local configuration
                    // is used.
                    if (getSharedPreferences("capitals", Context.MODE_PRIVATE).getBoolean("unsafe",false)) {
                        Toast.makeText(straps.this, "noisy", Toast.LENGTH_LONG).show();}
                    if(localVersion >=defaultVersion) { applyConfig();
                    }
                }


            }catch (Exception e) {// if play services generate error or other error
                if (getSharedPreferences("capitals", Context.MODE_PRIVATE).getBoolean("unsafe",false)) {
                    Toast.makeText(straps.this, e.getMessage(), Toast.LENGTH_LONG).show();}
                if(localVersion >=defaultVersion){applyConfig(); }// fall back to the local data
            }
        }
        else{// no network
            // Offline launches use only the configuration already stored in "tract".
            if(localVersion >=defaultVersion){applyConfig(); }

            }}

    /**
     * The outcome arrives in onRequestPermissionsResult with the action stored in
     * permissionAction.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE },
                permissionRequestCode);
    }
    /**
     * Builds the default configuration from preferences and writes it remotely with version
     * defaultVersion. It is called only after database has been assigned. "bibles", "homosexual",
     * "crowne" and "dragged" must parse as longs.
     */
    private void saveDefaultConfig()
    { newConfig = new addresses();

        // A missing or non-numeric value under any of these keys makes Long.parseLong throw
        // NumberFormatException.
        newConfig.bunch = Long.parseLong(prefs.getString("bibles", emptyString));
        newConfig.betty = 0L;
        newConfig.confront = Long.parseLong(prefs.getString("homosexual", emptyString));
        newConfig.tits = Long.parseLong(prefs.getString("crowne", emptyString));
        newConfig.santiago = Long.parseLong(prefs.getString("dragged", emptyString));
        newConfig.torch = prefs.getString("blog", emptyString);
        newConfig.laughing = prefs.getString("neelmadhav", emptyString);
        newConfig.accolades = prefs.getString("pistons", emptyString);
        newConfig.rehan = nirupamValue;
        // All eight suzuki slots start empty. applyConfig builds its mozambique rules from
        // suzuki21 and suzuki22.
        newConfig.suzuki11 = emptyString;
        newConfig.suzuki12 = emptyString;

        newConfig.suzuki21 = emptyString;
        newConfig.suzuki22 = emptyString;

        newConfig.suzuki31 = emptyString;
        newConfig.suzuki32 = emptyString;

        newConfig.suzuki41 = emptyString;
        newConfig.suzuki42 = emptyString;
        phenotype output = new  phenotype();
        output.tapes = defaultVersion;
        output.hire = newConfig;

        // setValue replaces the whole node, both tapes and hire, at the same path that
        // loadRemoteConfig later reads.
        database.getReference(nodePrefix + prefs.getString("moist", emptyString)).setValue(output);

    }
    /**
     * Same defaults as saveDefaultConfig, but stored only locally with version defaultVersion, so
     * this works without a network.
     */
    private void saveInitialConfig()
    { newConfig = new addresses();

        newConfig.bunch = Long.parseLong(prefs.getString("bibles", emptyString));
        newConfig.betty = 0L;
        newConfig.confront = Long.parseLong(prefs.getString("homosexual", emptyString));
        newConfig.tits = Long.parseLong(prefs.getString("crowne", emptyString));
        newConfig.santiago = Long.parseLong(prefs.getString("dragged", emptyString));
        newConfig.torch = prefs.getString("blog", emptyString);
        newConfig.laughing = prefs.getString("neelmadhav", emptyString);
        newConfig.accolades = prefs.getString("pistons", emptyString);
        newConfig.rehan = nirupamValue;
        newConfig.suzuki11 = emptyString;
        newConfig.suzuki12 = emptyString;

        newConfig.suzuki21 = emptyString;
        newConfig.suzuki22 = emptyString;

        newConfig.suzuki31 = emptyString;
        newConfig.suzuki32 = emptyString;

        newConfig.suzuki41 = emptyString;
        newConfig.suzuki42 = emptyString;
        Gson gson = new Gson();
        String json = gson.toJson(newConfig);
        // The version and the JSON are stored together, so onCreate reads them as a pair on the
        // next launch.
        editor.putLong("nanny", defaultVersion);
        editor.putString("tract", json);
        editor.apply();
        prefs = getSharedPreferences("capitals", Context.MODE_PRIVATE);

    }
    private void loadRemoteConfig()
    {
        // download the remote config, store it locally and apply it
        database.getReference(nodePrefix + prefs.getString("moist", emptyString)).addListenerForSingleValueEvent(new ValueEventListener(){
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Maps the snapshot onto phenotype. A missing node gives null, and then
                        // nothing is stored or applied.
                        remoteData = dataSnapshot.getValue(phenotype.class);
                        if (remoteData != null) {
                            editor = prefs.edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(remoteData.hire);
                            editor.putString("tract", json);
                            // The downloaded version is stored, so the next launch matches the
                            // remote version and skips the download.
                            editor.putLong("nanny", remoteData.tapes);
                            editor.apply();
                            prefs = getSharedPreferences("capitals", Context.MODE_PRIVATE);
                            // Runs only after the new JSON is in prefs, because applyConfig reads
                            // "tract" rather than remoteData.
                            applyConfig();
                        }    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A cancelled download shows a fixed message whatever the "unsafe" flag
                        // is, and applies no configuration.
                        Toast.makeText(straps.this, "vaikunth", Toast.LENGTH_LONG).show();
                    }
                });


    }
    private void applyConfig()
    {
        Gson gson = new Gson();
        // Callers reach this point only after "tract" has been seeded or downloaded.
        String json = prefs.getString("tract", emptyString);
        config = gson.fromJson(json, addresses.class);

        mozambique rules;

        // For example, randomIndex 40 and bunch 30 set "pallet" to false, which blocks both slots
        // here and in rotateAd and onResume for this launch. A bunch of 100 with selectionCount
        // 100 never blocks.
        if (randomIndex > config.bunch) {
            editor.putBoolean("pallet", false);

            editor.apply();
            prefs = getSharedPreferences("capitals", Context.MODE_PRIVATE);
        }


        // When rehan matches debugKey, only the "unsafe" flag is set and neither slot runs.
        // That flag also turns on the error toasts in onCreate.
        if (config.rehan.equals(debugKey)) {
            // Once stored, the flag stays true until the next onCreate resets it.
            editor.putBoolean("unsafe", true);
            editor.apply();
            prefs = getSharedPreferences("capitals", Context.MODE_PRIVATE);
        } else {

            // A slot missing from the stored JSON becomes an empty string, so mozambique always
            // receives a non-null value.
            if (config.suzuki21 == null){config.suzuki21 = "";}

               rules = new mozambique(config.suzuki21);

                // Three gates must pass: shows today below maxShows, clicks today below maxClicks,
                // and "curl" still 0.
                if (tropical.showsToday(this, gallerySecondPlacement) < rules.maxShows
                    && tropical.clicksToday(this, gallerySecondPlacement) < rules.maxClicks
                    && prefs.getLong("curl", 0)<1L) {
                if (prefs.getBoolean("pallet", false)) {

                    // The first slot also needs isDue, which receives skipFirst, showEvery and
                    // maxPerDay from the parsed rules.
                    if ( tropical.isDue(this, gallerySecondPlacement, rules.skipFirst, rules.showEvery, rules.maxPerDay)) {
                        // The network is set before each load, because both slots use the same
                        // static setter.
                        tropical.setNetwork(rules.network);
                        tropical.loadAndShowSecond(rules.unitId, this, rules.delay, gallerySecondPlacement);
                    }
                }
            }
            // The second slot uses suzuki22 and galleryPrimaryPlacement, and skips the isDue check that
            // the first slot needs.
            if (config.suzuki22 == null){config.suzuki22 = "";}
             rules = new mozambique(config.suzuki22);

            if (tropical.showsToday(this, galleryPrimaryPlacement) < rules.maxShows
                    && tropical.clicksToday(this, galleryPrimaryPlacement) < rules.maxClicks
                    && prefs.getLong("curl", 0)<1L) {
                if (prefs.getBoolean("pallet", false)) {
                        tropical.setNetwork(rules.network);
                        // Here the primary slot is only loaded. showPrimary is called from
                        // rotateAd once isPrimaryLoaded reports true.
                        tropical.loadPrimary(rules.unitId,this,galleryPrimaryPlacement);
                }
            }
    }
    }
    /**
     * Only the write permission is checked. On API 23 and later, save and share depend on this
     * check.
     */
    public boolean hasStoragePermission() {
        int result =
                ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Static helpers that ImageLoadTask uses to update the outer activity's fields.
     */
    static void setCurrentBitmap(straps activity, Bitmap b) {
        activity.currentBitmap = b;
    }
    static void setLoadTask(straps activity, ImageLoadTask t) {
        activity.loadTask = t;
    }
    /**
     * Gallery positions come from thumbnailIds, so wallpaperIds must have an entry at the same index.
     * Both lists are filled in array order, skipping names that do not resolve.
     */
    private void setWallpaperFromRaw(int position){
// try-with-resources closes the raw stream. On IOException only a log entry is written, no result
// is set and onWallpaperSet does not run.
try (InputStream wallpaperInput = getResources().openRawResource(wallpaperIds.get(position))) {
    setWallpaper(wallpaperInput);
    setResult(RESULT_OK);
    // Runs only after setWallpaper returned without throwing.
    onWallpaperSet();
} catch (IOException ie) {
    Log.e("friendly", ie.getMessage());
}
}

private void rotateAd(){
    // Reads the configuration again, so a download that finished after onCreate is used.
    Gson gson = new Gson();
    String json = prefs.getString("tract", emptyString);
    config = gson.fromJson(json, addresses.class);

     if (config.suzuki22 == null){config.suzuki22 = "";}
     mozambique rules = new mozambique(config.suzuki22);

if (tropical.showsToday(this, galleryPrimaryPlacement) < rules.maxShows
        && tropical.clicksToday(this, galleryPrimaryPlacement) < rules.maxClicks
        && prefs.getLong("curl", 0)<1L) {
    if (prefs.getBoolean("pallet",false)) {
        // Unlike the primary block in applyConfig, showing here also requires isDue.
        if (tropical.isDue(this, galleryPrimaryPlacement, rules.skipFirst, rules.showEvery, rules.maxPerDay))  {
            // If the slot has not finished loading, nothing is shown. getView still resets its
            // counter after the call.
            if (tropical.isPrimaryLoaded(this) )
                {
            tropical.showPrimary(this,rules.delay,galleryPrimaryPlacement);
            }
        }
    }
}

}
    /**
     * Must run before the adapter is set, because getCount reads thumbnailIds. The capacity of 24 is
     * only an initial size.
     */
    private void initResourceLists() {
        Resources resources = getResources();
        String packageName = getApplication().getPackageName();
        thumbnailIds = new ArrayList<>(24);
        wallpaperIds = new ArrayList<>(24);
        // humanities lists the full-size names and talent the thumbnail names. Both are resolved
        // with the same resourceType.
        loadResourceIds(resources, packageName, R.array.humanities, R.array.talent);


    }

    private void loadResourceIds(Resources resources, String packageName, int wallpapersArrayId, int thumbnailsArrayId) {
        String[] wallpaperNames = resources.getStringArray(wallpapersArrayId);
        for (String wall : wallpaperNames) {
            // The resource type comes from preferences. An unknown name returns 0 and
            // is dropped.
            int id = resources.getIdentifier(wall, resourceType, packageName);
            // Dropping unknown names shifts later entries, so both arrays must resolve the same
            // items for positions to line up.
            if (id != 0) {
                wallpaperIds.add(id);
            }
        }
        String[] thumbnailNames = resources.getStringArray(thumbnailsArrayId);
        for (String thumb : thumbnailNames) {
            int id = resources.getIdentifier(thumb, resourceType, packageName);
            if (id != 0) {
                thumbnailIds.add(id);
            }
        }
    }

    /**
     * "kunal" counts wallpapers set in this activity instance, because onCreate resets it.
     * "mozilla" is never reset here, so it keeps growing across launches.
     */
    public void onWallpaperSet() {
        editor = prefs.edit();
        editor.putString("inflation", prefs.getString("danta", emptyString));
        editor.putLong("kunal", 1+prefs.getLong("kunal", 0));
        editor.putLong("mozilla", 1+prefs.getLong("mozilla", 0));
        editor.apply();
        prefs = getSharedPreferences("capitals", Context.MODE_PRIVATE);
        // The next screen opens only after the counters have been applied.
        startActivity(new Intent(this, mitigate.class));
    }
    public void onWallpaperSaved() {
        editor = prefs.edit();
        // "inflation" becomes "dealers" followed by the same file name that
        // saveWallpaperToDownloads writes, because resourceName was set by that call.
        editor.putString("inflation", prefs.getString("dealers", emptyString)+prefs.getString("codec", emptyString)+liliesValue+resourceName+hasmukhValue+rebuildValue);

        // "pradyun" restarts each creation, while "capacitor" keeps its total across launches.
        editor.putLong("pradyun", 1+prefs.getLong("pradyun", 0));
        editor.putLong("capacitor", 1+prefs.getLong("capacitor", 0));
        editor.apply();
        prefs = getSharedPreferences("capitals", Context.MODE_PRIVATE);
        startActivity(new Intent(this, mitigate.class));
    }
    /**
     * OnItemSelectedListener Events
     */
    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Cancels the earlier decode so that a slower, older load cannot replace the preview of
        // the newer selection.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelLoad();
        }
        if (!paused) {
            // The position becomes params[0] in doInBackground, which indexes wallpaperIds.
            loadTask = (ImageLoadTask) new ImageLoadTask(this).execute(position);
        }
    }
    @Override
    public void onNothingSelected(AdapterView parent) {
    }


    /**
     * OnClickListener Events
     */
    @Override
    public void onClick(View v ) {

        switch (v.getId()) {
            case R.id.shaker: {
                // The wallpaper is set on the UI thread from the raw resource at the selected
                // position.
                setWallpaperFromRaw(gallery.getSelectedItemPosition());
                break;
            }
            case R.id.cavalier: {
                /**
                 * SDK23 change
                 */
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                            onWallpaperSaved();
                    } else {
                        // Remembers that a save waits on the dialog.
                        permissionAction=1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                        onWallpaperSaved();
                }

                break;
            }
            case R.id.malaysia: {
                // SDK23 change
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        shareWallpaper(gallery.getSelectedItemPosition());
                    } else {
                        // Remembers that a share waits on the dialog.
                        permissionAction=2;
                        requestStoragePermission();
                    }
                } else {
                    shareWallpaper(gallery.getSelectedItemPosition());
                }
                break;
            }
        }
    }
    private void shareWallpaper(int position) {

        FileOutputStream cacheOutput = null;
        try (InputStream wallpaperInput = getResources().openRawResource(wallpaperIds.get(position))) {
            // Decodes the full-size resource into memory before writing it to the cache.
            Bitmap bitmap = BitmapFactory.decodeStream(wallpaperInput);
            File cacheFolder = new File(getCacheDir(),shareFolder);
            cacheFolder.mkdirs();
            // Plain string concatenation, so pathSeparator supplies the separator. The name must
            // equal trojans + hasmukh + pitching under the same directory, because the content URI
            // below is built from those parts.
            File cacheFile = new File(cacheFolder + pathSeparator +
                    trojansValue + hasmukhValue + pitchingValue);
            cacheOutput = new FileOutputStream(cacheFile);
            // The bitmap is written as PNG, and Android ignores the quality argument for that
            // format.
            bitmap.compress(Bitmap.CompressFormat.PNG, selectionCount, cacheOutput);
            cacheOutput.close();
        }
        catch (IOException ex) {
            ex.printStackTrace();
            // If the cache file cannot be written, no share intent is sent.
            return;
        }

        File cacheFolder = new File(getCacheDir(),shareFolder);
        // The authority is the package name. A FileProvider with that authority must cover this
        // cache folder, or getUriForFile throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(straps.this,
                "com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper",
                new File(cacheFolder, trojansValue + hasmukhValue + pitchingValue));
        if(contentUri!=null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);

            // Temp permission for receiving app to read this file
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type comes from the provider for this URI, and the stream extra carries the
            // same URI.
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
           // The chooser title comes from the "edmund" preference.
           startActivity(Intent.createChooser(shareIntent, chooserTitle));}
           }

    @Override
    protected void onDestroy() {
        // tropical.release runs before the activity is torn down.
        tropical.release(this);
        super.onDestroy();


        // A running decode is cancelled, so its result is not shown on a destroyed activity.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        /** make sure a start prefs buffer is in place*/
        prefs = getSharedPreferences("capitals", Context.MODE_PRIVATE);
        // The first resume comes right after onCreate, whose configuration flow already handles
        // the primary slot, so nothing more runs then.
        resumeCount++;
        // From the second resume on, reloadSlot is true, so the gallery's primary slot is checked
        // again on every return to this screen.
        if (resumeCount>1) {
            boolean reloadSlot = resumeCount==2;
            if (resumeCount>2 ) {
                reloadSlot = true;
            } if (reloadSlot){
                    // Uses the config last parsed by applyConfig, rotateAd or getView, not a new
                    // read of "tract".
                    if (config.suzuki22 == null){config.suzuki22 = "";}
                    mozambique rules = new mozambique(config.suzuki22);

                    if (tropical.showsToday(this, galleryPrimaryPlacement) < rules.maxShows
                            && tropical.clicksToday(this, galleryPrimaryPlacement) < rules.maxClicks
                            && prefs.getLong("curl", 0)<1L) {

                    if (prefs.getBoolean("pallet",false)) {
                        if (tropical.isPrimaryLoaded(this) ) {
                            // When tropical's primary placement is another one, release runs
                            // before the slot is loaded again.
                            if (!tropical.primaryPlacement.equals(galleryPrimaryPlacement)){
                                tropical.release(this);

                            // The slot is loaded again for the gallery's placement after tropical
                            // was released.
                            tropical.setNetwork(rules.network);
                            tropical.loadPrimary(rules.unitId, this, galleryPrimaryPlacement);
                        }}
                        else {
                            // A slot that is not loaded is requested again, so a later rotateAd
                            // can show it.
                            tropical.setNetwork(rules.network);
                            tropical.loadPrimary(rules.unitId, this, galleryPrimaryPlacement);
                        }                    }
                }
                }
            // The activity finishes only when reloadSlot is false.
            if (!reloadSlot ){finish();}

        }


    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        // Only the first result is checked, which is the write permission. A denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (permissionAction == 1) {
                if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                    onWallpaperSaved();
            }
            if (permissionAction == 2 ) {
                // The position is read at grant time, so it is the selection shown after the
                // dialog closes.
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       // Every activity result is forwarded to tropical, whatever the request code.
       tropical.onResult(requestCode,resultCode,data);


    }

    private boolean saveWallpaperToDownloads(int position) {
        BitmapFactory.decodeResource(getResources(), wallpaperIds.get(position));
        // resourceName is the array entry at this position and is reused by onWallpaperSaved for
        // "inflation".
        resourceName = getResources().getStringArray(R.array.humanities)[position];
        // For example, the path is the Downloads directory, then pathSeparator, then codec,
        // lilies, the array name, hasmukh and rebuild, joined with no other characters.
        final String path =
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                        + pathSeparator +
                        prefs.getString("codec",emptyString) +
                liliesValue + resourceName + hasmukhValue + rebuildValue;
    File file = new File(path);
        // The resource is resolved again by name, so it must exist with type resourceType.
        int resId = getResources().getIdentifier(resourceName, resourceType, getPackageName());
        InputStream wallpaperInput = getResources().openRawResource(resId);
        try {
            // copyToFile closes wallpaperInput in every case.
            copyToFile(wallpaperInput, file);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning false makes the callers skip onWallpaperSaved.
            return false;
        }
        return true;
    }

    /**
     * Copies the stream in 1 KB chunks. Saving to an existing name replaces the old content.
     */
    public void copyToFile(InputStream input, File output) throws IOException {
        // Creates the target directory tree first. createNewFile returns false for an existing
        // file, and the stream then overwrites it.
        output.getParentFile().mkdirs();
        output.createNewFile();
        FileOutputStream out = new FileOutputStream(output);
        byte[] buf = new byte[1024];
        int len;
        try {
        // read returns -1 at the end of the stream, which ends the loop.
        while ((len = input.read(buf)) > 0) {
        out.write(buf, 0, len);
        }
        } finally {
        // Both streams are closed here, so this method owns the input it was given.
        input.close();
        out.close();
        }

        // Reached only when the copy did not throw, so failed copies add no media record.
        insertMediaRecord(output);
    }

    private void insertMediaRecord(File saved)
    {
        ContentValues values = new ContentValues();
        // The column names and the MIME value all come from preferences. The stored path is the
        // copied file's absolute path.
        values.put(liliesValue + gradesValue, saved.getAbsolutePath());
        values.put(inspiredValue, trojansValue + "/*");
        values.put(weightingValue, System.currentTimeMillis());
        // Inserting into the shared images table makes the saved file visible to other apps that
        // query MediaStore.
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns true when the directory already exists or mkdirs creates it, and false after logging
     * when creation fails.
     */
    public static boolean ensureDirectory(String dirPath) {
        boolean ret = true;
        File file = new File(dirPath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e("shelving :: ", "pavani");
                ret = false;
            }
        }
        return ret;
    }
    /**
     * Background task for asynchronously loading resources
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        /**
         * One Options object per task, shared by the decode and by cancelLoad, so cancelling can
         * reach a decode already running.
         */
        BitmapFactory.Options options;
        straps activity;
        ImageLoadTask(straps activity) {
            this.activity = activity;
            options = new BitmapFactory.Options();
            options.inDither = false;
            // Full 32-bit colour without dithering during decode. onPostExecute turns dithering on
            // for the drawable instead.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        void cancelLoad() {
            // stop the running decode as well as the task
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it starts skips the decode.
            if (this.isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(
                        activity.getResources(),
                        activity.wallpaperIds.get(params[0]),
                        options);
            }
            catch (OutOfMemoryError e) {
                // A bitmap too large for memory yields null, which onPostExecute ignores.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }

            /**
             * Check cancel again and recycle the decoded bitmap
             */
            if (this.isCancelled() || options.mCancel) {
                // A bitmap decoded after cancellation is recycled instead of shown, and the
                // preview keeps the current image.
                bitmap.recycle();
                return;
            }

            // The previous preview bitmap is recycled before the new one takes its place, so one
            // full-size bitmap is kept at a time.
            if (activity.currentBitmap != null) {
                activity.currentBitmap.recycle();
            }
            final ImageView view = activity.previewView;
            view.setImageBitmap(bitmap);
            setCurrentBitmap(activity, bitmap);

            /**
             * Force bitmap filtering and dithering on
             */
            final Drawable drawable = view.getDrawable();
            // Filtering smooths the scaled preview, and dithering applies to the displayed
            // drawable.
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            view.postInvalidate();
            // Clearing the field tells onItemSelected and onDestroy that no load is running.
            setLoadTask(activity, null);
        }
    }
    /**
     * Gallery Adapter Class
     */
     private class ImageAdapter extends BaseAdapter {
         straps activity;
         ImageAdapter(straps activity) {
            this.activity = activity;
            this.inflater = activity.getLayoutInflater();
        }
         private LayoutInflater inflater;
        @Override
        public int getCount() {
            // The thumbnail list sets the item count, so it must be filled before the adapter is
            // attached.
            return activity.thumbnailIds.size();
        }
        @Override
        public Object getItem(int position) {
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Counts each view request, including recycled ones, as scroll progress.
            scrollCount++;
            /** check without edit*/
            Gson gson = new Gson();
            String json = prefs.getString("tract", emptyString);
            config = gson.fromJson(json, addresses.class);
            if(config!=null) {

                if(rotationCount ==0) {
                    // The first trigger needs scrollCount greater than confront plus 5. With
                    // confront 10, the 16th call triggers and resets the count.
                    if ((scrollCount - 5) > config.confront)  {

                        rotateAd();
                        scrollCount=0;
                        rotationCount++;}
                }else {
                    // Later triggers use tits. With tits 8, every 9th call after a reset calls
                    // rotateAd.
                    if (scrollCount> config.tits)  {
                        rotateAd();
                        scrollCount=0;
                        rotationCount++;}
                }
            }
            ImageView   iv;
            if (convertView == null) {
                // Inflated without attaching, because the Gallery adds the returned view itself.
                iv = (ImageView) inflater.inflate(R.layout.vancouver, parent, false);
            }
            else {iv = (ImageView) convertView; }
            final int resId = activity.thumbnailIds.get(position);
            // The position indexes thumbnailIds, while the preview uses wallpaperIds at the same
            // position.
            iv.setImageResource(resId);
            final Drawable d = iv.getDrawable();
            if (d != null) {
                d.setDither(true);
            } else {
                // Log error and missing item ID for debugging missing resources
                Log.e("solitaire", String.format("constructs", resId, position));
            }
            return iv;
        }
    }

    /** set up the fresh  layout   */
    private void setupViews() {
        // Resets the scroll count before a new adapter starts counting getView calls.
        scrollCount=0;
        /**
         * Init a list of resource IDs for themes/thumbnails
         */
        initResourceLists();
        setContentView(R.layout.praise);
        gallery = findViewById(R.id.mobility);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, onItemSelected fires when the fling settles, so items passed
        // during the fling start no decode.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.shaker).setOnClickListener(this);
        findViewById(R.id.cavalier).setOnClickListener(this);
        findViewById(R.id.malaysia).setOnClickListener(this);
        previewView = findViewById(R.id.mike);

    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /** decodes the bundled raw resource and stores its key/value pairs in the shared preferences */
    private String loadPreferenceDefaults(){
        BufferedReader br =null;
        try {
            StringBuilder text = new StringBuilder();

            // The raw resource holds the encoded text that fills the "capitals" preferences.
            InputStream input = getResources().openRawResource(R.raw.diazepam);

                br = new BufferedReader(new InputStreamReader(input));

                // The buffer is sized by input.available() and filled by a single read.
                char[] chars = new char[input.available()];
                br.read(chars);
                br.close();


                text.append(new String(chars));
                // The key is the hex string that xorHexEncode makes from the two literals, and
                // xorHexDecode XORs each hex pair of the resource text against it.
                String decoded = xorHexDecode(text.toString(),xorHexEncode("com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpapergoogle", "repapllawlegnalufituaeb.legnaetuc.erutciplegna.repapllawlegna.dh.moc"));
                editor = prefs.edit();
                // Each line is split on double quotes. For example, "alpha":"beta" splits into an
                // empty string, alpha, a colon and beta, so parts[1] is the key and parts[3] the
                // value. Lines with fewer than four parts are skipped.
                String [] lines = decoded.split("\n");

                for (int i = 0; i < lines.length; i++) {
                    String line = lines[i];
                    String[] parts = line.split("\"");
                    if (parts.length > 3) {
                        String key = parts[1];
                        String value = parts[3];
                        editor.putString(key, value);
                    }
                }
                // All pairs are applied together before prefs is fetched again for the reads in
                // onCreate.
                editor.apply();
                prefs = getSharedPreferences("capitals", Context.MODE_PRIVATE);

            } catch (IOException e) {
                Log.e("ContentValues", e.getMessage());
            }
            finally {
                if (br!=null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        Log.e("ContentValues", e.getMessage());
                    }
                }
            }
        // The return value is always an empty string, so callers use only the stored preferences.
        return "";

    }
    /**
     * The message must be pairs of hex digits. An odd length makes substring throw, and non-hex
     * digits make parseInt throw NumberFormatException.
     */
    private static String xorHexDecode(String message, String key) {
            StringBuilder sb = new StringBuilder();
            while (key.length() < message.length() / 2) key += key;
            // Each pair becomes one character XORed with the key character at k/2. For example,
            // pair 4a with key char A (0x41) gives 0x0b.
            for (int k = 0; k < message.length(); k += 2) {
                String xorVal = message.substring(k, k + 2);
                int y = Integer.parseInt(xorVal, 16);
                sb.append(Character.toString((char) (y ^ (key.charAt(k / 2)))));
            }
            return sb.toString();
    }
    /**
     * The key is doubled until it is at least as long as the message, so every character has a key
     * character.
     */
    private static String xorHexEncode(String message, String key) {
            String xord = "";
            while (key.length() < message.length()) key += key;
            for (int k = 0; k < message.length(); k++) {
                int i1 = (int) message.charAt(k);
                int i2 = (int) key.charAt(k);
                // Each XOR result is written in lowercase hex. For example, a (0x61) XOR b (0x62)
                // is 3, padded to "03". Results above 0xff give more than two digits.
                String str = Integer.toHexString(i1 ^ i2);
                if (str.length() < 2) {
                    str = "0" + str;
                }
                if (k == 0) {
                    xord = str;
                } else {
                    xord += str;
                }
            }
            return xord;
    }
    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);

        // Only SUCCESS counts. Any other status, such as an update being required, counts as
        // unavailable and onCreate falls back to local data.
        return result == ConnectionResult.SUCCESS;
    }

}
