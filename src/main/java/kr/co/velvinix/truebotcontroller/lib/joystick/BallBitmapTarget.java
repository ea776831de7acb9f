/*
 * Receives the ball image that JoystickCustomView asks Glide to load, stores it in the view and
 * requests a redraw so onDraw can paint it.
 */
package kr.co.velvinix.truebotcontroller.lib.joystick;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class BallBitmapTarget extends SimpleTarget<Bitmap> {
  final JoystickCustomView view;

  BallBitmapTarget(JoystickCustomView view) {
    this.view = view;
  }

  @Override
  public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
    view.ballBitmap = resource;
    view.invalidate();
  }
}
