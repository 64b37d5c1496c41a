/*
 * Binds each MaterialData into one list row: the author's avatar, name, streak and weekly record,
 * the title and post time, the play type, the match list, the author label, a result-or-rate area
 * and the price area. convert runs these steps in a fixed order and calls the overridable hooks
 * bindExtra, bindProphecyInfo and bindPriceInfo, so subclasses can replace single parts. The three
 * setters only store adapter-wide state (userInfoGone, anchorUserId, rateType) that every later
 * bind reads. They do not refresh rows that are already bound, so callers must notify the adapter
 * after changing them.
 */
package com.mitebex.mobile1.material.view.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.StringUtils;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.entity.MaterialLabel;
import com.mitebex.mobile1.material.entity.MaterialLabelCreator;
import com.mitebex.mobile1.material.model.entity.MaterialConfigUtil;
import com.mitebex.mobile1.material.model.entity.MaterialData;
import com.mitebex.mobile1.material.view.widget.MaterialMatchView;
import com.mitebex.mobile1.material.widget.MaterialLabelView;

import java.math.BigDecimal;
import java.util.LinkedList;

public class MaterialAdapter extends BaseQuickAdapter<MaterialData, BaseViewHolder> {
    /**
     * Read in bindProphecyInfo: 1 shows the author's weekly response rate, and any other value
     * shows the weekly win figure. It is protected so subclasses can read it.
     */
    protected int rateType = 0;
    /**
     * Its inverse is passed to MaterialMatchView.setData as the last argument.
     */
    private boolean userInfoGone = true;
    /**
     * Resolved once when the adapter is built; every avatar is loaded resized to this square size.
     */
    private int avatarSize = (int) AppUtils.getDimension(R.dimen.dp_42);
    /**
     * Empty means no row gets the anchor marker; otherwise the marker shows on rows whose author
     * id equals this value.
     */
    private String anchorUserId = "";

    public MaterialAdapter() {
        super(R.layout.q_54, new LinkedList<MaterialData>());
    }

