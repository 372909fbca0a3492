package com.lw.linwear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lw.stubs.server.WebServerStandIn;

import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.service.BleComService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: starts the app as Android does, with its Application and its launcher
 * activity, follows the screens it moves to, clicks the texts given in -Dstart.clicks (separated by
 * ';'), and reports the screen it reaches: the activity, its visible texts and a PNG of the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        report(click(activity, System.getProperty("start.clicks", "")), new File(System.getProperty("start.png", "target/screen.png")));
    }

    /**
     * Clicks the views showing the given texts (separated by ';') one after the other, following the
     * screens they open, and returns the screen reached; an entry "hint=value" types the value into the
     * empty field showing that hint.
     */
    public static Activity click(Activity activity, String clicks) throws InterruptedException {
        for (String text : clicks.split(";")) {
            if (text.contains("=")) {
                // "hint=value" types the value into the field showing that hint
                View field = findByText(activity.getWindow().getDecorView(), text.substring(0, text.indexOf('=')));
                if (!(field instanceof EditText)) {
                    System.out.println("no visible field shows \"" + text.substring(0, text.indexOf('=')) + "\"");
                    break;
                }
                ((EditText) field).setText(text.substring(text.indexOf('=') + 1));
                shadowOf(Looper.getMainLooper()).idle();
            } else if (!text.isEmpty()) {
                View view = findByText(activity.getWindow().getDecorView(), text);
                ViewPager pager = findPager(activity.getWindow().getDecorView());
                // a text on a later page of a pager is reached by swiping on
                while (view == null && pager != null && pager.getCurrentItem() + 1 < pager.getAdapter().getCount()) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1, false);
                    shadowOf(Looper.getMainLooper()).idle();
                    view = findByText(activity.getWindow().getDecorView(), text);
                }
                if (view == null) {
                    System.out.println("no visible view shows \"" + text + "\"");
                    break;
                }
                // a tap on a text goes to the view under it that takes clicks, such as its row
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                activity = follow(activity, 1000);
            }
        }
        return activity;
    }

    /**
     * Starts the launcher activity and follows the screens it moves to within a few seconds.
     */
    public static Activity launch() throws InterruptedException, IOException {
        // the app's web server, replaced by its stand-in on loopback
        WebServerStandIn.startOnLoopback(Integer.getInteger("server.port", 0));
        // the watch, replaced by its stand-in as the SDK's Bluetooth client; Robolectric binds the SDK's
        // service only to a service it is handed
        if (System.getProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY) == null) {
            System.setProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY, "com.lw.stubs.watch.WatchStandInClient");
        }
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, BleComService.class),
                Robolectric.buildService(BleComService.class).create().get().onBind(null));
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return follow(start(intent), 3000);
    }

    /**
     * Runs the main looper for the given time and goes on to each activity that was started.
     */
    public static Activity follow(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                activity = start(next);
                end = System.currentTimeMillis() + millis;
            } else {
                Thread.sleep(50);
            }
        }
        return activity;
    }

    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager && view.isShown()) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findByText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && (text.contentEquals(((TextView) view).getText())
                || view instanceof EditText && ((TextView) view).getText().length() == 0 && text.contentEquals(((TextView) view).getHint()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void report(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        System.out.println("texts: " + visibleTexts(root));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png.getAbsolutePath());
    }
}
