/*
 * Covers three bridges the engine calls on AppActivity: the media-images permission request and
 * its result, text to speech, and analytics events. The tests read analytics back from the
 * FirebaseAnalytics log tag, where each event appears as its name followed by key=value pairs.
 */
package com.peltabex.BabyPrincessCarphone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.speech.tts.TextToSpeech;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The storage permission, text to speech and analytics events. */
@RunWith(RobolectricTestRunner.class)
public class PermissionSpeechAndAnalyticsTest {
    private static final String[] MEDIA_IMAGES = {Manifest.permission.READ_MEDIA_IMAGES};

    @Test
    public void permissionIsAskedForAndFollowsTheAnswer() {
        AppActivity activity = Host.launch().get();
        assertArrayEquals(MEDIA_IMAGES, AppActivity.permissions());

        AppActivity.RequestPermission();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(MEDIA_IMAGES, request.requestedPermissions);
        // Until a result arrives, the permission is reported as not given.
        assertFalse(AppActivity.isPermissionGiven());

        // Each result replaces the last, so a grant followed by a denial leaves the permission not
        // given.
        activity.onRequestPermissionsResult(request.requestCode, MEDIA_IMAGES, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(AppActivity.isPermissionGiven());
        activity.onRequestPermissionsResult(request.requestCode, MEDIA_IMAGES, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(AppActivity.isPermissionGiven());
    }

    @Test
    public void aPermissionAlreadyHeldIsTakenWithoutAsking() {
        AppActivity activity = Host.launch().get();
        // Granting through the shadow application makes the permission already held before
        // RequestPermission runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        AppActivity.RequestPermission();

        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        assertTrue(AppActivity.isPermissionGiven());
    }

    @Test
    public void textIsSpokenFlushingTheQueueAndStopped() {
        Host.launch();

        AppActivity.PlayTextToSpeech("Hello princess");
        ShadowTextToSpeech speech = shadowOf(AppActivity.textToSpeech);
        assertEquals("Hello princess", speech.getLastSpokenText());
        // QUEUE_FLUSH means new text drops anything still queued instead of waiting behind it.
        assertEquals(TextToSpeech.QUEUE_FLUSH, speech.getQueueMode());

        AppActivity.StopTextToSpeech();
        assertTrue(speech.isStopped());
    }

    @Test
    public void eventsReachAnalytics() {
        Host.launch();
        // Waits until MoreAppsData has its analytics field, which the start sets, before logging
        // through it.
        Host.runUntil("more apps started", () -> MoreAppsData.firebaseAnalytics != null);

        AppActivity.sendLevelCompleteStatus("won");
        AppActivity.storeScreenName("MapScene");
        MoreAppsData.logFirebaseEvent("MoreOpened");

        List<String> events = Host.logs("FirebaseAnalytics");
        // The level status is expected under APPDELEGATE_ plus the status, with the status under
        // the APPDELEGATE key; for example, won gives APPDELEGATE_won APPDELEGATE=won.
        assertTrue(events.contains("APPDELEGATE_won APPDELEGATE=won"));
        assertTrue(events.stream().anyMatch(event -> event.startsWith("screen_view") && event.contains("screen_name=MapScene")));
        assertTrue(events.contains("CocosMoreEvent CocosMore=MoreOpened"));
    }
}
