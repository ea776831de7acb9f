/*
 * Posted by JoystickCustomView's repeat thread; on the UI thread it reports the current angle,
 * power and direction if a listener is set.
 */
package kr.co.velvinix.truebotcontroller.lib.joystick;

class MoveNotifier implements Runnable {
  final JoystickCustomView view;

  MoveNotifier(JoystickCustomView view) {
    this.view = view;
  }

  @Override
  public void run() {
    if (view.listener != null) {
      view.listener.onJoystickMoved(view.getAngle(), view.getPower(), view.getDirection());
    }
  }
}
