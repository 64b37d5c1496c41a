/*
 * Shows team-archive stat names as selectable tabs, with each item's isSelectEnable flag deciding
 * its highlight. Taps only report the position to a listener set after construction; the adapter
 * itself never changes the selection flags.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.api.data.TeamArchive;
import com.mitebex.mobile1.score.R;

import java.util.List;

public class MatchLibTeamArchiveRcvAdapter extends BaseQuickAdapter<TeamArchive, BaseViewHolder> {

    private OnTeamItemClickListener clickListener;

    public MatchLibTeamArchiveRcvAdapter(@Nullable List<TeamArchive> data) {
        super(R.layout.q_jw, data);
    }

    public void setOnTeamItemClickListener(OnTeamItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamArchive item, int pos) {
        TextView tv_item_team_archive_name = helper.getView(R.id.tv_item_team_archive_name);
        tv_item_team_archive_name.setText(item.getStatName());
        View line_item_team_archive = helper.getView(R.id.line_item_team_archive);
        // Selected tabs get blue text, a light background and a blue underline. Unselected tabs
        // get default text on a tinted background; their underline keeps its last color but is
        // hidden below.
        if (item.isSelectEnable()) {
            tv_item_team_archive_name.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_67B6FF));
            tv_item_team_archive_name.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_ffffff_0affffff));
            line_item_team_archive.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.color_67B6FF));
        } else {
            tv_item_team_archive_name.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_2C2A29_E5FFFFFF));
            tv_item_team_archive_name.setBackgroundColor(SkinCompatResources.getColor(mContext, R.color.skin_f8faff_1effffff));
        }
        tv_item_team_archive_name.setSelected(item.isSelectEnable());
        helper.setVisible(R.id.line_item_team_archive, item.isSelectEnable());
        // The position is captured at bind time, so it is only current as of the last bind. Taps
        // do nothing while no listener is set.
        helper.getView(R.id.fl_item_team_archive_root).setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onTeamItemClick(pos);
            }
        });
    }

    /**
     * Receives the adapter position of the tapped tab.
     */
    public interface OnTeamItemClickListener {
        void onTeamItemClick(int pos);
    }
}
