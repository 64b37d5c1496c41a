/*
 * Lets four sport handlers share one recycler list. Each handler registers its own view types and
 * layouts in the constructor; getDefItemViewType upgrades football rows with animated live to type
 * 11, and convert dispatches on the holder's view type to the matching handler's bind method. The
 * handlers are created once and reused for every row.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.score.data.HotMatchScoreBean;

import java.util.List;

/**
 * 热门比赛列表：按项目分行型（1 足球，11 有动画直播的足球，2 篮球，3 棒球），
 * 每种行型的布局与绑定交给对应的 HotMatchData*Handler。
 */
public class ScoreHotMatchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Not a type an item reports; produced only by getDefItemViewType from type 1.
     */
    private static final int TYPE_FOOTBALL_ANI = 11;

    private final HotMatchDataFootballHandler footballHandler;
    private final HotMatchDataFootballAniHandler footballAniHandler;
    private final HotMatchDataBasketballHandler basketballHandler;
    private final HotMatchDataBaseballHandler baseballHandler;

    public ScoreHotMatchAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        footballHandler = new HotMatchDataFootballHandler(context);
        footballAniHandler = new HotMatchDataFootballAniHandler(context);
        basketballHandler = new HotMatchDataBasketballHandler(context);
        baseballHandler = new HotMatchDataBaseballHandler(context);
        // Registering here puts a layout on every type before the first holder is created.
        addTypes(footballHandler.getItemTypes());
        addTypes(footballAniHandler.getItemTypes());
        addTypes(basketballHandler.getItemTypes());
        addTypes(baseballHandler.getItemTypes());
    }

    private void addTypes(List<HotMatchDataHandler.ItemType> types) {
        for (HotMatchDataHandler.ItemType type : types) {
            addItemType(type.type, type.layoutRes);
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        int type = super.getDefItemViewType(position);
        MultiItemEntity item = mData.get(position);
        // Example: a type-1 HotMatchScoreBean whose match reports animated live becomes 11; a null
        // match or any other type keeps the parent's type.
        if (type == 1 && item instanceof HotMatchScoreBean) {
            MatchScheduleListItemBean match = ((HotMatchScoreBean) item).getMatch();
            if (match != null && match.isHasAnimLive()) {
                return TYPE_FOOTBALL_ANI;
            }
        }
        return type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        if (!(item instanceof HotMatchScoreBean)) {
            return;
        }
        HotMatchScoreBean bean = (HotMatchScoreBean) item;
        // Switching on the holder's type rather than the item's keeps the binder in step with the
        // layout picked in getDefItemViewType; unknown types stay unbound.
        switch (helper.getItemViewType()) {
            case 1:
                footballHandler.bindFootballMatch(helper, bean, position);
                break;
            case TYPE_FOOTBALL_ANI:
                footballAniHandler.bindAniItem(helper, bean, position);
                break;
            case 2:
                basketballHandler.bindMatchItem(helper, bean, position);
                break;
            case 3:
                baseballHandler.bindMatchItem(helper, bean, position);
                break;
            default:
                break;
        }
    }
}
