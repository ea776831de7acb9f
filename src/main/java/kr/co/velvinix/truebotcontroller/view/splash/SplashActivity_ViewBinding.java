/*
 * Connects SplashActivity's imgSplash to the img_splash view, which findRequiredViewAsType
 * requires to exist as an ImageView; unbind later clears both references.
 */
package kr.co.velvinix.truebotcontroller.view.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.velvinix.truebotcontroller.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View view) {
        this.target = target;
        target.imgSplash = Utils.findRequiredViewAsType(view, R.id.img_splash, "field 'imgSplash'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Repeated unbind calls find target null and do nothing.
        if (target == null) {
            return;
        }
        target.imgSplash = null;
        target = null;
    }
}
