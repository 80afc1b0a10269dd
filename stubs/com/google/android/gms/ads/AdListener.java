// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): every load answers on
// the main thread with an ad, and a shown ad reports shown, (reward,) dismissed, as if watched and closed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
