/*
 * Reacts to an interstitial's full-screen events. On show, it marks an ad as open in preferences
 * and releases the static interstitial. On dismissal, it clears the loaded flag and the open mark
 * and requests the next interstitial; on a failed show, it clears the flag and requests again. It
 * reaches the manager and activity through the InterstitialLoadCallback that created it. Shows and
 * closes are logged to Firebase, tagged with the CLASSNAME preference value.
 */
package com.peltabex.BabyPrincessCarphone;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;

import java.util.Objects;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * InterstitialLoadCallback.onAdLoaded creates one of these for each loaded ad.
 */
class InterstitialFullScreenCallback extends FullScreenContentCallback {
    final InterstitialLoadCallback loadCallback;

    InterstitialFullScreenCallback(InterstitialLoadCallback loadCallback) {
      this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
      Log.d("TAG", "The ad was dismissed.");
      String className = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getString("CLASSNAME", "APPDELEGATE");
      Log.e("Interstitial Closed", "Interstitial Closed");
      Bundle bundle = new Bundle();
      bundle.putString("Admob_Interstitial_Method", "onAdClosed");
      GoogleAdmobManager.firebaseAnalytics.logEvent("Admob_InterstitialEvent_AdClosed", bundle);

      Bundle bundleClassad = new Bundle();
      bundleClassad.putString("ClassName", className);
      GoogleAdmobManager.firebaseAnalytics.logEvent("AdmobInter_ClassAd_Closed", bundleClassad);

      // The flag must be cleared before the call below; otherwise CacheAdMobInterstitial would
      // still see it true from the load and request nothing.
      GoogleAdmobManager.isInterstitialLoaded = false;
      GoogleAdmobManager.adOpenBool(false);
      this.loadCallback.manager.CacheAdMobInterstitial(this.loadCallback.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
      Log.d("TAG", "The ad failed to show.");
      // As on dismiss, the flag is cleared first so that this call requests a new ad.
      GoogleAdmobManager.isInterstitialLoaded = false;
      this.loadCallback.manager.CacheAdMobInterstitial(this.loadCallback.activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
      // The response info is read before interstitial is set to null below; the other order would
      // throw.
      ResponseInfo responseInfo = GoogleAdmobManager.interstitial.getResponseInfo();
      Objects.requireNonNull(responseInfo);
      Log.d("GoogleAdmobManager", "Interstitial AdShown : adapter class name: " + responseInfo.getMediationAdapterClassName());
      String className = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getString("CLASSNAME", "APPDELEGATE");

      Bundle bundleClassad = new Bundle();
      bundleClassad.putString("ClassName", className);
      GoogleAdmobManager.firebaseAnalytics.logEvent("AdmobInter_ClassAd_Shown", bundleClassad);
      // This marks a full-screen ad as open, and onAdDismissedFullScreenContent sets it back to
      // false.
      GoogleAdmobManager.adOpenBool(true);

      // Dropping the shown ad makes isInterstitialLoaded() return false, so a showInterstitial
      // call now goes to its request path. The static flag stays true until dismissal or a failed
      // show.
      GoogleAdmobManager.interstitial = null;
      Log.d("TAG", "The ad was shown.");
      Log.e("Interstitial Shown", "Interstitial Shown");

      Bundle bundle = new Bundle();
      bundle.putString("Admob_Interstitial_Method", "onAdOpened");
      GoogleAdmobManager.firebaseAnalytics.logEvent("Admob_InterstitialEvent_AdShown", bundle);
      Log.d("AdsConfigShowInter","  IsCoppa  " + MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment() + "  AGE Tag  " + MobileAds.getRequestConfiguration().getMaxAdContentRating() + "  AgeOfConsent  " + MobileAds.getRequestConfiguration().getTagForUnderAgeOfConsent());
    }
  }
