/*
 * Shows the team header of the Dota data page: two logo/name pairs on top and a list of comparison
 * rows below. The constructor inflates the layout and looks up the views. setPlayer fills the
 * names and logos from one MatchDescTeam. The page supplies the list's adapter through
 * setPercentAdapter and can read it back later through getPercentRcvAdapter.
 */
package com.mitebex.mobile1.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.HistoryPercent;
import com.mitebex.mobile1.match.model.MatchDescTeam;

/**
 * 数据页的队伍表头：双方队标与名称，下面是各项对比条的列表（适配器由页面给出）
 */
public class DotaTeamHeaderLayout extends FrameLayout {

    private final ImageView hostLogoView;
    private final TextView hostNameView;
    private final ImageView awayLogoView;
    private final TextView awayNameView;
    private final RecyclerView percentRecyclerView;
    /**
     * Null until setPercentAdapter is called, so getPercentRcvAdapter returns null before then.
     */
    private BaseQuickAdapter<HistoryPercent, BaseViewHolder> percentAdapter;

    public DotaTeamHeaderLayout(Context context) {
        this(context, null);
    }

    public DotaTeamHeaderLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById calls below only work after this line.
        LayoutInflater.from(context).inflate(R.layout.layout_dota_team_header_content, this, true);
        hostLogoView = findViewById(R.id.iv_header_host_logo);
        hostNameView = findViewById(R.id.tv_header_host_name);
        awayLogoView = findViewById(R.id.iv_header_away_logo);
        awayNameView = findViewById(R.id.tv_header_away_name);
        percentRecyclerView = findViewById(R.id.rcv_header_percent);
        // A RecyclerView shows no rows without a layout manager, and the default
        // LinearLayoutManager stacks the rows vertically.
        percentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setPlayer(MatchDescTeam team) {
        // A null team leaves the names and logos from any earlier call on screen.
        if (team == null) {
            return;
        }
        hostNameView.setText(team.getHostName());
        awayNameView.setText(team.getAwayName());
        ImgLoadUtil.loadImage(getContext(), team.getHostLogo(), hostLogoView);
        ImgLoadUtil.loadImage(getContext(), team.getAwayLogo(), awayLogoView);
    }

    public void setPercentAdapter(BaseQuickAdapter<HistoryPercent, BaseViewHolder> adapter) {
        // The adapter is kept in a field as well, so the page can get back the same instance later
        // to update its data.
        percentAdapter = adapter;
        percentRecyclerView.setAdapter(adapter);
    }

    public BaseQuickAdapter<HistoryPercent, BaseViewHolder> getPercentRcvAdapter() {
        return percentAdapter;
    }
}
