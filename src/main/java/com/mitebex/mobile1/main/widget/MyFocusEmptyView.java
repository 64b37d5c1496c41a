/*
 * Shows an empty-state panel with a tip text and a login button, in a large or compact look. The
 * layout setters change the container's height and background and record `compact`. `setTip` reads
 * that flag to decide whether the tip shows a top drawable, and it hides the login button;
 * `showFollowTip` shows the button and clears the drawable. Call a layout setter before `setTip`,
 * because the flag is only read when `setTip` runs.
 */
package com.mitebex.mobile1.main.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.main.R;

public class MyFocusEmptyView extends FrameLayout {

    /**
     * Defaults to false, so `setTip` called before either layout setter shows the large-style
     * drawable.
     */
    private boolean compact;
    private TextView tipText;
    private TextView loginButton;
    private View container;

    public MyFocusEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public MyFocusEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFocusEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating without attaching and then adding by hand gives the container its own layout
        // params, which the layout setters later resize.
        container = LayoutInflater.from(context).inflate(R.layout.y_y, this, false);
        addView(container);
        tipText = container.findViewById(R.id.tvTip);
        loginButton = container.findViewById(R.id.tvLogin);
        // The host context must be an Activity or this cast throws. The login screen opens for a
        // result with request code 3000, which comes back to that Activity.
        loginButton.setOnClickListener(view -> ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation((Activity) getContext(), 3000));
    }

    public void setLargeLayout() {
        compact = false;
        container.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dp_237);
        container.setBackgroundResource(R.drawable.q_pc);
    }

    public void setTip(String tip) {
        tipText.setText(tip);
        loginButton.setVisibility(GONE);
        if (compact) {
            tipText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else {
            // The drawable is fetched through the skin library so it follows the active skin.
            tipText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, SkinCompatResources.getDrawable(getContext(), R.drawable.h_dj), null, null);
        }
    }

    public void showFollowTip() {
        tipText.setText("还没有关注，请先");
        loginButton.setVisibility(VISIBLE);
        tipText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
    }

    public void setCompactLayout() {
        compact = true;
        container.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dp_80);
        container.setBackgroundResource(R.drawable.q_q4);
    }
}
