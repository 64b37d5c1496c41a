/*
 * Builds, in code, a list row for a video news item: author row, two-line title, a 200dp player
 * area and the action bar. The player area holds a NewsPrepareView that shows the cover. The
 * getters expose that view and its container so the list's player can be attached there. setData
 * fills the author, the title and the cover thumbnail.
 */
package com.mitebex.mobile1.information.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.InformationItemData;
import com.mitebex.mobile1.information.listener.OnFunctionClickListener;
import com.mitebex.mobile1.information.listener.OnUserInfoViewClickListener;

/**
 * 视频资讯列表项：作者行、标题、播放区（player_container 里放封面准备视图 NewsPrepareView，列表自动播放时
 * 播放器加进这个容器），底部功能栏（rlComment、rlLike、rlShare）。子视图在代码里搭建。
 */
public class InfoVideoListItemView extends LinearLayout {

    private final UserInfoView userInfoView;
    private final TextView tvTitle;
    private final FrameLayout playerContainer;
    private final NewsPrepareView newsPrepareView;
    private final InfoFunctionView functionView;

    public InfoVideoListItemView(Context context) {
        this(context, null);
    }

    public InfoVideoListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(12);
        // 12dp horizontal padding and 6dp vertical, the same as the image news row.
        setPadding(padding, padding / 2, padding, padding / 2);

        userInfoView = new UserInfoView(context);
        addView(userInfoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvTitle = new TextView(context);
        tvTitle.setId(R.id.tvTitle);
        tvTitle.setMaxLines(2);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        playerContainer = new FrameLayout(context);
        // The ids let these views be found with findViewById from the row.
        playerContainer.setId(R.id.player_container);
        addView(playerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, dp(200)));
        newsPrepareView = new NewsPrepareView(context);
        newsPrepareView.setId(R.id.prepare_view);
        playerContainer.addView(newsPrepareView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        functionView = new InfoFunctionView(context);
        addView(functionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        // Truncates toward zero, so 12dp at density 2.625 gives 31px, with 31.5 cut down.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setData(InformationItemData data) {
        if (data == null) {
            // A null item leaves the previous content in place.
            return;
        }
        if (data.showUser && data.userInfoData != null) {
            userInfoView.setVisibility(VISIBLE);
            userInfoView.setData(data.userInfoData);
        } else {
            userInfoView.setVisibility(GONE);
        }
        tvTitle.setText(data.title == null ? "" : data.title);
        // Gray items dim only the title, to 60% opacity; the cover is unaffected.
        tvTitle.setAlpha(data.gray ? 0.6f : 1f);
        // The cover always comes from imgUrl; newsImgs is not used in this row.
        newsPrepareView.setThumbURL(data.imgUrl);
    }

    public NewsPrepareView getNewsPrepareView() {
        return newsPrepareView;
    }

    public FrameLayout getPlayerContainer() {
        return playerContainer;
    }

    public void setUserClickListener(OnUserInfoViewClickListener listener) {
        // A null listener is passed on to UserInfoView as null.
        userInfoView.setOnClickListeners(listener == null ? null : listener::onClick);
    }

    public void setOnFunctionClickListener(OnFunctionClickListener listener) {
        // There is no baseLayout in this row, so only the three action cells get the handler;
        // passing null clears them.
        View.OnClickListener click = listener == null ? null : listener::onClick;
        functionView.findViewById(R.id.rlComment).setOnClickListener(click);
        functionView.findViewById(R.id.rlLike).setOnClickListener(click);
        functionView.findViewById(R.id.rlShare).setOnClickListener(click);
    }
}
