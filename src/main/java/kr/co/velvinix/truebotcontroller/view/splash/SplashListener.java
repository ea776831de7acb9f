/*
 * Combines BaseView and LogSender so SplashActivity can act as the LogManager's listener.
 */
package kr.co.velvinix.truebotcontroller.view.splash;

import common.lib.app.mvp.BaseView;
import app.remote.api.LogSender;

public interface SplashListener extends BaseView, LogSender {
}
