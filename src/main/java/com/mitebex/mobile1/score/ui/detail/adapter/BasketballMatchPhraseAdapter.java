/*
 * Multi-type list adapter for a basketball match detail screen. View type 0 is one play-by-play
 * line, 1 a row of period buttons, 2 a statistics comparison block and 4 a header with both teams'
 * logos and names. convert casts each item to the bean class for its type. getPhraseText turns
 * period codes into labels, and taps on the period buttons pass their code to menuClickListener,
 * which the owner sets through setMenuClickListener.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.BasketballMatchStatistics;
import com.mitebex.mobile1.baselib.api.data.MatchPhraseBean;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.MatchCompareView;
import com.mitebex.mobile1.common.im.entity.EventPhraseBean;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.score.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class BasketballMatchPhraseAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * The default listener ignores the code and returns 0, so taps do nothing until
     * setMenuClickListener replaces it; the returned value is never read.
     */
    Function1<Integer, Integer> menuClickListener = (item) -> 0;

    public BasketballMatchPhraseAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.q_0b);
        addItemType(1, R.layout.q_05);
        addItemType(2, R.layout.q_y7);
        // No layout is registered for type 3, so items must report type 0, 1, 2 or 4.
        addItemType(4, R.layout.q_3r);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                // The time text keeps only what comes before the first dot, so "10:23.5" shows as
                // "10:23"; a null time leaves just the period label and a space.
                MatchPhraseBean phrase = (MatchPhraseBean) item;
                ((TextView) holder.getView(R.id.tv_time)).setText(getPhraseText(phrase.getPeriod()) + " " + (phrase.getTime() == null ? "" : phrase.getTime().split("\\.")[0]));
                ((TextView) holder.getView(R.id.tv_score)).setText(phrase.getHostScore() + "-" + phrase.getGuestScore());
                ((TextView) holder.getView(R.id.tv_content)).setText(phrase.getCnText());

                // Team 1 gets a blue side bar and any other team value a red one.
                if (phrase.getTeam() == 1) {
                    holder.getView(R.id.view_color).setBackgroundColor(0xff647aef);
                } else {
                    holder.getView(R.id.view_color).setBackgroundColor(0xffff4343);

                }
                // The background image shows only on the row at position 1; every other type 0 row
                // hides it but keeps its space.
                if (position == 1) {
                    holder.getView(R.id.iv_bg).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_bg).setVisibility(View.INVISIBLE);
                }

                break;
            case 1:
                MatchPhraseBean menu = (MatchPhraseBean) item;
                LinearLayout layout = holder.getView(R.id.menu_container);
                // All buttons are hidden first, so a recycled row that showed more periods drops
                // the extras.
                for (int i = 0; i < layout.getChildCount(); i++) {
                    layout.getChildAt(i).setVisibility(View.GONE);
                }
                // One button per period code; the container must hold at least as many children as
                // there are codes, since getChildAt returns null past the end.
                for (int i = 0; i < menu.getSelectItems().size(); i++) {
                    TextView text = (TextView) layout.getChildAt(i);
                    text.setVisibility(View.VISIBLE);
                    text.setText(getPhraseText(menu.getSelectItems().get(i)));
                    // The button whose code equals the selected index gets the highlight drawable
                    // and white text; the rest get a transparent background and grey text.
                    if (menu.getSelectItems().get(i) == menu.getSelectIndex()) {
                        text.setBackgroundResource(R.drawable.e_p);
                        text.setTextColor(Color.WHITE);
                    } else {
                        text.setBackgroundColor(Color.argb(0, 0, 0, 0));
                        text.setTextColor(Color.parseColor("#959db0"));
                    }
                    // The code is copied into a local so each click lambda captures its own
                    // button's code rather than the loop counter.
                    int index = menu.getSelectItems().get(i);
                    text.setOnClickListener(v -> onMenuItemClick(index, v));
                }
                break;
            case 4:
                EventPhraseBean eventPhrase = (EventPhraseBean) item;
                ImageView hostTeamLogo = holder.getView(R.id.ivHostTeamLogo);
                TextView hostTeamName = holder.getView(R.id.tvHostTeamName);

                ImageView guestTeamLogo = holder.getView(R.id.ivGuestTeamLogo);
                TextView guestTeamName = holder.getView(R.id.tvGuestTeamName);

                String hostName = eventPhrase.getHostTeamName();
                String hostLogo = eventPhrase.getHostTeamLogo();

                String guestName = eventPhrase.getGuestTeamName();
                String guestLogo = eventPhrase.getGuestTeamLogo();

                ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext,hostLogo,hostTeamLogo);
                ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext,guestLogo,guestTeamLogo);
                hostTeamName.setText(hostName);
                guestTeamName.setText(guestName);
                break;
            case 2:
                View root = holder.getView(R.id.rl_Root);
                BasketballMatchStatistics matchData = (BasketballMatchStatistics) item;
                MatchCompareView comparedView = (MatchCompareView) holder.getView(R.id.compared_view);
                comparedView.setData(matchData.getData());
                // Only the row at getItemCount() - 3, third from the end, shows the spacer and
                // gets the h_0m background. With 10 items that is position 7; every other
                // statistics row gets h_0t.
                holder.getView(R.id.v_space).setVisibility(position != getItemCount() - 3 ? View.GONE : View.VISIBLE);

                if(position==getItemCount() - 3){

                    root.setBackground(SkinCompatResources.getDrawable(mContext,R.drawable.h_0m));
                }

                else{
                    root.setBackground(SkinCompatResources.getDrawable(mContext,R.drawable.h_0t));
                }





                break;

        }
    }

    /**
     * Codes 1 to 4 are each built from the same first and last strings around a different middle
     * string. Codes 5 to 10 and 101 map to single strings, and any other code shows the same text
     * as 10.
     */
    private String getPhraseText(int phrase) {
        StringBuilder text = new StringBuilder();
        switch (phrase) {
            case 1:
                text.append(AppUtils.getString(R.string.i_5)).append(AppUtils.getString(R.string.i_d)).append(AppUtils.getString(R.string.i_w));
                break;
            case 2:
                text.append(AppUtils.getString(R.string.i_5)).append(AppUtils.getString(R.string.i_r)).append(AppUtils.getString(R.string.i_w));
                break;
            case 3:
                text.append(AppUtils.getString(R.string.i_5)).append(AppUtils.getString(R.string.i_i)).append(AppUtils.getString(R.string.i_w));
                break;
            case 4:
                text.append(AppUtils.getString(R.string.i_5)).append(AppUtils.getString(R.string.i_f)).append(AppUtils.getString(R.string.i_w));
                break;
            case 5:
                text.append(AppUtils.getString(R.string.i_o));
                break;
            case 6:
                text.append(AppUtils.getString(R.string.i_y));
                break;
            case 7:
                text.append(AppUtils.getString(R.string.i_0));
                break;
            case 8:
                text.append(AppUtils.getString(R.string.i_3));
                break;
            case 9:
                text.append(AppUtils.getString(R.string.i_s));
                break;
            case 10:
                text.append(AppUtils.getString(R.string.i_l));
                break;
            case 101:
                text.append(AppUtils.getString(R.string.i_h));
                break;
            default:
                text.append(AppUtils.getString(R.string.i_l));
                break;
        }
        return text.toString();
    }

    /**
     * The clicked view is not used; only the period code is forwarded.
     */
    private void onMenuItemClick(int index, View v) {
        menuClickListener.invoke(index);
    }

    public void setMenuClickListener(Function1<Integer, Integer> listener) {
        menuClickListener = listener;
    }
}
