/*
 * Receives the base image that JoystickCustomView asks Glide to load, stores it in the view's
 * baseBitmap field and requests a redraw.
 */
package kr.co.velvinix.truebotcontroller.lib.joystick;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class CircleBitmapTarget extends SimpleTarget<Bitmap> {
  final JoystickCustomView view;

  CircleBitmapTarget(JoystickCustomView view) {
    this.view = view;
  }

  @Override
  public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
    view.baseBitmap = resource;
    view.invalidate();
  }
}
