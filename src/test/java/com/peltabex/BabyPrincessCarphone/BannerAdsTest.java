/*
 * Exercises the banner kinds the engine controls through AppActivity's static calls: the bottom
 * banner, the rectangle, the collapsible banner and the static-ad pair. Each test launches and
 * shows an ad, uses loaded to wait until the ad view has a response, then hides and shows it
 * again. It checks visibility, whether the view is reused and the prefs the manager writes. The
 * last test drives the manager's repeating check by changing prefs and advancing the main looper
 * with tick.
 */
package com.peltabex.BabyPrincessCarphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The banners, as the engine shows and hides them. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdsTest {

    /**
     * A non-null response info is taken as the sign that the view finished loading; the wait fails
     * after Host's ten-second deadline.
     */
    private static AdView loaded(AdView view) {
        Host.runUntil("ad loaded", () -> view.getResponseInfo() != null);
        return view;
    }

    @Test
    public void bannerLoadsAtBottomWritesPrefsAndScaleThenHidesAndShows() {
        Host.launch();
        SharedPreferences prefs = Host.prefs();

        AppActivity.ShowBannerAd();
        AdView banner = loaded(AppActivity.googleAdmobManager.mAdView);
        // Lets tasks posted after the load run before the layout and the prefs are checked.
        Host.idle();

        assertTrue(banner.isAttachedToWindow());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertFalse(prefs.getBoolean("banner_pos_top", true));
        assertFalse(prefs.getBoolean("InhouseAds", true));
        int screenHeight = AppActivity.me.getResources().getDisplayMetrics().heightPixels;
        assertTrue(banner.getHeight() > 0);
        // scaleRate is expected to be the share of screen height left above the banner, to within
        // 1e-6; with a 1000-pixel screen and a 50-pixel banner it is 950 / 1000 = 0.95.
        assertEquals((screenHeight - banner.getHeight()) / (float) screenHeight, prefs.getFloat("scaleRate", 0f), 1e-6f);

        AppActivity.HideBannerAd();
        assertEquals(View.GONE, banner.getVisibility());
        AppActivity.ShowBannerAd();
        // Showing again is expected to reuse the same view rather than build another.
        assertSame(banner, AppActivity.googleAdmobManager.mAdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void rectangleIsAddedWhenItsAdLoadsAndToggles() {
        Host.launch();

        AppActivity.ShowRectBannerAd();
        AdView rect = AppActivity.googleAdmobManager.sAdView;
        // The rectangle has no parent before its ad loads, so it is expected to join the layout
        // only once the load succeeds.
        assertNull(rect.getParent());
        loaded(rect);
        assertTrue(rect.isAttachedToWindow());

        AppActivity.HideRectBannerAd();
        assertEquals(View.GONE, rect.getVisibility());
        AppActivity.ShowRectBannerAd();
        assertEquals(View.VISIBLE, rect.getVisibility());
    }

    @Test
    public void collapsibleAsksForCollapsibleAndIsRebuiltAfterHide() {
        Host.launch();

        AppActivity.ShowCollapsiveBannerAd();
        AdView first = loaded(AppActivity.googleAdmobManager.collapseAdView);
        assertTrue(first.isAttachedToWindow());
        // The load request is expected to be logged under the Ads tag with the collapsible=bottom
        // extra.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.contains("collapsible=bottom")));

        AppActivity.HideCollapsiveBannerAd();
        assertEquals(View.GONE, first.getVisibility());
        // Hiding drops the collapsible view, so the next show has to build a new one.
        assertNull(AppActivity.googleAdmobManager.collapseAdView);

        AppActivity.ShowCollapsiveBannerAd();
        AdView second = loaded(AppActivity.googleAdmobManager.collapseAdView);
        assertNotSame(first, second);
        assertEquals(View.VISIBLE, second.getVisibility());
    }

    @Test
    public void collapsibleThatFailsToLoadIsOnlyReported() {
        Host.launch();
        ConnectivityManager connectivity = (ConnectivityManager) AppActivity.me.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the load fail; the failure is expected in the
        // analytics log with error code 2, while the view stays attached.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        AppActivity.ShowCollapsiveBannerAd();
        Host.idle();

        assertTrue(Host.logs("FirebaseAnalytics").stream().anyMatch(line -> line.startsWith("AdmobCollapseBannerAds_AdsFailed")
                && line.contains("Banner_Errorcode=2")));
        assertTrue(AppActivity.googleAdmobManager.collapseAdView.isAttachedToWindow());
    }

    @Test
    public void hideStaticAdHidesEveryKindAndShowStaticAdBringsBackTheLastShown() {
        Host.launch();
        AppActivity.ShowBannerAd();
        AppActivity.ShowRectBannerAd();
        AdView banner = loaded(AppActivity.googleAdmobManager.mAdView);
        AdView rect = loaded(AppActivity.googleAdmobManager.sAdView);

        AppActivity.HideStaticAd();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, rect.getVisibility());

        AppActivity.ShowStaticAd();
        // ShowStaticAd is expected to restore only the rectangle, the kind shown last, and to
        // leave the banner hidden.
        assertEquals(View.VISIBLE, rect.getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void visibilityLoopFollowsThePrefs() {
        Host.launch();
        AppActivity.ShowBannerAd();
        AppActivity.ShowRectBannerAd();
        AdView banner = loaded(AppActivity.googleAdmobManager.mAdView);
        AdView rect = loaded(AppActivity.googleAdmobManager.sAdView);
        SharedPreferences prefs = Host.prefs();
        // Starts the manager's repeating check, which is expected to read rectads and nativeads
        // from the prefs and set each view's visibility to match.
        AppActivity.googleAdmobManager.SetUpThreadForAdsCheck();

        prefs.edit().putBoolean("rectads", true).commit();
        tick();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.VISIBLE, rect.getVisibility());

        prefs.edit().putBoolean("rectads", false).commit();
        tick();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, rect.getVisibility());

        prefs.edit().putBoolean("nativeads", true).commit();
        tick();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, rect.getVisibility());
        // With nativeads set, both views are hidden, but the banner view itself is kept.
        assertNotNull(AppActivity.googleAdmobManager.mAdView);
    }

    /**
     * Advances the main looper by 100 ms of clock time; the checks above expect a pref change to
     * be applied within that span.
     */
    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
