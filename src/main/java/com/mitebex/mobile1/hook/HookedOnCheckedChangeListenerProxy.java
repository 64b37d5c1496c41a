/*
 * Checked-change listener that forwards each change to the wrapped listener when one exists, then
 * vibrates through VibratorManager.
 */
package com.mitebex.mobile1.hook;

import android.widget.CompoundButton;

import com.mitebex.mobile1.manager.VibratorManager;

public class HookedOnCheckedChangeListenerProxy implements CompoundButton.OnCheckedChangeListener {
    private CompoundButton.OnCheckedChangeListener delegate;

    public HookedOnCheckedChangeListenerProxy(CompoundButton.OnCheckedChangeListener listener) {
        this.delegate = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (null != delegate) {
            delegate.onCheckedChanged(buttonView, isChecked);
        }
        // Vibration comes after the delegate, so an exception thrown by the delegate skips it.
        VibratorManager.INSTANCE.vibrate();
    }
}
