/*
 * Shows a full-screen, title-less screen with one centred white line of text, then after a set
 * time finishes with RESULT_OK. tropical's showSecond and showPrimary start it with
 * startActivityForResult, passing the delay in milliseconds as "oxidation" and the text as
 * "mysql". The result reaches tropical.onResult, which shows the waiting ad. With no extras, or a
 * delay of zero, no timer starts and the screen stays open with no result set. On create it also
 * copies the stored "deco" string into "cypress" in the "capitals" preferences.
 */
package com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class treaties extends Activity {
    /**
     * Milliseconds to wait before finishing; 0 when the activity was started without extras.
     */
    long duration;
    Bundle extras;
    String message;
    SharedPreferences prefs;
    /**
     * Name of the single extra put on the result Intent, read from "finance"; when that key is
     * unset it is the empty string.
     */
    String resultKey;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.extras = getIntent().getExtras();
        if (this.extras == null) {
            this.duration = 0;
            this.message = "";
        } else {
            // A missing "oxidation" extra reads as 0, which skips the timer below.
            this.duration = this.extras.getLong("oxidation");
            this.message = this.extras.getString("mysql");
        }
        this.prefs = getSharedPreferences("capitals", Context.MODE_PRIVATE);
        this.resultKey = this.prefs.getString("finance", "");
        this.prefs.edit().putString("cypress", this.prefs.getString("deco", "")).apply();
        // Must run before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout layout = new RelativeLayout(this);
        TextView messageText = new TextView(this);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        messageText.setText(this.message);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        messageText.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(messageText, lp1);
        setContentView(layout);
        // Shows the message for the given time, then finishes with RESULT_OK
        if (this.duration > 0) {
            // Total time and tick interval are both the duration, so the ticks do no work and only
            // onFinish matters.
            this.timer = new CountDownTimer(this.duration, this.duration) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent result = new Intent();
                    // The extra's value is always the empty string; only its presence under
                    // resultKey is passed back.
                    result.putExtra(treaties.this.resultKey, "");
                    treaties.this.setResult(RESULT_OK, result);
                    treaties.this.finish();
                }
            }.start();
        }
    }

    /**
     * Cancelling here keeps onFinish from calling setResult and finish on an activity that is
     * already being destroyed.
     */
    protected void onDestroy() {
        // A screen closed or rotated before its time is up returns no result from this instance.
        if (this.timer != null) this.timer.cancel();
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
    }
}
