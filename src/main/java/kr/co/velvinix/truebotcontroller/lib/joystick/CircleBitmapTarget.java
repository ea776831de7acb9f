package kr.co.velvinix.truebotcontroller.lib.joystick;

import android.graphics.Bitmap;

import c.a.a.h.a.c_2;
import c.a.a.h.b.g_2;

/**
 * Stores the loaded base bitmap on the view and requests a redraw.
 */
class CircleBitmapTarget extends g_2<Bitmap> {
  final JoystickCustomView view;

  CircleBitmapTarget(JoystickCustomView view) {
    this.view = view;
  }

  @Override
  public void a(Bitmap resource, c_2<? super Bitmap> transition) {
    view.baseBitmap = resource;
    view.invalidate();
  }
}
