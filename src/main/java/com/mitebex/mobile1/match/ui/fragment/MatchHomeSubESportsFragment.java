/*
 * Hosts five match-list pages for one match type, and optionally one league, behind a sliding tab
 * bar, and keeps a count badge on the fifth tab. getIntentData reads matchType and leagueId from
 * the arguments, initView builds the pager and badge, and observeEvent ties the badge to
 * collection-count and logout events. The selected tab index is kept in currentPosition, which
 * onResume restores and reports to TagIndexManager with its title. An outside page listener can be
 * set before or after the pager exists; setupViewPager attaches one that was stored earlier.
 */
package com.mitebex.mobile1.match.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.data.MatchItem;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.manager.MatchListManager;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.base.BaseESportsFragment;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.utils.TagIndexManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class MatchHomeSubESportsFragment extends BaseESportsFragment {

    private int matchType = 0;
    /**
     * -1 means no league was given; in that case the settings button is shown.
     */
    private int leagueId = -1;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private MsgView msgView;
    /**
     * Tab order follows the pages built in setupViewPager, whose second arguments are 0, 2, 1, 3,
     * 4, so for the second and third tabs the tab index and that argument differ.
     */
    private String[] tabTitles = {"全部", "进行中", "赛程", "赛果", "关注"};

    private ViewPager.OnPageChangeListener pageChangeListener;
    int currentPosition = 0;

    /**
     * Index 4 is the last title, so the badge sits on the fifth tab.
     */
    private int getBadgeTabPosition() {
        return 4;
    }

    private void setupViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(MatchListESportsFragment.newInstance(matchType, 0, leagueId));
        fragmentList.add(MatchListESportsFragment.newInstance(matchType, 2, leagueId));
        fragmentList.add(MatchListESportsFragment.newInstance(matchType, 1, leagueId));
        fragmentList.add(MatchListESportsFragment.newInstance(matchType, 3, leagueId));
        fragmentList.add(MatchListESportsFragment.newInstance(matchType, 4, leagueId));
        CommonFragmentStateAdapter vpStateAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(vpStateAdapter);
        // The limit equals the page count, 5, so every page stays alive once created.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setViewPager(viewPager, tabTitles);
        tabLayout.setSnapOnTabClick(true);
        // Attaches a listener that setOnPageChangeListener stored before the pager existed.
        if (pageChangeListener != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Reports the new title with false; onResume reports the same tag with true.
                TagIndexManager.getInstance().updateTag(3, tabTitles[position], false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The badge view is styled once here and then only changes text and visibility.
        msgView = tabLayout.getMsgView(getBadgeTabPosition());
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        msgView.setTextColor(SkinCompatResources.getColor(msgView.getContext(), R.color.color_skin_txt));
        msgView.setMinWidth((int) AppUtils.getDimension(R.dimen.dp_14));
        msgView.setGravity(Gravity.CENTER);
        msgView.setBackgroundColor(SkinCompatResources.getColor(msgView.getContext(), R.color.color_theme_text_color));
        msgView.setCornerRadius((int) AppUtils.getDimension(R.dimen.dp_7));
        msgView.setStrokeWidth(0);
        msgView.setPadding((int) AppUtils.getDimension(R.dimen.dp_2), (int) AppUtils.getDimension(R.dimen.dp_1), (int) AppUtils.getDimension(R.dimen.dp_2), (int) AppUtils.getDimension(R.dimen.dp_1));

        tabLayout.setMsgMargin(getBadgeTabPosition(), (int) AppUtils.getDimension(R.dimen.dp_5), (int) AppUtils.getDimension(R.dimen.dp_3));
        // Shows the current count at once instead of waiting for a change event.
        updateBadge();
    }

    private void onCollectionNumChange(Boolean aBoolean) {
        updateBadge();
    }

    private void onLogout(LogoutEvent logoutEvent) {
        // Hides the badge without reading the list; the next count-change event shows it again if
        // items remain.
        msgView.setVisibility(View.INVISIBLE);
    }

    private static void onSettingClick(View v) {
        // Posts an empty string on the MATCH_NOTICE_CONFIG channel for its observers to act on.
        LiveEventBus.get("MATCH_NOTICE_CONFIG", String.class).post("");
    }


    public static MatchHomeSubESportsFragment newInstance(MatchEnum matchEnum, int leagueId) {
        Bundle args = new Bundle();
        args.putInt("matchType", matchEnum.code);
        args.putInt("leagueId", leagueId);
        MatchHomeSubESportsFragment fragment = new MatchHomeSubESportsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void updateBadge() {
        // msgView is set only in setupViewPager, so count events that arrive earlier are ignored.
        if (msgView == null) {
            return;
        }
        List<MatchItem> data = MatchListManager.getInstance().getCollectionList(matchType);
        int size = data.size();
        if (size == 0) {
            msgView.setVisibility(View.INVISIBLE);
        } else if (size > 99) {
            msgView.setVisibility(View.VISIBLE);
            msgView.setText("99");
        } else {
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(String.valueOf(data.size()));
        }
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.tvSet).setOnClickListener(v -> onSettingClick(v));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initVM() {

    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getCurrentTitle() {
        // An index past the titles returns empty text instead of throwing.
        if (tabTitles.length > currentPosition) {
            return tabTitles[currentPosition];
        }
        return "";
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        matchType = bundle.getInt("matchType");
        // Falls back to -1, meaning no league, when the key is absent.
        leagueId = bundle.getInt("leagueId", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.j_v;
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findView(R.id.stl_match_sub_tab);
        viewPager = (ViewPager) findView(R.id.vp_match_sub);
        // The settings button is shown only when no league is given.
        if (getLeagueId() != -1) {
            findViewById(R.id.tvSet).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.tvSet).setVisibility(View.VISIBLE);
        }
        setupViewPager();
    }


    @Override
    protected void observeEvent() {
        // The event key includes matchType, so each fragment hears count changes only for its own
        // type; both observers are tied to this fragment's lifecycle.
        LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE" + matchType, Boolean.class).observe(this, aBoolean -> onCollectionNumChange(aBoolean));
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutEvent -> onLogout(logoutEvent));
    }

    @Override
    public void onResume() {
        super.onResume();
        VibratorManager.INSTANCE.attachShock(tabLayout);
        // Selects the remembered tab again, so the pager shows it after the fragment resumes.
        TagIndexManager.getInstance().updateTag(3, tabTitles[currentPosition], true);
        viewPager.setCurrentItem(currentPosition);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (viewPager != null) {
            // Removes the previous outside listener first, so only one is attached; the internal
            // title listener from setupViewPager stays. The listener is stored either way so
            // setupViewPager can attach it if the pager is built later.
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(onPageChangeListener);
        }
        pageChangeListener = onPageChangeListener;
    }
}
