/*
 * Tracks a rewarded ad while it is on screen. On show, it marks an ad as open in preferences, logs
 * the event with the CLASSNAME value, and releases the static rewarded ad, so
 * isRewardedVideoAdLoaded() turns false. On dismissal, it clears the open mark and logs the close.
 * The reward itself is granted by the listener passed to show in GoogleAdmobManager, not here. The
 * manager and activity for the next request come from the RewardedLoadCallback that created this
 * object.
 */
package com.peltabex.BabyPrincessCarphone;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;

import java.util.Objects;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Handles rewarded full-screen events. The next rewarded ad is requested once the current one is
 * dismissed or fails to show.
 */
class RewardedFullScreenCallback extends FullScreenContentCallback {
    final RewardedLoadCallback loadCallback;

    RewardedFullScreenCallback(RewardedLoadCallback loadCallback) {
      this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
      Log.d("GoogleAdmobManager", "Ad was dismissed.");
      // Dismissal does not touch mRewardedVideoAd, which was already cleared on show.
      GoogleAdmobManager.adOpenBool(false);
      Bundle bundle = new Bundle();
      bundle.putString("Admob_RewardedVideo_Method", "RewardAd Closed");
      GoogleAdmobManager.firebaseAnalytics.logEvent("Admob_RewardedVideoEvent_RewardAdClosed", bundle);
      String className = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getString("CLASSNAME", "APPDELEGATE");
      Bundle bundleClassad = new Bundle();
      bundleClassad.putString("ClassName", className);
      GoogleAdmobManager.firebaseAnalytics.logEvent("AdmobRewarded_ClassAd_Closed", bundleClassad);

      // This request goes through cacheRewardedVideoAd, so nothing is loaded in test mode.
      this.loadCallback.manager.cacheRewardedVideoAd(this.loadCallback.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
      // The ad that failed is dropped and the next one requested, as after a dismissal.
      Log.d("GoogleAdmobManager", "Ad failed to show.");
      GoogleAdmobManager.mRewardedVideoAd = null;
      this.loadCallback.manager.cacheRewardedVideoAd(this.loadCallback.activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
      Log.d("GoogleAdmobManager", "Ad was shown.");

      GoogleAdmobManager.adOpenBool(true);
      Bundle bundle = new Bundle();
      bundle.putString("Admob_RewardedVideo_Method", "RewardAd Shown");
      GoogleAdmobManager.firebaseAnalytics.logEvent("Admob_RewardedVideoEvent_RewardAdShown", bundle);

      String className = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getString("CLASSNAME", "APPDELEGATE");
      Bundle bundleClassad = new Bundle();
      bundleClassad.putString("ClassName", className);
      GoogleAdmobManager.firebaseAnalytics.logEvent("AdmobRewarded_ClassAd_Shown", bundleClassad);

      // The response info is read before the field is cleared below; the other order would throw a
      // NullPointerException.
      ResponseInfo responseInfo = GoogleAdmobManager.mRewardedVideoAd.getResponseInfo();
      Objects.requireNonNull(responseInfo);
      Log.d("GoogleAdmobManager", "RewardedAd " + " AdShown : adapter class name: " + responseInfo.getMediationAdapterClassName());

      GoogleAdmobManager.mRewardedVideoAd = null;
    }
  }
