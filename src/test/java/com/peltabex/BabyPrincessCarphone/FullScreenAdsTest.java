/*
 * Shows the interstitial and rewarded ads through AppActivity's static calls and checks what
 * follows. This covers the adOpenBool pref, the reward pref, a new ad cached after each show, the
 * 45-second gap between interstitials, and the toast and reloads after failed loads. Each test
 * starts from launchWithAdsCached, so one ad of each kind is ready.
 */
package com.peltabex.BabyPrincessCarphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Interstitial and rewarded video, and their load failures. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenAdsTest {

    private static void launchWithAdsCached() {
        Host.launch();
        // savedTime is cleared so that the first showInterstitial in every test starts from an
        // empty value.
        AppActivity.savedTime = null;
        Host.runUntil("first ads cached", () -> AppActivity.googleAdmobManager.isInterstitialLoaded()
                && AppActivity.googleAdmobManager.isRewardedVideoAdLoaded());
    }

    @Test
    public void interstitialIsShownThenTheNextCachedAndASecondCallWithin45sDoesNothing() {
        launchWithAdsCached();
        SharedPreferences prefs = Host.prefs();
        List<Boolean> adOpen = new ArrayList<>();
        // Records every write of adOpenBool in order, so both the opening and the closing of the
        // ad can be checked.
        SharedPreferences.OnSharedPreferenceChangeListener recorder = (p, key) -> {
            if ("adOpenBool".equals(key)) {
                adOpen.add(p.getBoolean(key, false));
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(recorder);
        InterstitialAd shown = GoogleAdmobManager.interstitial;
        assertTrue(AppActivity.isInterstitialReady());

        AppActivity.showInterstitial();
        Host.runUntil("next interstitial cached", () -> GoogleAdmobManager.interstitial != null
                && GoogleAdmobManager.interstitial != shown);
        // adOpenBool is expected to go true when the ad opens and false when it closes.
        assertEquals(Arrays.asList(true, false), adOpen);
        // Inside the 45-second gap the next ad is already cached but is not reported ready.
        assertFalse(AppActivity.isInterstitialReady());

        InterstitialAd cached = GoogleAdmobManager.interstitial;
        AppActivity.showInterstitial();
        Host.idle();
        // A second call inside the gap is expected to leave the cached ad in place and to write no
        // adOpenBool.
        assertSame(cached, GoogleAdmobManager.interstitial);
        assertEquals(2, adOpen.size());
        prefs.unregisterOnSharedPreferenceChangeListener(recorder);
    }

    @Test
    public void rewardedVideoGrantsTheRewardAndCachesTheNext() {
        launchWithAdsCached();
        RewardedAd shown = GoogleAdmobManager.mRewardedVideoAd;
        assertFalse(Host.prefs().getBoolean("AllowApplovin", false));

        AppActivity.ShowRewardedVideo();
        // The reward is expected to arrive as the pref checked here turning true.
        Host.runUntil("reward granted", () -> Host.prefs().getBoolean("AllowApplovin", false));
        Host.runUntil("next rewarded cached", () -> GoogleAdmobManager.mRewardedVideoAd != null);
        assertNotSame(shown, GoogleAdmobManager.mRewardedVideoAd);
        assertFalse(Host.prefs().getBoolean("adOpenBool", true));
    }

    @Test
    public void adsThatFailToShowAreReplacedByNewLoads() {
        launchWithAdsCached();
        InterstitialAd interstitial = GoogleAdmobManager.interstitial;
        RewardedAd rewarded = GoogleAdmobManager.mRewardedVideoAd;
        // Finishing the activity makes both show calls fail, so the test checks that each failure
        // starts a new load and grants no reward.
        AppActivity.me.finish();

        AppActivity.showInterstitial();
        AppActivity.ShowRewardedVideo();
        Host.runUntil("both loaded again", () -> GoogleAdmobManager.interstitial != null && GoogleAdmobManager.interstitial != interstitial
                && GoogleAdmobManager.mRewardedVideoAd != null && GoogleAdmobManager.mRewardedVideoAd != rewarded);
        assertFalse(Host.prefs().getBoolean("AllowApplovin", false));
        assertFalse(Host.prefs().getBoolean("adOpenBool", true));
    }

    @Test
    public void failedLoadsClearTheAdsAndTheNextCallsLoadAgain() {
        launchWithAdsCached();
        GoogleAdmobManager manager = AppActivity.googleAdmobManager;
        LoadAdError noFill = new LoadAdError(3, "No fill");

        // The load callbacks are driven directly with a failure, without going through the ad SDK.
        new InterstitialLoadCallback(manager, AppActivity.me).onAdFailedToLoad(noFill);
        new RewardedLoadCallback(manager, AppActivity.me).onAdFailedToLoad(noFill);
        assertFalse(GoogleAdmobManager.isInterstitialLoaded);
        assertNull(GoogleAdmobManager.interstitial);
        assertNull(GoogleAdmobManager.mRewardedVideoAd);

        AppActivity.ShowRewardedVideo();
        // With no rewarded ad cached, the call is expected to show this toast.
        assertEquals("No rewarded ads available! Please try again later.", ShadowToast.getTextOfLatestToast());
        AppActivity.showInterstitial();
        // Between them, the two show calls are expected to start new loads for both kinds of ad.
        Host.runUntil("ads loaded again", () -> manager.isInterstitialLoaded() && manager.isRewardedVideoAdLoaded());
        assertFalse(Host.prefs().getBoolean("AllowApplovin", false));
        assertNotNull(GoogleAdmobManager.interstitial);
    }
}
