/*
 * Builds a team members header with a player-extension header on top and a row of tappable player
 * items below. setPlayerExtData forwards text lines to the extension header. setPlayers posts the
 * work of adding player views to that header, so the items are inflated on the UI thread after the
 * work already queued there. Each item shows an avatar, a name and, except for CS, a position.
 * Tapping an item opens the player detail screen with the player's id and team id.
 */
package com.mitebex.mobile1.match.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.data.CompetetionDataBean;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.ui.activity.PlayerDetailActivity;
import com.mitebex.mobile1.utils.DpUtil;

import java.util.List;

public class CompetetionTeamDataMemberHeadLayout extends LinearLayout {

    private LinearLayout playersContainer;
    private PlayerExtHeaderLayout playerExtHeader;
    private int gametype;

    public CompetetionTeamDataMemberHeadLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_team_data_member_head, this, true);
        playerExtHeader = findViewById(R.id.player_ext);
        playersContainer = findViewById(R.id.clayout);
    }

    public CompetetionTeamDataMemberHeadLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public CompetetionTeamDataMemberHeadLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    private void onPlayerClick(int gameType, CompetetionDataBean.TeamPlayer player, View v) {
        // Both ids are converted with String.valueOf before being passed.
        PlayerDetailActivity.start(getContext(), gameType, String.valueOf(player.id), String.valueOf(player.teamId));
    }

    private void addPlayerViews(List playersData, int gametype) {
        // Spreads five 64 dp items across the screen width minus 16 dp, splitting the leftover
        // space into four gaps. For a screen 360 px wide at 1 px per dp, 360 - 16 - 320 = 24, so
        // each gap is 6 px.
        int rightMargin = ScreenUtils.getScreenWidth(getContext()) - DpUtil.dp2px(16) - DpUtil.dp2px(64) * 5;
        int divideMaege = rightMargin / 4;
        int playerCount = Math.min(playersData.size(), 6); // 最多处理前6个选手
        // Every item after the first shares this one params object. The first item keeps its
        // default params, so it has no left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpUtil.dp2px(64), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = divideMaege;
        for (int i = 0; i < playerCount; i++) {
            @SuppressLint("InflateParams") LinearLayout playerItem = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_team_member, null);
            CompetetionDataBean.TeamPlayer player = (CompetetionDataBean.TeamPlayer) playersData.get(i);
            // 填充选手头像、名字与位置
            ImageView avatar = (ImageView) playerItem.getChildAt(0);
            ImgLoadUtil.loadImageWithOdPlaceholder(getContext(), player.picUrl, avatar);

            TextView name = (TextView) playerItem.getChildAt(1);
            name.setText(player.getPlayerName());

            TextView position = (TextView) playerItem.getChildAt(2);
            position.setVisibility(gametype == MatchEnum.CS.code ? GONE : VISIBLE);
            // getPostionDes receives whether the game is LOL.
            position.setText(player.getPostionDes(gametype == MatchEnum.LOL.code));

            if (i != 0) {
                playerItem.setLayoutParams(params);
            }

            playerItem.setOnClickListener(v -> onPlayerClick(gametype, player, v));

            // Items are appended without clearing the container, so each call adds to any items
            // already there.
            playersContainer.addView(playerItem);
        }
    }

    public void setPlayerExtData(List<String> extLines, int gametype) {
        this.gametype = gametype;
        playerExtHeader.setDataList(extLines);
    }

    public void setPlayers(int gametype, List<CompetetionDataBean.TeamPlayer> playerList) {
        // A null or empty list adds nothing and posts no work.
        if (playerList != null && playerList.size() > 0) {
            playerExtHeader.post(() -> {
                addPlayerViews(playerList, gametype);
            });
        }
    }

    public PlayerExtHeaderLayout getPlayerExt() {
        return playerExtHeader;
    }
}
