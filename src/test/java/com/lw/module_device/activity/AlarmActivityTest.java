/*
 * Loads three alarm records into the connected watch with a big-data command, waits until the
 * command queue has drained, then opens the alarm screen by its route and checks the time and
 * repeat text of its rows. tearDown disconnects the watch after each test.
 */
package com.lw.module_device.activity;

import static com.lw.module_device.ConnectedWatch.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lw.commonsdk.core.RouterHub;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_device.ConnectedWatch;
import com.lw.module_device.R;
import com.sysadex.wear.sdk.v2.constant.FissionConstant;
import com.sysadex.wear.sdk.v2.service.BleComService;
import com.vellario.wear.sdk.parse.CMDHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {

    @After
    public void tearDown() throws Exception {
        ConnectedWatch.disconnect();
    }

    @Test
    public void theWatchsAlarmsAreListedWithTheirRepeatText() throws Exception {
        ConnectedWatch.connect();
        // Three alarms on the watch: once, every day, and Monday and Wednesday.
        ByteBuffer body = ByteBuffer.allocate(180);
        alarm(body, 0, 0x00, 7, 30);
        alarm(body, 1, 0x7F, 8, 0);
        // 0x0A sets bits 1 and 3 of the week code, matching the days 1 and 3 asked of
        // DateUtil.getWeek below; 0x7F sets all seven low bits, shown as Every day, and 0x00 sets
        // none, shown as Once.
        alarm(body, 2, 0x0A, 9, 15);
        ConnectedWatch.bleComService().addBigDataCmdTask("0301", CMDHelper.getBigDataBytes(0x0301, body.array(), 0, 0),
                FissionConstant.BIG_DATA_CMD, 0, 0);
        // An empty task queue means every command sent so far has been handled, so the watch holds
        // the alarms before the screen asks for them.
        waitFor(() -> BleComService.getTaskQueue(ConnectedWatch.bleComService()).isEmpty());

        Application application = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(RouterHub.DEVICE_ALARM).navigation(application);
        Intent started = shadowOf(application).getNextStartedActivity();
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class, started).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // A short idle lets pending main-thread work, such as the list's layout, run before the
        // rows are read.
        ConnectedWatch.idleFor(50);
        assertEquals("07:30", text(list, 0, R.id.tv_time));
        assertEquals("Once", text(list, 0, R.id.tv_week));
        assertEquals("Every day", text(list, 1, R.id.tv_week));
        assertEquals(DateUtil.getWeek(application, 1) + " " + DateUtil.getWeek(application, 3) + " ", text(list, 2, R.id.tv_week));
    }

    /**
     * One 60-byte alarm record as the watch keeps it, in use and on, ringing today.
     */
    private static void alarm(ByteBuffer body, int index, int weekCode, int hour, int minute) {
        Calendar today = Calendar.getInstance();
        // Each record starts at the buffer's current position; 20 bytes are written and the
        // position then jumps to start + 60, so the rest of the record stays zero.
        int start = body.position();
        body.putInt(1).put((byte) index).put((byte) 1).put((byte) 0).put((byte) 1).put((byte) 0).put((byte) 0)
                .put((byte) weekCode).put((byte) 0).putShort((short) 0).putShort((short) today.get(Calendar.YEAR))
                .put((byte) today.get(Calendar.MONTH)).put((byte) today.get(Calendar.DAY_OF_MONTH))
                .put((byte) hour).put((byte) minute);
        body.position(start + 60);
    }

    private static String text(RecyclerView list, int position, int id) {
        // Throws NullPointerException if the row at that position has no view holder yet.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
