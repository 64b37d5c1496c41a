/*
 * Binds a match lineup list in which each item holds one host entry and one guest entry. Item type
 * 1 draws a coach row and type 3 draws a player row, from the layouts registered in the
 * constructor. The sideMode given at construction picks which team fills the left column: with 2
 * the guest data goes left and the host data right, and with any other value the host goes left.
 * Type 2 is registered with its own layout, but convert writes nothing into it. Avatars are loaded
 * through ImgLoadUtil with the stored context.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.data.MatchBattleArrayItem;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.score.R;

import java.util.List;

/**
 * 比赛阵容adapter(主客交换)
 */

public class MatchBattleArrayAdapter extends BaseMultiItemQuickAdapter<MatchBattleArrayItem, BaseViewHolder> {

    private Context context;
    /**
     * Set only in the constructor and read on every bind. Only 2 swaps the columns; 1 and any
     * other value keep the host on the left.
     */
    private int sideMode; //代表主客队 1:主队左半场客队右半场，2：主队右半场客队左半场

    public MatchBattleArrayAdapter(Context context, List<MatchBattleArrayItem> data,int mode) {
        super(data);
        this.context = context;
        this.sideMode = mode;
        // Maps the item type reported by each MatchBattleArrayItem to its row layout, and convert
        // switches on these same numbers.
        addItemType(1, R.layout.q_p7);
        addItemType(3, R.layout.q_p4);
        addItemType(2, R.layout.q_pm);
    }


    @Override
    protected void convert(BaseViewHolder helper, MatchBattleArrayItem item, int position) {

        switch (helper.getItemViewType()) {
            case 1:
                String hostName = item.getHostName();
                String guestName = item.getGuestName();

                String hostIconUrl = item.getHostPicUrl();
                String guestIconUrl = item.getGuestPicUrl();

                // These views keep their home and guest ids, but in swap mode the guest coach is
                // drawn into the home views, so the ids follow screen position rather than team.
                ImageView hostImageView = (ImageView) helper.getView(R.id.iv_home_coach_portrait);
                ImageView guestImageView = (ImageView) helper.getView(R.id.iv_guest_coach_portrait);
                if (sideMode == 2) {
                    ImgLoadUtil.loadAvatar(context, guestIconUrl, hostImageView);
                    ImgLoadUtil.loadAvatar(context, hostIconUrl, guestImageView);

                    helper.setText(R.id.tv_home_coach_name, guestName)
                            .setText(R.id.tv_home_guest_name, hostName);
                } else {
                    ImgLoadUtil.loadAvatar(context, hostIconUrl, hostImageView);
                    ImgLoadUtil.loadAvatar(context, guestIconUrl, guestImageView);

                    helper.setText(R.id.tv_home_coach_name, hostName)
                            .setText(R.id.tv_home_guest_name, guestName);
                }
                break;
            case 3:
                String homeIconUrl = item.getHostPicUrl();
                String awayIconUrl = item.getGuestPicUrl();
                String homeName = item.getHostName();
                String awayName = item.getGuestName();
                // Here left and right name the item's host and guest fields, not the screen
                // column; in swap mode the right-named values are written into the left views.
                String leftNum = item.getHostNum();
                String rightNum = item.getGuestNum();
                String leftPos = item.getHostPositionOften();
                String rightPos = item.getGuestPositionOften();
                ImageView leftImageview = (ImageView) helper.getView(R.id.iv_left_player_icon);
                ImageView rightImageview = (ImageView) helper.getView(R.id.iv_right_player_icon);
                TextView leftNameTV = (TextView) helper.getView(R.id.tv_left_player_name);
                TextView rightNameTV = (TextView) helper.getView(R.id.tv_right_player_name);
                TextView leftNumTV = (TextView) helper.getView(R.id.tv_left_player_num);
                TextView rightNumTV = (TextView) helper.getView(R.id.tv_right_player_num);
                TextView leftPosTV = (TextView) helper.getView(R.id.tv_left_player_pos);
                TextView rightPosTV = (TextView) helper.getView(R.id.tv_right_player_pos);
                View shadowLeft = helper.getView(R.id.v_dot_left);
                View shadowRight = helper.getView(R.id.v_dot_right);
                // Rows are recycled, so every dot and avatar is made visible first; otherwise a
                // view hidden for one item would stay hidden for the next.
                shadowLeft.setVisibility(View.VISIBLE);
                shadowRight.setVisibility(View.VISIBLE);
                leftImageview.setVisibility(View.VISIBLE);
                rightImageview.setVisibility(View.VISIBLE);
                if (sideMode == 2) {
                    // 主客交换：客队数据显示在左侧
                    if(TextUtils.isEmpty(rightNum) || TextUtils.isEmpty(rightPos)){
                        shadowLeft.setVisibility(View.GONE);
                    }
                    if(TextUtils.isEmpty(leftNum) || TextUtils.isEmpty(leftPos)){
                        shadowRight.setVisibility(View.GONE);
                    }

                    leftNameTV.setText(awayName);
                    rightNameTV.setText(homeName);
                    leftNumTV.setText(rightNum);
                    rightNumTV.setText(leftNum);
                    leftPosTV.setText(rightPos);
                    rightPosTV.setText(leftPos);

                    // INVISIBLE rather than GONE keeps the avatar's space, so an empty slot does
                    // not shift the row. The image load is skipped whenever the name is empty,
                    // whatever the URL.
                    if(TextUtils.isEmpty(awayName)){
                        leftImageview.setVisibility(View.INVISIBLE);
                    }else{
                        ImgLoadUtil.loadAvatar(context, awayIconUrl, leftImageview);
                    }
                    if(TextUtils.isEmpty(homeName)){
                        rightImageview.setVisibility(View.INVISIBLE);
                    }else{
                        ImgLoadUtil.loadAvatar(context, homeIconUrl, rightImageview);
                    }

                } else {
                    if(TextUtils.isEmpty(leftNum) || TextUtils.isEmpty(leftPos)){
                        shadowLeft.setVisibility(View.GONE);
                    }
                    if(TextUtils.isEmpty(rightNum) || TextUtils.isEmpty(rightPos)){
                        shadowRight.setVisibility(View.GONE);
                    }

                    leftNameTV.setText(homeName);
                    rightNameTV.setText(awayName);
                    leftNumTV.setText(leftNum);
                    rightNumTV.setText(rightNum);
                    leftPosTV.setText(leftPos);
                    rightPosTV.setText(rightPos);

                    if(TextUtils.isEmpty(homeName)){
                        leftImageview.setVisibility(View.INVISIBLE);
                    }else{
                        ImgLoadUtil.loadAvatar(context, homeIconUrl, leftImageview);
                    }
                    if(TextUtils.isEmpty(awayName)){
                        rightImageview.setVisibility(View.INVISIBLE);
                    }else{
                        ImgLoadUtil.loadAvatar(context, awayIconUrl, rightImageview);
                    }
                }
                break;
            default:
                break;
        }
    }



}
