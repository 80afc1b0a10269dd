/*
 * Test helper shared by the app's tests. launch starts the app, while prefs, logs and idle read
 * its state. runUntil waits for work done on other threads by idling the main looper in a loop.
 */
package com.peltabex.BabyPrincessCarphone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does and runs the main thread until a condition holds. */
final class Host {
    private Host() {
    }

    /** Process start (the manifest's startup provider), then the launcher activity. */
    static ActivityController<AppActivity> launch() {
        // Runs the startup content provider first, as Android does at process start, so its
        // initializers run before the activity is created.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // setup drives the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    static SharedPreferences prefs() {
        return AppActivity.me.getSharedPreferences(AppActivity.MY_PREFS_NAME, Context.MODE_PRIVATE);
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void runUntil(String what, BooleanSupplier condition) {
        // The deadline uses wall-clock time because the awaited work runs on real threads; the 5
        // ms sleep gives those threads time to post their results.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
