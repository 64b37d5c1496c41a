/*
 * Shows a small bubble with a team name next to an anchor view. The constructor inflates the
 * layout and creates the PopupWindow once. setTeamName can change the text at any time, and
 * showBelow and dismiss each check isShowing before they act.
 */
package com.mitebex.mobile1.score.ui.match.score.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.score.R;

public class BubblePopup {

    private View contentView;
    private PopupWindow popupWindow;
    private TextView teamNameView;

    public BubblePopup(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_bubble, null);
        // Tapping the bubble itself closes it.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        teamNameView = contentView.findViewById(R.id.tv_team_name);
        popupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // A touch outside the bubble dismisses it. The transparent background drawable lets
        // PopupWindow handle that outside touch without drawing any frame.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setTeamName(String teamName) {
        teamNameView.setText(teamName);
    }

    public void showBelow(final View anchor) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            // The show call is posted so that the anchor has been laid out and getHeight returns
            // its real height.
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    // x shifts left by 8dp. y is minus 2.3 anchor heights, so for a 40px anchor
                    // the offset is -92 from the anchor's bottom edge, and the bubble's top lands
                    // 52px above the anchor's top.
                    popupWindow.showAsDropDown(anchor, -ScreenUtils.dipToPxInt(anchor.getContext(), 8.0F), (int) -(anchor.getHeight() * 2.3));
                }
            });
        }
    }
}
