package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: the host's part of running the app in Robolectric as Android starts it. With the
 * server stand-in running and the robot stand-in advertising on a device whose Bluetooth and
 * location are on, it launches the manifest's launcher activity, follows it to the next screen,
 * and prints each screen's visible views (id, class, text). Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * The device the app runs on: the server stand-in started and set as the server address,
     * location granted and on, Bluetooth LE present and on.
     */
    public static ServerStandIn prepareHost() {
        ServerStandIn server = ServerStandIn.start();
        System.setProperty("truebot.server", server.url());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return server;
    }

    @Test
    public void start() throws Exception {
        ServerStandIn server = prepareHost();
        Application app = RuntimeEnvironment.getApplication();
        RobotStandIn.advertise(app, 1);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = show(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        show(shadowOf(splash).getNextStartedActivity());
        server.stop();
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("== " + type.getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        return activity;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "-";
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        System.out.println(indent + id + " " + view.getClass().getSimpleName() + (text != null && text.length() > 0 ? " \"" + text + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
