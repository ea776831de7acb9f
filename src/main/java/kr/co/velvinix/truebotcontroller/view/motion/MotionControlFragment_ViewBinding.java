/*
 * Binds a MotionControlFragment to its inflated layout. The constructor looks up each required
 * view by id, stores typed references in the fragment's fields, and gives every clickable view its
 * own debouncing listener that forwards to a fragment method. It also fills three ordered arrays
 * on the fragment: the motion-type radios, the nine direction buttons and the six color images.
 * The clickable views are kept in private fields so that unbind can detach their listeners. Build
 * the binding once after inflation and call unbind when the view goes away; a repeated unbind call
 * returns early.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.velvinix.truebotcontroller.R;
import kr.co.velvinix.truebotcontroller.lib.joystick.JoystickCustomView;

public class MotionControlFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind, which treats null as meaning the binding is
     * already unbound.
     */
    private MotionControlFragment fragment;

    /**
     * Each private View field holds a view that received a click listener; each is set in the
     * constructor and nulled in unbind after its listener is removed.
     */
    private View bluetoothButton;
    private View bluetoothStatusButton;
    private View closeButton;
    private View homeButton;
    private View powerButton;
    private View helpButton;
    private View joystickTypeButton;
    private View buttonTypeButton;
    private View sensorTypeButton;
    private View rightButton;
    private View frontRightButton;
    private View frontButton;
    private View frontLeftButton;
    private View leftButton;
    private View bottomLeftButton;
    private View bottomButton;
    private View bottomRightButton;
    private View stopButton;
    private View redColorButton;
    private View greenColorButton;
    private View blueColorButton;
    private View yellowColorButton;
    private View whiteColorButton;
    private View purpleColorButton;

    /**
     * Utils.findRequiredView and findRequiredViewAsType throw instead of returning null when an id
     * is missing or the view has the wrong type, and the message names the quoted field or method,
     * so the layout must contain every id used below.
     */
    public MotionControlFragment_ViewBinding(MotionControlFragment fragment, View view) {
        this.fragment = fragment;

        // These seven views only get typed references on the fragment; no listener is attached to
        // any of them.
        fragment.layoutViewMotion = Utils.findRequiredViewAsType(view, R.id.layout_view_motion, "field 'layoutViewMotion'", LinearLayout.class);
        fragment.joystickView = Utils.findRequiredViewAsType(view, R.id.view_joystick, "field 'joystickView'", JoystickCustomView.class);
        fragment.layoutGyroDirection = Utils.findRequiredViewAsType(view, R.id.layout_container_gyro_direction, "field 'layoutGyroDirection'", LinearLayout.class);
        fragment.layoutJoyStickDirection = Utils.findRequiredViewAsType(view, R.id.layout_container_joystick_direction, "field 'layoutJoyStickDirection'", FrameLayout.class);
        fragment.layoutButtonDirection = Utils.findRequiredViewAsType(view, R.id.layout_container_button_direction, "field 'layoutButtonDirection'", LinearLayout.class);
        fragment.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        fragment.imgGyroBg = Utils.findRequiredViewAsType(view, R.id.gyro_bg_img, "field 'imgGyroBg'", ImageView.class);

        // The view is found once, then cast for the fragment's typed field and also kept untyped
        // for unbind; the next four header buttons follow the same pattern.
        View bluetoothView = Utils.findRequiredView(view, R.id.btn_bluetooth, "field 'btnBluetooth' and method 'onClickBluetooth'");
        fragment.btnBluetooth = Utils.castView(bluetoothView, R.id.btn_bluetooth, "field 'btnBluetooth'", ImageView.class);
        bluetoothButton = bluetoothView;
        // The listener receives both this binding and the fragment; BluetoothClickListener calls
        // fragment.onClickBluetooth on each accepted click.
        bluetoothButton.setOnClickListener(new BluetoothClickListener(this, fragment));

        View bluetoothStatusView = Utils.findRequiredView(view, R.id.btn_bluetooth_connect_status, "field 'btnBluetoothConnectStatus' and method 'onClickBluetoothConnectStatus'");
        fragment.btnBluetoothConnectStatus = Utils.castView(bluetoothStatusView, R.id.btn_bluetooth_connect_status, "field 'btnBluetoothConnectStatus'", ImageView.class);
        bluetoothStatusButton = bluetoothStatusView;
        bluetoothStatusButton.setOnClickListener(new BluetoothStatusClickListener(this, fragment));

        View closeView = Utils.findRequiredView(view, R.id.btn_close, "field 'btnClose' and method 'closeApp'");
        fragment.btnClose = Utils.castView(closeView, R.id.btn_close, "field 'btnClose'", ImageView.class);
        closeButton = closeView;
        closeButton.setOnClickListener(new CloseAppClickListener(this, fragment));

        View homeView = Utils.findRequiredView(view, R.id.btn_home, "field 'btnHome' and method 'closeGoHome'");
        fragment.btnHome = Utils.castView(homeView, R.id.btn_home, "field 'btnHome'", ImageView.class);
        homeButton = homeView;
        homeButton.setOnClickListener(new CloseGoHomeClickListener(this, fragment));

        // This button's layout id is img_speed, although its fragment field is btnPower; renaming
        // the id in the layout breaks this lookup.
        View powerView = Utils.findRequiredView(view, R.id.img_speed, "field 'btnPower' and method 'powerLevelClick'");
        fragment.btnPower = Utils.castView(powerView, R.id.img_speed, "field 'btnPower'", ImageView.class);
        powerButton = powerView;
        powerButton.setOnClickListener(new PowerLevelClickListener(this, fragment));

        // From the help button onward, views get no single typed fragment field; apart from the
        // arrays filled at the end, the binding's private field is the only reference kept.
        helpButton = Utils.findRequiredView(view, R.id.btn_help, "method 'onClickHelp'");
        helpButton.setOnClickListener(new HelpClickListener(this, fragment));

        // Each of the three motion-type radios gets its own listener class; their ids are the ones
        // MotionType.getButtonId returns for JOYSTICK, BUTTON and SENSOR.
        joystickTypeButton = Utils.findRequiredView(view, R.id.radio_motion_type_joystick, "method 'radioSelectMotionTypeButtonClick'");
        joystickTypeButton.setOnClickListener(new MotionTypeRadioClickListener(this, fragment));

        buttonTypeButton = Utils.findRequiredView(view, R.id.radio_motion_type_button, "method 'radioSelectMotionTypeButtonClick'");
        buttonTypeButton.setOnClickListener(new MotionTypeRadioSecondClickListener(this, fragment));

        sensorTypeButton = Utils.findRequiredView(view, R.id.radio_motion_type_sensor, "method 'radioSelectMotionTypeButtonClick'");
        sensorTypeButton.setOnClickListener(new MotionTypeRadioThirdClickListener(this, fragment));

        // Nine direction buttons, each with its own listener class; every one of those listeners
        // calls fragment.onClickRemoteMotion with the clicked view, so the fragment must tell the
        // directions apart by that view.
        rightButton = Utils.findRequiredView(view, R.id.btn_right, "method 'onClickRemoteMotion'");
        rightButton.setOnClickListener(new RemoteRightClickListener(this, fragment));

        frontRightButton = Utils.findRequiredView(view, R.id.btn_front_right, "method 'onClickRemoteMotion'");
        frontRightButton.setOnClickListener(new RemoteFrontRightClickListener(this, fragment));

        frontButton = Utils.findRequiredView(view, R.id.btn_front, "method 'onClickRemoteMotion'");
        frontButton.setOnClickListener(new RemoteFrontClickListener(this, fragment));

        frontLeftButton = Utils.findRequiredView(view, R.id.btn_front_left, "method 'onClickRemoteMotion'");
        frontLeftButton.setOnClickListener(new RemoteFrontLeftClickListener(this, fragment));

        leftButton = Utils.findRequiredView(view, R.id.btn_left, "method 'onClickRemoteMotion'");
        leftButton.setOnClickListener(new RemoteLeftClickListener(this, fragment));

        bottomLeftButton = Utils.findRequiredView(view, R.id.btn_bottom_left, "method 'onClickRemoteMotion'");
        bottomLeftButton.setOnClickListener(new RemoteBottomLeftClickListener(this, fragment));

        bottomButton = Utils.findRequiredView(view, R.id.btn_bottom, "method 'onClickRemoteMotion'");
        bottomButton.setOnClickListener(new RemoteBottomClickListener(this, fragment));

        bottomRightButton = Utils.findRequiredView(view, R.id.btn_bottom_right, "method 'onClickRemoteMotion'");
        bottomRightButton.setOnClickListener(new RemoteBottomRightClickListener(this, fragment));

        stopButton = Utils.findRequiredView(view, R.id.btn_stop, "method 'onClickRemoteMotion'");
        stopButton.setOnClickListener(new RemoteStopClickListener(this, fragment));

        // All six color listeners call fragment.setColorRobot with the clicked view, so the chosen
        // color is carried only by the view.
        redColorButton = Utils.findRequiredView(view, R.id.btn_color_red, "method 'setColorRobot'");
        redColorButton.setOnClickListener(new ColorRedClickListener(this, fragment));

        greenColorButton = Utils.findRequiredView(view, R.id.btn_color_green, "method 'setColorRobot'");
        greenColorButton.setOnClickListener(new ColorGreenClickListener(this, fragment));

        blueColorButton = Utils.findRequiredView(view, R.id.btn_color_blue, "method 'setColorRobot'");
        blueColorButton.setOnClickListener(new ColorBlueClickListener(this, fragment));

        yellowColorButton = Utils.findRequiredView(view, R.id.btn_color_yellow, "method 'setColorRobot'");
        yellowColorButton.setOnClickListener(new ColorYellowClickListener(this, fragment));

        whiteColorButton = Utils.findRequiredView(view, R.id.btn_color_white, "method 'setColorRobot'");
        whiteColorButton.setOnClickListener(new ColorWhiteClickListener(this, fragment));

        purpleColorButton = Utils.findRequiredView(view, R.id.btn_color_purple, "method 'setColorRobot'");
        purpleColorButton.setOnClickListener(new ColorPurpleClickListener(this, fragment));

        // Utils.arrayFilteringNull drops null entries, but the required lookups throw rather than
        // return null, so each array keeps its full length; the order here is joystick, button,
        // sensor at indices 0 to 2, the declaration order of MotionType.
        fragment.btnMotionType = Utils.arrayFilteringNull(new Button[]{Utils.findRequiredViewAsType(view, R.id.radio_motion_type_joystick, "field 'btnMotionType'", Button.class),
                Utils.findRequiredViewAsType(view, R.id.radio_motion_type_button, "field 'btnMotionType'", Button.class),
                Utils.findRequiredViewAsType(view, R.id.radio_motion_type_sensor, "field 'btnMotionType'", Button.class)});
        // Indices 0 to 7 go round from right through front, left and bottom to bottom-right, and
        // index 8 is stop; each of these views must also be a Button, while the listener wiring
        // above accepted any View.
        fragment.btnControllerArray = Utils.arrayFilteringNull(new Button[]{Utils.findRequiredViewAsType(view, R.id.btn_right, "field 'btnControllerArray'", Button.class),
                Utils.findRequiredViewAsType(view, R.id.btn_front_right, "field 'btnControllerArray'", Button.class),
                Utils.findRequiredViewAsType(view, R.id.btn_front, "field 'btnControllerArray'", Button.class),
                Utils.findRequiredViewAsType(view, R.id.btn_front_left, "field 'btnControllerArray'", Button.class),
                Utils.findRequiredViewAsType(view, R.id.btn_left, "field 'btnControllerArray'", Button.class),
                Utils.findRequiredViewAsType(view, R.id.btn_bottom_left, "field 'btnControllerArray'", Button.class),
                Utils.findRequiredViewAsType(view, R.id.btn_bottom, "field 'btnControllerArray'", Button.class),
                Utils.findRequiredViewAsType(view, R.id.btn_bottom_right, "field 'btnControllerArray'", Button.class),
                Utils.findRequiredViewAsType(view, R.id.btn_stop, "field 'btnControllerArray'", Button.class)});

        // The color order is red, green, blue, yellow, white, purple at indices 0 to 5; these
        // views must be ImageViews for the cast to succeed.
        fragment.imgColorButton = Utils.arrayFilteringNull(
                new ImageView[]{Utils.findRequiredViewAsType(view, R.id.btn_color_red, "field 'imgColorButton'", ImageView.class),
                        Utils.findRequiredViewAsType(view, R.id.btn_color_green, "field 'imgColorButton'", ImageView.class),
                        Utils.findRequiredViewAsType(view, R.id.btn_color_blue, "field 'imgColorButton'", ImageView.class),
                        Utils.findRequiredViewAsType(view, R.id.btn_color_yellow, "field 'imgColorButton'", ImageView.class),
                        Utils.findRequiredViewAsType(view, R.id.btn_color_white, "field 'imgColorButton'", ImageView.class),
                        Utils.findRequiredViewAsType(view, R.id.btn_color_purple, "field 'imgColorButton'", ImageView.class)});
    }

    /**
     * Breaks the chain from each view to its listener, and through the listener to the fragment,
     * so the fragment is not held by views that outlive it.
     */
    @Override
    public void unbind() {
        // After a first unbind every view field is null, so running the body again would throw
        // NullPointerException; this early return makes repeat calls harmless.
        if (fragment == null) {
            return;
        }
        // Cleared before the views are released, so the guard above trips on any later call.
        fragment = null;

        // Detach the click listeners set up in the constructor
        bluetoothButton.setOnClickListener(null);
        bluetoothButton = null;
        // Every button below repeats the same two steps: remove the listener while the field still
        // holds the view, then null the field; swapping the steps would throw.
        bluetoothStatusButton.setOnClickListener(null);
        bluetoothStatusButton = null;
        closeButton.setOnClickListener(null);
        closeButton = null;
        homeButton.setOnClickListener(null);
        homeButton = null;
        powerButton.setOnClickListener(null);
        powerButton = null;
        helpButton.setOnClickListener(null);
        helpButton = null;
        joystickTypeButton.setOnClickListener(null);
        joystickTypeButton = null;
        buttonTypeButton.setOnClickListener(null);
        buttonTypeButton = null;
        sensorTypeButton.setOnClickListener(null);
        sensorTypeButton = null;
        // Clearing these fields drops only the binding's references; the fragment's arrays still
        // refer to the same direction and color views.
        rightButton.setOnClickListener(null);
        rightButton = null;
        frontRightButton.setOnClickListener(null);
        frontRightButton = null;
        frontButton.setOnClickListener(null);
        frontButton = null;
        frontLeftButton.setOnClickListener(null);
        frontLeftButton = null;
        leftButton.setOnClickListener(null);
        leftButton = null;
        bottomLeftButton.setOnClickListener(null);
        bottomLeftButton = null;
        bottomButton.setOnClickListener(null);
        bottomButton = null;
        bottomRightButton.setOnClickListener(null);
        bottomRightButton = null;
        stopButton.setOnClickListener(null);
        stopButton = null;
        redColorButton.setOnClickListener(null);
        redColorButton = null;
        greenColorButton.setOnClickListener(null);
        greenColorButton = null;
        blueColorButton.setOnClickListener(null);
        blueColorButton = null;
        yellowColorButton.setOnClickListener(null);
        yellowColorButton = null;
        whiteColorButton.setOnClickListener(null);
        whiteColorButton = null;
        purpleColorButton.setOnClickListener(null);
        purpleColorButton = null;
    }
}
