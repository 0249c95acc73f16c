// Stand-in for the AdMob SDK (Google Mobile Ads), which is not available here: the listener that an
// interstitial reports to. Nothing is drawn and nothing is fetched.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
