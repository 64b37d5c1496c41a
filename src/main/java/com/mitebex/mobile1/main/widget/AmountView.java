/*
 * A ConstraintLayout that inflates the KHBinding layout into itself when it is built from an
 * Activity context, and hands that binding to callers through getBinding.
 */
package com.mitebex.mobile1.main.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mitebex.mobile1.main.databinding.KHBinding;

public class AmountView extends ConstraintLayout {
    /**
     * This stays null when the view is created with a context that is not an Activity, so callers
     * of getBinding must handle null.
     */
    private KHBinding binding;

    public KHBinding getBinding() {
        return binding;
    }

    public AmountView(@NonNull Context context) {
        this(context, null);
    }

    public AmountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 如果 Context 是 Activity，则 getLayoutInflater() 会返回它的 LayoutInflater 实例
        if (context instanceof Activity) {
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            // Passing this with attachToParent true adds the inflated views directly into this
            // layout.
            binding = KHBinding.inflate(layoutInflater, this, true);
        }
    }
}
