/*
 * Tests TakePictureActivity with the camera permission granted and a watch connected through
 * ConnectedWatch. A shutter press sent from WatchStandIn must make the screen insert one JPEG into
 * the MediaStore images collection, and ShadowContentResolver records that insert. The controller
 * is kept in a field so tearDown can pause, stop and destroy the screen before the watch
 * disconnects.
 */
package com.lw.module_device.activity;

import static com.lw.module_device.ConnectedWatch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.MediaStore;

import com.lw.module_device.ConnectedWatch;
import com.lw.stubs.watch.WatchStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The camera screen of the device tab, its shutter the watch's camera button.
 */
@RunWith(RobolectricTestRunner.class)
public class TakePictureActivityTest {

    /**
     * Assigned in the test and used by tearDown to take the screen through its closing lifecycle.
     */
    private ActivityController<TakePictureActivity> mController;

    @After
    public void tearDown() throws InterruptedException {
        mController.pause().stop().destroy();
        ConnectedWatch.disconnect();
    }

    @Test
    public void theWatchsCameraButtonTakesAPictureIntoThePhonesPictures() throws Exception {
        WatchStandIn watch = ConnectedWatch.connect();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        mController = Robolectric.buildActivity(TakePictureActivity.class);
        TakePictureActivity camera = mController.setup().get();
        ShadowContentResolver pictures = shadowOf(camera.getContentResolver());
        // Gives the screen 200 ms to finish starting before the watch's button is pressed.
        ConnectedWatch.idleFor(200);

        watch.pressShutter();

        // Polls until exactly one insert is recorded; its URI and MIME type then mark it as a
        // photo in the shared images collection.
        waitFor(() -> pictures.getInsertStatements().size() == 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pictures.getInsertStatements().get(0).getUri());
        assertEquals("image/jpeg", pictures.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
    }
}
