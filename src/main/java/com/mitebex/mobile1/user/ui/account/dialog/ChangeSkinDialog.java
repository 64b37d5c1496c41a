/*
 * Full-screen dialog that lets the user pick night, day or system-following appearance. The three
 * option rows share one click handler, which stores the choice in the SkinUpdateManager singleton
 * and applies it at once. updateSelection then reads the mode back from that singleton to
 * highlight the matching icon and label, so the manager, not this dialog, holds the current
 * selection. The back control simply dismisses the dialog.
 */
package com.mitebex.mobile1.user.ui.account.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mitebex.mobile1.skin.SkinModeType;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.mitebex.mobile1.user.R;

public class ChangeSkinDialog extends DialogFragment implements View.OnClickListener {
    private LinearLayout rootLayout;
    private TextView nightText;
    private ImageView nightIcon;
    private TextView dayText;
    private ImageView dayIcon;
    private TextView sysText;
    private ImageView sysIcon;
    /**
     * Time of the last accepted option click, used to drop repeat taps that arrive within 500 ms.
     */
    long lastClickTime = 0L;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen, title-less theme; onStart also stretches the window to match its parent in
        // both directions.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.q_t7, container, false);
        rootLayout = root.findViewById(R.id.root);
        root.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses while tolerating state loss, so a tap after the host has saved its
                // state does not throw.
                dismissAllowingStateLoss();
            }
        });
        LinearLayout llNightModeBg = root.findViewById(R.id.llNightMode);
        LinearLayout llDayModeBg = root.findViewById(R.id.llDayMode);
        LinearLayout llSysModeBg = root.findViewById(R.id.llSysMode);
        nightText = root.findViewById(R.id.tvNight);
        dayText = root.findViewById(R.id.tvDay);
        sysText = root.findViewById(R.id.tvSys);
        nightIcon = root.findViewById(R.id.iVNight);
        dayIcon = root.findViewById(R.id.imDay);
        sysIcon = root.findViewById(R.id.ivSys);
        llNightModeBg.setOnClickListener(this::onClick);
        llDayModeBg.setOnClickListener(this::onClick);
        llSysModeBg.setOnClickListener(this::onClick);
        // Highlights the stored mode before the dialog is shown, so the current choice is visible
        // as soon as it opens.
        updateSelection();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置背景透明
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps inside the 500 ms window skip the mode change but still fall through to
        // updateSelection below.
        if (System.currentTimeMillis() - lastClickTime > 500L) {
            lastClickTime = System.currentTimeMillis();
            int viewIds = v.getId();
            // DAY is the starting value, so the day row stores it without reassignment.
            SkinModeType skinModeType = SkinModeType.DAY;
            if (viewIds == R.id.llNightMode) {
                skinModeType = SkinModeType.NIGHT;
                SkinUpdateManager.getInstance().setSkinModeType(skinModeType);
            } else if (viewIds == R.id.llDayMode) {
                SkinUpdateManager.getInstance().setSkinModeType(skinModeType);
            } else if (viewIds == R.id.llSysMode) {
                skinModeType = SkinModeType.SYSTEM;
                SkinUpdateManager.getInstance().setSkinModeType(skinModeType);
            }
            // Applies whichever mode was picked; for the three known rows the stored mode and the
            // applied mode are the same.
            SkinUpdateManager.getInstance().applySkin(getContext(), skinModeType, true);
        }
        updateSelection();
    }

    /**
     * Clears the selected state on all six views, then selects the icon and label pair for the
     * manager's current mode. A mode other than the three listed leaves none selected.
     */
    private void updateSelection() {
        SkinModeType skinModeType = SkinUpdateManager.getInstance().getSkinModeType();
        nightIcon.setSelected(false);
        nightText.setSelected(false);
        dayIcon.setSelected(false);
        dayText.setSelected(false);
        sysIcon.setSelected(false);
        sysText.setSelected(false);
        switch (skinModeType) {
            case DAY:
                dayIcon.setSelected(true);
                dayText.setSelected(true);
                break;
            case NIGHT:
                nightIcon.setSelected(true);
                nightText.setSelected(true);
                break;
            case SYSTEM:
                sysIcon.setSelected(true);
                sysText.setSelected(true);
                break;
            default:
                break;
        }
    }
}
