// Stand-in for the Google Mobile Ads SDK's InterstitialAd (no registry here serves the SDK):
// it never has an ad, and tells its listener that none could be loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        listener.onAdFailedToLoad(3); // 3: no ad to show
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
