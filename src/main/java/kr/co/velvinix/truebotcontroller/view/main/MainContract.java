/*
 * Marker presenter contract with no members of its own, implemented by BluetoothController.
 */
package kr.co.velvinix.truebotcontroller.view.main;

import common.lib.app.mvp.BasePresenter;

public interface MainContract extends BasePresenter {
}
