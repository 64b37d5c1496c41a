/*
 * Shows the club's names and recent form from the basic-info object delivered over LiveEventBus,
 * rather than from a request of its own. The subscription is made in bindEvent and is tied to this
 * fragment's lifecycle.
 */
package com.mitebex.mobile1.information.ui.profile.view.fragments;

import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.profile.data.ClubBasicsInfoBean;

/**
 * 资料-俱乐部资料：显示 ProfileClubActivity 加载到并广播的俱乐部基本信息
 */
public class ClubDatumFragment extends BaseFragment {

    private TextView nameView;
    private TextView aliasView;
    private TextView recentView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_club_datum;
    }

    @Override
    protected void initView() {
        nameView = findView(R.id.tvDatumName);
        aliasView = findView(R.id.tvDatumAlias);
        recentView = findView(R.id.tvDatumRecent);
    }

    /**
     * The key string must match the publisher's key character for character; with a different key
     * nothing is delivered and the views stay empty.
     */
    @Override
    protected void bindEvent() {
        // 粘性订阅：本页在基本信息广播之后才建出来
        LiveEventBus.get("KEY_DISPATCH_CLUB_BASICS_INF0_EVENT", ClubBasicsInfoBean.class)
                .observeSticky(this, this::showDatum);
    }

    private void showDatum(ClubBasicsInfoBean bean) {
        ClubBasicsInfoBean.TeamBean team = bean.getTeam();
        // Without a team object, the name and alias views keep their previous text, while the
        // recent-form line is still updated.
        if (team != null) {
            nameView.setText(getString(R.string.club_datum_name, team.getCnName()));
            aliasView.setText(getString(R.string.club_datum_alias, team.getCnAlias()));
        }
        recentView.setText(getString(R.string.club_datum_recent, bean.getRecentRecords()));
    }
}
