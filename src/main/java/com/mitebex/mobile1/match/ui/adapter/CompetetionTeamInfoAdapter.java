/*
 * Binds a sectioned competition-info list with one adapter, where each row's titleType decides how
 * convert fills it. The row kinds are highlighted info rows (0), honor rows with distinct styling
 * for ranks 1 to 3 (2), section headers for honors (1) and transfers (3), and transfer entry rows
 * (4). The transfers header and its entry rows share the transferState field. Binding a type-3
 * header records which direction is selected, and each type-4 row later reads it to show either
 * the source team and join date or the destination team and leave date. Clicks on the more link
 * and the two direction toggles are delivered as child clicks to whoever listens on the adapter.
 */
package com.mitebex.mobile1.match.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.CompetetionTeamInfoBean;
import com.mitebex.mobile1.skin.SkinUpdateManager;

import org.jetbrains.annotations.NotNull;

public class CompetetionTeamInfoAdapter extends BaseMultiItemQuickAdapter<CompetetionTeamInfoBean, BaseViewHolder> {
    public CompetetionTeamInfoAdapter() {
        // Starts with no items; rows are supplied later through the adapter's data methods.
        super(null);
        // The two toggles change their selected look only when a type-3 row is rebound with a new
        // transfer value; this adapter does not switch direction on click by itself.
        addChildClickViewIds(R.id.tv_inspect_more, R.id.tv_transfer_in, R.id.tv_transfer_out);
        // Item types map to layouts in pairs: 0 and 2 share a row layout, 1 and 3 share the header
        // layout, and 4 has its own. convert then fills each one differently by titleType.
        addItemType(0, R.layout.o_q);
        addItemType(2, R.layout.o_q);

        addItemType(1, R.layout.o_v);
        addItemType(3, R.layout.o_v);
        addItemType(4, R.layout.o_p);
    }

    // 0 = transfers in, 1 = transfers out
    private int transferState;

    /**
     * Keeps only month and day when the value has a date and a time part, e.g. "2021-05-03 12:00"
     * → "2021-05-03" → "05-03". A value without a space, such as "2021-05-03", is returned whole.
     * Empty input or the text "null" in any case gives an empty string, so the row shows nothing.
     */
    private String formatHonorTime(String honorTime) {
        if (TextUtils.isEmpty(honorTime) || honorTime.equalsIgnoreCase("null")) {
            return "";
        }
        if (honorTime.contains(" ")) {
            honorTime = honorTime.split(" ")[0];
            if (honorTime.contains("-")) {
                honorTime = honorTime.substring(honorTime.indexOf("-") + 1);
            }
        }

        return honorTime;
    }

