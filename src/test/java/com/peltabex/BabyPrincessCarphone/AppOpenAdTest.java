/*
 * Drives one app-open cycle. It waits for the ad fetched at launch and shows the banner. It then
 * sends the activity to the background and back, recording each change of the isOpenAdOpen pref
 * together with the banner's visibility at that moment. A final call after destroy checks that a
 * failed show is logged and is followed by a fresh load.
 */
package com.peltabex.BabyPrincessCarphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app-open ad, fetched at the first start and shown on coming back to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    @Test
    public void comingBackShowsTheAdAndRestoresTheStaticAdAndAFailedShowFetchesAnother() {
        ActivityController<AppActivity> controller = Host.launch();
        Host.runUntil("app-open ad fetched", () -> AppActivity.appOpenManager.isAdAvailable());
        AppActivity.ShowBannerAd();
        AdView banner = AppActivity.googleAdmobManager.mAdView;
        SharedPreferences prefs = Host.prefs();
        List<String> whileShown = new ArrayList<>();
        SharedPreferences.OnSharedPreferenceChangeListener recorder = (p, key) -> {
            if ("isOpenAdOpen".equals(key)) {
                // Visibility is read inside the listener, so it reflects the banner at the exact
                // moment the pref is written.
                whileShown.add(p.getBoolean(key, false) + (banner.getVisibility() == View.GONE ? " hidden" : " visible"));
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(recorder);

        controller.pause().stop();
        // Runs the main-looper tasks due in the next 700 ms of clock time while the activity is
        // stopped, before it is restarted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        controller.restart().resume();
        Host.idle();

        // The open is expected to be written while the banner is still visible and the close while
        // it is hidden, with the banner visible again once the looper is idle.
        assertEquals(Arrays.asList("true visible", "false hidden"), whileShown);
        prefs.unregisterOnSharedPreferenceChangeListener(recorder);
        assertEquals(View.VISIBLE, banner.getVisibility());
        Host.runUntil("next app-open ad fetched", () -> AppActivity.appOpenManager.isAdAvailable());
        assertTrue(AppActivity.isAppinforeground);

        // After destroy there is no activity to show the ad in, so the next call is expected to
        // fail.
        controller.pause().stop().destroy();
        AppActivity.showAppOpenAd();
        Host.idle();
        List<String> events = Host.logs("FirebaseAnalytics");
        // The show error must be third from last and the new load last, so exactly one event is
        // expected between them.
        assertEquals("AdmobAppOpen_AdsShowError AdmobAppOpen_Method=0", events.get(events.size() - 3));
        assertEquals("AdmobAppOpen_AdsLoaded AdmobAppOpen_Method=AdmobAppOpenAdsLoaded", events.get(events.size() - 1));
    }
}
