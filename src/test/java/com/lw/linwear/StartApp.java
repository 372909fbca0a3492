package com.lw.linwear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.lw.stubs.server.WebServerStandIn;

import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.service.BleComService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The README's start command: starts the app as Android does, with its Application and its launcher
 * activity, follows the screens it moves to, clicks the texts given in -Dstart.clicks (separated by
 * ';'; "hint=value" types the value into the field showing that hint or text instead), and reports
 * the screen it reaches: the activity, its visible texts and a PNG of the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = StartApp.PhoneCamera.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // the user allows each permission the app asks for
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        PhoneContacts.install(System.getProperty("start.contacts", ""));
        Activity activity = launch();
        report(click(activity, System.getProperty("start.clicks", "")), new File(System.getProperty("start.png", "target/screen.png")));
    }

    /**
     * Clicks the views showing the given texts, or the icons they describe, (separated by ';') one
     * after the other, following the screens they open, and returns the screen reached. A step
     * "hint=value" types the value into the field that shows the hint (or the text) instead; the
     * value "captcha for ACCOUNT" types the captcha the web server stand-in last issued for that
     * account, as its mail would carry it. The step "[back]" presses the back key, "[wait N]" stays N
     * seconds on the screen and "[hold T]" presses the view T for two seconds. A text "@id/name"
     * names the view with that id instead.
     */
    public static Activity click(Activity activity, String clicks) throws InterruptedException, IOException {
        for (String text : clicks.split(";")) {
            if (text.equals("[back]")) {
                View top = windows(activity).get(0);
                if (top != activity.getWindow().getDecorView()) {
                    // a popup or dialog takes the key first
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else {
                    activity.onBackPressed();
                }
                activity = follow(activity, 1000);
            } else if (text.startsWith(WAIT)) {
                activity = follow(activity, Long.parseLong(text.substring(WAIT.length(), text.length() - 1).trim()) * 1000);
            } else if (text.startsWith(HOLD)) {
                View view = findInWindows(activity, text.substring(HOLD.length(), text.length() - 1));
                if (view == null) {
                    System.out.println("no visible view shows \"" + text + "\"");
                    break;
                }
                // pressed for two seconds, then let go
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
                activity = follow(activity, 2000);
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
                activity = follow(activity, 1000);
            } else if (!text.isEmpty()) {
                int typed = text.indexOf('=');
                String label = typed > 0 ? text.substring(0, typed) : text;
                View view = findInWindows(activity, label);
                ViewPager pager = findPager(activity.getWindow().getDecorView());
                // a text on a later page of a pager is reached by swiping on
                while (view == null && pager != null && pager.getCurrentItem() + 1 < pager.getAdapter().getCount()) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1, false);
                    shadowOf(Looper.getMainLooper()).idle();
                    view = findInWindows(activity, label);
                }
                // a row further down a list is reached by scrolling the list on
                for (View list = findScrolling(windows(activity).get(0)); view == null && list != null && list.canScrollVertically(1); ) {
                    list.scrollBy(0, list.getHeight() / 2);
                    shadowOf(Looper.getMainLooper()).idle();
                    view = findInWindows(activity, label);
                }
                if (view == null) {
                    System.out.println("no visible view shows \"" + label + "\"");
                    break;
                }
                if (typed > 0) {
                    String value = text.substring(typed + 1);
                    if (value.startsWith(CAPTCHA_FOR)) {
                        value = WebServerStandIn.startOnLoopback(0).lastCaptcha(value.substring(CAPTCHA_FOR.length()));
                    }
                    ((TextView) view).setText(value);
                } else if (!view.isEnabled()) {
                    System.out.println("\"" + label + "\" is disabled");
                    break;
                } else {
                    // a tap on a text that takes no clicks goes to the clickable view around it
                    while (!view.isClickable() && view.getParent() instanceof View) {
                        view = (View) view.getParent();
                    }
                    view.performClick();
                }
                activity = follow(activity, 1000);
            }
        }
        return activity;
    }

    private static final String CAPTCHA_FOR = "captcha for ";
    private static final String WAIT = "[wait ";
    private static final String HOLD = "[hold ";

    /**
     * The root views of the shown windows over the activity (popups, dialogs) and the activity's
     * own, the top one first.
     */
    public static List<View> windows(Activity activity) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            List<View> roots = new ArrayList<>();
            for (String name : (String[]) global.getMethod("getViewRootNames").invoke(instance)) {
                View root = (View) global.getMethod("getRootView", String.class).invoke(instance, name);
                if (root != null && root.isShown() && !finishedScreen(root)) {
                    roots.add(0, root);
                }
                if (root == activity.getWindow().getDecorView()) {
                    roots.clear();
                    roots.add(root);
                }
            }
            return roots;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean finishedScreen(View root) {
        for (Activity started : STARTED) {
            if (started.isFinishing() && started.getWindow().peekDecorView() == root) {
                return true;
            }
        }
        return false;
    }

    private static View findInWindows(Activity activity, String text) {
        for (View root : windows(activity)) {
            if (text.startsWith("@id/")) {
                View found = root.findViewById(activity.getResources().getIdentifier(text.substring(4), "id", activity.getPackageName()));
                if (found != null && found.isShown()) {
                    return found;
                }
                continue;
            }
            // a button or field showing the text before a label showing the same
            View found = findByText(root, text, true);
            found = found != null ? found : findByText(root, text, false);
            if (found != null) {
                if (!found.getGlobalVisibleRect(new Rect())) {
                    // below the fold of a scrolling screen: scrolled to, as the user would
                    found.requestRectangleOnScreen(new Rect(0, 0, found.getWidth(), found.getHeight()), true);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                return found;
            }
        }
        return null;
    }

    /**
     * Starts the launcher activity and follows the screens it moves to within a few seconds.
     */
    public static Activity launch() throws InterruptedException, IOException {
        // the watch, replaced by its stand-in as the SDK's Bluetooth client
        if (System.getProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY) == null) {
            System.setProperty(FissionSdkBleManage.BLE_CLIENT_PROPERTY, "com.lw.stubs.watch.WatchStandInClient");
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return launch(intent, 3000);
    }

    /**
     * Starts the given screen as the first one, as a test of a job that begins there does.
     */
    public static Activity launch(Class<? extends Activity> screen) throws InterruptedException, IOException {
        return launch(new Intent(RuntimeEnvironment.getApplication(), screen), 1000);
    }

    private static Activity launch(Intent intent, long millis) throws InterruptedException, IOException {
        // the app's web server, replaced by its stand-in on loopback
        WebServerStandIn.startOnLoopback(Integer.getInteger("server.port", 0));
        // Android creates a service that is bound; Robolectric binds the SDK's service only to a
        // service it is handed
        Application application = RuntimeEnvironment.getApplication();
        ServiceController<BleComService> bleComService = Robolectric.buildService(BleComService.class).create();
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, BleComService.class),
                bleComService.get().onBind(null));
        SERVICES.clear();
        SERVICES.put(BleComService.class.getName(), bleComService);
        // the phone's location: the first point is the last known one
        String[] points = System.getProperty("start.location", "").split(";");
        FIXES.clear();
        sNextPoint = 0;
        for (int i = 0; i < points.length && !points[i].isEmpty(); i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(Double.parseDouble(points[i].split(",")[0].trim()));
            fix.setLongitude(Double.parseDouble(points[i].split(",")[1].trim()));
            fix.setAccuracy(5);
            FIXES.add(fix);
        }
        if (!FIXES.isEmpty()) {
            LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fixAt(0));
            shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fixAt(0));
        }
        CONTROLLERS.clear();
        STARTED.clear();
        COVERED.clear();
        CALLERS.clear();
        // ARouter keeps the Application it was first started with for the whole JVM, and routes
        // without a context start their screens from it; each test has a new one
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return follow(start(intent), millis);
    }

    /**
     * Runs the main looper for the given time, its clock moving on with the real time that passes,
     * and goes on to each activity that was started.
     */
    public static Activity follow(Activity activity, long millis) throws InterruptedException, IOException {
        long end = System.currentTimeMillis() + millis;
        long clock = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
            clock = now;
            // the phone draws its windows each frame: scrolls and views' animations move on
            for (View window : windows(activity)) {
                window.draw(new Canvas(Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1), Bitmap.Config.ARGB_8888)));
            }
            runServices();
            if (closeFinished()) {
                // the screen that gets a result goes on from it
                end = System.currentTimeMillis() + millis;
            }
            giveFix();
            giveFrame();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()) && System.getProperty(CAMERA) != null) {
                takePhoto(activity, next);
            } else if (next != null && next.getComponent() == null) {
                System.out.println("opened outside the app: " + next);
            } else if (next != null) {
                ShadowActivity.IntentForResult forResult = shadowOf(activity).peekNextStartedActivityForResult();
                boolean wantsResult = forResult != null && forResult.intent.filterEquals(next);
                if (wantsResult) {
                    shadowOf(activity).getNextStartedActivityForResult();
                }
                Activity caller = activity;
                activity = start(next);
                if (wantsResult) {
                    CALLERS.put(activity, caller);
                }
                end = System.currentTimeMillis() + millis;
            } else {
                Thread.sleep(50);
            }
        }
        // a finished screen uncovers the one it was opened from
        for (int i = STARTED.size() - 1; i >= 0 && activity.isFinishing(); i--) {
            activity = STARTED.get(i);
        }
        return activity;
    }

    /**
     * Destroys each finished screen, as Android does: the screen it uncovers gets the result it
     * waits for and is resumed; true when a result was handed.
     */
    private static boolean closeFinished() {
        boolean delivered = false;
        for (int i = CONTROLLERS.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = CONTROLLERS.get(i);
            Activity finished = controller.get();
            if (finished.isFinishing() && !finished.isDestroyed()) {
                ActivityController<? extends Activity> uncovered = COVERED.contains(finished) ? null : top();
                boolean resumes = uncovered != null && COVERED.remove(uncovered.get());
                if (resumes) {
                    controller.pause();
                    uncovered.restart();
                }
                Activity caller = CALLERS.remove(finished);
                if (caller != null) {
                    shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                    delivered = true;
                }
                if (resumes) {
                    uncovered.resume().windowFocusChanged(true);
                }
                controller.close();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        return delivered;
    }

    /**
     * Starts each service asked for, as Android does (one running is handed the new command), and
     * destroys each one stopped.
     */
    private static void runServices() {
        Application application = RuntimeEnvironment.getApplication();
        for (Intent intent = shadowOf(application).getNextStartedService(); intent != null; intent = shadowOf(application).getNextStartedService()) {
            String name = intent.getComponent().getClassName();
            if (!SERVICES.containsKey(name)) {
                try {
                    SERVICES.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            SERVICES.get(name).withIntent(intent).startCommand(0, 1);
        }
        for (Intent intent = shadowOf(application).getNextStoppedService(); intent != null; intent = shadowOf(application).getNextStoppedService()) {
            ServiceController<? extends Service> stopped = SERVICES.remove(intent.getComponent().getClassName());
            if (stopped != null) {
                stopped.destroy();
            }
        }
    }

    /**
     * The services running, by their class names.
     */
    private static final Map<String, ServiceController<? extends Service>> SERVICES = new HashMap<>();

    /**
     * Gives the next point of -Dstart.location as a fix, -Dstart.location.interval milliseconds
     * (default 1000) after the one before, while something listens for fixes.
     */
    private static void giveFix() {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        if (sNextPoint < FIXES.size() && System.currentTimeMillis() >= sNextFix && !shadowOf(locationManager).getLocationUpdateListeners().isEmpty()) {
            shadowOf(locationManager).simulateLocation(fixAt(sNextPoint++));
            sNextFix = System.currentTimeMillis() + Long.getLong("start.location.interval", 1000);
        }
    }

    /**
     * The point of -Dstart.location at the index, as a fix taken now.
     */
    private static Location fixAt(int index) {
        Location fix = new Location(FIXES.get(index));
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    /**
     * The points of -Dstart.location, the next to give as a fix, and when it is due.
     */
    private static final List<Location> FIXES = new ArrayList<>();
    private static int sNextPoint;
    private static long sNextFix;

    /**
     * The phone's camera app: takes the picture of -Dstart.camera into the file the screen names
     * and hands it back.
     */
    private static void takePhoto(Activity activity, Intent capture) throws IOException {
        try (OutputStream out = activity.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(PhoneCamera.picture());
        }
        shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
    }

    /**
     * Hands the camera showing its preview a frame of the picture every tenth of a second.
     */
    private static void giveFrame() {
        if (PhoneCamera.sPreviewing != null && System.currentTimeMillis() >= sNextFrame) {
            ((ShadowCamera) Shadow.extract(PhoneCamera.sPreviewing)).invokePreviewCallback(PhoneCamera.frame(PhoneCamera.sPreviewing));
            sNextFrame = System.currentTimeMillis() + 100;
        }
    }

    private static long sNextFrame;
    private static final String CAMERA = "start.camera";

    /**
     * The phone's camera: its preview frames and the pictures it takes show the picture file
     * named by -Dstart.camera.
     */
    @Implements(Camera.class)
    public static class PhoneCamera extends ShadowCamera {
        /**
         * The camera showing its preview, or null.
         */
        private static Camera sPreviewing;
        @RealObject
        private Camera mCamera;

        @Implementation
        protected void startPreview() {
            super.startPreview();
            sPreviewing = mCamera;
        }

        @Implementation
        protected void stopPreview() {
            super.stopPreview();
            sPreviewing = null;
        }

        @Implementation
        protected void release() {
            super.release();
            sPreviewing = null;
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            if (shutter != null) {
                shutter.onShutter();
            }
            if (jpeg != null) {
                jpeg.onPictureTaken(picture(), mCamera);
            }
        }

        /**
         * The picture as the JPEG a camera takes.
         */
        static byte[] picture() {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            BitmapFactory.decodeFile(System.getProperty(CAMERA)).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            return jpeg.toByteArray();
        }

        /**
         * The picture as a preview frame in the camera's preview size (its own size when none is
         * set), in the NV21 form of Android's camera: a byte of luminance a pixel, then V and U
         * for each square of four.
         */
        static byte[] frame(Camera camera) {
            Bitmap picture = BitmapFactory.decodeFile(System.getProperty(CAMERA));
            Camera.Size size = camera.getParameters().getPreviewSize();
            int width = size == null ? picture.getWidth() : size.width;
            int height = size == null ? picture.getHeight() : size.height;
            int[] pixels = new int[width * height];
            Bitmap.createScaledBitmap(picture, width, height, true).getPixels(pixels, 0, width, 0, 0, width, height);
            byte[] frame = new byte[width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2)];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int r = (pixels[y * width + x] >> 16) & 0xff;
                    int g = (pixels[y * width + x] >> 8) & 0xff;
                    int b = pixels[y * width + x] & 0xff;
                    frame[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                    if (x % 2 == 0 && y % 2 == 0) {
                        int chroma = width * height + (y / 2) * 2 * ((width + 1) / 2) + x;
                        frame[chroma] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                        frame[chroma + 1] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    }
                }
            }
            return frame;
        }
    }


    /**
     * The screen on top, the last one started that is not finishing, or null.
     */
    private static ActivityController<? extends Activity> top() {
        for (int i = CONTROLLERS.size() - 1; i >= 0; i--) {
            if (!CONTROLLERS.get(i).get().isFinishing()) {
                return CONTROLLERS.get(i);
            }
        }
        return null;
    }

    /**
     * The screens started for a result, each to the screen that waits for it.
     */
    private static final Map<Activity, Activity> CALLERS = new HashMap<>();

    /**
     * The screens started, the last one last.
     */
    private static final List<Activity> STARTED = new ArrayList<>();
    private static final List<ActivityController<? extends Activity>> CONTROLLERS = new ArrayList<>();

    /**
     * The screens covered by another, paused and stopped.
     */
    private static final Set<Activity> COVERED = new HashSet<>();

    /**
     * Closes every screen started, the last one first, as leaving the app does: a test that ends
     * leaves none registered for events or bound to the watch.
     */
    public static void closeAll() {
        for (int i = CONTROLLERS.size() - 1; i >= 0; i--) {
            CONTROLLERS.get(i).close();
        }
        CONTROLLERS.clear();
        STARTED.clear();
        COVERED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity start(Intent intent) {
        try {
            // an activity-alias starts its target, as on a phone
            String name = intent.getComponent().getClassName();
            try {
                String target = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).targetActivity;
                name = target != null ? target : name;
            } catch (PackageManager.NameNotFoundException e) {
                // not declared: started as it is named
            }
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            // the screen it covers is paused before it shows and stopped after, as on a phone
            ActivityController<? extends Activity> covered = top();
            boolean covers = covered != null && COVERED.add(covered.get());
            if (covers) {
                covered.pause();
            }
            // the window of the new screen takes the focus
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
            createSurfaces(controller.get().getWindow().getDecorView());
            if (covers) {
                covered.stop();
            }
            CONTROLLERS.add(controller);
            STARTED.add(controller.get());
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Gives each surface view of a screen shown its surface, as the phone's window does.
     */
    private static void createSurfaces(View view) {
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            createSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * The text of the last toast shown, or null.
     */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : toastText(toast.getView());
    }

    private static String toastText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(toastText(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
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

    /**
     * The first list on the screen that scrolls on down (not one on a pager's page out of sight), or null.
     */
    private static View findScrolling(View view) {
        if (view.isShown() && view.canScrollVertically(1) && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findScrolling(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean insideScrolling(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (((View) parent).canScrollVertically(1) || ((View) parent).canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    private static View findByText(View view, String text, boolean clickable) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                || ((TextView) view).getText().length() == 0 && ((TextView) view).getHint() != null && text.contentEquals(((TextView) view).getHint()))
                && (view.getGlobalVisibleRect(new Rect()) || insideScrolling(view))
                && (!clickable || view.isClickable() || view instanceof EditText)) {
            return view;
        }
        // an icon shows no text: it is named by its description
        if (!(view instanceof TextView) && view.getContentDescription() != null && text.contentEquals(view.getContentDescription())
                && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text, clickable);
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
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("last toast: " + latestToast());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // popups and dialogs over the screen, drawn where their windows are
        List<View> windows = windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            if (window != root) {
                System.out.println("window over it: " + visibleTexts(window));
                int[] location = new int[2];
                window.getLocationOnScreen(location);
                canvas.save();
                canvas.translate(location[0], location[1]);
                window.draw(canvas);
                canvas.restore();
            }
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png.getAbsolutePath());
    }
}
