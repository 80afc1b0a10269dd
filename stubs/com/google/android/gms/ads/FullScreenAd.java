// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): every load answers on
// the main thread with an ad, and a shown ad reports shown, (reward,) dismissed, as if watched and closed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** What the interstitial, rewarded and app-open ads share: their load answer and their show. */
public abstract class FullScreenAd {
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback callback;

    protected static <AdT> void answerLoad(AdLoadCallback<AdT> loadCallback, AdT ad) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** Shown, then the reward (when there is one), then dismissed; with no activity, or a finishing one, it fails to show. */
    protected void show(Activity activity, Runnable reward) {
        Handler main = new Handler(Looper.getMainLooper());
        // With no callback set, these posts throw on the main thread; the SDK needs none.
        FullScreenContentCallback shown = callback;
        if (activity == null || activity.isFinishing()) {
            main.post(() -> shown.onAdFailedToShowFullScreenContent(new AdError(0, "No activity to show the ad in")));
            return;
        }
        main.post(shown::onAdShowedFullScreenContent);
        if (reward != null) {
            main.post(reward);
        }
        main.post(shown::onAdDismissedFullScreenContent);
    }
}
