/*
 * Click handler that the Bluetooth help binding puts on the license text; once the debouncing base
 * class passes a click, doClick asks the activity to open the license list.
 */
package kr.co.velvinix.truebotcontroller.view.help;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenLicenseClickListener extends DebouncingOnClickListener {
    final HelpBluetoothActivity_ViewBinding binding;
    final HelpBluetoothActivity target;

    OpenLicenseClickListener(HelpBluetoothActivity_ViewBinding binding, HelpBluetoothActivity helpBluetoothActivity) {
        this.binding = binding;
        target = helpBluetoothActivity;
    }

    @Override
    public void doClick(View view) {
        target.showOpenLicense();
    }
}
