/*
 * Builds a tabbed personal space from a PersonalInfo passed in the arguments. initVM reads that
 * info, and initView checks whether it belongs to the logged-in user. The owner gets five tabs
 * (publish, comment, video, collection, footprint); anyone else gets three. Tab titles and child
 * pages are built as two parallel lists that the pager adapter pairs by index. Each child receives
 * its tab index and this fragment's hashCode, and posts Count events on a key ending in that
 * hashCode; bindEvent turns them into new counts in the matching tab titles.
 */
package com.mitebex.mobile1.information.ui.personal.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.PersonalInfo;
import com.mitebex.mobile1.micro_video.bean.Count;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Arrays;
import java.util.List;

/**
 * 描述：个人信息空间
 */
public class InfoZoneFragment extends BaseFragment {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Filled by createTitles and edited in place by index when a child reports a count, so its
     * order must match the page order.
     */
    private List<String> titles;
    private CommonFragmentStateAdapter pagerAdapter;
    //传入数据
    private PersonalInfo info;

    /**
     * 将可变参数转为列表
     */
    private <T> List<T> asList(T... args) {
        // Arrays.asList gives a fixed-size list backed by the arguments: set works, add and remove
        // throw, which is why the count observer only replaces entries.
        return Arrays.asList(args);
    }

    /**
     * 判断 userId 是否为当前登录用户
     */
    private boolean isLoginUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }

        long currentLoginUid = LoginManager.getUid2();
        // A uid of 0 is treated as nobody logged in, so no profile counts as the viewer's own.
        if (currentLoginUid == 0) {
            return false;
        } else {
            // Compared as text, so uid 42 matches "42" but not "042".
            return String.valueOf(currentLoginUid).equals(userId);
        }
    }

    public static InfoZoneFragment newInstance(PersonalInfo info) {
        InfoZoneFragment fragment = new InfoZoneFragment();
        Bundle bundle = new Bundle();
        // Stored under "personalInfo", the key initVM reads back.
        bundle.putSerializable("personalInfo", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected List<Fragment> createFragments() {
        // Both -1 (publish) and 100 (video) pages use InfoZonePublishFragment; the third argument
        // is the tab index the child reports counts for, and hashCode keys the child's events to
        // this instance.
        boolean isLoginUser = isLoginUser(info.getId());
        List<Fragment> fragments;
        if (isLoginUser) {
            //自己空间：发表,评论,自己的视频,我的收藏,我的足迹
            fragments = asList(InfoZonePublishFragment.newInstance(info.getId(), -1, 0, this.hashCode()),
                    InfoZoneCommentFragment.newInstance(info.getId(), info.getNickname(), info.getHeadImgUrl(), 1, this.hashCode()),
                    InfoZonePublishFragment.newInstance(info.getId(), 100, 2, this.hashCode()),
                    InfoZoneCollectionFragment.newInstance(info.getId(), false, 3, this.hashCode()),
                    InfoZoneFootprintFragment.newInstance(info.getId(), 4, this.hashCode())
            );
        } else {
            //他人空间：只显示发表、评论和视频
            fragments = asList(InfoZonePublishFragment.newInstance(info.getId(), -1, 0, this.hashCode()),
                    InfoZoneCommentFragment.newInstance(info.getId(), info.getNickname(), info.getHeadImgUrl(), 1, this.hashCode()),
                    InfoZonePublishFragment.newInstance(info.getId(), 100, 2, this.hashCode())
            );
        }
        return fragments;
    }

    /**
     * Must list titles in the same order as createFragments, e.g. articleCount 7 gives "发表(7)" for
     * tab 0.
     */
    protected List<String> createTitles() {
        boolean isCurrentLoginUser = isLoginUser(info.getId());

        List<String> titles;
        if (isCurrentLoginUser) {
            //自己空间 "发表","评论","视频","收藏","足迹"
            titles = asList("发表(" + info.getArticleCount() + ")",
                    "评论(" + info.getNewsCommentCount() + ")",
                    "视频(" + info.getVideoCount() + ")",
                    "收藏(" + info.getNewsFavoriteCount() + ")",
                    "足迹(" + info.getNewsFootprintCount() + ")"
            );

        } else {//他人空间 "发表","评论", "视频"
            titles = asList("发表(" + info.getArticleCount() + ")",
                    "评论(" + info.getNewsCommentCount() + ")",
                    "视频(" + info.getVideoCount() + ")"
            );
        }
        return titles;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q_xd;
    }

    @Override
    protected void initVM() {

        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // A missing bundle or missing info falls back to an empty PersonalInfo, so the getters in
        // createTitles and createFragments have an object to call.
        info = (PersonalInfo) bundle.getSerializable("personalInfo");
        if (info == null) {
            info = new PersonalInfo();
        }
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findView(R.id.xTab);
        viewPager = (ViewPager) findView(R.id.viewPager);
        tabLayout.setSnapOnTabClick(true);

        if (info == null) {
            showPageEmpty(AppUtils.getString(R.string.v_5));
            return;
        }
        titles = createTitles();
        List<Fragment> fragments = createFragments();
        // The adapter is only set up when titles and pages are non-empty and equal in number,
        // since page i is shown under title i.
        if (hasItems(titles) && hasItems(fragments) && titles.size() == fragments.size()) {
            tabLayout.setGradientIndicatorDrawable(R.drawable.r_l);
            pagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titles);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setCurrentItem(0);
            // A limit equal to the page count keeps every tab alive, so each child loads once and
            // its reported count stays current.
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            tabLayout.setViewPager(viewPager, titles);

        }
    }

    @Override
    protected void initData() {

    }

    protected boolean hasItems(List<?> data) {
        return data != null && !data.isEmpty();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the page currently shown gets the forwarded hint; the position is bounds-checked
        // against the adapter first.
        if (pagerAdapter != null && viewPager != null) {
            int position = viewPager.getCurrentItem();
            if (pagerAdapter.getCount() > position && position > -1) {
                Fragment fragment = pagerAdapter.getItem(position);
                if (fragment != null) {
                    fragment.setUserVisibleHint(isVisibleToUser);
                }
            }
        }
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void bindEvent() {
        //子页面加载后：更新对应标签上的数量
        LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + this.hashCode(), Count.class).observe(this, new Observer<Count>() {
            @Override
            public void onChanged(Count count) {
                try {
                    if (count != null) {
                        // An index outside the titles list throws here and is caught below,
                        // leaving the titles unchanged.
                        String title = titles.get(count.getType());
                        if (title.contains("(")) {
                            // The new count is placed in brackets after the text cut at the first
                            // "(".
                            title = SubStringUtil.subString(title, title.indexOf("(")) + "(" + count.getCount() + ")";
                        } else {
                            // A title without brackets just gets the count appended, e.g. "X" with
                            // count 3 becomes "X(3)".
                            title = title + "(" + count.getCount() + ")";
                        }
                        titles.set(count.getType(), title);
                    }
                    // The tab strip redraws its labels from the titles list edited above.
                    tabLayout.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
