/*
 * Shows a centered toast whose content is replaced by an inflated custom layout. The empty text
 * passed to makeText is never displayed, because setView swaps in the layout before show is
 * called.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.mitebex.mobile1.information.R;

public class MaterialPaySuccessToast {
    public static void show(Context context, int length) {
        Toast toast = Toast.makeText(context, "", length);
        //设置Toast
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.q_r4, null);
        toast.setView(inflate);
        //设置Toast显示的位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        //显示Toast
        toast.show();
    }

}
