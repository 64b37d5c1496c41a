/*
 * Shows a club's profile: a header with logo, name, rank and win/draw/loss record, plus four tab
 * pages. initData reads teamId, seasonId and type from the launching intent. loadData then either
 * requests basics info by teamId directly, or first requests a team/season id pair and then the
 * basics info. When basics info arrives, the alias is stored, the tabs and header are built, and
 * the bean is posted on LiveEventBus. setupTabs is called only from showBasicsInfo, so the ids and
 * alias are already resolved when it runs.
 */
package com.mitebex.mobile1.information.ui.profile.view;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.MultTextView;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.personal.view.InfoDynamicFragment;
import com.mitebex.mobile1.information.ui.profile.data.ClubBasicsInfoBean;
import com.mitebex.mobile1.information.ui.profile.data.ClubTeamSeasonIdBean;
import com.mitebex.mobile1.information.ui.profile.presenter.ProfileClubVM;
import com.mitebex.mobile1.information.ui.profile.view.fragments.ClubDatumFragment;
import com.mitebex.mobile1.information.ui.profile.view.fragments.PlayerFragment;
import com.mitebex.mobile1.information.ui.profile.view.fragments.RaceFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料-俱乐部详情
 */
public class ProfileClubActivity extends ProfileBaseActivity {
    private ProfileClubVM viewModel;

    private ImageView logoView;

    private TextView nameView;

    private MultTextView titleView;

    private MultTextView briefView;

    private String teamId;

    private String seasonId;

    private String clubAlias;

    /**
     * The default 2 loads basics info straight from teamId. Any other value resolves teamId and
     * seasonId through the season-id request first.
     */
    private int type = 2;

    /**
     * Each of team and teamRank is null-checked separately, so a missing part leaves only that
     * part of the header unset. The tabs and title row are still set up.
     */
    private void showBasicsInfo(ClubBasicsInfoBean bean) {
        setupTabs();
        titleView.setTexts(getString(R.string.k_t), getString(R.string.k_m), getString(R.string.k_7));
        ClubBasicsInfoBean.TeamBean team = bean.getTeam();
        ClubBasicsInfoBean.TeamRankBean teamRank = bean.getTeamRank();
        if (null != team) {
            nameView.setText(team.getCnName());
        }
        if (null != teamRank) {
            ImgLoadUtil.loadImageWithMipmapPlaceholder(mContext, teamRank.getLogo(), logoView);
            //胜
            int win = teamRank.getWin();
            //平
            int draw = teamRank.getDraw();
            //负
            int lost = teamRank.getLost();
            // For example, win 10, draw 3, lost 2 gives "10胜3平2负". The rank number is concatenated
            // with "" to turn it into text.
            briefView.setTexts(teamRank.getTeamRank() + "", win + "胜" + draw + "平" + lost + "负"
                    , bean.getRecentRecords());
        }
    }

    @Override
    protected List<BaseFragment> createFragments() {
        List<BaseFragment> list = new ArrayList<>();
        //资料-俱乐部动态
        list.add(InfoDynamicFragment.newInstance(TextUtils.isEmpty(clubAlias) ? "" : clubAlias));
        //资料-球员
        list.add(PlayerFragment.newInstance(teamId, seasonId));
        //资料-赛程赛果
        list.add(RaceFragment.newInstance(teamId, seasonId));
        //资料-资料
        list.add(new ClubDatumFragment());
        return list;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.n_c;
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{
                AppUtils.getString(R.string.k_v),
                AppUtils.getString(R.string.k_j),
                AppUtils.getString(R.string.k_a),
                AppUtils.getString(R.string.k_z)
        };
    }

    @Override
    protected void loadData() {
        showPageLoading();
        // Chooses which request chain starts the page. Only the basics-info response fills the
        // header and tabs.
        if (2== type) {
            viewModel.requestClubBasicsInfo(teamId);
        } else {
            viewModel.requestTeamSeasonId(teamId);
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewModel.teamSeasonIdData.observe(this, new LiveDataObserver<ClubTeamSeasonIdBean>() {
            @Override
            public void onError(int code, String message) {
                hidePageLoading();
                showPageError("");
            }

            @Override
            public void onSuccess(ClubTeamSeasonIdBean bean) {
                // Loading is hidden even though a second request follows. Both callbacks of that
                // request hide it again.
                hidePageLoading();
                if (null != bean) {
                    // Server-resolved ids overwrite the intent values before basics info is
                    // requested with them.
                    teamId = bean.getTeamId();
                    seasonId = bean.getSeasonId();
                    viewModel.requestClubBasicsInfo(teamId);
                } else {
                    showPageEmpty("");
                }
            }
        });
        viewModel.clubBasicsInfoData.observe(this, new LiveDataObserver<ClubBasicsInfoBean>() {
            @Override
            public void onError(int code, String message) {
                hidePageLoading();
                showPageError("");
            }

            @Override
            public void onSuccess(ClubBasicsInfoBean bean) {
                hidePageLoading();
                if (null != bean) {
                    ClubBasicsInfoBean.TeamBean team = bean.getTeam();
                    if (null != team) {
                        // Stored before showBasicsInfo calls setupTabs, so the dynamics tab gets
                        // the alias.
                        clubAlias = team.getCnAlias();
                    }
                    hidePageLoading();
                    showBasicsInfo(bean);
                    // Posts the same bean under this key, so any subscriber receives the loaded
                    // basics info.
                    LiveEventBus.get("KEY_DISPATCH_CLUB_BASICS_INF0_EVENT",ClubBasicsInfoBean.class)
                            .post(bean);
                } else {
                    showPageEmpty("");
                }
            }
        });
    }

    @Override
    protected void initData() {
        //初始化数据
        Intent intent = getIntent();
        if (null != intent) {
            teamId = intent.getStringExtra("teamId");
            seasonId = intent.getStringExtra("seasonId");
            // A missing extra falls back to 2, the same as the field default. The fields are
            // filled before super.initData runs.
            type = intent.getIntExtra("type", 2);
        }
        super.initData();
    }

    @Override
    protected void initVM() {
        super.initVM();
        // bindEvent and loadData both dereference viewModel, so it must be assigned before either
        // of them runs.
        viewModel = getViewModel(ProfileClubVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // The header views come from the layout returned by getLayoutRes. showBasicsInfo uses
        // them.
        logoView = findViewById(R.id.ivClubLogo);
        nameView = findViewById(R.id.tvClubName);
        titleView = findViewById(R.id.mtTitle);
        briefView = findViewById(R.id.mtClubBrief);
    }
}
