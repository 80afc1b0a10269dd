/*
 * Receives the outcome of one interstitial request made by
 * GoogleAdmobManager.CacheAdMobInterstitial. On success, it stores the ad in the manager's static
 * interstitial field, sets the loaded flag, and attaches an InterstitialFullScreenCallback that
 * keeps this object, so later events can reach the manager and activity to request again. On
 * failure, it clears both and schedules no retry; the next request comes from a later
 * CacheAdMobInterstitial call, such as the one in showInterstitial.
 */
package com.peltabex.BabyPrincessCarphone;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * These are kept so the full-screen callback can pass them to CacheAdMobInterstitial after
     * dismissal or a failed show.
     */
    final AppActivity activity;
    final GoogleAdmobManager manager;

    InterstitialLoadCallback(GoogleAdmobManager manager, AppActivity app) {
      this.manager = manager;
      this.activity = app;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
      GoogleAdmobManager.interstitial = ad;
      Log.i("GoogleAdmobManager", "onAdLoaded");
      Log.d("AdsConfigLoadInter","  IsCoppa  " + MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment() + "  AGE Tag  " + MobileAds.getRequestConfiguration().getMaxAdContentRating() + "  AgeOfConsent  " + MobileAds.getRequestConfiguration().getTagForUnderAgeOfConsent());
      ResponseInfo responseInfo = GoogleAdmobManager.interstitial.getResponseInfo();
      Objects.requireNonNull(responseInfo);
      Log.d("GoogleAdmobManager", "Interstitial Loaded : adapter class name: " + responseInfo.getMediationAdapterClassName());

      GoogleAdmobManager.isInterstitialLoaded = true;

      Bundle bundle = new Bundle();
      bundle.putString("Admob_Interstitial_Method", "onAdLoaded");
      GoogleAdmobManager.firebaseAnalytics.logEvent("Admob_InterstitialEvent_AdLoaded", bundle);
      // The callback is attached after the ad is stored; the show path relies on it to clear the
      // static field and request the next ad.
      GoogleAdmobManager.interstitial.setFullScreenContentCallback(new InterstitialFullScreenCallback(this));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
      // Handle the error
      Log.i("GoogleAdmobManager", loadAdError.getMessage());
      GoogleAdmobManager.interstitial = null;
      // After a failure, both the object check and the flag report no ad, so the next
      // CacheAdMobInterstitial call does request one.
      GoogleAdmobManager.isInterstitialLoaded = false;

      Bundle bundle = new Bundle();
      String error = String.valueOf(loadAdError.getCode());
      bundle.putString("Admob_Interstitial_Errorcode", error);
      bundle.putString("Admob_Interstitial_Method", "onAdFailedToLoad");
      GoogleAdmobManager.firebaseAnalytics.logEvent("Admob_InterstitialEvent_AdLoadFail", bundle);
    }
  }
