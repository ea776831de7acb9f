/*
 * Drives a robot from one screen with three input modes: an on-screen joystick, a grid of
 * direction buttons, and phone tilt read from the accelerometer. Each mode turns user input into a
 * Direction and hands it to the presenter through setLastCommand. The presenter calls back through
 * the MotionHost methods, such as highlightButton and updateGyroImage, to redraw the matching
 * images. onCreateView binds the views and then runs initMotionSetup, which creates the presenter
 * and the sensor before onResume registers for readings. The flags sensorModeEnabled and
 * motionActive are reset on every mode change and decide whether tilt readings move the robot or
 * only send STOP.
 */
package kr.co.velvinix.truebotcontroller.view.motion;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import d.a.a.a.a.dialog.LoadingDialog;
import d.a.a.a.a.dialog.MessageDialog;
import app.common.AppUtils;
import app.common.LoadingDialogFragment;
import app.common.LocationConstants;
import app.common.LocationHelper;
import app.common.PreferenceHolder;
import app.remote.control.Color;
import app.remote.control.Direction;
import kr.co.velvinix.truebotcontroller.R;
import kr.co.velvinix.truebotcontroller.lib.bluetooth.service.BluetoothCallback;
import kr.co.velvinix.truebotcontroller.lib.joystick.JoystickCustomView;
import kr.co.velvinix.truebotcontroller.model.dto.LogControllerDTO;
import kr.co.velvinix.truebotcontroller.view.help.HelpBluetoothActivity;
import kr.co.velvinix.truebotcontroller.view.help.HelpGyroActivity;
import kr.co.velvinix.truebotcontroller.view.main.MainActivity;
import shared.core.android.module.common.ble.bridge.BleResult;

/**
 * Acts as the view side for the presenter it creates, and also receives Bluetooth, joystick and
 * sensor callbacks directly.
 */
public class MotionControlFragment extends LoadingDialogFragment implements BluetoothCallback, JoystickCustomView.OnJoystickMoveListener, MotionHost, SensorEventListener {

    LoadingDialog dialog = null;
    JoystickCustomView joystickView;
    LinearLayout layoutViewMotion;
    Button btnMotionType[];
    Button btnControllerArray[];
    public ImageView imgColorButton[];
    private View rootView = null;
    ImageView btnBluetooth;
    TextView txtTitle;
    ImageView imgGyroBg;
    public ImageView btnPower;
    private SensorManager sensorManager;
    private Sensor motionSensor;
    private Bundle paramBundle;
    FrameLayout layoutJoyStickDirection;
    LinearLayout layoutButtonDirection;
    LinearLayout layoutGyroDirection;
    ImageView btnClose;
    ImageView btnHome;
    ImageView btnBluetoothConnectStatus;
    private MotionControlView motionPresenter;
    /**
     * True only while the sensor mode is selected; onSensorChanged ignores every reading while it
     * is false.
     */
    private boolean sensorModeEnabled = false;
    /**
     * While false, every tilt reading is turned into STOP. Each mode change sets it back to false.
     */
    boolean motionActive = false;
    /**
     * Index i of this array matches index i of buttonDrawables, buttonOnDrawables and
     * btnControllerArray. A joystick id n selects entry n - 1.
     */
    private Direction[] directions = new Direction[]{
            Direction.RIGHT,
            Direction.FRONT_RIGHT,
            Direction.FRONT,
            Direction.FRONT_LEFT,
            Direction.LEFT,
            Direction.BOTTOM_LEFT,
            Direction.BOTTOM,
            Direction.BOTTOM_RIGHT,
            Direction.STOP
    };
    /**
     * Passed to the speed level's setSpeedImage, which picks the image for the current speed.
     */
    public int[] speedDrawables = {
            R.drawable.speed1,
            R.drawable.speed2,
            R.drawable.speed3};
    /**
     * Indexed in parallel with btnMotionType to draw each mode button in its unselected state;
     * selectOnDrawables supplies the selected state.
     */
    private int[] selectDrawables = {
            R.drawable.select1,
            R.drawable.select2,
            R.drawable.select3
    };
    private int[] selectOnDrawables = {
            R.drawable.select1_on,
            R.drawable.select2_on,
            R.drawable.select3_on
    };
    /**
     * Normal backgrounds for the direction buttons, in the same order as directions.
     */
    int[] buttonDrawables = {
            R.drawable.btn_middle_right,
            R.drawable.btn_top_right,
            R.drawable.btn_top,
            R.drawable.btn_top_left,
            R.drawable.btn_middle_left,
            R.drawable.btn_bottom_left,
            R.drawable.btn_bottom,
            R.drawable.btn_bottom_right,
            R.drawable.btn_middle
    };
    private int[] buttonOnDrawables = {
            R.drawable.btn_middle_right_on,
            R.drawable.btn_top_right_on,
            R.drawable.btn_top_on,
            R.drawable.btn_top_left_on,
            R.drawable.btn_middle_left_on,
            R.drawable.btn_bottom_left_on,
            R.drawable.btn_bottom_on,
            R.drawable.btn_bottom_right_on,
            R.drawable.btn_middle_on};
    /**
     * The position of a color button's id in this array is the index passed to sendColor.
     */
    private int[] colorButtonIds = {
            R.id.btn_color_red,
            R.id.btn_color_green,
            R.id.btn_color_blue,
            R.id.btn_color_yellow,
            R.id.btn_color_white,
            R.id.btn_color_purple
    };
    /**
     * Wall-clock time in milliseconds of the last accelerometer event that was handled, used to
     * throttle readings.
     */
    private long lastSensorTime = 0;

