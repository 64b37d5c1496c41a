/*
 * Click listener that runs the wrapped listener, if any, and then vibrates through
 * VibratorManager, so a null delegate yields vibration alone.
 */
package com.mitebex.mobile1.hook;

import android.view.View;

import com.mitebex.mobile1.manager.VibratorManager;

public class HookedClickListenerProxy implements View.OnClickListener {
    private View.OnClickListener delegate;

    public HookedClickListenerProxy(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (null != delegate) {
            delegate.onClick(v);
        }
        VibratorManager.INSTANCE.vibrate();
    }
}
