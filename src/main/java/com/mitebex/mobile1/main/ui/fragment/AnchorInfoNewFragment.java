/*
 * Shows an anchor's header (avatar, name, fan count) above two switchable sections, a notice text
 * and a reservation list fragment that is added on demand; all views are built in code.
 * getIntentData reads the two ids from the arguments and initVM hands them to the view model.
 * initData shows the loading page and starts the load, and the detail observer set in bindEvent
 * either fills the header and notice or shows the error page. Tab taps go through
 * onSelectorItemSelected to showSection, which toggles visibility and adds the reservation
 * fragment the first time its section is chosen.
 */
package com.mitebex.mobile1.main.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.data.AnchorZoneParams;
import com.mitebex.mobile1.main.vm.AnchorInfoNewVM;

import androidx.fragment.app.Fragment;

/**
 * 直播间"主播"标签：头像、昵称、粉丝数，下面两个分区——0 简介（直播间公告），1 预约（主播的预约场次）。
 */
public class AnchorInfoNewFragment extends BaseFragment {

    private static final String KEY_ANCHOR_USER_ID = "anchorUserId";
    private static final String KEY_ANCHOR_ID = "anchorId";
    /**
     * The index in this array is the section index used by showSection: 0 shows the notice, 1 the
     * reservation container.
     */
    private static final String[] SECTIONS = {"简介", "预约"};

    private AnchorInfoNewVM viewModel;
    private String anchorUserId;
    private String anchorId;

    private PlaceholderView placeholderView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView fansView;
    private TextView noticeView;
    private FrameLayout reservationContainer;
    /**
     * Holds one tab view per section; viewBindRootView fills it and showSection reads it.
     */
    private final TextView[] sectionViews = new TextView[SECTIONS.length];

