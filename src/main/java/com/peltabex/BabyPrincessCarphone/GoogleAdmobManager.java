/*
 * Shows AdMob banner, medium-rectangle, collapsible banner, interstitial and rewarded ads over a
 * Cocos2d-x activity, and reports each request, load, failure and show to Firebase Analytics. The
 * constructor sets the child-directed, content-rating and consent tags, starts the SDK on a
 * background thread, and then preloads full-screen ads on the UI thread. Loaded full-screen ads
 * live in static fields that the separate load and full-screen callback classes fill, clear and
 * refill, so every manager instance shares them. Flags go to and from the rest of the app through
 * the "Cocos2dxPrefsFile" shared preferences. With isTestMode set, no ad is requested at all.
 */
package com.peltabex.BabyPrincessCarphone;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GoogleAdmobManager {
  private static final String LOG_TAG = "GoogleAdmobManager";
  /**
   * These static resource values are read once, when the class is first loaded, through the
   * Cocos2dx activity context. When isTestMode is true, every ad request below is skipped and
   * ShowRewardedVideo grants the reward flag directly.
   */
  private static final boolean isTestMode = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.isTestMode);

  /**
   * Each ad format has its own unit ID, taken from string resources; the collapsible banner does
   * not share the standard banner's unit.
   */
  private static final String AD_UNIT_ID_BANNER_ID = Cocos2dxActivity.getContext().getResources().getString(R.string.admobBannerID);
  private static final String AD_UNIT_ID_RECT_BANNER_ID = Cocos2dxActivity.getContext().getResources().getString(R.string.admobRectID);
  private static final String AD_UNIT_ID_INTERSTITIAL_ID = Cocos2dxActivity.getContext().getResources().getString(R.string.admobInterstitialID);
  private static final String AD_UNIT_ID_REWARD_ID = Cocos2dxActivity.getContext().getResources().getString(R.string.admobRewardID);
  private static final String AD_UNIT_ID_COLLAPSE_BANNER_ID = Cocos2dxActivity.getContext().getResources().getString(R.string.admobCollapseBannerID);
  /**
   * These two integers and ageTag go unchanged into the SDK request configuration built in the
   * constructor.
   */
  private static final int isFamilyTag = Cocos2dxActivity.getContext().getResources().getInteger(R.integer.isFamilyTag);
  private static final int isAgeOfConsent = Cocos2dxActivity.getContext().getResources().getInteger(R.integer.isAgeOfConsent);
  private static final String ageTag = Cocos2dxActivity.getContext().getResources().getString(R.string.ageTag);

  private static final boolean iskids = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.iskids);
  private static final boolean isRewardedAds = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.isRewardedAds);
  /**
   * This value is also written to preferences as "banner_pos_top" each time a standard or
   * collapsible banner is built.
   */
  private static final boolean BannerPosition = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.bannerPosTop); //false for bottom//true for top
  /**
   * Only the value 2 changes behaviour: the rectangle banner is then pinned to the top-left
   * instead of being centred.
   */
  private static final int AppOrientation = Cocos2dxActivity.getContext().getResources().getInteger(R.integer.AppOrientation); //1 for portrait//2 for landscape
  private final AppActivity ClassActivity;

  private final boolean AdaptiveBannerHalfScale = false;
  /**
   * This chooses between the anchored adaptive size from getAdSize and the fixed SMART_BANNER
   * size, for the standard banner only; the collapsible banner is always adaptive.
   */
  private final boolean isAdaptiveBanner = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.isAdaptiveBanner);
  /**
   * InterstitialLoadCallback sets this true on load. It is cleared on dismissal, a failed show, a
   * failed load, or a show attempt with no ad. CacheAdMobInterstitial requests nothing while it is
   * true. It can differ from interstitial != null: after the ad is shown the object is dropped,
   * but the flag stays true until dismissal.
   */
  static boolean isInterstitialLoaded = false;
  int adsShown;
  /**
   * Each of these three views stays null until its show method first builds it; the hide methods
   * check for null, so they can be called earlier.
   */
  public AdView mAdView;
  public AdView sAdView;
  public AdView collapseAdView;
  /**
   * RewardedLoadCallback fills this field, and it is cleared when the ad is shown, fails to show
   * or fails to load; a non-null value is the only sign that a rewarded ad is ready.
   */
  static RewardedAd mRewardedVideoAd;
  static InterstitialAd interstitial;
  /**
   * This is the standard banner's container, replaced on each showBannerAD call.
   */
  RelativeLayout layout;
  RelativeLayout.LayoutParams params;
  RelativeLayout.LayoutParams paramsRect;
  RelativeLayout.LayoutParams paramsCollapse;

  static FirebaseAnalytics firebaseAnalytics;
  /**
   * The display height in pixels, taken once in the constructor, is the base for the banner scale
   * rate.
   */
  int screenHeight;



  /**
   * The request configuration is set before MobileAds.initialize, so every later ad request
   * carries the child-directed, rating and consent tags, including the preload started when
   * initialization completes.
   */
  public GoogleAdmobManager(AppActivity app) {
    ClassActivity = app;
    firebaseAnalytics = FirebaseAnalytics.getInstance(ClassActivity);
    Display display = app.getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    screenHeight = size.y;

    // The SDK serves test ads instead of live ones to the devices listed here.
    List<String> testDeviceIds = Arrays.asList("942456E37E0AD922AF3748346C4E75BE", "AB8F0EE0AD1C418071069F99D9B210FA", "1677C08427F26F35F13D6A0B9F0165F7");

    RequestConfiguration configuration = MobileAds.getRequestConfiguration().toBuilder().setTagForChildDirectedTreatment(isFamilyTag).setMaxAdContentRating(ageTag).setTagForUnderAgeOfConsent(isAgeOfConsent).setTestDeviceIds(testDeviceIds).build();

    Log.d("AdsConfigAdmobRequest","  IsCoppa  " + isFamilyTag + "  AGE Tag  " + ageTag + "  AgeOfConsent  " + isAgeOfConsent);

    MobileAds.setRequestConfiguration(configuration);

    // The configuration is read back from the SDK so the log shows the values it actually holds.
    Log.d("AdsConfigAdmobUpdated","  IsCoppa  " + MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment() + "  AGE Tag  " + MobileAds.getRequestConfiguration().getMaxAdContentRating() + "  AgeOfConsent  " + MobileAds.getRequestConfiguration().getTagForUnderAgeOfConsent());
    // Initialization runs on a new thread. Its completion listener logs each mediation adapter's
    // status and then moves to the UI thread to preload the interstitial and, if enabled, the
    // rewarded ad.
    new Thread(() -> MobileAds.initialize(ClassActivity, initializationStatus -> {
      Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
      for (String adapterClass: statusMap.keySet()) {
        AdapterStatus status = statusMap.get(adapterClass);
        Log.d(LOG_TAG, String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency()));
      }
      Log.d(LOG_TAG, "Google SDK init Success");
      ClassActivity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          cacheAds(ClassActivity);
        }
      });
    })).start();
  }

  /**
   * Stores under "adOpenBool" whether a full-screen ad is on screen; the full-screen callbacks
   * pass true on show and false on dismissal. apply() updates the in-memory value at once and
   * writes to disk asynchronously.
   */
  public static void adOpenBool(boolean open) {
    SharedPreferences pref = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile",Context.MODE_PRIVATE);
    SharedPreferences.Editor myEdit = pref.edit();
    myEdit.remove("adOpenBool");
    myEdit.putBoolean("adOpenBool", open);
    myEdit.apply();
  }

  /**
   * Converts the screen width from pixels to whole density-independent pixels, then asks for an
   * anchored adaptive banner of that width in the current orientation. For example, 1080 px at
   * density 2.625 gives 411.4, truncated to 411 dp.
   */
  private AdSize getAdSize(AppActivity app) {
    Display display = app.getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);
    float widthPixels = outMetrics.widthPixels;
    float density = outMetrics.density;
    int adWidth = (int) (widthPixels / density);
    Log.d("Ads Scale", "outMetrics" + outMetrics.widthPixels + "outMetrics" + outMetrics.heightPixels + "density" + density + "== adwidth" + adWidth);
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Cocos2dxActivity.getContext(), adWidth);
  }

  private void loadBanner(AppActivity app) {
    AdRequest adRequest = new AdRequest.Builder().build();
    AdSize adSize = getAdSize(app);
    mAdView.setAdSize(adSize);
    mAdView.loadAd(adRequest);
  }

  /**
   * Requests an interstitial unless test mode is on or isInterstitialLoaded says one is already
   * held. The result arrives in InterstitialLoadCallback, which stores it in the static
   * interstitial field.
   */
  public void CacheAdMobInterstitial(final AppActivity app) {
    if (!isTestMode && !isInterstitialLoaded) {
      Log.d("AdsConfigCacheInter","  IsCoppa  " + MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment() + "  AGE Tag  " + MobileAds.getRequestConfiguration().getMaxAdContentRating() + "  AgeOfConsent  " + MobileAds.getRequestConfiguration().getTagForUnderAgeOfConsent());
      Log.e("Interstitial Cache", "Interstitial Cache");
      Bundle bundle = new Bundle();
      bundle.putString("Admob_Interstitial_Method", "FullAdsRequest");
      firebaseAnalytics.logEvent("Admob_InterstitialEvent_FullAdsRequest", bundle);

      AdRequest adRequest = new AdRequest.Builder().build();
      InterstitialAd.load(
              app,
              AD_UNIT_ID_INTERSTITIAL_ID,
              adRequest,
              new InterstitialLoadCallback(this, app));
    }
  }

  /**
   * Starts a loop on the calling thread's looper. Every 100 ms, starting 100 ms after the call, it
   * reads three preference flags and sets which of the standard and rectangle banners is visible.
   * The loop dereferences both mAdView and sAdView, so both must be built before the first tick.
   * It reschedules itself with no stop, and while it runs it overrides the visibility set by the
   * show and hide methods of both banners.
   */
  public void SetUpThreadForAdsCheck() {
    final Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        boolean rectAds = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getBoolean("rectads", false);
        boolean isOpenAdOpen = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getBoolean("isOpenAdOpen", false);
        boolean nativeAds = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getBoolean("nativeads", false);

        // An open ad or a native ad hides both banners. Otherwise "rectads" picks the rectangle
        // over the standard banner, so exactly one of them is visible.
        if (isOpenAdOpen || nativeAds) {
          mAdView.setVisibility(View.GONE);
          sAdView.setVisibility(View.GONE);
        } else {
          if (rectAds) {
            mAdView.setVisibility(View.GONE);
            sAdView.setVisibility(View.VISIBLE);
          } else {
            mAdView.setVisibility(View.VISIBLE);
            sAdView.setVisibility(View.GONE);
          }
        }
        handler.postDelayed(this, 100);
      }
    }, 100);
  }

  /**
   * Shows the held rewarded ad on the UI thread. If none is held, it only requests one, so that
   * call gives neither an ad nor a reward. In test mode no ad is shown, and "AllowApplovin" is set
   * true at once, as if the reward had been earned.
   */
  public void ShowRewardedVideo(final AppActivity app) {
    if (!isTestMode) {
      app.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (mRewardedVideoAd != null) {
            Log.d("Video Ad Load", "Video ad loaded Successfully");
            Bundle bundle = new Bundle();
            bundle.putString("Admob_RewardedVideo_Method", "Reward onAdOpened");
            // This open event is logged when show is called, before the SDK reports the ad on
            // screen.
            firebaseAnalytics.logEvent("Admob_RewardedVideoEvent_RewardAdOpened", bundle);
            Log.d("AdsConfigShowReward","  IsCoppa  " + MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment() + "  AGE Tag  " + MobileAds.getRequestConfiguration().getMaxAdContentRating() + "  AgeOfConsent  " + MobileAds.getRequestConfiguration().getTagForUnderAgeOfConsent());

            mRewardedVideoAd.show(app, new OnUserEarnedRewardListener() {
              @Override
              public void onUserEarnedReward(RewardItem rewardItem) {
                Log.d("TAG", "The user earned the reward.");

                // The reward reaches the app as the "AllowApplovin" preference; commit() writes it
                // synchronously, so it is stored before the analytics calls that follow.
                SharedPreferences pref = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
                SharedPreferences.Editor myEdit = pref.edit();
                myEdit.putBoolean("AllowApplovin", true);
                myEdit.commit();

                Bundle bundle = new Bundle();
                bundle.putString("Admob_RewardedVideo_Method", "Reward Earned");
                firebaseAnalytics.logEvent("Admob_RewardedVideoEvent_RewardEarned", bundle);

                // The event is tagged with the value stored under "CLASSNAME", or "APPDELEGATE"
                // when that key is absent.
                String className = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getString("CLASSNAME", "APPDELEGATE");
                Bundle bundleClassad = new Bundle();
                bundleClassad.putString("ClassName", className);
                firebaseAnalytics.logEvent("AdmobRewarded_ClassAd_RewardEarned", bundleClassad);
                Log.d("AdsConfigRewardEarned","  IsCoppa  " + MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment() + "  AGE Tag  " + MobileAds.getRequestConfiguration().getMaxAdContentRating() + "  AgeOfConsent  " + MobileAds.getRequestConfiguration().getTagForUnderAgeOfConsent());
              }
            });

          } else {
            cacheRewardedVideoAd(app);
          }
        }
      });
    } else {
      SharedPreferences pref = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
      SharedPreferences.Editor myEdit = pref.edit();
      myEdit.putBoolean("AllowApplovin", true);
      myEdit.commit();
    }
  }

  /**
   * Preloads full-screen ads. The interstitial always goes through CacheAdMobInterstitial's own
   * guards; the rewarded ad is requested only when isRewardedAds is set.
   */
  public void cacheAds(final AppActivity app) {
    CacheAdMobInterstitial(app);
    if (isRewardedAds) {
      cacheRewardedVideoAd(app);
    }
  }

  /**
   * Unlike the interstitial path, there is no already-loaded check here. Each call outside test
   * mode starts a new load, and its result replaces mRewardedVideoAd through RewardedLoadCallback.
   */
  public void cacheRewardedVideoAd(final AppActivity app) {

    if (!isTestMode) {

      Log.d("AdmobRewardID", "AdmobRewardID" + AD_UNIT_ID_REWARD_ID);
      Log.d("AdsConfigCacheReward","  IsCoppa  " + MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment() + "  AGE Tag  " + MobileAds.getRequestConfiguration().getMaxAdContentRating() + "  AgeOfConsent  " + MobileAds.getRequestConfiguration().getTagForUnderAgeOfConsent());
      AdRequest adRequest = new AdRequest.Builder().build();
      Bundle bundle = new Bundle();
      bundle.putString("Admob_RewardedVideo_Method", "RewardAd Request");
      firebaseAnalytics.logEvent("Admob_RewardedVideoEvent_RewardAdRequest", bundle);

      RewardedAd.load(app, AD_UNIT_ID_REWARD_ID,
              adRequest, new RewardedLoadCallback(this, app));
    }

  }

  /**
   * This only hides the view; the ad and its container stay, so showBannerAd can reveal them
   * again.
   */
  public void hideBannerAd() {
    if (mAdView == null)
      return;
    mAdView.setVisibility(View.GONE);
  }

  /**
   * Unlike the other banners, this destroys the view and drops it with its container, so the next
   * show builds a new one and requests a new ad.
   */
  public void hideCollapsibleBannerAd() {
    if (collapseAdView != null) {
      collapseAdView.setVisibility(View.GONE);
      // The AdView's parent is the RelativeLayout built in showCollapsibleBannerAD, and removing
      // that container from its own parent takes the whole banner off the activity.
      View container = (View) collapseAdView.getParent();
      ((ViewGroup) container.getParent()).removeView(container);
      collapseAdView.destroy();
      collapseAdView = null;
    }
  }

  /**
   * As with the standard banner, this only hides the view; the rectangle's container stays in the
   * activity.
   */
  public void hideRECTBannerAd() {
    if (sAdView == null)
      return;
    sAdView.setVisibility(View.GONE);
  }

  /**
   * Reports whether an ad object is held, which is not the same as the static isInterstitialLoaded
   * flag. Between show and dismissal, this method returns false while the flag is still true.
   */
  public boolean isInterstitialLoaded() {
    return interstitial != null;
  }

  /**
   * Returns true from a successful rewarded load until that ad is shown, fails to show, or a later
   * load fails.
   */
  public boolean isRewardedVideoAdLoaded() {
    return mRewardedVideoAd != null;
  }

  /**
   * Builds the standard banner, its full-width container and its listeners, and adds them to the
   * activity. showBannerAd calls it only while mAdView is null, so through that path one standard
   * banner view exists at a time.
   */
  void showBannerAD(AppActivity app) {
    mAdView = new AdView(app);
    mAdView.setAdUnitId(AD_UNIT_ID_BANNER_ID);
    // Define the ad size.

    if (isAdaptiveBanner) {
      AdSize adSize = getAdSize(app);
      mAdView.setAdSize(adSize);
    } else {
      mAdView.setAdSize(AdSize.SMART_BANNER);
    }

    layout = new RelativeLayout(app);
    // These first params place the ad inside its container at the top or bottom; below they are
    // replaced by full-width params for the container itself.
    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

    if (BannerPosition) {
      params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
    } else {
      params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    }
    // Once the container is given MATCH_PARENT width below, this gravity centres the banner
    // horizontally.
    layout.setGravity(Gravity.CENTER_HORIZONTAL);

    AdRequest adRequest = new AdRequest.Builder().build();

    // Start loading the ad in the background.
    if (!isTestMode) {
      // In test mode this block is skipped, but the view is still added below and stays empty.
      Bundle bundle = new Bundle();
      bundle.putString("AdmobBanner_Method", "AdmobBannerAdsRequest");
      firebaseAnalytics.logEvent("AdmobBannerAds_BannerAdsRequest", bundle);

      mAdView.loadAd(adRequest);
    }

    // Records the configured banner position in preferences; this runs in test mode too.
    SharedPreferences pref = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
    SharedPreferences.Editor myEdit = pref.edit();
    myEdit.putBoolean("banner_pos_top", BannerPosition);
    myEdit.apply();
    // The container is new on every call, so it is always added here. The ad goes in with the
    // placement params, and the container gets a fresh full-width, wrap-height set.
    if (layout.getChildCount() == 0) {
      layout.addView(mAdView, params);
      params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      app.addContentView(layout, params);
    }
    layout.invalidate();

    mAdView.setAdListener(new AdListener() {
      @Override
      public void onAdClicked() {
      }

      @Override
      public void onAdClosed() {
      }

      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failure is reported with its numeric error code as a string; no retry is scheduled
        // here.
        Bundle bundle = new Bundle();
        String error = String.valueOf(loadAdError.getCode());
        bundle.putString("Banner_Errorcode", error);
        bundle.putString("AdmobBanner_Method", "AdmobBannerAdsFailed");
        firebaseAnalytics.logEvent("AdmobBannerAds_BannerAdsFailed", bundle);
      }

      @Override
      public void onAdLoaded() {

        Bundle bundle = new Bundle();
        bundle.putString("AdmobBanner_Method", "AdmobBannerAdsLoad");
        firebaseAnalytics.logEvent("AdmobBannerAds_BannerAdsLoad", bundle);

        // A successful load resets adsShown and clears "InhouseAds" in preferences.
        adsShown = 0;
        SharedPreferences pref = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = pref.edit();
        myEdit.putBoolean("InhouseAds", false);
        myEdit.apply();
        ResponseInfo responseInfo = mAdView.getResponseInfo();
        // requireNonNull throws a NullPointerException if the SDK gives no response info for the
        // loaded ad.
        Objects.requireNonNull(responseInfo);
        Log.d(LOG_TAG, "Banner Loaded : adapter class name: " + responseInfo.getMediationAdapterClassName());
        super.onAdLoaded();
      }

      @Override
      public void onAdOpened() {
      }
    });
    

        // This runs on every layout pass of the banner and rewrites "scaleRate" each time, because
        // the banner's height is only known after layout.
        mAdView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                    
                            int height = mAdView.getHeight();

                            // This is the share of the screen height left beside the banner. For
                            // example, a 2000 px screen with a 150 px banner gives 1850 / 2000 =
                            // 0.925. Before layout the height is 0, which gives exactly 1.0.
                            float scale = (screenHeight - height) / (float) screenHeight;

                            // Only out-of-range or small scales fall back to full size
                            if (scale > 1 || scale <= 0 || scale <= 0.7) {
                                // On that same screen, a 700 px banner would give 0.65, which is
                                // at or below 0.7, so 1.0 is stored instead.
                                scale = 1.0f;
                            }

                            SharedPreferences pref = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
                            SharedPreferences.Editor myEdit = pref.edit();	
                            myEdit.putFloat("scaleRate", scale);	
                            myEdit.apply();
                            
                            Log.e("Height : ", String.valueOf(height));
                            Log.e("Scale : ", String.valueOf(scale));

                        }
                    });
    
  }

  /**
   * Builds and loads the banner on the first call and only makes it visible on later calls. It
   * uses the activity given to the constructor, and view work like this must run on the UI thread.
   */
  public void showBannerAd() {
    if (mAdView == null) {
      showBannerAD(ClassActivity);
    } else {
      mAdView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Follows the same build-once pattern as showBannerAd, keyed on collapseAdView.
   */
  public void showCollapsibleBannerAD() {
    if (collapseAdView == null) {
      showCollapsibleBannerAD(ClassActivity);
    } else {
      Log.d("Collapse", "Collapse show");
      collapseAdView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Builds the collapsible banner like the standard one, but always at adaptive size, with a
   * request extra and a container of its own.
   */
  void showCollapsibleBannerAD(AppActivity app) {
    collapseAdView = new AdView(app);
    collapseAdView.setAdUnitId(AD_UNIT_ID_COLLAPSE_BANNER_ID);

    AdSize adSize = getAdSize(app);
    collapseAdView.setAdSize(adSize);

    // This local shadows the layout field, which keeps pointing at the standard banner's
    // container; the collapsible container is later reached only through the AdView's parent.
    RelativeLayout layout = new RelativeLayout(app);
    paramsCollapse = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

    if (BannerPosition) {
      paramsCollapse.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
    } else {
      paramsCollapse.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    }
    layout.setGravity(Gravity.CENTER_HORIZONTAL);

    Bundle bundle = new Bundle();
    // The "collapsible" network extra, passed to the AdMob adapter, asks for the collapsible
    // banner format with the value "bottom".
    bundle.putString("collapsible", "bottom");

    AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();

    if (!isTestMode) {
      Bundle bundlefirebase = new Bundle();
      bundlefirebase.putString("AdmobBanner_Method", "AdmobBannerAdsRequest");
      firebaseAnalytics.logEvent("AdmobBannerAds_BannerAdsRequest", bundlefirebase);

      collapseAdView.loadAd(adRequest);
    }
    SharedPreferences pref = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
    SharedPreferences.Editor myEdit = pref.edit();
    myEdit.putBoolean("banner_pos_top", BannerPosition);
    myEdit.apply();
    
  

    if (layout.getChildCount() == 0) {
      layout.addView(collapseAdView, paramsCollapse);
      paramsCollapse = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      app.addContentView(layout, paramsCollapse);
    }
    layout.invalidate();

    collapseAdView.setAdListener(new AdListener() {
      @Override
      public void onAdClicked() {
        // Click, open and close only log the mediation adapter name; requireNonNull throws if the
        // view has no response info.
        ResponseInfo responseInfo = collapseAdView.getResponseInfo();
        Objects.requireNonNull(responseInfo);
        Log.d(LOG_TAG, "Collapse Banner Click : adapter class name: " + responseInfo.getMediationAdapterClassName());
      }

      @Override
      public void onAdClosed() {
        ResponseInfo responseInfo = collapseAdView.getResponseInfo();
        Objects.requireNonNull(responseInfo);
        Log.d(LOG_TAG, "Collapse Banner close : adapter class name: " + responseInfo.getMediationAdapterClassName());
      }

      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
        Bundle bundle = new Bundle();
        String error = String.valueOf(loadAdError.getCode());
        bundle.putString("Banner_Errorcode", error);
        bundle.putString("AdmobCollapseBanner_Method", "AdmobCollapseBannerAdsFailed");
        firebaseAnalytics.logEvent("AdmobCollapseBannerAds_AdsFailed", bundle);

        // A failed load usually has no response info, so it is logged only when there is one.
        ResponseInfo responseInfo = collapseAdView.getResponseInfo();
        if (responseInfo != null)
          Log.d(LOG_TAG, "Collapse Banner Fail : adapter class name: " + responseInfo.getMediationAdapterClassName());
      }

      @Override
      public void onAdLoaded() {

        Bundle bundle = new Bundle();
        bundle.putString("AdmobCollapseBanner_Method", "AdmobCollapseBannerAdsLoad");
        firebaseAnalytics.logEvent("AdmobCollapseBannerAds_AdsLoad", bundle);

        // As for the standard banner, a load resets adsShown and clears "InhouseAds".
        adsShown = 0;
        SharedPreferences pref = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = pref.edit();
        myEdit.putBoolean("InhouseAds", false);
        myEdit.apply();

        ResponseInfo responseInfo = collapseAdView.getResponseInfo();
        Objects.requireNonNull(responseInfo);
        Log.d(LOG_TAG, "Collapse Banner Loaded : adapter class name: " + responseInfo.getMediationAdapterClassName());
        super.onAdLoaded();
      }

      @Override
      public void onAdOpened() {
        ResponseInfo responseInfo = collapseAdView.getResponseInfo();
        Objects.requireNonNull(responseInfo);
        Log.d(LOG_TAG, "Collapse Banner Open : adapter class name: " + responseInfo.getMediationAdapterClassName());
      }
    });
  }

  /**
   * Shows the held interstitial on the UI thread. If none is held, it clears the flag and requests
   * one, so a later call can show it. In test mode it does nothing.
   */
  public void showInterstitial(final AppActivity app) {

    if (!isTestMode) {
      app.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          Log.e("Shoowwww", "Shoowwww");
          if (interstitial != null) {
            Log.e(" GoogleFullAds", " GoogleFullAds");

            interstitial.show(app);

          } else {
            Log.e(" noads", " noads");
            // Clearing the flag first lets CacheAdMobInterstitial's guard pass even if the flag
            // was left true.
            isInterstitialLoaded = false;
            CacheAdMobInterstitial(app);
          }
        }
      });
    }
  }

  /**
   * Builds the medium-rectangle banner, but adds it to the activity only from its first
   * onAdLoaded, so nothing is placed while no ad has loaded. In test mode it never loads and so is
   * never added.
   */
  void showRECTBannerAD(AppActivity app) {
    sAdView = new AdView(app);
    sAdView.setAdUnitId(AD_UNIT_ID_RECT_BANNER_ID);
    // Define the ad size.
    sAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);

    // This container is final so the listener below can add it once the ad loads.
    final RelativeLayout rectLayout = new RelativeLayout(app);
    paramsRect = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    paramsRect.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

    // In landscape (value 2) the rectangle is pinned to the top-left; otherwise the container
    // centres it at the top.
    if (AppOrientation == 2) {
      paramsRect.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
    } else {
      rectLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    // Create the adRequest and load the ad in the background
    AdRequest adRequest = new AdRequest.Builder().build();

    if (!isTestMode) {
      sAdView.loadAd(adRequest);
    }

    sAdView.setAdListener(new AdListener() {
      @Override
      public void onAdClicked() {
      }

      @Override
      public void onAdClosed() {
      }

      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
        Bundle bundle = new Bundle();
        String error = String.valueOf(loadAdError.getCode());
        bundle.putString("AdmobRectBanner_Errorcode", error);
        bundle.putString("AdmobRectBanner_Method", "AdmobRectBannerAdsFailed");
        firebaseAnalytics.logEvent("AdmobRectBannerAds_RectBannerAdsFailed", bundle);
      }

      @Override
      public void onAdLoaded() {

        Bundle bundle = new Bundle();
        bundle.putString("AdmobRectBanner_Method", "AdmobRectBannerAdsLoad");
        firebaseAnalytics.logEvent("AdmobRectBannerAds_RectBannerAdsLoad", bundle);

        super.onAdLoaded();
        // onAdLoaded can fire again when the banner refreshes, and the child count keeps the
        // container from being added a second time.
        if (rectLayout.getChildCount() == 0) {
          rectLayout.addView(sAdView, paramsRect);
          // As with the other banners, the ad keeps its placement params and the container gets
          // new full-width ones.
          paramsRect = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
          app.addContentView(rectLayout, paramsRect);
        }
        rectLayout.invalidate();
        ResponseInfo responseInfo = sAdView.getResponseInfo();
        Objects.requireNonNull(responseInfo);
        Log.d(LOG_TAG, "RectBanner Loaded : adapter class name: " + responseInfo.getMediationAdapterClassName());
      }

      @Override
      public void onAdOpened() {
      }
    });

  }

  /**
   * Builds the rectangle on the first call and only reveals it afterwards; the visibility loop in
   * SetUpThreadForAdsCheck can override this.
   */
  public void showRECTBannerAd() {
    if (sAdView == null) {
      showRECTBannerAD(ClassActivity);
    } else {
      sAdView.setVisibility(View.VISIBLE);
    }
  }


}
