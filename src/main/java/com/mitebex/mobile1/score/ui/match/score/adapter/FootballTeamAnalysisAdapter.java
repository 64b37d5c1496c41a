/*
 * Fills a two-team comparison row from one MatchLibInfoSeasonTeamStatItem. The statistic's name
 * goes in the middle, the first team's logo, name and description on the left, and the second
 * team's on the right. Row backgrounds alternate by adapter position.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.score.R;

import java.util.List;

public class FootballTeamAnalysisAdapter extends BaseQuickAdapter<MatchLibInfoSeasonTeamStatItem, BaseViewHolder> {
	
	public FootballTeamAnalysisAdapter(final List<MatchLibInfoSeasonTeamStatItem> mDatas) {
		super(R.layout.q_yt, mDatas);
	}
	@Override
	protected void convert(BaseViewHolder helper, MatchLibInfoSeasonTeamStatItem item, int position) {
		TextView tvType = helper.getView(R.id.tv_type);
		ImageView mIvLeft = helper.getView(R.id.iv_logo_left);
		TextView mIvNameLeft = helper.getView(R.id.tv_name_left);
		TextView mIvValueLeft = helper.getView(R.id.tv_value_left);
		
		ImageView mIvRight = helper.getView(R.id.iv_logo_right);
		TextView mIvNameRight = helper.getView(R.id.tv_name_right);
		TextView mIvValueRight = helper.getView(R.id.tv_value_right);
		
		tvType.setText(item.getName());
        // Both logos use the same mipmap placeholder while loading or when no image is available.
        ImgLoadUtil.loadImageWithPlaceholder(mContext, item.getTeamLogo(), mIvLeft, R.mipmap.e_q);
        mIvNameLeft.setText(item.getTeamName());
		mIvValueLeft.setText(item.getTeamDesc());
        ImgLoadUtil.loadImageWithPlaceholder(mContext, item.getSecondTeamLogo(), mIvRight, R.mipmap.e_q);
        mIvNameRight.setText(item.getSecondTeamName());
        mIvValueRight.setText(item.getSecondTeamDesc());

        View nTopView = helper.itemView;
        // Even positions get plain white and odd ones 0xfffbfbfb; these are fixed colours, not
        // skin-resolved ones.
        if (position % 2 == 0) {
			nTopView.setBackgroundColor(Color.WHITE);
		} else {
			nTopView.setBackgroundColor(0xfffbfbfb);
		}
	}
}