    /**
     * Drops the time part, e.g. "2021-05-03 12:00" becomes "2021-05-03". Empty input or "null"
     * yields "".
     */
    private String formatDate(String date) {
        if (TextUtils.isEmpty(date) || date.equalsIgnoreCase("null")) {
            return "";
        }
        if (date.contains(" ")) {
            date = date.split(" ")[0];
        }

        return date;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CompetetionTeamInfoBean item) {
        switch (item.titleType) {
            case 0:
                helper.setImageResource(R.id.iv_head_pic, item.leftDrawable);
                helper.setText(R.id.tv_left, item.leftText);
                helper.setText(R.id.tv_middle, "");
                helper.setText(R.id.tv_right_text, item.rightText);
                // Rows whose left text contains the highlight keyword get the theme color in both
                // skins. Other rows use a plain color chosen per skin, read through the skin
                // resources so it follows the current skin.
                if (SkinUpdateManager.getInstance().isNightMode()) {
                    helper.setTextColor(R.id.tv_right_text, SkinCompatResources.getColor(getContext(), item.leftText.contains(StringChartEncrypt.HIGHLIGHT_KEYWORD) ? R.color.color_theme_color : R.color.transparent90_white));
                } else {
                    helper.setTextColor(R.id.tv_right_text, SkinCompatResources.getColor(getContext(), item.leftText.contains(StringChartEncrypt.HIGHLIGHT_KEYWORD) ? R.color.color_theme_color : R.color.color_222222));
                }

                // The same keyword check picks the row background, so the text color and the
                // background always agree.
                helper.setBackgroundResource(R.id.view_bg, item.leftText.contains(StringChartEncrypt.HIGHLIGHT_KEYWORD) ? R.drawable.q_cs : R.drawable.g_g);
                break;
            case 2:
                String ranking = item.ranking;
                // Removes Latin letters and both ASCII and full-width parentheses so only the rank
                // digits remain, e.g. "(3-4)" becomes "3-4". The displayed text still uses the
                // original item.ranking.
                ranking = ranking.replaceAll("[a-zA-Z]*(（|）|\\(|\\))*", "");
                // If stripping leaves nothing, the row shows the raw ranking with the plain
                // background and icon.
                if (!TextUtils.isEmpty(ranking)) {
                    int rankingNumber;
                    // A shared range such as "3-4" is ranked by its first number, 3.
                    if (ranking.contains("-")) {
                        rankingNumber = StringParser.toInt(ranking.split("-")[0]);
                    } else {
                        rankingNumber = StringParser.toInt(ranking);
                    }

                    // -1 is excluded explicitly. Ranks 1 to 3 each get their own background and
                    // icon, while 4 and above fall to the plain style below.
                    if (rankingNumber < 4 && rankingNumber != -1) {
                        helper.setText(R.id.tv_left, item.ranking);
                        switch (rankingNumber) {
                            case 1:
                                helper.setBackgroundResource(R.id.view_bg, R.drawable.q_cl);
                                helper.setImageResource(R.id.iv_head_pic, R.drawable.e_dp);
                                break;
                            case 2:
                                helper.setBackgroundResource(R.id.view_bg, R.drawable.q_c0);
                                helper.setImageResource(R.id.iv_head_pic, R.drawable.e_hc);
                                break;
                            case 3:
                                helper.setBackgroundResource(R.id.view_bg, R.drawable.q_c3);
                                helper.setImageResource(R.id.iv_head_pic, R.drawable.e_5d);
                                break;
                            default:
                                break;
                        }
                    } else {
                        helper.setText(R.id.tv_left, item.ranking);
                        helper.setBackgroundResource(R.id.view_bg, R.drawable.g_g);
                        helper.setImageResource(R.id.iv_head_pic, R.drawable.e_rr);
                    }
                } else {
                    helper.setText(R.id.tv_left, item.ranking);
                    helper.setBackgroundResource(R.id.view_bg, R.drawable.g_g);
                    helper.setImageResource(R.id.iv_head_pic, R.drawable.e_rr);
                }

                helper.setText(R.id.tv_middle, item.middleText);
                // Honor rows show the honor time as month-day, in a fixed grey regardless of skin.
                helper.setText(R.id.tv_right_text, formatHonorTime(item.honorTime));
                helper.setTextColor(R.id.tv_right_text, Color.parseColor("#999999"));
                break;
            case 1:
                helper.setText(R.id.tv_title, "赛事荣誉");
                // The honors header shows the more link and hides the direction filter; the
                // transfers header does the reverse.
                helper.setGone(R.id.tv_inspect_more, false);
                helper.setGone(R.id.ll_filter, true);
                break;
            case 3:
                helper.setText(R.id.tv_title, "转会记录");
                helper.setGone(R.id.tv_inspect_more, true);
                helper.setGone(R.id.ll_filter, false);
                // Entry rows bound later read this value. Until a header is bound it stays 0, so
                // entries show incoming data by default.
                transferState = item.transfer;
                helper.getView(R.id.tv_transfer_in).setSelected(item.transfer == 0);
                helper.getView(R.id.tv_transfer_out).setSelected(item.transfer == 1);
                break;
            case 4:
                helper.setText(R.id.tv_name, item.leftText);
                helper.setText(R.id.tv_pos, item.postion);
                ImgLoadUtil.loadImageWithOdPlaceholder(getContext(), item.playerLogo, helper.getView(R.id.iv_head_pic));
                // 0 shows the team the player came from with the join date; any other value shows
                // the destination team with the leave date.
                helper.setText(R.id.tv_right_text, transferState == 0 ? item.fromTeamName : item.toTeamName);
                helper.setText(R.id.tv_time, formatDate(transferState == 0 ? item.joinTime : item.leaveTime));
                break;
            default:
                break;
        }
    }
}
