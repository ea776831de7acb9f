/*
 * Robolectric tests for the screens around the controller: the Bluetooth help and licence list,
 * the close and home buttons that appear only on one device model, the dialog shown when location
 * is off, and the log popup. Robolectric records the activities that are started but doesn't open
 * them. So each test takes the started intent from the activity's shadow, checks its target and
 * builds the next activity from that intent itself. Each test owns its fixture, whose server is
 * stopped in tearDown.
 */
package kr.co.velvinix.truebotcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import kr.co.velvinix.truebotcontroller.view.help.HelpBluetoothActivity;
import kr.co.velvinix.truebotcontroller.view.license.LicenseActivity;
import kr.co.velvinix.truebotcontroller.view.log.LogPopupPageDialog;
import kr.co.velvinix.truebotcontroller.view.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class HelpJobTest {
    /**
     * Only start() is used here, so no robot is connected.
     */
    private final Robot fixture = new Robot();

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void helpScreenLeadsToLicencesWhoseEntriesOpenTheirAddress() {
        MainActivity main = fixture.start();
        main.findViewById(R.id.btn_help).performClick();
        Robot.idle(10);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpBluetoothActivity.class.getName(), next.getComponent().getClassName());

        HelpBluetoothActivity help = Robolectric.buildActivity(HelpBluetoothActivity.class, next).setup().get();
        // The strings hold HTML, so the expected text is the rendered plain text, not the raw
        // resource.
        assertEquals(Html.fromHtml(help.getString(R.string.help_bt_top)).toString(), text(help, R.id.txt_help_top));
        assertEquals(Html.fromHtml(help.getString(R.string.help_bt_bottom)).toString(), text(help, R.id.txt_help_bottom));
        Spanned link = (Spanned) ((TextView) help.findViewById(R.id.txt_open_license)).getText();
        assertEquals(help.getString(R.string.open_source_library_show), link.toString());
        UnderlineSpan[] underline = link.getSpans(0, link.length(), UnderlineSpan.class);
        assertEquals(1, underline.length);
        // There must be one underline that spans the whole link: for a link of length L, end −
        // start must equal L.
        assertEquals(link.length(), link.getSpanEnd(underline[0]) - link.getSpanStart(underline[0]));

        help.findViewById(R.id.txt_open_license).performClick();
        Robot.idle(10);
        next = shadowOf(help).getNextStartedActivity();
        assertEquals(LicenseActivity.class.getName(), next.getComponent().getClassName());

        LicenseActivity licence = Robolectric.buildActivity(LicenseActivity.class, next).setup().get();
        RecyclerView list = licence.findViewById(R.id.list_license);
        // The licence list holds four entries.
        assertEquals(4, list.getAdapter().getItemCount());
        View cell = list.getChildAt(0);
        cell.findViewById(R.id.layout_cell).performClick();
        Intent view = shadowOf(licence).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The started intent is a VIEW of the address text shown in that same cell, parsed as a
        // URI.
        assertEquals(Uri.parse(((TextView) cell.findViewById(R.id.txt_license_address)).getText().toString()), view.getData());

        // Every network is marked disconnected, so a second click on the same cell must start
        // nothing.
        for (NetworkInfo network : ((ConnectivityManager) licence.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo())
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        cell.findViewById(R.id.layout_cell).performClick();
        assertNull(shadowOf(licence).getNextStartedActivity());

        licence.findViewById(R.id.iv_back).performClick();
        // The back arrow finishes the licence screen, and the close area finishes the help screen.
        assertTrue(licence.isFinishing());
        help.findViewById(R.id.layout_help_close).performClick();
        Robot.idle(10);
        assertTrue(help.isFinishing());
    }

    @Test
    public void closeAndHomeButtonsOnlyOnHL106() {
        MainActivity plain = fixture.start();
        // On the default model both buttons are not visible; the test allows either GONE or
        // INVISIBLE.
        assertNotEquals(View.VISIBLE, plain.findViewById(R.id.btn_close).getVisibility());
        assertNotEquals(View.VISIBLE, plain.findViewById(R.id.btn_home).getVisibility());

        // The model is set before the next two activities are built, so only those show the
        // buttons.
        ShadowBuild.setModel("LG-HL106");
        MainActivity closing = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, closing.findViewById(R.id.btn_close).getVisibility());
        assertEquals(View.VISIBLE, closing.findViewById(R.id.btn_home).getVisibility());
        closing.findViewById(R.id.btn_close).performClick();
        Robot.idle(10);
        assertTrue(closing.isFinishing());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_home).performClick();
        Robot.idle(10);
        // Home opens another app's main screen by its explicit component, then finishes this one.
        assertEquals(new ComponentName("kr.co.velvinix.truegate", "kr.co.velvinix.truegate.main.MainActivity"),
                shadowOf(home).getNextStartedActivity().getComponent());
        assertTrue(home.isFinishing());
    }

    @Test
    public void locationOffShowsMessageAndConfirmingAsksPlayServices() {
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Location is off before the screen starts, so pressing Bluetooth shows the message dialog
        // instead of the device list.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = fixture.start();
        main.findViewById(R.id.btn_bluetooth).performClick();
        Robot.idle(10);

        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(main.getString(R.string.info_permission_do_not_gps_have),
                ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString());
        // Play services keep the location-settings task's listeners for the activity in this fragment.
        String settingsListeners = "SupportLifecycleFragmentImpl";
        // The fragment is absent before confirming; if it appears after OK, the location-settings
        // request was handed to Play services.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(settingsListeners));
        dialog.findViewById(R.id.txt_ok).performClick();
        // A full second lets the settings task run on the looper.
        Robot.idle(1000);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(settingsListeners));
        // No settings screen is started for a result under Robolectric.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void logPopupOpensWithItsLayoutAndCloses() {
        // The popup is built on its own, without the fixture's controller screen.
        LogPopupPageDialog popup = Robolectric.buildActivity(LogPopupPageDialog.class).setup().get();
        assertTrue(popup.findViewById(R.id.txt_log) instanceof TextView);
        popup.findViewById(R.id.btn_close).performClick();
        Robot.idle(10);
        assertTrue(popup.isFinishing());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
