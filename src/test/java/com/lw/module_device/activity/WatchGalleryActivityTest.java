/*
 * Tests the watch face gallery against WebServerStandIn. WatchGalleryActivity lists each
 * classification with its name, its total and a sample of its faces. The "All" link of a
 * classification opens DialClassifyActivity, which loads every face of that classification. Both
 * lists fill asynchronously, so await polls them while running the main looper.
 */
package com.lw.module_device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.entities.DialClassifyEntity;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.module_device.R;
import com.lw.module_device.adapter.DialClassifyAdapter;
import com.lw.module_device.adapter.WatchFaceAdapter;
import com.lw.stubs.server.WebServerStandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The face gallery against the web server stand-in: its classifications, and the faces of one.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchGalleryActivityTest {

    /**
     * Started once for the class on a free port; the returned server is dropped, since no URL is
     * built from it here.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        WebServerStandIn.startOnLoopback(0);
    }

    /**
     * Checks done every 20 ms for up to 10 seconds and fails with "no answer in time" after that;
     * each round idles the main looper so that server results posted to it reach the adapters.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void classificationsAreListedAndEachOpensAllItsFaces() throws InterruptedException {
        WatchGalleryActivity gallery = Robolectric.buildActivity(WatchGalleryActivity.class).setup().get();
        RecyclerView classifies = gallery.findViewById(R.id.recycler_view);
        DialClassifyAdapter classifyAdapter = (DialClassifyAdapter) classifies.getAdapter();
        await(() -> classifyAdapter.getData().size() > 0);

        List<String> names = new ArrayList<>();
        for (DialClassifyEntity entity : classifyAdapter.getData()) {
            // Each classification becomes "name total shown", so "Newest 4 3" means a total of 4
            // with 3 faces in the gallery row.
            names.add(entity.getClassifyName() + " " + entity.getTotal() + " " + entity.getList().size());
        }
        assertEquals(List.of("Newest 4 3", "Sport 1 1"), names);

        // A measure and layout pass is needed before the RecyclerView binds view holders to look
        // into.
        classifies.measure(0, 0);
        classifies.layout(0, 0, 1080, 1920);
        TextView more = classifies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_more);
        // The link shows the classification's total, 4 for the first one.
        assertEquals("All (4)", more.getText().toString());
        more.performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(DialClassifyActivity.class.getName(), intent.getComponent().getClassName());

        DialClassifyActivity classify = Robolectric.buildActivity(DialClassifyActivity.class, intent).setup().get();
        assertEquals("Newest", ((TextView) classify.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView faces = classify.findViewById(R.id.recycler_view);
        WatchFaceAdapter faceAdapter = (WatchFaceAdapter) faces.getAdapter();
        // The classification screen loads the full list: four faces, one more than the gallery row
        // showed.
        await(() -> faceAdapter.getData().size() > 0);
        List<String> faceNames = new ArrayList<>();
        for (WatchFaceEntity entity : faceAdapter.getData()) {
            faceNames.add(entity.getPlateName());
        }
        assertEquals(List.of("Rings", "Digits", "Sunrise", "Minimal"), faceNames);
    }
}
