/*
 * Custom ConstraintLayout that inflates the generated ECoBinding layout into itself and exposes it
 * through getBinding. The two shorter constructors delegate to the three-argument one, which does
 * the inflation.
 */
package com.mitebex.mobile1.user.ui.member.weight.gally;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mitebex.mobile1.user.databinding.ECoBinding;

public class MemAmountView extends ConstraintLayout {
    public ECoBinding getBinding() {
        return binding;
    }

    private ECoBinding binding;
    public MemAmountView(@NonNull Context context) {
        this(context,null);
    }

    public MemAmountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MemAmountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation uses the Activity's layout inflater, so with any other Context no layout is
        // inflated and getBinding returns null.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            binding = ECoBinding.inflate(activity.getLayoutInflater(),this,true);
        }
    }
}
