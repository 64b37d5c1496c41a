/*
 * Shows a football player's general profile. A header view holds the birth date, height, salary,
 * team and country logos, a five-axis ability radar with scored labels, strength and position
 * texts, and a career stats table. This header sits above a list of transfer records. initView
 * inflates the header and attaches it to the transfer adapter. initData asks
 * BasketBallPlayerDetailVM for career stats, ability and transfer records by playerId, and
 * bindEvent observes those three LiveData and fills the views. The career table is cut to six
 * rows, and a toggle button expands or collapses it. bindPlayerInfo fills the basic fields from a
 * BasketBallPlayerInfo passed in.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.baselib.api.data.BasketBallPlayerCareerStat;
import com.mitebex.mobile1.baselib.api.data.BasketBallPlayerInfo;
import com.mitebex.mobile1.baselib.api.data.FootballPlayerAbility;
import com.mitebex.mobile1.baselib.api.data.FootballPlayerTransferRecord;
import com.mitebex.mobile1.common.base.BaseRefreshFragment;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.RadarView;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.ui.detail.adapter.BasketBallPlayerCareerStatAadapter;
import com.mitebex.mobile1.score.ui.detail.adapter.FootballPlayerTransferRecordAdapter;
import com.mitebex.mobile1.score.ui.match.score.presenter.BasketBallPlayerDetailVM;

import java.util.List;

public class FootballPlayerGernalFragment extends BaseRefreshFragment {
    /**
     * playerId and teamId are read from the arguments by getIntentData.
     */
    private String playerId;
    private TextView advanceText;
    private TextView weaknessText;
    private TextView birthdayText;
    private TextView heightText;
    private TextView salaryText;
    private TextView positionsText;
    private ImageView teamLogoView; //球队logo
    private ImageView countryLogoView; //国家logo
    private RecyclerView matchListView; // 比賽記錄
    private TextView moreButton;
    private TextView topText;
    private TextView rightText;
    private TextView rightBottomText;
    private TextView leftBottomText;
    private TextView leftText;
    private RadarView radarView;
    private RecyclerView listView;
    private FootballPlayerTransferRecordAdapter transferAdapter;
    private BasketBallPlayerDetailVM viewModel;
    private BasketBallPlayerCareerStatAadapter careerStatAdapter;
    private TextView transferFeeText;
    /**
     * Passed to loadCareerStats and never changed in this class, so only the first page is
     * requested.
     */
    private int page = 1;
    /**
     * The full loaded list, including the inserted header row. It is kept so onMoreClick can
     * switch between all rows and the first six.
     */
    private List<BasketBallPlayerCareerStat> careerStats;
    /**
     * Set when a loaded list has more than six rows including the header. onMoreClick does nothing
     * until it is set.
     */
    private boolean hasMoreStats;
    private String teamId;

    /**
     * Inflates the header with no parent and looks up its views. It sets listView's layout manager
     * and adapter, so listView must already be found. The header is added to the transfer adapter
     * and scrolls with the transfer rows, while the career table is a separate RecyclerView inside
     * the header.
     */
    private void initHeaderView() {
        View headerview = LayoutInflater.from(getContext()).inflate(R.layout.q_sw, null);

        teamLogoView = headerview.findViewById(R.id.iv_team_logo);
        countryLogoView = headerview.findViewById(R.id.iv_country_logo);
        birthdayText = headerview.findViewById(R.id.tv_birdday);
        heightText = headerview.findViewById(R.id.tv_body_height);
        salaryText = headerview.findViewById(R.id.tv_salary);
        matchListView = headerview.findViewById(R.id.rv_match_list);
        radarView = headerview.findViewById(R.id.radar_view);
        topText = headerview.findViewById(R.id.tv_top);
        rightText = headerview.findViewById(R.id.tv_right);
        rightBottomText = headerview.findViewById(R.id.tv_right_bottom);
        leftBottomText = headerview.findViewById(R.id.tv_left_bottom);
        leftText = headerview.findViewById(R.id.tv_left);
        advanceText = headerview.findViewById(R.id.tv_advance);
        weaknessText = headerview.findViewById(R.id.tv_weakness);
        positionsText = headerview.findViewById(R.id.tv_postions);
        moreButton = headerview.findViewById(R.id.tv_more);
        transferFeeText = headerview.findViewById(R.id.tv_all_transerFee);


        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        matchListView.setLayoutManager(new LinearLayoutManager(getContext()));
        transferAdapter = new FootballPlayerTransferRecordAdapter();
        transferAdapter.addHeaderView(headerview);
        listView.setAdapter(transferAdapter);
        careerStatAdapter = new BasketBallPlayerCareerStatAadapter(false);
        matchListView.setAdapter(careerStatAdapter);
        moreButton.setOnClickListener(this::onMoreClick);
        // Opens the team detail route with sportId 1 and the player's teamId. Integer.parseInt
        // throws NumberFormatException when teamId is null or not numeric.
        headerview.findViewById(R.id.ll_club).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withInt("sportId", 1)
                        .withInt("teamId", Integer.parseInt(teamId))
                        .navigation(mContext);
            }
        });

        // Uses the same route and extras as the club row.
        headerview.findViewById(R.id.ll_belong_contry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withInt("sportId", 1)
                        .withInt("teamId", Integer.parseInt(teamId))
                        .navigation(mContext);
            }
        });

    }

    /**
     * When more than six rows are shown, collapses the table to the first six (header plus five
     * stats) and applies the first text color and background. Otherwise it shows the full list
     * with the second pair. Example: 10 stats make 11 rows; the first tap expands from 6 to 11
     * rows, and the next tap collapses back to 6.
     */
    private void onMoreClick(View view) {
        if (hasMoreStats) {
            int size = careerStatAdapter.getData().size();
            if (size > 6) {
                moreButton.setTextColor(getResources().getColor(R.color.skin_959db0_66ffffff));
                moreButton.setBackgroundResource(R.drawable.u_7);
                careerStatAdapter.setNewData(careerStats.subList(0, 6));
            } else {
                moreButton.setTextColor(getResources().getColor(R.color.color_67B6FF));
                moreButton.setBackgroundResource(R.drawable.p_7);
                careerStatAdapter.setNewData(careerStats);
            }
        }
    }

    /**
     * These argument keys must match the ones getIntentData reads.
     */
    public static FootballPlayerGernalFragment newInstance(String playerId, String teamId) {
        Bundle bundle = new Bundle();
        bundle.putString("playerId", playerId);
        bundle.putString("teamId", teamId);
        FootballPlayerGernalFragment fragment = new FootballPlayerGernalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void bindEvent() {
        // On error the table is cleared. On success, a header item with itemType 1 is inserted at
        // index 0 of the received list, so adapter row 0 is the column header. Example: 4 stats
        // become 5 rows, all shown. 8 stats become 9 rows, of which the first 6 are shown and
        // hasMoreStats is set. A null or empty list clears the table.
        viewModel.careerStats.observe(this, new LiveDataObserver<List<BasketBallPlayerCareerStat>>() {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                hideDialogLoading();
                careerStatAdapter.setNewData(null);
            }

            @Override
            public void onSuccess(List<BasketBallPlayerCareerStat> footballPlayerCareerStats) {
                hideDialogLoading();
                if (footballPlayerCareerStats != null && footballPlayerCareerStats.size() > 0) {
                    // 添加表头
                    BasketBallPlayerCareerStat headerStat = new BasketBallPlayerCareerStat();
                    headerStat.itemType = 1;
                    // Modifies the received list in place, so it must be mutable.
                    footballPlayerCareerStats.add(0, headerStat);
                    careerStats = footballPlayerCareerStats;
                    if (footballPlayerCareerStats.size() > 6) {
                        hasMoreStats = true;
                        // subList returns a view backed by careerStats, not a copy.
                        careerStatAdapter.setNewData(careerStats.subList(0, 6));
                    } else {
                        careerStatAdapter.setNewData(footballPlayerCareerStats);
                    }
                } else {
                    careerStatAdapter.setNewData(null);
                }
            }
        });
        // Only success is handled. A null ability leaves the radar and labels as they were.
        viewModel.playerAbility.observe(this, new LiveDataObserver<FootballPlayerAbility>() {
            @Override
            public void onSuccess(FootballPlayerAbility ablility) {
                if (ablility != null) {
                    // The five axes are filled in a fixed order: att, tec, tac, def, cre. The same
                    // fields in the same order fill the labels named top, right, right-bottom,
                    // left-bottom and left, so the two must change together.
                    Double[] regionData = new Double[5];
                    regionData[0] = ablility.getDoubleData(ablility.att);
                    regionData[1] = ablility.getDoubleData(ablility.tec);
                    regionData[2] = ablility.getDoubleData(ablility.tac);
                    regionData[3] = ablility.getDoubleData(ablility.def);
                    regionData[4] = ablility.getDoubleData(ablility.cre);
                    radarView.setRegionData(regionData);
                    Log.i("XMP", " ablility = " + ablility.toString());
                    // Empty strength, drawback or position texts show "-". Each text gets a
                    // colored prefix rendered with Html.fromHtml.
                    String advance = "<font color=#ff3939> 优点: </font>" + (TextUtils.isEmpty(ablility.advantages) ? "-" : ablility.advantages);
                    advanceText.setText(Html.fromHtml(advance));
                    String weakness = "<font color=#4fce4f> 弱点: </font>" + (TextUtils.isEmpty(ablility.weaknesses) ? "-" : ablility.weaknesses);
                    weaknessText.setText(Html.fromHtml(weakness));
                    String postions = "<font color=" + "#52a2ff" + "> 位置: </font>" + (TextUtils.isEmpty(ablility.positions) ? "-" : ablility.positions);
                    positionsText.setText(Html.fromHtml(postions));

                    // Each label is a fixed name followed by the value from getDefaultData, inside
                    // colored brackets.
                    String att = "进攻" + "<font color=#3A80BA>[" + ablility.getDefaultData(ablility.att) + "]</font>";
                    topText.setText(Html.fromHtml(att));
                    String tec = "技术" + "<font color=#3A80BA>[" + ablility.getDefaultData(ablility.tec) + "]</font>";
                    rightText.setText(Html.fromHtml(tec));
                    String tac = "战术" + "<font color=#3A80BA>[" + ablility.getDefaultData(ablility.tac) + "]</font>";
                    rightBottomText.setText(Html.fromHtml(tac));
                    String def = "防守" + "<font color=#3A80BA>[" + ablility.getDefaultData(ablility.def) + "]</font>";
                    leftBottomText.setText(Html.fromHtml(def));
                    String cre = "创造力" + "<font color=#3A80BA>[" + ablility.getDefaultData(ablility.cre) + "]</font>";
                    leftText.setText(Html.fromHtml(cre));

                }
            }
        });
        // A non-empty list fills the rows below the header and sets the total fee text: the fee in
        // color followed by its unit. A null or empty result clears the rows but leaves the fee
        // text as it was. On error only the dialog loader is hidden.
        viewModel.transferRecord.observe(this, new LiveDataObserver<FootballPlayerTransferRecord>() {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                hideDialogLoading();
            }

            @Override
            public void onSuccess(FootballPlayerTransferRecord transferRecord) {
                hideDialogLoading();
                if (transferRecord != null && transferRecord.list != null && transferRecord.list.size() > 0) {
                    transferAdapter.setNewData(transferRecord.list);
                    String transferFee = "累计" + "<font color=#f26161>" + transferRecord.transferFee + "</font>" + transferRecord.transferFeeUnit;
                    transferFeeText.setText(Html.fromHtml(transferFee));
                } else {
                    transferAdapter.setNewData(null);
                }
            }
        });

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Without arguments both ids stay null, and initData sends its requests with a null
        // playerId.
        if (getArguments() != null) {
            playerId = getArguments().getString("playerId");
            teamId = getArguments().getString("teamId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_3a;
    }

    @Override
    protected void initData() {
        viewModel.loadCareerStats(playerId, false, page);
        viewModel.loadPlayerAbility(playerId);
        viewModel.loadTransferRecord(playerId);
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(BasketBallPlayerDetailVM.class);
    }

    @Override
    protected void initView() {
        // listView must be found before initHeaderView uses it.
        listView = findViewById(R.id.rv_list);
        initHeaderView();
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Does nothing on null. The header views must already exist from initHeaderView. An empty
     * birth date shows "-", and height and salary text come from the info's own formatting
     * methods.
     */
    public void bindPlayerInfo(BasketBallPlayerInfo playerInfo) {
        if (playerInfo == null) return;
        ImgLoadUtil.loadImageWithMipmapPlaceholder(getContext(), playerInfo.teamLogo, teamLogoView);
        ImgLoadUtil.loadImage(getContext(), playerInfo.countryLogo, countryLogoView);
        birthdayText.setText(TextUtils.isEmpty(playerInfo.birthdate) ? "-" : playerInfo.birthdate);
        heightText.setText(playerInfo.getBodyHeightOrBodyWeight());
        salaryText.setText(playerInfo.getSalary());
    }
}