    /**
     * The caller's bundle is nested under "param1" in the arguments and read back in onCreate().
     */
    public static MotionControlFragment newInstance(Bundle param1) {
        MotionControlFragment fragment = new MotionControlFragment();
        Bundle args = new Bundle();
        args.putBundle("param1",param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume(), so readings stop while the
        // fragment is not in use.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // sensorManager and motionSensor are set in initMotionSetup during onCreateView, which
        // runs before onResume.
        sensorManager.registerListener(this, motionSensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_motion, container, false);
        // The views must be bound before initMotionSetup, because it uses them straight away.
        ButterKnife.bind(this, rootView);
        initMotionSetup();
        joystickView.setListener(this, 100L);
        // Draws the first mode button as selected. If its id matches the button of the presenter's
        // current type, the mode switch is skipped and only the styling changes.
        radioSelectMotionTypeButtonClick(btnMotionType[0]);
        return rootView;
    }

    private void initMotionSetup() {
        Log.d("[[TRUETRUE TAG] ]", "angle = " + String.valueOf(0) + "°");
        Log.d("[[TRUETRUE TAG] ]", "power = " + String.valueOf(0) + "%");
        // The close and home buttons are shown only when the device model string contains this
        // marker.
        if (Build.MODEL.contains("HL106")) {
            btnClose.setVisibility(View.VISIBLE);
            btnHome.setVisibility(View.VISIBLE);
        }
        // Must come before showJoystickMode and updatePowerButtons, which both call the presenter.
        motionPresenter = new MotionControlPresenter(this);
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        motionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Starts in the disconnected state: off icon and the "not connected" title.
        updateBluetoothStatus(false);

        //gyro
        imgGyroBg.setOnTouchListener(new GyroTouchListener(this));

        AppUtils.loadAnimatedImage(getActivity(), layoutViewMotion, R.drawable.bg, R.drawable.bg);
        // init processing
        showJoystickMode();
        // Relies on imgColorButton having the same order as MotionControlPresenter.COLORS, since
        // the same index i is used for both.
        applyColorDrawables();
        updatePowerButtons();
    }

    private void applyColorDrawables() {
        for (int i = 0; i < imgColorButton.length; i++) {
            AppUtils.loadImage(getActivity(), imgColorButton[i], MotionControlPresenter.COLORS[i].getColorDrawable(imgColorButton[i]));
        }
    }

    private void showJoystickMode() {
        motionPresenter.setMotionType(MotionType.JOYSTICK);
        layoutJoyStickDirection.setVisibility(View.VISIBLE);
        layoutButtonDirection.setVisibility(View.GONE);
        layoutGyroDirection.setVisibility(View.GONE);
    }

    /**
     * Does nothing while an earlier dialog is still showing. Otherwise it shows a loading dialog
     * that DismissErrorRunnable handles after 10000 ms, unless the first accepted accelerometer
     * reading in onSensorChanged dismisses it sooner.
     */
    private void showTimedDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                return;
            }
        }

        dialog = getLoadingDialog();
        new Handler().postDelayed(new DismissErrorRunnable(this), 10000);
    }

    @Override
    public void onJoystickMoved(int angle, int strength, int joystickId) {
        Log.d("TEST", "angle " + String.valueOf(angle) + "°");
        Log.d("TEST", "power " + String.valueOf(strength) + "%");
        // The power level is updated on every callback, including the ones that leave the
        // direction unchanged.
        motionPresenter.setPowerLevel(strength);
        // Id 0 is the center. STOP is sent only when strength is also 0, so a center report with
        // some strength keeps the previous command.
        if (joystickId == 0) { // stop
            if (strength == 0) {
                motionPresenter.setLastCommand(Direction.STOP);
            }
        } else {
            // Example: joystickId 3 gives directions[2], which is FRONT.
            motionPresenter.setLastCommand(directions[joystickId - 1]);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Above API P, a successful settings check enables Bluetooth, and other OK results run the
        // GPS check again. A failed result stops here only if GPS is still off. On older versions,
        // any result other than OK stops here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == LocationConstants.REQUEST_CHECK_SETTINGS) {
                    Log.d("GPS", "onActivityResult: SUCCESS");
                    getMainActivity().getController().getBluetoothService().enableBluetooth();
                } else {
                    Log.d("GPS", "onActivityResult: Fail");
                    new LocationHelper(getContext()).checkGpsEnabled(new GyroStateCallback(this));
                }
            } else {
                // GPS Off 처리
                if (!new LocationHelper(getContext()).isGpsEnabled()) {
                    showMessageDialog(getString(R.string.info_permission_do_not_gps_have));
                    return;
                }
            }
        } else {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
        }

        // 100 is the request code used to launch the gyro help screen, so coming back from it
        // shows the timed loading dialog.
        if (requestCode == 100) {
            showTimedDialog();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onMessage(BleResult response, String functionName) {

    }

    @Override
    public void updateGyroImage(Direction direction) {
        try {
            // STOP while motion is active shows the "on" default image instead of a direction
            // icon.
            if (direction == Direction.STOP && motionActive) {
                AppUtils.loadImage(getActivity(), imgGyroBg, R.drawable.gyro_default_on);
                return;
            }
            // The direction's ordinal minus one indexes gyroIcons, so the enum constant at ordinal
            // 0 is not a valid input here. If loading runs out of memory, the previous image
            // stays.
            AppUtils.loadImage(getActivity(), imgGyroBg, direction.gyroIcons[direction.ordinal() - 1]);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    @Override
    public MainActivity getMainActivity() {
        return super.getMainActivity();
    }

    @Override
    public void highlightButton(Direction direction) {
        // Every button is reset to its normal image first, so only one stays highlighted.
        for (int i = 0; i < btnControllerArray.length; i++) {
            btnControllerArray[i].setBackgroundResource(buttonDrawables[i]);
        }
        // Uses ordinal minus one as the button index, the same offset updateGyroImage uses.
        int targetIndex = direction.ordinal() - 1;
        btnControllerArray[targetIndex].setBackgroundResource(buttonOnDrawables[targetIndex]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramBundle = getArguments().getBundle("param1");
        }
    }

    public void showMessageDialog(String msg) {
        MessageDialog dialog = MessageDialog.showMessage(getContext(), msg, false);
        // The dialog's listener is a ConnectionCheckListener bound to this fragment.
        dialog.setListener(new ConnectionCheckListener(this));
    }

    public void closeApp() {
        getActivity().finishAffinity();
    }

    public void closeGoHome() {
        // Opens the main activity of a fixed external package by explicit component, then finishes
        // every activity in this task's affinity.
        ComponentName cn = new ComponentName("kr.co.velvinix.truegate", "kr.co.velvinix.truegate.main.MainActivity");
        Intent intent = new Intent();
        intent.setComponent(cn);
        startActivity(intent);
        getActivity().finishAffinity();
    }

    public MotionControlView getMotionPresenter() {
        return motionPresenter;
    }

    public void updateBluetoothStatus(boolean connected) {
        // The fragment may be detached when Bluetooth callbacks arrive, and the image load needs
        // an activity.
        if (getActivity() == null) return;
        AppUtils.loadImage(getActivity(), btnBluetooth, connected ? R.drawable.bluetooth_ico_90 : R.drawable.bluetooth_ico_off_90);
        // The title is updated only when isAdded() is true, while the icon is updated either way.
        if(!isAdded()) return;
        if (connected) {
            try {
                // If the controller, the service or the device is null, the exception is caught
                // and the title keeps its old text.
                txtTitle.setText(getMainActivity().getController().getBluetoothService().getDevice().getName());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            txtTitle.setText(getString(R.string.do_not_connect_bt_title));
        }
    }

    public void updatePowerButtons() {
        // Shows the image for the current speed, then sendState pushes the current state through
        // the presenter.
        motionPresenter.getSpeedLevel().setSpeedImage(getActivity(), btnPower, speedDrawables);
        motionPresenter.sendState();
    }

    public void onClickBluetoothConnectStatus() {
        // While the controller reports recording, a tap turns on the battery preference,
        // disconnects and logs code C0019. Otherwise it only shows an alert.
        if (getMainActivity().getController().isRecording()) {
            PreferenceHolder.PREFS.setBatteryEnabled(getMainActivity(), true);
            getMainActivity().getController().disconnect();
            getMainActivity().getController().getLogger().addLog(getMainActivity(), new LogControllerDTO(LogControllerDTO.TYPE_CODE.C0019));
        } else {
            showAlertDialog(getString(R.string.do_not_connect_bt));
        }
    }

    //==============================================================================================
    //click
    //==============================================================================================

    public void onClickBluetooth() {
        Log.d("[TRUETRUE TAG] ", "Click change Bluetooth Img");
        // Above API P, Bluetooth is enabled only when GPS is on; otherwise the GPS message dialog
        // is shown instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (!new LocationHelper(getContext()).isGpsEnabled()) {
                showMessageDialog(getString(R.string.info_permission_do_not_gps_have));
                return;
            }
        }
        getMainActivity().getController().getBluetoothService().enableBluetooth();
    }

    public void onClickHelp() {
        getMainActivity().getController().getLogger().addLog(getMainActivity(), new LogControllerDTO(LogControllerDTO.TYPE_CODE.C0011));
        startActivity(new Intent(getActivity(), HelpBluetoothActivity.class));
    }

    public void onClickRemoteMotion(View view) {
        // The tapped button's position in btnControllerArray picks the matching entry of
        // directions. An unmatched view sends nothing.
        int i = 0;
        for (Button button : btnControllerArray) {
            if (button.getId() == view.getId()) {
                motionPresenter.setLastCommand(directions[i]);
            }
            i++;
        }
    }

    //==============================================================================================
    //gyro
    //==============================================================================================

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings are dropped unless the sensor mode is selected.
        if (!sensorModeEnabled) return;

        // handle at most one event every 300 ms
        if (System.currentTimeMillis() - lastSensorTime < 300) {
            return;
        }
        // Only accepted events update the timestamp. Example: an event handled at 1000 ms causes
        // one at 1200 to be dropped and one at 1300 to be handled.
        lastSensorTime = System.currentTimeMillis();

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The first accepted reading closes the loading dialog opened by showTimedDialog.
            if (dialog != null) {
                dialog.dismiss();
            }

            float[] values = event.values;
            // Stays true unless Build.MODEL exactly equals one of the listed models. The result is
            // passed with the x, y and z readings to createMotionCommand.
            boolean isHL103Model = true;
            String[] includeModelList = {
                    "LG-V700n",
                    "SHW-M480S"
            };
            for (String model : includeModelList) {
                if (Build.MODEL.equals(model)) {
                    isHL103Model = false;
                    break;
                }
            }

            Direction direction = motionPresenter.createMotionCommand(
                    values[0],
                    values[1],
                    values[2],
                    isHL103Model);
            // Until motionActive is set, tilt always resolves to STOP, so the robot holds still
            // even when the phone is tilted.
            if (!motionActive) {
                direction = Direction.STOP;
            }
            // A null result from createMotionCommand sends no command.
            if (direction != null) {
                motionPresenter.setLastCommand(direction);
            }
        }

    }

    /**
     * Advances the speed level, redraws the tapped view with the new speed image, and sends the
     * updated state.
     */
    public void powerLevelClick(View view) {
        motionPresenter.cycleSpeedLevel();
        motionPresenter.getSpeedLevel().setSpeedImage(getActivity(), view, speedDrawables);
        motionPresenter.sendState();
    }

    public void radioSelectMotionTypeButtonClick(View view) {
        // ui 처리
        for (int i = 0; i < btnMotionType.length; i++) {
            // Index i selects the matching entry in selectOnDrawables or selectDrawables, so both
            // arrays must follow the order of btnMotionType.
            if (btnMotionType[i].getId() == view.getId()) {
                btnMotionType[i].setBackgroundResource(selectOnDrawables[i]);
                btnMotionType[i].setTextColor(getActivity().getResources().getColor(R.color.white));
            } else {
                btnMotionType[i].setBackgroundResource(selectDrawables[i]);
                btnMotionType[i].setTextColor(getActivity().getResources().getColor(R.color.dim_color));
            }
        }

        // Reselecting the current mode returns after the styling, so the flags and the last
        // command stay as they are.
        if (motionPresenter.getMotionType().getButtonId() == view.getId())
            return;

        switch (view.getId()) {
            case R.id.radio_motion_type_joystick:
                showJoystickMode();
                break;
            case R.id.radio_motion_type_button:
                motionPresenter.setMotionType(MotionType.BUTTON);
                layoutJoyStickDirection.setVisibility(View.GONE);
                layoutButtonDirection.setVisibility(View.VISIBLE);
                layoutGyroDirection.setVisibility(View.GONE);
                break;
            case R.id.radio_motion_type_sensor:
                motionPresenter.setMotionType(MotionType.SENSOR);
                layoutJoyStickDirection.setVisibility(View.GONE);
                layoutButtonDirection.setVisibility(View.GONE);
                layoutGyroDirection.setVisibility(View.VISIBLE);

                // The first time sensor mode is chosen, the preference is set and the gyro help
                // screen opens with request code 100. Later selections show the timed dialog
                // straight away.
                if (PreferenceHolder.PREFS.isGyroNoti(getActivity())) {
                    showTimedDialog();
                } else {
                    PreferenceHolder.PREFS.setGyroNoti(getActivity(), true);
                    getActivity().startActivityForResult(new Intent(getActivity(), HelpGyroActivity.class), 100);
                }
                break;
        }
        // Only the sensor mode lets onSensorChanged act; the joystick and button modes turn it
        // off.
        sensorModeEnabled = view.getId() == R.id.radio_motion_type_sensor;
        motionActive = false;
        // 초기화 1) 모션 활성화 여부, 2) 이전 커맨드 유실
        motionPresenter.setLastCommand(Direction.STOP);
    }

    public void setColorRobot(View view) {
        // change Drawable
        int index = indexOfColorId(view.getId());
        Color item = motionPresenter.sendColor(index);
        applyColorState(item);
    }

    /**
     * The button whose id matches the color's button id gets the "on" image. Every other button
     * goes back to its normal color image.
     */
    private void applyColorState(Color color) {
        for (int i = 0; i < imgColorButton.length; i++) {
            if (imgColorButton[i].getId() == color.getButtonId()) {
                AppUtils.loadImage(getActivity(), imgColorButton[i], color.getOnDrawable());
            } else {
                AppUtils.loadImage(getActivity(), imgColorButton[i], color.getColorDrawable(imgColorButton[i]));
            }
        }
    }

    /**
     * Example: the id of btn_color_blue, the third entry, returns 2.
     */
    private int indexOfColorId(int id) {
        int index = 0;
        for (int i : colorButtonIds) {
            if (id == i)
                return index;
            index++;
        }
        // Any id not in colorButtonIds falls back to 0.
        return 0;
    }
}
