/*
 * Binds one tennis game per TennisMatchEventBean: the game score, a serve marker and up to 11
 * point-by-point cells for host and away. The point cells in each of the two row LinearLayouts
 * start at child index 2. Every cell is either filled and styled or hidden on each bind, so a
 * reused view never keeps a previous game's points. Within a cell pair the side that is ahead gets
 * the strong skin style and the other side gets the muted one, and "A" counts as ahead of any
 * number.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.TennisMatchEventBean;
import com.mitebex.mobile1.baselib.api.data.TennisMatchPointBean;
import com.mitebex.mobile1.score.R;

import java.util.ArrayList;

public class TennisMatchOutsAdapter extends BaseQuickAdapter<TennisMatchEventBean, BaseViewHolder> {
    public TennisMatchOutsAdapter() {
        // Starts with an empty, mutable list, so no games appear until data is supplied to the
        // adapter.
        super(R.layout.q_ac, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, TennisMatchEventBean item, int position) {
        ((TextView)helper.getView(R.id.tv_hostScore)).setText(""+item.getScore().getHomeScore());
        ((TextView)helper.getView(R.id.tv_awayScore)).setText(""+item.getScore().getAwayScore());
        //大小局发球标识
        helper.getView(R.id.im_hostside).setVisibility(View.INVISIBLE);
        helper.getView(R.id.iv_awayside).setVisibility(View.INVISIBLE);
        // Both markers were hidden just above so a recycled view never keeps an old marker;
        // serving 1 shows the host marker, 2 shows the away marker, and any other value leaves
        // both hidden.
        if (item.getScore().getServing() == 1) {
            helper.getView(R.id.im_hostside).setVisibility(View.VISIBLE);
        } else if (item.getScore().getServing() == 2) {
            helper.getView(R.id.iv_awayside).setVisibility(View.VISIBLE);
        }
        LinearLayout host = helper.getView(R.id.ll_host);
        LinearLayout away = helper.getView(R.id.ll_away);
        // Children 2 to 12 of each row hold points 0 to 10, so any point after the 11th is not
        // shown.
        for (int i = 0; i < 11; i++) {
            if (item.getPoints().size() > i) {
                String h = ((TennisMatchPointBean) item.getPoints().get(i)).getHomePoint();
                String a = ((TennisMatchPointBean) item.getPoints().get(i)).getAwayPoint();
                ((TextView) host.getChildAt(i + 2)).setText(h);
                ((TextView) away.getChildAt(i + 2)).setText(a);
                //设置特殊颜色
                int type = 3;
                // Any value other than "A" goes through Integer.parseInt, so it must be a plain
                // integer string. For example, h="40" and a="30" give type 1, h="A" and a="40"
                // give type 1, and both "A" or equal numbers keep type 3.
                if (h.equals("A") || a.equals("A")) {
                    if (h.equals("A") && !a.equals("A")) {
                        type = 1;
                    } else if (!h.equals("A") && a.equals("A")) {
                        type = 2;
                    }
                } else if (Integer.parseInt(h) > Integer.parseInt(a)) {
                    type = 1;
                } else if (Integer.parseInt(h) < Integer.parseInt(a)) {
                    type = 2;
                }
                if(type == 1) {
                    SkinCompatResources.setTextAppearance((TextView) host.getChildAt(i + 2), R.style.skin_text_333333_e6ffffff, R.color.skin_333333_e6ffffff);
                    SkinCompatResources.setTextAppearance((TextView) away.getChildAt(i + 2), R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
                }else if(type == 2){
                    SkinCompatResources.setTextAppearance((TextView) away.getChildAt(i + 2), R.style.skin_text_333333_e6ffffff, R.color.skin_333333_e6ffffff);
                    SkinCompatResources.setTextAppearance((TextView) host.getChildAt(i + 2), R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
                }else{
                    SkinCompatResources.setTextAppearance((TextView) away.getChildAt(i + 2), R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
                    SkinCompatResources.setTextAppearance((TextView) host.getChildAt(i + 2), R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
                }
                away.getChildAt(i + 2).setVisibility(View.VISIBLE);
                host.getChildAt(i + 2).setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the space of unused cells, so the columns stay
                // aligned from one game to the next.
                away.getChildAt(i + 2).setVisibility(View.INVISIBLE);
                host.getChildAt(i + 2).setVisibility(View.INVISIBLE);
            }
        }
    }
}
