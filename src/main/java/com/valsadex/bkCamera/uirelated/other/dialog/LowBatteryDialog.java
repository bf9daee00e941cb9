/*
 * Device low-battery warning whose two texts are fixed in the constructor. True selects the 5%
 * value with the turn-off text; false selects the 20% value with the general warning.
 */
package com.valsadex.bkCamera.uirelated.other.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.valsadex.bkCamera.R;

/**
 * Low battery warning of the device, at 5% or at 20%; the close button dismisses it.
 */
public class LowBatteryDialog extends Dialog {

    public LowBatteryDialog(Context context, boolean isFivePercent) {
        super(context, R.style.wdDialog);
        setContentView(R.layout.dialog_low_battery);
        TextView value = findViewById(R.id.low_battery_tv);
        TextView warning = findViewById(R.id.low_battery_warning);
        // Only these two levels exist; any other level must be mapped by the caller to one of
        // them.
        if (isFivePercent) {
            value.setText(R.string.device_battery_value_5);
            warning.setText(R.string.Device_Battery_TurnOff);
        } else {
            value.setText(R.string.device_battery_value_20);
            warning.setText(R.string.Device_Battery_Warning);
        }
        findViewById(R.id.low_battery_close).setOnClickListener(v -> dismiss());
    }
}
