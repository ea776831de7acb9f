/*
 * Click handler that the Bluetooth help binding attaches to the close area; the debouncing base
 * class filters repeated rapid clicks before doClick asks the activity to finish itself.
 */
package kr.co.velvinix.truebotcontroller.view.help;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseBluetoothHelpClickListener extends DebouncingOnClickListener {
    final HelpBluetoothActivity_ViewBinding binding;
    final HelpBluetoothActivity target;

    CloseBluetoothHelpClickListener(HelpBluetoothActivity_ViewBinding binding, HelpBluetoothActivity helpBluetoothActivity) {
        this.binding = binding;
        target = helpBluetoothActivity;
    }

    @Override
    public void doClick(View view) {
        // Goes through the activity's own closeActivity rather than finishing directly, so the
        // bound method stays the single close path.
        target.closeActivity();
    }
}
