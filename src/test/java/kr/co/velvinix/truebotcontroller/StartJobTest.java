/*
 * Robolectric tests of the launch path and the start-up work around it. The launcher intent opens
 * SplashActivity, which after 800 ms opens MainActivity in landscape, with the screen kept on and
 * the motion fragment shown. Other tests check the splash image chosen by locale, the upload of
 * saved logs at launch (cleared on success, kept on failure), the alert after location permission
 * is refused, and finishing on a second back press. Saved logs are seeded through AppPreferences.
 * The server address can be redirected with the truebot.server system property, which the fixture
 * clears on close.
 */
package kr.co.velvinix.truebotcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import app.common.AppPreferences;
import kr.co.velvinix.truebotcontroller.view.main.MainActivity;
import kr.co.velvinix.truebotcontroller.view.motion.MotionControlFragment;
import kr.co.velvinix.truebotcontroller.view.splash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    /**
     * Two saved entries: the success test compares them as JSON, the failure test as the exact
     * string.
     */
    private static final String SAVED = "[{\"id\":\"u1_20260101000000000000\"},{\"id\":\"u1_20260101000001000000\"}]";

    private final Robot fixture = new Robot();

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void launcherShowsEnglishSplashThenLandscapeControllerAfter800ms() throws Exception {
        // The delay counts from onCreate; showing the splash moves the clock on a frame.
        long created = SystemClock.uptimeMillis();
        SplashActivity splash = launch();
        assertEquals(R.drawable.splash_en, requestedImage(splash.findViewById(R.id.img_splash)));

        // Idles to 799 ms after creation whatever setup used; if setup took 16 ms, this idles 783
        // ms, and the next 1 ms reaches 800.
        Robot.idle(created + 799 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).getNextStartedActivity());
        Robot.idle(1);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        // Only the keep-screen-on bit is tested; any other flags are ignored.
        assertNotEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_view) instanceof MotionControlFragment);
    }

    @Test
    @Config(qualifiers = "ko")
    public void koreanLocaleShowsKoreanSplash() throws Exception {
        assertEquals(R.drawable.splash_ko, requestedImage(launch().findViewById(R.id.img_splash)));
    }

    @Test
    public void savedLogsAreUploadedAtStartAndEmptiedOnSuccess() throws InterruptedException {
        // Logs are saved before launch, so the splash finds them.
        AppPreferences.INSTANCE.saveLogData(RuntimeEnvironment.getApplication(), SAVED);
        SplashActivity splash = launch();
        // The controller opens at once, without waiting for the upload.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Success empties the saved logs; the wait polls in real time because the HTTP answer
        // comes through the main looper.
        Robot.waitFor(() -> AppPreferences.INSTANCE.getLogData(splash).isEmpty());
        // The saved entries go out in one request.
        assertEquals(1, fixture.server.logBodies.size());
        JsonArray sent = JsonParser.parseString(fixture.server.logBodies.get(0)).getAsJsonArray();
        assertEquals(JsonParser.parseString(SAVED), sent);
    }

    @Test
    public void failedUploadKeepsSavedLogsAndStillReachesController() throws Exception {
        int closedPort;
        // Binding port 0 yields a free port; closing the socket leaves nothing listening there, so
        // connections to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Points the app at that dead address for this test only; the fixture clears the property.
        System.setProperty("truebot.server", "http://127.0.0.1:" + closedPort);
        AppPreferences.INSTANCE.saveLogData(RuntimeEnvironment.getApplication(), SAVED);
        SplashActivity splash = launch();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The failure answer reaches the splash, which opens the controller again.
        Robot.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // After the failure the saved string is kept unchanged.
        assertEquals(SAVED, AppPreferences.INSTANCE.getLogData(splash));
    }

    @Test
    public void refusedLocationPermissionShowsAlert() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = fixture.start();
        // Starting the screen asks for fine location first.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // The refusal is sent through the permission callback, using the request code the activity
        // asked with.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        Robot.idle(100);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txt_message);
        assertEquals(main.getString(R.string.info_permission_do_not_have), message.getText().toString());
    }

    @Test
    public void backOnceShowsToastTwiceWithin2sFinishes() throws InterruptedException {
        MainActivity main = fixture.start();
        main.onBackPressed();
        // The first press only shows the toast.
        assertEquals(main.getString(R.string.back_main), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The app reads the wall clock, which idling doesn't move.
        Thread.sleep(2100);
        // More than 2 s after the first press, this press counts as a first press again; the next
        // one, right after, finishes.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Starts the activity the launcher intent names. */
    private static SplashActivity launch() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The launcher intent must name SplashActivity, so the test covers what the launcher
        // actually opens.
        Intent launcher = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** The image resource the view's Glide request was given. */
    private static Object requestedImage(ImageView view) throws Exception {
        Object request = view.getTag();
        // The view's tag holds the request object, and its private model field holds what was
        // loaded, here a drawable resource id.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        // The value is returned as an Object, so assertEquals compares it with the boxed resource
        // id.
        return model.get(request);
    }
}
