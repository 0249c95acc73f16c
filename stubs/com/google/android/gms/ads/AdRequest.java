// Stand-in for the AdMob SDK (Google Mobile Ads), which is not available here: an ad request with
// its builder. It carries nothing, since nothing is fetched.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
