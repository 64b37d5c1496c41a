/*
 * Shows a non-scrolling list of matches with an optional result badge, and opens a match page when
 * a row is tapped. setData stores the match type and result settings, replaces the adapter's rows
 * and works out the badge visibility. The inner adapter fills each row with league, teams, kickoff
 * time and either a score or "vs", depending on match status. The item click handler reads the
 * row's match id and the stored matchType to build the navigation call.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.utils.DateUtil;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.MaterialConfigUtil;
import com.mitebex.mobile1.material.model.entity.MaterialData;

import java.util.ArrayList;
import java.util.List;

public class MaterialMatchView extends FrameLayout {

    private MaterialMatchViewAdapter adapter;
    /**
     * Stored by setData; the badge logic below reads the method parameters directly rather than
     * these fields.
     */
    private boolean showResult;
    private String resultType;
    private ImageView resultIcon;

    /**
     * The default is used by row clicks until setData supplies a type; it is parsed to an int for
     * the router call.
     */
    private String matchType = "1";

    public MaterialMatchView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MaterialMatchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MaterialMatchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.q_i4, this, true);
        RecyclerView rv = findViewById(R.id.recycler_view);
        resultIcon = findViewById(R.id.iv_match_result);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is assigned inline here, so the null check in setData passes for any
        // constructed view.
        rv.setAdapter(adapter = new MaterialMatchViewAdapter());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast sits inside try: a bad position or an item of the wrong type is logged
                // and leaves data null, which skips navigation.
                MaterialData.MaterialMatchData data = null;
                try {
                    data = (MaterialData.MaterialMatchData) adapter.getData().get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(data != null){
                    // The match id and matchType are both converted with StringParser.toInt, and a
                    // fixed label is passed as the last argument.
                    RouterIntent.openMatchPageWithTab(getContext(), StringParser.toInt(data.getMatchId()), StringParser.toInt(matchType), "有料");
                }
            }
        });
    }

    public void setData(List<MaterialData.MaterialMatchData> list, String matchType, String resultType, boolean showResult) {
        if (adapter != null) {
            // A null list becomes an empty list, so the adapter is cleared instead of receiving
            // null.
            list = list == null ? new ArrayList<>() : list;
            this.showResult = showResult;
            this.resultType = resultType;
            this.matchType = matchType;
            adapter.setNewData(list);


            // A resultType of "0" hides the badge. Any other value is looked up as a drawable id,
            // and an id of 0 or less also hides it.
            boolean showIcon = !"0".equals(resultType);
            if (resultIcon != null) {
                if (showIcon) {
                    resultIcon.setVisibility(VISIBLE);
                    int id = MaterialConfigUtil.getProphecyResultIcon(resultType);
                    if (id > 0) {
                        resultIcon.setBackgroundResource(id);
                    } else {
                        resultIcon.setVisibility(GONE);
                    }
                } else {
                    resultIcon.setVisibility(GONE);
                }

                //强制不显示
                if (!showResult) {
                    // Runs last, so showResult false hides the badge whatever resultType decided.
                    resultIcon.setVisibility(GONE);
                }
            }
        }
    }

    private class MaterialMatchViewAdapter extends BaseQuickAdapter<MaterialData.MaterialMatchData, BaseViewHolder> {

        public MaterialMatchViewAdapter() {
            super(R.layout.q_dx);
        }

        @Override
        protected void convert(BaseViewHolder helper, MaterialData.MaterialMatchData item, int position) {
            // A null item leaves the recycled row showing whatever it displayed before.
            if (item == null) {
                return;
            }
            String leagueName = item.getLeagueName();
            // The league name is cut at 4 and team names at 5, using SubStringUtil.truncate.
            helper.setText(R.id.tv_league_name, SubStringUtil.truncate(leagueName, 4));
            helper.setText(R.id.tv_team_host, SubStringUtil.truncate(item.getHostTeamName(), 5));
            helper.setText(R.id.tv_team_guest, SubStringUtil.truncate(item.getGuestTeamName(), 5));
            // matchTime is a string parsed to long, then formatted with the "MM-dd HH:mm" pattern.
            helper.setText(R.id.tv_date, DateUtil.formatDate(StringParser.toLong(item.getMatchTime()), "MM-dd HH:mm"));

            // Status 2 or 3 shows the score and hides "vs"; with this adapter library, setGone(id,
            // true) makes the view visible. For example, scores "2" and "1" render as "2-1".
            if (3 == item.getMatchStatus()||2==item.getMatchStatus()) {
                helper.setText(R.id.tv_score, StringParser.toInt(item.getHostTeamScore()) + "-" + StringParser.toInt(item.getGuestTeamScore()));
                helper.setGone(R.id.tv_score, true);
                helper.setGone(R.id.tv_vs, false);
            } else {
                helper.setText(R.id.tv_vs, "vs");
                helper.setGone(R.id.tv_score, false);
                helper.setGone(R.id.tv_vs, true);

            }

        }
    }

}
