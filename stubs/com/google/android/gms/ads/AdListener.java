// Stand-in for the Google Mobile Ads SDK's AdListener (no registry here serves the SDK):
// its methods do nothing.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
