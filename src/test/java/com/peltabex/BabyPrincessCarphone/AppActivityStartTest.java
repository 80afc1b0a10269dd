/*
 * Launches the app once and checks what the start leaves behind: the prefs it writes, the static
 * ad, app-open and speech objects, the first interstitial and rewarded ad cached, the more-apps
 * load begun, and a foreground flag that follows pause and resume.
 */
package com.peltabex.BabyPrincessCarphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start, as the README's start command runs it. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityStartTest {

    @Test
    public void startWritesPrefsBuildsManagersAndCachesFirstAds() {
        ActivityController<AppActivity> controller = Host.launch();

        SharedPreferences prefs = Host.prefs();
        assertEquals("com/peltabex/BabyPrincessCarphone", prefs.getString("PackageNameCocos", null));
        assertEquals("APPDELEGATE", prefs.getString("CLASSNAME", null));
        assertTrue(prefs.getBoolean("openAdShow", false));
        assertTrue(prefs.getBoolean("isMoreShow", false));
        assertEquals(Build.VERSION.SDK_INT, prefs.getInt("sdkVersion", 0));
        // The defaults passed here are the opposite of the expected values, so these checks fail
        // if the start never writes the keys.
        assertFalse(prefs.getBoolean("adOpenBool", true));
        assertFalse(prefs.getBoolean("isOpenAdmoreapp", true));
        assertNotNull(AppActivity.googleAdmobManager);
        assertNotNull(AppActivity.appOpenManager);
        assertNotNull(AppActivity.textToSpeech);

        // Ads load on other threads, so the loop idles the main thread until the static flag and
        // the manager's own checks all report a loaded ad.
        Host.runUntil("first ads cached", () -> GoogleAdmobManager.isInterstitialLoaded
                && AppActivity.googleAdmobManager.isInterstitialLoaded()
                && AppActivity.googleAdmobManager.isRewardedVideoAdLoaded());
        Host.runUntil("more-apps load started", () -> MoreAppsData.firebaseAnalytics != null);

        assertTrue(AppActivity.isAppinforeground);
        controller.pause();
        assertFalse(AppActivity.isAppinforeground);
        controller.resume();
        assertTrue(AppActivity.isAppinforeground);
    }
}
