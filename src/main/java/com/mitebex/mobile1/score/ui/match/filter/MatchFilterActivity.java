/*
 * Hosts the handicap and over/under filter pages in a ViewPager with a sliding tab strip, and
 * routes the bottom buttons to the page currently shown. Intent extras are read first, so initView
 * can pass sportId, status and date to both pages. Each page is a BaseMatchFilterFragment, found
 * by the pager's current index. Selected counts arrive on the KEY_MATCH_FILTER bus and are shown
 * only when the sender hash matches the current page. Switching tabs asks the newly shown page to
 * resend its count.
 */
package com.mitebex.mobile1.score.ui.match.filter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.event.MatchFilterEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 赛事筛选页（比分列表的筛选按钮打开）：让球、大小球两个页签，底部“全选”“反选”、已选场数与“确定”。
 * 确定时当前页签把选中的盘口发给比分列表（key_MatchEventFilterLeagueConfigOds）并关闭本页。
 * Intent："sportId"（项目，默认 1）、"status"（列表页签的日期类型，0 为全部）、"date"（yyyy-MM-dd，默认今天）。
 * 按联赛筛选的页签（BaseMatchFilterFragment 的联赛、国家子类）还没有接回。
 */
public class MatchFilterActivity extends BaseActivity {

    /**
     * Same order as the pages added to fragments; the adapter and the tab strip both match titles
     * to pages by position.
     */
    private static final List<String> TITLES = Arrays.asList("让球", "大小球");

    /**
     * Position i holds the page for TITLES[i]. currentPage casts every entry to
     * BaseMatchFilterFragment, so only such pages may be added here.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private TextView countView;
    private View selectAllButton;
    private View invertButton;
    private View confirmButton;
    private View backButton;
    private int sportId = 1;
    private int status;
    private String date;

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_filter;
    }

    @Override
    protected void getIntentData() {
        // Without an intent the field defaults stay: sportId 1 and status 0.
        if (getIntent() != null) {
            sportId = getIntent().getIntExtra("sportId", 1);
            status = getIntent().getIntExtra("status", 0);
            date = getIntent().getStringExtra("date");
        }
        if (TextUtils.isEmpty(date)) {
            date = TimeUtils.getCurrentDate();
        }
    }

    @Override
    protected void initView() {
        viewPager = findView(R.id.vpMatchFilter);
        tabLayout = findView(R.id.stlMatchFilter);
        countView = findView(R.id.tvMatchFilterCount);
        selectAllButton = findView(R.id.tvMatchFilterSelectAll);
        invertButton = findView(R.id.tvMatchFilterInvert);
        confirmButton = findView(R.id.tvMatchFilterConfirm);
        backButton = findView(R.id.ivMatchFilterBack);

        // Both pages take the values resolved in getIntentData, so that method must run before
        // initView; both receive false as the last argument.
        fragments.add(MatchOdsRqFilterFragment.newInstance(sportId, status, date, false));
        fragments.add(MatchOdsDxFilterFragment.newInstance(sportId, status, date, false));
        viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments, TITLES));
        tabLayout.setViewPager(viewPager, TITLES);
        // Without this, the count label would keep the previous page's number until the new page
        // posted on its own.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 切回的页签重发自己的已选数量
                currentPage().onFilterRefresh();
            }
        });
    }

    @Override
    protected void bindEvent() {
        bindClick(selectAllButton, invertButton, confirmButton, backButton);
    }

    @Override
    protected void observeEvent() {
        // Observed with this activity as lifecycle owner. Each event carries the hashCode of the
        // page that posted it, so counts from the hidden tab are dropped; for example, an
        // over/under count is ignored while the handicap tab is shown.
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class).observe(this, event -> {
            // 只显示当前页签发出的数量
            if (event != null && event.getSender() == currentPage().hashCode()) {
                countView.setText("已选" + event.getSelectedCount() + "场");
            }
        });
    }

    /**
     * The index comes straight from the pager, so this is valid only after initView has filled
     * fragments and set the adapter.
     */
    private BaseMatchFilterFragment currentPage() {
        return (BaseMatchFilterFragment) fragments.get(viewPager.getCurrentItem());
    }

    @Override
    protected void processClick(View v) {
        if (v == selectAllButton) {
            currentPage().applySelection();
        } else if (v == invertButton) {
            currentPage().clearSelection();
        } else if (v == confirmButton) {
            // Only the visible tab posts its choices, and it does so before the screen closes.
            currentPage().postLeagueConfig();
            finish();
        } else if (v == backButton) {
            // Closes without calling postLeagueConfig.
            finish();
        }
    }
}
