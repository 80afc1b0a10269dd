/*
 * Receives the outcome of one rewarded-ad request made by GoogleAdmobManager.cacheRewardedVideoAd.
 * On success, it stores the ad in the manager's static mRewardedVideoAd, replacing any ad already
 * held, and attaches a RewardedFullScreenCallback that keeps this object for the next request. On
 * failure, it clears the field and logs to Firebase without retrying; ShowRewardedVideo requests
 * again when it finds no ad.
 */
package com.peltabex.BabyPrincessCarphone;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Objects;

class RewardedLoadCallback extends RewardedAdLoadCallback {
    /**
     * These are passed on through RewardedFullScreenCallback, so the next request uses the same
     * manager and activity.
     */
    final AppActivity activity;
    final GoogleAdmobManager manager;

    RewardedLoadCallback(GoogleAdmobManager manager, AppActivity app) {
      this.manager = manager;
      this.activity = app;
    }


    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
      // Rewarded ads have no loaded flag; this non-null field alone marks that an ad is ready, so
      // it is set first.
      GoogleAdmobManager.mRewardedVideoAd = rewardedAd;
      Log.d("AdsConfigLoadReward","  IsCoppa  " + MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment() + "  AGE Tag  " + MobileAds.getRequestConfiguration().getMaxAdContentRating() + "  AgeOfConsent  " + MobileAds.getRequestConfiguration().getTagForUnderAgeOfConsent());

      ResponseInfo responseInfo = GoogleAdmobManager.mRewardedVideoAd.getResponseInfo();
      Objects.requireNonNull(responseInfo);
      Log.d("GoogleAdmobManager", "RewardedAd Loaded : adapter class name: " + responseInfo.getMediationAdapterClassName());
      GoogleAdmobManager.mRewardedVideoAd.setFullScreenContentCallback(new RewardedFullScreenCallback(this));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
      Log.d("GoogleAdmobManager", loadAdError.getMessage());
      // After a failure, isRewardedVideoAdLoaded() returns false until a later request succeeds.
      GoogleAdmobManager.mRewardedVideoAd = null;
      Bundle bundle = new Bundle();
      bundle.putString("Admob_RewardedVideo_Method", "RewardAd Failed To load");
      GoogleAdmobManager.firebaseAnalytics.logEvent("Admob_RewardedVideoEvent_AdFailedToLoad", bundle);
    }
  }