    /**
     * Uses Double.toString so each BigDecimal holds the short decimal form, not the exact binary
     * value. For example, 0.57 * 100 in plain double math gives 56.99999999999999, which an int
     * cast turns into 56; here it gives 57.0, which casts to 57.
     */
    public static double multiply2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * The platform label takes priority over the level label, and the view is hidden when neither
     * creator returns a label. Because the visibility is set on every bind, a recycled row never
     * keeps the previous author's label.
     */
    private void bindAuthorLabel(BaseViewHolder helper, MaterialData item, int position) {

        MaterialLabel platformLabel = MaterialLabelCreator.platform(item.getAuthorVo().getPlatformLabel());
        MaterialLabel levelLabel = MaterialLabelCreator.level(item.getAuthorVo().getLevelLabel());

        MaterialLabelView labelView = helper.getView(R.id.layout_label);
        if (platformLabel != null) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(platformLabel);
        } else if (levelLabel != null) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(levelLabel);
        } else {
            labelView.setVisibility(View.GONE);
        }
    }

    /**
     * getAuthorVo() and getMatchList() are dereferenced unguarded, so every item must carry both.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final MaterialData item, int position) {
        // Runs first, so any view that a subclass sets here and that the standard steps below also
        // set ends up with the standard value.
        bindExtra(helper, item, position);
        helper.setGone(R.id.layout_user_info, userInfoGone);
        int continuousRed = StringParser.toInt(item.getAuthorVo().getContinuousRed());
        ImgLoadUtil.loadImageWithDefaultResized(mContext,item.getAuthorVo().getHeadUrl(), helper.getView(R.id.iv_avatar),avatarSize,avatarSize);
        helper.setText(R.id.tv_name, item.getAuthorVo().getNickname());
        // The streak text is shown only when the parsed count is at least 1.
        helper.setGone(R.id.tv_red_continuous, continuousRed>=1);
        helper.setText(R.id.tv_red_continuous, continuousRed +AppUtils.getString(R.string.v_o));
        // Joins the weekly count and the weekly win count with a string resource as separator; for
        // example, 10 and 7 become "10", the separator, then "7".
        String weekStr = StringParser.toInt(item.getAuthorVo().getWeekNum()) + AppUtils.getString(R.string.v_a) + StringParser.toInt(item.getAuthorVo().getWeekWinCount());
        helper.setText(R.id.tv_win_num,weekStr );
        helper.setText(R.id.tv_content, item.getTitle());
        helper.setText(R.id.tv_match_time, TimeUtil.formatPostTime(item.getCreatedDate()));
        int childOrders = item.getMatchList().size();
        // Sport id "2" selects the basketball play-type names. The sport id must be non-null,
        // because equals is called on it.
        String childOrderPlayType = item.getSportId().equals("2") ?
                MaterialConfigUtil.getBasketballPlayTypeStr(item.getPlayType())
                : MaterialConfigUtil.getPlayTypeStr(item.getPlayType());
        helper.setText(R.id.tv_play_type, childOrderPlayType);
        MaterialMatchView layout_match = helper.getView(R.id.layout_match);
        // The view is hidden when the list is empty, but setData is still called with that empty
        // list.
        layout_match.setVisibility( item.getMatchList().isEmpty()?View.GONE : View.VISIBLE);
        layout_match.setData(item.getMatchList(), item.getSportId(), item.getProphecyResult(), !userInfoGone);
        bindAuthorLabel(helper, item, position);

        // Both the id check and the equals check are needed: an empty anchorUserId never marks a
        // row, even if an author id is empty too.
        helper.setGone(R.id.tv_main_achor_mamerial, !StringUtils.isEmpty(anchorUserId) && anchorUserId.equals(item.getAuthorVo().getUserId()));

        bindProphecyInfo(helper, item, position);
        bindPriceInfo(helper, item, position);
        // Taps on the user-info area and on the match layout go to the adapter's child-click
        // listener, not to the item click.
        helper.addOnClickListener(R.id.view_user_info, R.id.layout_match);

        ViewGroup.MarginLayoutParams clMetRootLp = (ViewGroup.MarginLayoutParams) helper.getView(R.id.clMetRoot).getLayoutParams();
        // Only the row at position 0 gets a 7dp top margin. The margin is reset to 0 for every
        // other row so that a recycled first row does not carry it along.
        clMetRootLp.topMargin = (position == 0) ? DisplayUtil.dpToPx(7f) : 0;
    }

    /**
     * An empty hook that subclasses can override to bind their own views.
     */
    protected void bindExtra(BaseViewHolder helper, MaterialData item, int position) {
    }

    protected void bindPriceInfo(BaseViewHolder helper, MaterialData item, int position) {
        long price = StringParser.toLong(item.getPrice());
        long buyNum = StringParser.toLong(item.getSoldCount());
        long views = item.getViews();
        // A price that parses to 0 or less counts as free: the price icon is hidden and the text
        // comes from a string resource.
        boolean freePrice = price <= 0;
        helper.setText(R.id.tv_buy_num, "");
        helper.setVisible(R.id.iv_price, !freePrice);
        helper.setText(R.id.tv_price, freePrice ? AppUtils.getString(R.string.v_j) : item.getPrice());
        ImageView ivFan = helper.getView(R.id.iv_fan);
        ImageView ivPrice = helper.getView(R.id.iv_price);
        String payType = item.getPayType();

        // The fan icon appears only on paid items whose payType is "3". The price icon uses q_74
        // only for paid items whose payType is "1"; every other case uses e_la.
        ivFan.setVisibility((freePrice||(!"3".equals(payType))) ? View.GONE : View.VISIBLE);
        ivPrice.setImageDrawable(SkinCompatResources.getDrawable(mContext, freePrice||(!"1".equals(payType))? R.drawable.e_la:R.drawable.q_74));

    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    protected void bindProphecyInfo(BaseViewHolder helper, MaterialData item, int position) {
        String prophecyResult = item.getProphecyResult();
        // Only the exact string "0" switches to the rate area; any other value, null included,
        // shows the result area.
        boolean showProphecyResult = !"0".equals(prophecyResult);
        helper.setVisible(R.id.layout_match_result, showProphecyResult);
        helper.setVisible(R.id.layout_response_rate, !showProphecyResult);

        if (showProphecyResult) {
            ImageView prophecyResultImg = helper.itemView.findViewById(R.id.layout_match_result);

            int backgroundResId = MaterialConfigUtil.getProphecyResultIcon(prophecyResult);
            if (backgroundResId > 0) {
                prophecyResultImg.setBackgroundResource(backgroundResId);
            } else {
                prophecyResultImg.setVisibility(View.GONE);
            }
        } else if (rateType == 1) {
            // The fraction is scaled to a percent and then truncated: "0.655" gives 65.5, which is
            // shown as "65".
            double responseRate = multiply2(StringParser.toDouble(item.getAuthorVo().getWeekResponseRate()), 100);
            helper.setText(R.id.tv_response_rate, "" + ((int) responseRate));
        } else {
            double stage = multiply2(StringParser.toDouble(item.getAuthorVo().getWeekWin()), 100);
            helper.setText(R.id.tv_response_rate, "" + ((int) stage));
        }
    }

    public void setUserInfoGone(boolean userInfoGone) {
        this.userInfoGone = userInfoGone;
    }

    public void setRateType(int type) {
        this.rateType = type;
    }
}