    public static AnchorInfoNewFragment newInstance(String anchorUserId, String anchorId) {
        AnchorInfoNewFragment fragment = new AnchorInfoNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ANCHOR_USER_ID, anchorUserId);
        bundle.putString(KEY_ANCHOR_ID, anchorId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 分区选择（AnchorInfoItemClickListener 转来）。
     */
    public static void onSelectorItemSelected(AnchorInfoNewFragment fragment, int index) {
        // A null fragment is ignored, so callers holding a cleared reference do not crash.
        if (fragment != null) {
            fragment.showSection(index);
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        int pad = DisplayUtil.dpToPx(12f);
        FrameLayout root = new FrameLayout(requireContext());
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);

        LinearLayout header = new LinearLayout(requireContext());
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        avatarView = new ImageView(requireContext());
        int avatarSize = DisplayUtil.dpToPx(48f);
        header.addView(avatarView, new LinearLayout.LayoutParams(avatarSize, avatarSize));
        LinearLayout names = new LinearLayout(requireContext());
        names.setOrientation(LinearLayout.VERTICAL);
        names.setPadding(pad, 0, 0, 0);
        nameView = new TextView(requireContext());
        nameView.setTextSize(16);
        fansView = new TextView(requireContext());
        fansView.setTextSize(12);
        names.addView(nameView);
        names.addView(fansView);
        header.addView(names);
        content.addView(header);

        LinearLayout sections = new LinearLayout(requireContext());
        sections.setOrientation(LinearLayout.HORIZONTAL);
        sections.setPadding(0, pad, 0, pad);
        // Each tab captures its own index, so a tap selects that section.
        for (int i = 0; i < SECTIONS.length; i++) {
            final int index = i;
            TextView tab = new TextView(requireContext());
            tab.setText(SECTIONS[i]);
            tab.setTextSize(14);
            tab.setPadding(0, 0, pad * 2, 0);
            tab.setOnClickListener(v -> onSelectorItemSelected(this, index));
            sectionViews[i] = tab;
            sections.addView(tab);
        }
        content.addView(sections);

        noticeView = new TextView(requireContext());
        noticeView.setTextSize(13);
        content.addView(noticeView);
        reservationContainer = new FrameLayout(requireContext());
        // A generated id is needed because the child fragment transaction and findFragmentById
        // address the container by id.
        reservationContainer.setId(View.generateViewId());
        content.addView(reservationContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the content, so inside the FrameLayout the placeholder is drawn over it.
        placeholderView = new PlaceholderView(requireContext());
        root.addView(placeholderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            anchorUserId = getArguments().getString(KEY_ANCHOR_USER_ID);
            anchorId = getArguments().getString(KEY_ANCHOR_ID);
        }
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(AnchorInfoNewVM.class);
        viewModel.setAnchorId(anchorId);
        viewModel.setAnchorUserId(anchorUserId);
    }

    @Override
    protected void initView() {
        // Starts on the notice section; the reservation fragment is not created until section 1 is
        // chosen.
        showSection(0);
    }

    @Override
    protected void initData() {
        // Retry from the error page calls this again, so every reload starts from the loading
        // page.
        showPageLoading();
        viewModel.loadAnchorInfo();
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(v -> initData());
        viewModel.getDetailV4().observe(this, result -> {
            // Loading is hidden on every outcome before the branch.
            hidePageLoading();
            // A null result, an unsuccessful one or one without data all lead to the error page,
            // with the result's message when there is a result.
            if (result == null || !result.isSuccessed() || result.getData() == null) {
                showPageError(result == null ? null : result.getErrorMsg());
                return;
            }
            bindDetail(result.getData());
        });
    }

    /**
     * A missing anchor leaves the header as it was, but the notice is still set.
     */
    private void bindDetail(LiveDetailEntityV4 detail) {
        LiveDetailEntityV4.AnchorDetailBean anchor = detail.getAnchorDetail();
        if (anchor != null) {
            nameView.setText(anchor.getNickname());
            // An empty fan count is shown as 0, giving "粉丝 0".
            fansView.setText("粉丝 " + (TextUtils.isEmpty(anchor.getFans()) ? "0" : anchor.getFans()));
            ImgLoadUtil.loadImage(requireContext(), anchor.getHeadImageUrl(), avatarView);
        }
        // An empty room description falls back to a fixed sentence, so the notice is never blank.
        noticeView.setText(TextUtils.isEmpty(detail.getRoomDesc()) ? "主播很懒，什么也没写" : detail.getRoomDesc());
    }

    private void showSection(int index) {
        // Before viewBindRootView has built the views there is nothing to update, so the call is
        // dropped.
        if (noticeView == null) {
            return;
        }
        // The chosen tab is fully opaque and the other is half transparent; for example, index 1
        // fades tab 0 and shows tab 1 opaque. An index outside 0..1 fades both tabs and hides both
        // sections.
        for (int i = 0; i < sectionViews.length; i++) {
            sectionViews[i].setSelected(i == index);
            sectionViews[i].setAlpha(i == index ? 1f : 0.5f);
        }
        noticeView.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        reservationContainer.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        // The lookup stops a second selection of section 1 from adding another copy.
        // commitNowAllowingStateLoss runs the transaction at once, so the very next lookup already
        // finds the fragment, and it does not throw if state was already saved.
        if (index == 1 && getChildFragmentManager().findFragmentById(reservationContainer.getId()) == null) {
            AnchorZoneParams params = new AnchorZoneParams();
            params.setAnchorId(anchorId);
            params.setUserId(anchorUserId);
            // Built through ARouter by path, with both ids in a serializable params object; a null
            // result leaves the container empty, and a later selection tries again.
            Fragment reservations = (Fragment) ARouter.getInstance().build("/LIVE/AnchorReservationRcvFragment")
                    .withSerializable("params", params).navigation();
            if (reservations != null) {
                getChildFragmentManager().beginTransaction()
                        .replace(reservationContainer.getId(), reservations)
                        .commitNowAllowingStateLoss();
            }
        }
    }
}
