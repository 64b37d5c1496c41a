/*
 * Wheel picker click handler that only closes the picker, when one is set, and ignores the chosen
 * entry.
 */
package com.mitebex.mobile1.main.manager;

import android.view.View;

import com.mitebex.mobile1.baselib.entity.StringWheel;
import com.mitebex.mobile1.baselib.widget.ColumnWheelDialog;

class WheelDismissCallBack implements ColumnWheelDialog.OnClickCallBack<StringWheel> {
    ColumnWheelDialog wheelDialog;

    @Override
    public boolean onClick(View view, StringWheel entity) {
        if (wheelDialog != null) {
            wheelDialog.dismiss();
        }
        return false;
    }
}
