/*
 * Shows a splash image picked by the device language, then opens MainActivity and finishes itself.
 * onCreate binds views, registers this activity as the LogManager's listener, turns the battery
 * preference off and calls showSplash. The move to the main screen happens at once when
 * sendPendingLogs returns true, after an 800 ms Handler delay when it returns false, or whenever
 * the LogManager invokes either send callback.
 */
package kr.co.velvinix.truebotcontroller.view.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import java.util.Locale;

import butterknife.ButterKnife;

import app.common.AppUtils;
import app.common.BaseDialogActivity;
import app.common.PreferenceHolder;

import kr.co.velvinix.truebotcontroller.R;
import kr.co.velvinix.truebotcontroller.view.log.LogManager;
import kr.co.velvinix.truebotcontroller.view.main.MainActivity;

public class SplashActivity extends BaseDialogActivity implements SplashListener {
    /**
     * Filled in by the generated binding during ButterKnife.bind, so it is null until onCreate
     * binds views.
     */
    ImageView imgSplash;

    private LogManager logHelper;
    /**
     * Tied to the constructing thread's looper, the main thread here, so posted tasks run on the
     * UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    public void send(String log) {
        navigateToMain();
    }

    @Override
    public <T> void send(T buffer) {
        navigateToMain();
    }

    /**
     * Finishing drops the splash from the back stack, so Back from MainActivity does not return
     * here.
     */
    final void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        this.logHelper = new LogManager(this);
        this.logHelper.setListener(this);
        PreferenceHolder.PREFS.setBatteryEnabled(this, false);
        this.showSplash();
    }

    @Override
    protected void onDestroy() {
        // Leaving before the delay ends drops the pending move to the main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void showSplash() {
        Locale locale;
        // Configuration.getLocales() is only available from API 24
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            locale = this.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = this.getResources().getConfiguration().locale;
        }

        String language = locale.getLanguage();
        // Any language other than Korean falls back to the English image.
        if (language.equals("ko")) {
            AppUtils.loadImage(this, this.imgSplash, R.drawable.splash_ko);
        } else {
            AppUtils.loadImage(this, this.imgSplash, R.drawable.splash_en);
        }

        // The 800 ms delay on false keeps the splash image visible briefly before leaving.
        if (!this.logHelper.sendPendingLogs()) {
            handler.postDelayed(new NavigateToMainTask(this), 800L);
        } else {
            this.navigateToMain();
        }

    }
}
