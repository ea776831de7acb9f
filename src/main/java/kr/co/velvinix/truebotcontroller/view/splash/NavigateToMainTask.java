/*
 * Wraps a SplashActivity so its navigateToMain can be posted to a Handler as a delayed Runnable.
 */
package kr.co.velvinix.truebotcontroller.view.splash;

class NavigateToMainTask implements Runnable {
    final SplashActivity activity;

    NavigateToMainTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.navigateToMain();
    }
}
