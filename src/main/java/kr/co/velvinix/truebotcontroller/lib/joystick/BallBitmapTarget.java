package kr.co.velvinix.truebotcontroller.lib.joystick;

import android.graphics.Bitmap;

import c.a.a.h.a.c_2;
import c.a.a.h.b.g_2;

/**
 * Stores the ball bitmap. onDraw skips the ball until this bitmap arrives.
 */
class BallBitmapTarget extends g_2<Bitmap> {
  final JoystickCustomView view;

  BallBitmapTarget(JoystickCustomView view) {
    this.view = view;
  }

  @Override
  public void a(Bitmap resource, c_2<? super Bitmap> transition) {
    view.ballBitmap = resource;
    view.invalidate();
  }
}
