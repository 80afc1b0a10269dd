/*
 * Shows an AdMob app-open ad each time the whole process returns to the foreground, and keeps one
 * loaded ad ready for the next time. The constructor registers the instance both as a process
 * lifecycle observer, whose ON_START reaches onStart, and as activity lifecycle callbacks, which
 * track the Activity that show() needs. onStart checks Cocos2dx shared-preference flags before
 * calling showAdIfAvailable, which either shows the held ad or falls back to fetchAd. After a
 * dismissal or a failed show, the ad is dropped and fetchAd is called again. While an ad is on
 * screen, the static isShowingAd and the "isOpenAdOpen" preference record that state.
 */
package com.peltabex.BabyPrincessCarphone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * These are read once, when the class is initialized, so Cocos2dxActivity's context must
     * already be available the first time AppOpenManager is used.
     */
    private static final String AD_UNIT_ID = Cocos2dxActivity.getContext().getResources().getString(R.string.admobAppOpenId);

    /**
     * fetchAd requests a portrait ad only when this is 1, and a landscape ad for any other value.
     */
    private static final int AppOrientation = Cocos2dxActivity.getContext().getResources().getInteger(R.integer.AppOrientation);

    private static final String LOG_TAG = "AppOpenManager";

    /**
     * Null means no ad is ready. onAdLoaded sets it, and it is cleared after a dismissal or a
     * failed show so that fetchAd will load again.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * This is the Activity passed to show(). It holds whichever Activity was most recently started
     * or resumed.
     */
    private Activity currentActivity; // Reference to current Activity

    /**
     * Static, so the value is shared by every instance. It is set true only once the ad is on
     * screen and false on dismissal.
     */
    private static boolean isShowingAd = false;

    private final AppActivity appActivity;

    /**
     * Epoch milliseconds of the last successful load, or 0 before any load.
     */
    private long loadTime = 0;

    int count;
    /**
     * Static and reassigned by each constructor, so all instances log through the most recently
     * created analytics instance.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    @SuppressLint("NewApi")
    public AppOpenManager(AppActivity activity) {
        appActivity = activity;
        Log.d(LOG_TAG,"InitSuccess");
        // Registers for process-wide start events, which means onStart fires when the app as a
        // whole comes to the foreground, not once per Activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        activity.getApplication().registerActivityLifecycleCallbacks(this);
        count++;
        firebaseAnalytics = FirebaseAnalytics.getInstance(appActivity);
    }

    /** Builds an ad request. */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Example: with loadTime 3 hours ago, the difference of 10,800,000 ms is below 4 × 3,600,000 =
     * 14,400,000, so the result is true. At 5 hours ago it is false.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public void fetchAd() {

        // This skips loading while a fresh ad is held. A load still in flight leaves appOpenAd
        // null, though, so a second call during that time starts another request.
        if (isAdAvailable()) {
            return;
        }
        count++;
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                        count++;
                        Bundle bundle = new Bundle();
                        bundle.putString("AdmobAppOpen_Method", "AdmobAppOpenAdsLoaded");
                        firebaseAnalytics.logEvent("AdmobAppOpen_AdsLoaded", bundle);
                        Log.d(LOG_TAG,"AdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Bundle bundle = new Bundle();
                        bundle.putString("AdmobAppOpen_Method", "AdmobAppOpenAdsFailedToLoad");
                        firebaseAnalytics.logEvent("AdmobAppOpen_AdsFailedToLoad", bundle);
                        count++;
                        Log.d(LOG_TAG,"Ad Load failed");
                    }
                };
        AdRequest request = getAdRequest();
        if(AppOrientation == 1) {
            AppOpenAd.load(
                    appActivity, AD_UNIT_ID, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }else{
            AppOpenAd.load(
                    appActivity, AD_UNIT_ID, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE, loadCallback);
        }
        // The request event is logged once the load has been started, whatever its outcome turns
        // out to be.
        Bundle bundle = new Bundle();
        bundle.putString("AdmobAppOpen_Method", "AdmobAppOpenAdsRequest");
        firebaseAnalytics.logEvent("AdmobAppOpen_AdsRequest", bundle);
    }

    public boolean isAdAvailable() {
        // An ad counts as usable only if it was loaded less than 4 hours ago; older ads are
        // treated as absent and replaced on the next fetch.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Required method, can be left empty
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity; // Track the current Activity
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity; // Update the current Activity reference
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Required method, can be left empty
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Required method, can be left empty
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Required method, can be left empty
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared whenever any Activity is destroyed, not only when the tracked
        // one is.
        currentActivity = null; // Clear the current Activity reference
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        count++;
        // An ad is shown only when "openAdShow" is true and both "adOpenBool" and
        // "isOpenAdmoreapp" are false. Otherwise this start neither shows nor fetches an ad.
        if(Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getBoolean("openAdShow", false)) {
            SharedPreferences sharedPreferences = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
            boolean isOpenAdmoreapp = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getBoolean("isOpenAdmoreapp", false);
            if (!sharedPreferences.getBoolean("adOpenBool", false) && !isOpenAdmoreapp) {
                showAdIfAvailable();
            }
        }
        Log.d(LOG_TAG, "onStart");
    }

    /** Shows the ad if one is available. */
    public void showAdIfAvailable() {
        // The else branch also covers the case where an ad is already showing. There, fetchAd
        // returns at once, because appOpenAd stays set until dismissal.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG,"Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The ad is cleared before fetchAd at the end of this callback, so
                            // that isAdAvailable returns false and a new load actually starts.
                            appOpenAd = null;
                            isShowingAd = false;

                            SharedPreferences sharedPreferences =
                                    Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("isOpenAdOpen", false);
                            editor.apply();
                            Bundle bundle = new Bundle();
                            bundle.putString("AdmobAppOpen_Method", "AdmobAppOpenAdsDismiss");
                            firebaseAnalytics.logEvent("AdmobAppOpen_AdsDismiss", bundle);
                            Log.d(LOG_TAG,"Dismisss ad");
                            boolean isOpenAdmoreapp = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getBoolean("isOpenAdmoreapp", false);
                            // The static ad hidden when the app-open ad appeared is restored,
                            // unless "isOpenAdmoreapp" is set.
                            if(!isOpenAdmoreapp) {
                                AppActivity.ShowStaticAd();
                            }
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The error code is logged as the method value, so failures can be
                            // grouped by code. isShowingAd stays unchanged here; the failed ad is
                            // dropped and a new one fetched.
                            Bundle bundle = new Bundle();
                            bundle.putString("AdmobAppOpen_Method", String.valueOf(adError.getCode()));
                            firebaseAnalytics.logEvent("AdmobAppOpen_AdsShowError", bundle);
                            Log.d(LOG_TAG,"fail to show ad");
                            appOpenAd = null;
                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            SharedPreferences sharedPreferences =
                                    Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("isOpenAdOpen", true);
                            editor.apply();
                            Bundle bundle = new Bundle();
                            bundle.putString("AdmobAppOpen_Method", "AdmobAppOpenAdsShown");
                            firebaseAnalytics.logEvent("AdmobAppOpen_AdsShown", bundle);
                            count++;
                            Log.d(LOG_TAG,"Ad shown");
                            AppActivity.HideStaticAd();
                            isShowingAd = true;
                        }
                    };
            // The callback is attached before show() so that the shown, dismissed and failed
            // events reach it.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // This uses the tracked Activity. It becomes null after any onActivityDestroyed until
            // another Activity starts or resumes.
            appOpenAd.show(currentActivity);



        } else {
            // Without a usable ad, a load is started so that one is ready for the next foreground
            // start.
            Log.d(LOG_TAG,"Can not show ad.");
            fetchAd();
        }
    }
}
