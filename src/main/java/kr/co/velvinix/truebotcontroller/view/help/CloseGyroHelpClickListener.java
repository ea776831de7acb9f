/*
 * Click handler that the gyro help binding attaches to the close area; after the debouncing base
 * class lets a click through, doClick asks the activity to close itself.
 */
package kr.co.velvinix.truebotcontroller.view.help;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseGyroHelpClickListener extends DebouncingOnClickListener {
    final HelpGyroActivity_ViewBinding binding;
    final HelpGyroActivity target;

    CloseGyroHelpClickListener(HelpGyroActivity_ViewBinding binding, HelpGyroActivity helpGyroActivity) {
        this.binding = binding;
        target = helpGyroActivity;
    }

    @Override
    public void doClick(View view) {
        target.closeActivity();
    }
}
