/*
 * Fills a search-result match row with time, league, both teams, a score cell and a status badge.
 * When the sport type parses to 2, the team fields are mirrored: host logo and name go into the
 * guest-side views, guest into the host-side ones, and the score prints guest first. The status
 * string then separately picks the score's text and color and the badge's text, color and
 * background.
 */
package com.mitebex.mobile1.main.anchor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AnchorSearchMatchAdapter extends BaseQuickAdapter<MatchInfo, BaseViewHolder> {

    public AnchorSearchMatchAdapter(@Nullable List<MatchInfo> data) {
        super(R.layout.t_h, data);
    }


    /**
     * 将毫秒时间转换为 HH:mm 格式
     * @param matchTime 毫秒值的时间字符串
     * @return 格式化后的时间字符串，如 "20:30"
     */
    private String formatMatchTime(String matchTime) {
        // Parses the string as epoch milliseconds and formats hours and minutes in the device's
        // default zone. A null or non-numeric value is caught and gives an empty time cell.
        try {
            long timeMillis = Long.valueOf(matchTime);
            Date date = new Date(timeMillis);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchInfo item, int position ) {
        // A null item returns before any view is touched, so a reused row keeps its previous
        // content.
        if(item == null) return;
        // 1. 时间
        helper.setText(R.id.tv_time, formatMatchTime(item.getMatchTime()));

        // 2. 赛事名称
        helper.setText(R.id.tv_league, item.getLeagueName());

        // Sport type 2 swaps sides: host 3 and guest 1 reads "1-3", with the guest's logo and name
        // on the host side. Any other sport type reads "3-1" with the host on the host side.
        if(StringParser.toInt(item.getSportType()) == 2){
            // 3. 主队 Logo
            ImgLoadUtil.loadImageWithMipmapPlaceholder(
                    mContext,
                    item.getHostTeamLogo(),
                    (ImageView) helper.getView(R.id.iv_logo_guest)
            );

            // 4. 客队 Logo
            ImgLoadUtil.loadImageWithMipmapPlaceholder(
                    mContext,
                    item.getGuestTeamLogo(),
                    (ImageView) helper.getView(R.id.iv_logo_host)
            );

            // 5. 主队名称
            helper.setText(R.id.tv_name_host, SubStringUtil.truncate(item.getGuestTeamName(),7));

            // 6. 客队名称
            helper.setText(R.id.tv_name_guest, SubStringUtil.truncate(item.getHostTeamName(),7));

            // 7. 比分
            if ("1".equals(item.getStatus())) {
                // A match not yet started shows "VS" at the smaller size instead of a score.
                int tv_score = R.id.tv_score;
                helper.setTextColor(tv_score, SkinCompatResources.getColor(mContext, R.color.skin_9BA7BD_99FFFFFF));
                helper.setText(tv_score, "VS");
                helper.setTextSize(tv_score,14);
            } else {
                //2-直播中 3-已结束
                if("2".equals(item.getStatus())){
                    helper.setTextColor(R.id.tv_score, SkinCompatResources.getColor(mContext, R.color.color_ff4343));
                }else if("3".equals(item.getStatus())){
                    helper.setTextColor(R.id.tv_score, SkinCompatResources.getColor(mContext, R.color.skin_20242D_B2FFFFFF));
                }else {
                    // A status outside "2" and "3" falls back to the not-started color while still
                    // printing a numeric score.
                    helper.setTextColor(R.id.tv_score, SkinCompatResources.getColor(mContext, R.color.skin_9BA7BD_99FFFFFF));
                }

                // Text size is set in both branches because rows are reused: a row that showed
                // "VS" at 14 must return to 18 when it next shows a score.
                int tv_score = R.id.tv_score;
                helper.setText(tv_score, StringParser.toInt(item.getGuestTeamScore()) + "-" + StringParser.toInt(item.getHostTeamScore()));
                helper.setTextSize(tv_score,18);
            }
        }else{
            // 3. 主队 Logo
            ImgLoadUtil.loadImageWithMipmapPlaceholder(
                    mContext,
                    item.getHostTeamLogo(),
                    (ImageView) helper.getView(R.id.iv_logo_host)
            );

            // 4. 客队 Logo
            ImgLoadUtil.loadImageWithMipmapPlaceholder(
                    mContext,
                    item.getGuestTeamLogo(),
                    (ImageView) helper.getView(R.id.iv_logo_guest)
            );

            // 5. 主队名称
            helper.setText(R.id.tv_name_host, SubStringUtil.truncate(item.getHostTeamName(),7));

            // 6. 客队名称
            helper.setText(R.id.tv_name_guest, SubStringUtil.truncate(item.getGuestTeamName(),7));

            // 7. 比分
            if ("1".equals(item.getStatus())) {
                int tv_score = R.id.tv_score;
                helper.setTextColor(tv_score, SkinCompatResources.getColor(mContext, R.color.skin_9BA7BD_99FFFFFF));
                helper.setText(tv_score, "VS");
                helper.setTextSize(tv_score,14);
            } else {
                //2-直播中 3-已结束
                if("2".equals(item.getStatus())){
                    helper.setTextColor(R.id.tv_score, SkinCompatResources.getColor(mContext, R.color.color_ff4343));
                }else if("3".equals(item.getStatus())){
                    helper.setTextColor(R.id.tv_score, SkinCompatResources.getColor(mContext, R.color.skin_20242D_B2FFFFFF));
                }else {
                    helper.setTextColor(R.id.tv_score, SkinCompatResources.getColor(mContext, R.color.skin_9BA7BD_99FFFFFF));
                }

                int tv_score = R.id.tv_score;
                helper.setText(tv_score, StringParser.toInt(item.getHostTeamScore()) + "-" + StringParser.toInt(item.getGuestTeamScore()));
                helper.setTextSize(tv_score,18);
            }
        }

        TextView tv_score = helper.getView(R.id.tv_score);
        // Fake bold is applied through the paint on every bind, thickening the score text without
        // a bold typeface.
        tv_score.getPaint().setFakeBoldText(true);
        TextView tv_status = (TextView) helper.getView(R.id.tv_status);
        //主播端赛事状态 1-未开始 2-直播中 3-已结束
        if ("1".equals(item.getStatus())) {
            tv_status.setText("未开赛");
            tv_status.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_9BA7BD_99FFFFFF));
            tv_status.setBackgroundResource(R.drawable.i_3);
        } else if("2".equals(item.getStatus())){
            tv_status.setBackgroundResource(R.drawable.i_s);
            tv_status.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_ff4343));
            tv_status.setText("直播中");
        }else {
            tv_status.setBackgroundResource(R.drawable.i_3);
            tv_status.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_20242D_B2FFFFFF));
            tv_status.setText("已结束");
        }
    }
}
