/*
 * Writes a small red PNG into the app's files folder, then checks that sharing sends it through
 * the app's file provider as a content URI. Sharing and saving are each expected to leave a copy
 * in the public Pictures folder and to pass that copy to the media scanner. With no file present,
 * neither a share nor a toast is expected.
 */
package com.peltabex.BabyPrincessCarphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/** Sharing a screenshot the engine saved, and saving it to the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotTest {
    /**
     * The app's private files folder under its package, where both calls are expected to look for
     * the named file.
     */
    private final File shot = new File("/data/data/com.peltabex.BabyPrincessCarphone/files/shot.png");

    private void saveShot() throws IOException {
        shot.getParentFile().mkdirs();
        // A 6 by 4 image filled with red, so its width and first pixel can be checked after the
        // round trips.
        Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static File picturesCopy() {
        // Copies are expected in a shot folder under the public Pictures directory, exactly one
        // per test, each reported to the media scanner.
        File[] copies = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "shot").listFiles();
        assertNotNull(copies);
        assertEquals(1, copies.length);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(copies[0].toString()));
        return copies[0];
    }

    @After
    public void removeShot() {
        // Removes the screenshot so that a later test expecting no file does not find one.
        shot.delete();
    }

    @Test
    public void shareSendsAPngThroughTheProviderAndKeepsAScannedCopy() throws IOException {
        Host.launch();
        saveShot();

        // Share is given the name without .png, while save below is given shot.png; both are
        // expected to find the same file.
        AppActivity.Open_Share_Sheet("shot");

        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/png", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.peltabex.BabyPrincessCarphone.provider", stream.getAuthority());
        // Reading back through the content resolver checks that the provider serves the PNG
        // itself: 6 pixels wide and red at the corner.
        try (InputStream in = AppActivity.me.getContentResolver().openInputStream(stream)) {
            Bitmap received = BitmapFactory.decodeStream(in);
            assertEquals(6, received.getWidth());
            assertEquals(Color.RED, received.getPixel(0, 0));
        }
        assertEquals(6, BitmapFactory.decodeFile(picturesCopy().getPath()).getWidth());
    }

    @Test
    public void withoutTheScreenshotNothingIsSharedOrSaidToBeSaved() {
        Host.launch();

        AppActivity.Open_Share_Sheet("shot");
        AppActivity.SaveImageToGallery("shot");

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // No toast means the save did not claim success for a file that is not there.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesAScannedCopyAndSaysSo() throws IOException {
        Host.launch();
        saveShot();

        AppActivity.SaveImageToGallery("shot.png");

        assertEquals(6, BitmapFactory.decodeFile(picturesCopy().getPath()).getWidth());
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
    }
}
