/*
 * Lets the user pick a new profile picture from a server-supplied list and save it. initData shows
 * the current picture from LoginManager and loads the list of image URLs, marking any entry equal
 * to the current picture. Tapping a list item moves the mark, enables the save button and previews
 * that image, which also becomes selectedAvatar. Saving sends that URL as headImg; on success the
 * cached UserInfo is updated, two LiveEventBus events announce the new picture, and the page
 * closes. Tapping the large preview opens a gallery route holding just that image.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.common.widget.STCircleImageView;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.UpdateUserInfo;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.data.UserIconData;
import com.mitebex.mobile1.user.ui.account.adapter.UserIconListAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlterUserIconActivity
        extends SystemBarActivity {

    /**
     * Used only to fetch the list of icon URLs; profileApi sends the update.
     */
    private UserHttpApi httpApi = new UserHttpApi();
    private UserIconListAdapter iconAdapter = new UserIconListAdapter(new ArrayList<>());
    /**
     * Position in iconList of the marked item, or -1 before anything is marked. Item clicks index
     * iconList with adapter positions, so both must hold the same items in the same order.
     */
    private int selectedIndex = -1;//选中的头索引
    private List<UserIconData> iconList = new ArrayList<>();
    private CommonTitleBar titleBar;
    /**
     * The URL shown in the preview and the value the save button sends; it is set through
     * showAvatar, first to the current picture in initData.
     */
    private String selectedAvatar;//选中的头像
    private String currentAvatar;//当前头像
    private UserHttpApi profileApi = new UserHttpApi();
    private STCircleImageView avatarView;
    private TextView saveButton;

    /**
     * Also records the URL as selectedAvatar, so whatever is previewed is what save will send. The
     * image is loaded as a square, dp_98 on each side.
     */
    private void showAvatar(String avatar) {
        selectedAvatar = avatar;
        ImgLoadUtil.loadImageResized(mContext
                , avatar
                , avatarView
                , (int) AppUtils.getDimension(R.dimen.dp_98)
                , (int) AppUtils.getDimension(R.dimen.dp_98));
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, AlterUserIconActivity.class);
        context.startActivity(intent);
    }

    /**
     * IMG_INDEX picks the starting image, so a one-item list with index 0 shows that item. The
     * list is cast to ArrayList, so callers must pass one; the caller here builds an ArrayList.
     */
    private void previewImages(Context context, List images, int position) {
        ARouter.getInstance()
                .build("/INFORMATION/InformationGalleryActivity")
                .withStringArrayList("IMG_ARRAY", (ArrayList) images)
                .withInt("IMG_INDEX", position)
                .withBoolean("HIDDEN_SHARE", true)
                .navigation(context);
    }

    /**
     * Both callbacks act only while the activity is not finishing, and a failure with no message
     * falls back to the generic l_4 text.
     */
    private void updateAvatar(String avatar) {
        HashMap<String, String> updateParams = new HashMap<>();
        updateParams.put("headImg", avatar);

        profileApi.updateUserData(updateParams, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int status, String message) {
                if (TextUtils.isEmpty(message)) {
                    message = AppUtils.getString(R.string.l_4);
                }
                if (!isFinishing()) {
                    hideDialogLoading();
                    showToastMsgShort(message);
                }
            }

            @Override
            public void onSuccess(String msg) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    // The cached user is updated before the events are posted, so listeners that
                    // read LoginManager see the new picture; with no cached user only the events
                    // carry it.
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        userInfo.setImg(avatar);
                        LoginManager.setUserInfo(userInfo);
                    }
                    showToastMsgShort(getString(R.string.q_by));
                    //发送个人信息更新事件
                    LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(4, "", "", "", avatar, ""));
                    //发送头像更新事件
                    LiveEventBus.get("KEY_UserUpdateAvatar").post(avatar);
                    finish();
                }
            }
        });
    }


    @Override
    protected void bindEvent() {
        //显示大图
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens while no picture is selected, for example when the stored user had
                // no image and no item has been tapped.
                if (mContext == null || TextUtils.isEmpty(selectedAvatar))
                    return;
                List<String> imgList = new ArrayList<>();
                imgList.add(selectedAvatar);
                previewImages(mContext, imgList, 0);
            }
        });

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String title) {
                if (action == 2) {
                    finish();
                }
            }
        });

        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any item tap enables saving, including a tap on the current picture.
                if (!saveButton.isEnabled()) {
                    saveButton.setEnabled(true);
                }
                // The size check skips the unmarking when the old index lies outside the adapter's
                // current data, for example after a reload with fewer items.
                if (selectedIndex != -1 && adapter.getData().size() > selectedIndex) {
                    iconList.get(selectedIndex).setClick(false);
                }
                selectedIndex = position;
                iconList.get(selectedIndex).setClick(true);
                // A full refresh redraws both the unmarked old item and the newly marked one.
                adapter.notifyDataSetChanged();
                showAvatar(iconList.get(selectedIndex).getStrImage());
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty selection the tap sends nothing.
                if (!TextUtils.isEmpty(selectedAvatar)) {
                    updateAvatar(selectedAvatar);
                }
            }
        });

    }

    /**
     * Returns the bar found in initView, which is null until initView runs.
     */
    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_tz;
    }

    @Override
    protected void initData() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            currentAvatar = userInfo.getImg();
            showAvatar(currentAvatar);
        }
        // The request starts after the current picture is shown, so the preview is filled even if
        // the list fails to load.
        httpApi.getUserIconList(new LifecycleCallback<List<String>>(this) {
            @Override
            public void onFailed(int status, String message) {
                if (TextUtils.isEmpty(message)) {
                    message = AppUtils.getString(R.string.l_4);
                }
                if (!isFinishing()) {
                    showToastMsgShort(message);
                }
            }

            @Override
            public void onSuccess(List<String> data) {
                // The list is cleared and rebuilt on each success. If the current URL appears more
                // than once, each copy is marked and selectedIndex ends on the last one: matches
                // at 1 and 4 leave it at 4. An empty list leaves the adapter empty and
                // selectedIndex unchanged.
                iconList.clear();
                String url;
                UserIconData iconBean;
                for (int i = 0; i < data.size(); i++) {
                    url = data.get(i);
                    iconBean = new UserIconData();
                    if (!TextUtils.isEmpty(currentAvatar) && currentAvatar.equals(url)) {//默认选中当前用户头像
                        iconBean.setClick(true);
                        selectedIndex = i;
                    } else {
                        iconBean.setClick(false);
                    }
                    iconBean.setStrImage(url);
                    iconList.add(iconBean);
                }

                iconAdapter.setNewData(iconList);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        // With a custom skin active, the back icon is replaced by the q_vw drawable.
        if (SkinUpdateManager.getInstance().isCustomSkin()) {
            titleBar.setLeftImageResource(ContextCompat.getDrawable(AlterUserIconActivity.this, R.drawable.q_vw));
        }
        avatarView = findViewById(R.id.stc_alter_user_icon);
        RecyclerView recyclerView = findViewById(R.id.rv_alter_user_icon_list);
        recyclerView.setAdapter(iconAdapter);
        saveButton = findViewById(R.id.tv_center_alter_user_icon);
    }

    @Override
    protected void processClick(View v) {
    }
}
