/*
 * Shows one user's personal space. It loads the author info by userId, fills the header, and on
 * the first successful load builds three tabs (info, community, material), each given the same
 * PersonalInfo. start puts the user id and tab type into the intent, and initData needs
 * getIntentData to have read them first, because it checks userId before loading. The following
 * flag copies the loaded info and changes only when a follow or unfollow request succeeds, so the
 * button never shows a state the server has not accepted. A failed load shows the page error view,
 * and its retry runs the load again.
 */
package com.mitebex.mobile1.information.ui.personal.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitebex.mobile1.base.user.bean.AttentionResult;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.base.CommonFragmentStateAdapter;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.api.ZonePersonalHttApi;
import com.mitebex.mobile1.information.data.PersonalInfo;
import com.mitebex.mobile1.information.http.InforMationHttpApi;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.ui.personal.view.community.CommunityZoneFragment;
import com.mitebex.mobile1.information.ui.personal.view.info.InfoZoneFragment;
import com.mitebex.mobile1.material.view.ui.fragemnt.MaterialZoneFragment;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人空间：头部（头像、昵称、关注/粉丝、关注按钮），下面按空间分页签：资讯、社区、有料。
 * 打开时选中 type 对应的空间：0 资讯，1 社区，3 有料；没有对应空间时选第一个。
 */
public class InformationPersonalActivityNew extends BaseActivity {

    /**
     * These values are tab types, not tab positions: TYPE_MATERIAL is 3 but sits at position 2, so
     * setupZones maps a type to a position through a parallel list.
     */
    public static final int TYPE_INFO = 0;
    public static final int TYPE_COMMUNITY = 1;
    public static final int TYPE_MATERIAL = 3;

    private static final String KEY_USER_ID = "personal_user_id";
    private static final String KEY_TYPE = "personal_type";

    private PlaceholderView placeholderView;
    private ImageView avatarImage;
    private TextView nameText;
    private TextView countText;
    private TextView followText;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private String userId;
    private int type;
    private PersonalInfo personalInfo;
    /**
     * Copied from PersonalInfo.isAttention() on each load and otherwise changed only in
     * toggleFollow's success callback.
     */
    private boolean following = false;

    private final ZonePersonalHttApi personalApi = new ZonePersonalHttApi();
    private final InforMationHttpApi infoApi = new InforMationHttpApi();

    /**
     * 打开 userId 的个人空间，type 为选中的空间（0 资讯，1 社区，3 有料）。空 id 不打开。
     */
    public static void start(Context context, String userId, int type) {
        // A null context or an empty id opens nothing and gives the caller no feedback.
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        Intent intent = new Intent(context, InformationPersonalActivityNew.class);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_TYPE, type);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the Application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_personal_new;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void getIntentData() {
        userId = getIntent().getStringExtra(KEY_USER_ID);
        // A missing type falls back to TYPE_INFO, which is the first tab.
        type = getIntent().getIntExtra(KEY_TYPE, TYPE_INFO);
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeView);
        avatarImage = findView(R.id.iv_user_pic);
        nameText = findView(R.id.tv_user_name);
        countText = findView(R.id.tv_user_count);
        followText = findView(R.id.tv_user_follow);
        tabLayout = findView(R.id.xTab);
        viewPager = findView(R.id.viewPager);
        tabLayout.setSnapOnTabClick(true);
    }

    @Override
    protected void bindEvent() {
        bindClick(findView(R.id.tv_back), followText);
        // Retry reloads the info; because the tabs are built only once, a retry after they exist
        // refreshes just the header.
        setPageErrorRetryListener(v -> loadPersonalInfo());
    }

    @Override
    protected void initData() {
        // Covers a launch that skipped start and carries no id.
        if (TextUtils.isEmpty(userId)) {
            showPageEmpty("用户不存在");
            return;
        }
        loadPersonalInfo();
    }

    private void loadPersonalInfo() {
        showPageLoading();
        personalApi.fetchAuthorSpaceInfo(userId, new LifecycleCallback<PersonalInfo>(this) {
            @Override
            public void onSuccess(PersonalInfo info) {
                hidePageLoading();
                // A successful call with no body counts as an unknown user, not as an error.
                if (info == null) {
                    showPageEmpty("用户不存在");
                    return;
                }
                bindPersonalInfo(info);
            }

            @Override
            public void onFailed(int code, String msg) {
                hidePageLoading();
                showPageError(msg);
            }
        });
    }

    private void bindPersonalInfo(PersonalInfo info) {
        // 各空间以 getId() 作为用户 id，服务端没带时用打开页面的 id
        if (TextUtils.isEmpty(info.getId())) {
            info.setId(userId);
        }
        personalInfo = info;
        following = info.isAttention();
        ImgLoadUtil.loadAvatar(this, info.getHeadImgUrl(), avatarImage);
        nameText.setText(info.getNickname());
        countText.setText("关注 " + info.getFocusCount() + "  粉丝 " + info.getFansCount());
        // 自己的空间不显示关注按钮
        followText.setVisibility(NavigateToDetailUtil.isCurrentUser(userId) ? View.GONE : View.VISIBLE);
        refreshFollowText();
        // Prevents rebuilding the tabs on a reload. The fragments keep the PersonalInfo from the
        // first load, and later loads only update the header.
        if (viewPager.getAdapter() == null) {
            setupZones(info);
        }
    }

    private void setupZones(PersonalInfo info) {
        List<Integer> types = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        types.add(TYPE_INFO);
        titles.add("资讯");
        fragments.add(InfoZoneFragment.newInstance(info));
        types.add(TYPE_COMMUNITY);
        titles.add("社区");
        fragments.add(CommunityZoneFragment.newInstance(info));
        types.add(TYPE_MATERIAL);
        titles.add("有料");
        fragments.add(MaterialZoneFragment.newInstance(info));

        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all three pages alive, so switching tabs never
        // recreates a fragment and reloads its list.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, titles);
        // Example: type 3 gives index 2 and selects the material tab. Type 0 gives 0, and type 2
        // or any unknown value gives -1; both fail the check below, so the pager stays on its
        // default first page.
        int index = types.indexOf(type);
        if (index > 0) {
            viewPager.setCurrentItem(index);
            tabLayout.setCurrentTab(index);
        }
    }

    private void refreshFollowText() {
        followText.setText(following ? "已关注" : "关注");
        followText.setSelected(following);
    }

    private void toggleFollow() {
        // Clicks before the info has loaded are ignored, because the success callback writes into
        // personalInfo.
        if (personalInfo == null) {
            return;
        }
        if (!NavigateToDetailUtil.isLoggedIn()) {
            NavigateToDetailUtil.toLogin(this);
            return;
        }
        // The requested state is fixed here, so the callback applies exactly what this click asked
        // for.
        final boolean attention = !following;
        ApiCallback<AttentionResult> callback = new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult result) {
                hideDialogLoading();
                following = attention;
                personalInfo.setAttention(attention);
                refreshFollowText();
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                // The server message is used when present; otherwise a default message is chosen
                // by whether this was a follow or an unfollow.
                ToastUtils.show(TextUtils.isEmpty(msg) ? (attention ? "关注失败" : "取消关注失败") : msg);
            }
        };
        showDialogLoading();
        // The follow API takes a numeric id, so the string userId is converted here.
        int id = StringParser.toInt(userId);
        if (attention) {
            infoApi.attentionPost(id, callback);
        } else {
            infoApi.cancelAttentionPost(id, callback);
        }
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.tv_user_follow) {
            toggleFollow();
        }
    }
}
