/*
 * Account settings screen that shows the logged-in user's profile, sends each row tap to an edit
 * screen, and handles avatar changes, logout and an optional anchor notice row. onResume calls
 * refreshUserInfo, which renders the cached or fetched user through showUserInfo; that stores the
 * userInfo field, and processClick ignores taps until the field is set. A new avatar goes through
 * checkIconEditable, then the photo picker, then the camera or gallery, then a crop, with each
 * step's result returning to onActivityResult by request code. handleCameraResult then passes the
 * cropped file to uploadIcon, updateUserIcon and postIconUpdate. photoFile and photoPath carry
 * state between these steps and are saved and restored with the instance state.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.data.event.PhotoCameraUserIconBean;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.baselib.repository.FollowedRepository;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.FileProvider7;
import com.mitebex.mobile1.baselib.utils.PhotoUtils;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.dialog.CommonDialog;
import com.mitebex.mobile1.common.dialog.RecyclerViewDialog;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.DigitUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.common.widget.DialogInterface;
import com.mitebex.mobile1.common.widget.SuperTextView;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.FileDataBean;
import com.mitebex.mobile1.user.data.LiveDetailEntityV2;
import com.mitebex.mobile1.user.data.UpdateUserInfo;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 账户中心 页面
 */
public class AccountInfoActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    //1.头像
    private RelativeLayout accountIconLayout;
    private SuperTextView accountIconItem;
    private ImageView userIconView;
    //2.昵称
    private SuperTextView nameItem;
    //3.个人简介
    private SuperTextView briefItem;
    //4.手机号码
    private SuperTextView phoneItem;
    //5.登录密码
    private SuperTextView passwordItem;
    // 6.注销登录
    private SuperTextView unregisterItem;
    //7. 房间公告（仅主播可见）
    private SuperTextView anchorNoticeItem;

    /**
     * Set only by showUserInfo and by the KEY_UpdateUserInfo observer; processClick does nothing
     * while it is null.
     */
    private UserInfo userInfo;
    /**
     * noticeText holds the latest anchor notice and is passed to AnchorNoticeActivity. It is
     * filled from the intent's roomDesc, from the server, or from KEY_ANCHOR_NOTICE posts,
     * whichever arrives last.
     */
    private String maskedMobile, modifyPwdFlag, noticeText;
    private CompositeDisposable disposables = new CompositeDisposable();
    private UserHttpApi userHttpApi = new UserHttpApi();

    /**
     * Output path returned by cropImage, read back when the crop result (code 2002) arrives.
     */
    private String photoPath = "";
    /**
     * Camera output file created in openCamera, later replaced by the cropped file; it must
     * survive recreation while another app is in front, hence onSaveInstanceState.
     */
    private File photoFile = null;

    List<String> userIds = new ArrayList<>();
    /**
     * Kept as a field so the item click listener can dismiss the same dialog it belongs to.
     */
    RecyclerViewDialog pickerDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.q_z3;
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 closes the screen; other title bar actions are ignored.
                if (action == 2) {
                    finish();//退出此空间
                }
            }
        });


        //1.头像
        accountIconLayout = findViewById(R.id.rlAccountIcon);
        accountIconItem = findViewById(R.id.stvAccountIcon);
        nameItem = findViewById(R.id.stvAccountName);
        briefItem = findViewById(R.id.stvAccountInfo);
        phoneItem = findViewById(R.id.stvAccountPhone);
        passwordItem = findViewById(R.id.stvAccountPass);
        unregisterItem = findViewById(R.id.stvUnregister);
        userIconView = findViewById(R.id.ivUserIcon);
        anchorNoticeItem = findViewById(R.id.stvAnchorNotice);

        // Uses the cached login user only; modifyPwd "1" selects the q_bb label, any other value
        // or no cached user selects q_b5.
        UserInfo info = LoginManager.getUserInfo();
        if (info != null) {
            modifyPwdFlag = info.getModifyPwd();
            passwordItem.setLeftString("1".equals(modifyPwdFlag) ? AppUtils.getString(R.string.q_bb) : AppUtils.getString(R.string.q_b5));

        } else {
            passwordItem.setLeftString(AppUtils.getString(R.string.q_b5));

        }
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void bindEvent() {
        //1.头像
        accountIconLayout.setOnClickListener(this);
        accountIconItem.setOnClickListener(this);
        nameItem.setOnClickListener(this);
        briefItem.setOnClickListener(this);
        phoneItem.setOnClickListener(this);
        passwordItem.setOnClickListener(this);
        unregisterItem.setOnClickListener(this);
        anchorNoticeItem.setOnClickListener(this);
        // The logout view is wired with a lambda that calls processClick directly, not through the
        // activity's listener.
        findViewById(R.id.tv_user_exit_login).setOnClickListener(v -> processClick(v));
        // Bound to this activity's lifecycle. Every post rereads the cached user rather than using
        // the event's fields, and type 6 first marks the password as set so the redraw shows it.
        LiveEventBus.get("KEY_UpdateUserInfo", UpdateUserInfo.class).observe(this, new Observer<UpdateUserInfo>() {
            @Override
            public void onChanged(UpdateUserInfo eventdata) {

                userInfo = LoginManager.getUserInfo();
                if (userInfo != null) {
                    int type = eventdata.getType();
                    // 6：修改密码成功
                    if (type == 6) {
                        userInfo.setModifyPwd("1");
                    }
                    showUserInfo(userInfo);
                }
            }
        });
        LiveEventBus.get("KEY_ANCHOR_NOTICE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String profile) {
                // Null posts are ignored, but an empty string still replaces the shown notice.
                if (profile != null) {//更新公告
                    anchorNoticeItem.setRightString(profile);
                    if (anchorNoticeItem.getRightTextView() != null) {
                        anchorNoticeItem.getRightTextView().setSingleLine(true);
                        anchorNoticeItem.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
                    }
                    noticeText = profile;
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so edits saved in child screens show when the user comes back.
        refreshUserInfo();

    }

    private void refreshUserInfo() {
        UserInfo info = LoginManager.getUserInfo();
        // With a cached user the screen renders at once and makes no request; otherwise it shows a
        // loading dialog and fetches the user from the server.
        if (info != null) {
            showUserInfo(info);
            loadAvatar(info);
        } else {
            showDialogLoading(AppUtils.getString(R.string.q_d0));
            userHttpApi.getUserInfo(new LifecycleCallback<UserInfo>(this) {
                @Override
                public void onSuccess(UserInfo data) {
                    // The callback may arrive after finish(); returning early avoids touching
                    // views of a closing screen.
                    if (isFinishing()) return;
                    hideDialogLoading();
                    showUserInfo(data);
                    loadAvatar(data);
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    if (isFinishing()) return;
                    hideDialogLoading();

                    showToastMsgShort(errorMsg);
                }
            });

        }
        // Only the cached user's uid is appended, on each call, with no duplicate check; a user
        // fetched over the network is not added here.
        if (info != null) {
            userIds.add(String.valueOf(info.getUid()));
        }
        // 查询主播相关信息以展示房间公告
        String anchorId = getIntent().getStringExtra("anchorId");
        boolean isAnchor = getIntent().getBooleanExtra("isAnchor", false);
        String roomDesc = getIntent().getStringExtra("roomDesc");
        if (isAnchor) {
            anchorNoticeItem.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(roomDesc)) {
                if (info != null) {
                    loadAnchorNotice(anchorId, info.getUid());
                }
            }
            else{
                noticeText = roomDesc;
                anchorNoticeItem.setRightString(roomDesc);
                if (anchorNoticeItem.getRightTextView() != null) {
                    anchorNoticeItem.getRightTextView().setSingleLine(true);
                    anchorNoticeItem.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        } else {
            anchorNoticeItem.setVisibility(View.GONE);
        }
    }

    private void loadAnchorNotice(String anchorId, long uid) {
        // A failure, a null body or an empty systemDesc all leave the row's current text and
        // noticeText unchanged.
        userHttpApi.getLiveDetailV2(anchorId, uid, new LifecycleCallback<LiveDetailEntityV2>(this) {


            @Override
            public void onFailed(int code, String errorMsg) {
                // 忽略错误，保持默认或已有的roomDesc展示
            }

            @Override
            public void onSuccess(LiveDetailEntityV2 data) {
                if (data != null) {
                    String desc = data.getSystemDesc();
                    if (!TextUtils.isEmpty(desc)) {
                        noticeText = desc;
                        anchorNoticeItem.setRightString(desc);
                        if (anchorNoticeItem.getRightTextView() != null) {
                            anchorNoticeItem.getRightTextView().setSingleLine(true);
                            anchorNoticeItem.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {
        // Taps before showUserInfo has run are dropped, because every branch needs the user
        // object.
        if (userInfo == null) return;
        if (view.getId() == R.id.stvAccountIcon || view.getId() == R.id.rlAccountIcon) {//头像
            checkIconEditable(); // 查询是否可编辑
        } else if (view.getId() == R.id.stvAccountName) {//昵称
            AccountSetNameActivity.start(this, userInfo);
        } else if (view.getId() == R.id.stvAccountInfo) {//个人简介
            AccountSetBriefActivity.start(this, userInfo);
        } else if (view.getId() == R.id.stvAccountPhone) {//手机号码
            AccountSetPhoneActivityNew.start(this, userInfo);
        } else if (view.getId() == R.id.stvAccountPass) {//修改密码
            AccountSetPwdActivity.start(this, userInfo, userInfo.getAreaNo());
        } else if (view.getId() == R.id.tv_user_exit_login) {//退出登录
            showLogoutDialog();
        } else if (view.getId() == R.id.stvAnchorNotice) {//主播公告
            AnchorNoticeActivity.start(this, userInfo, noticeText);
        } else if (view.getId() == R.id.stvUnregister) {//注销登录
            startActivity(new Intent(this, UnregisterActivity.class));
        }
    }

    private void checkIconEditable() {
        // Disabled while the request is in flight to block repeat taps; both callbacks enable it
        // again.
        accountIconItem.setEnabled(false);
        userHttpApi.getUserAddress(new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String errorMsg) {
                // Falls back to a local string so the toast is never blank.
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = AppUtils.getString(R.string.l_4);
                }
                showToastMsgShort(errorMsg);
                accountIconItem.setEnabled(true);
            }

            @Override
            public void onSuccess(String data) {
                accountIconItem.setEnabled(true);
                // Only the exact string "true" opens the local photo picker; null, empty or any
                // other reply opens AlterUserIconActivity instead.
                if (TextUtils.isEmpty(data) || !data.equals("true")) {
                    AlterUserIconActivity.start(AccountInfoActivity.this);

                } else {
                    //自行上传
                    showPhotoPicker();
                }
            }
        });
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    void requestLogout() {
        // The server call is fired and its result ignored; logout() runs at once without waiting
        // for the reply.
        disposables.add(userHttpApi.appLoginOut(new LifecycleCallback<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo s) {
            }

            @Override
            public void onFailed(int code, String errorMsg) {
            }
        }));
        logout();
    }

    private void logout() {
        // The follow cache is keyed by uid, so it and the cached user are cleared only for a
        // non-zero uid. LoginManager.logout and both event posts run either way before the screen
        // closes.
        if (LoginManager.getUid2() != 0) {
            FollowedRepository.clearFollowed("" + LoginManager.getUid2());
            LoginManager.setUserInfo(null);
        }
        LoginManager.logout();
        LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
        finish();
    }

    //屏蔽手机号
    private void maskMobile() {
        // Calls length() on getMobile(), so the mobile must be non-null. Example, 10 digits:
        // mockTemp 6, power 0, mockLength 3, giving the first 3 digits, "****" and the last 3
        // (substring 7 to 10). Numbers shorter than 8 are kept unmasked.
        int mobileLength = userInfo.getMobile().length();
        int mockTemp = mobileLength - 4;
        int power = mockTemp % 2;
        int mockLength = mockTemp / 2;//需要屏蔽的角标起始位置，和终点位置
        maskedMobile = userInfo.getMobile();
        if (mobileLength >= 8) {
            maskedMobile = userInfo.getMobile().substring(0, mockLength) + "****" + userInfo.getMobile().substring(mobileLength - (mockLength), mobileLength);
            // Odd remainder, for example 11 digits: mockLength becomes (11-5)/2 = 3, giving the
            // first 3 digits, "*****" and the last 3 (substring 8 to 11). Total length stays 11.
            if (power != 0) {
                mockLength = (mobileLength - 5) / 2;//需要屏蔽的角标起始位置，和终点位置
                maskedMobile = userInfo.getMobile().substring(0, mockLength) + "*****" + userInfo.getMobile().substring(mobileLength - mockLength, mobileLength);
            }
        }
    }


    private void showLogoutDialog() {
        CommonDialog commonDialog = new CommonDialog(this, "", AppUtils.getString(R.string.q_dw));
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                    requestLogout();
                }
            }
        });
        commonDialog.show();
        commonDialog.setSureText(AppUtils.getString(R.string.q_bq));
    }

    private void showPhotoPicker() {
        // List order sets the positions read below: 0 opens the camera, 1 opens the gallery.
        List<String> stringList = new ArrayList<String>();
        stringList.add(getString(R.string.q_bd));
        stringList.add(getString(R.string.q_br));
        pickerDialog = new RecyclerViewDialog(mContext, stringList);
        pickerDialog.setOnItemClickListener(new DialogInterface<String>() {
            @Override
            public void onItemClick(String data, int position) {
                pickerDialog.dismiss();
                if (position == 0) {
                    openCamera();
                } else if (position == 1) {
                    // Without storage permission the request (code 1002) is made and the gallery
                    // is not opened on this tap.
                    if (ContextCompat.checkSelfPermission(AccountInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AccountInfoActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                    } else {
                        PhotoUtils.INSTANCE.openGallery(AccountInfoActivity.this, 2001);
                    }

                }
            }
        });
        pickerDialog.show();
    }

    /**
     * Permissions are checked one at a time: a missing camera permission requests code 1000 and
     * stops, and a missing storage permission requests code 1002 and stops. Only with both granted
     * is the camera started, with result code 2000.
     */
    private void openCamera() {
        // 申请相机权
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 1000);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
        } else {
            // Returns silently when no SD card is available, so the tap does nothing.
            if (!PhotoUtils.INSTANCE.isSdCardAvailable()) return;
            File rootDir = new File(PhotoUtils.INSTANCE.getPhotoDir());
            if (!rootDir.exists()) {
                rootDir.mkdir();
            }
            // A millisecond timestamp name gives each capture its own file; photoFile must be set
            // before the camera returns, because handleCameraResult case 2 reads it.
            String tempFileName = System.currentTimeMillis() + ".png";
            photoFile = new File(rootDir, tempFileName);
            //使用FileProvider跨应用共享文件
            PhotoUtils.INSTANCE.takePicture(this, FileProvider7.INSTANCE.getUriForFile(this, photoFile), 2000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Gallery results (2001) are not checked for RESULT_OK, only for null data. Camera
            // (2000) and crop (2002) results proceed only on RESULT_OK. Any exception in the chain
            // is printed and dropped.
            if (requestCode == 2001) {
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                String path = PhotoUtils.INSTANCE.getRealPath(this, uri);
                // Source 1 carries the picked URI and its resolved path; sources 2 and 3 rely on
                // the photoFile and photoPath fields instead.
                handleCameraResult(new PhotoCameraUserIconBean(1, uri, path));
            } else if (requestCode == 2000 && resultCode == RESULT_OK) {
                handleCameraResult(new PhotoCameraUserIconBean(2, null, ""));
            } else if (requestCode == 2002 && resultCode == RESULT_OK) {
                handleCameraResult(new PhotoCameraUserIconBean(3, null, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            // photoFile is stored as an absolute path because File can't go into a Bundle
            // directly; the key is left out when it is null.
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String savedPath = savedInstanceState.getString("photoFile");
        if (savedPath != null) {
            photoFile = new File(savedPath);
        }
        // Restores whatever was saved, so a crop started before recreation can still find its
        // output in case 3.
        photoPath = savedInstanceState.getString("photoPath");
    }

    /**
     * Cases 1 and 2 start a crop with result code 2002 and remember its output path; case 3 runs
     * on that result. Case 2 calls photoFile.getAbsolutePath(), so photoFile must have been set by
     * openCamera or restored state.
     */
    void handleCameraResult(PhotoCameraUserIconBean bean) {
        switch (bean.photo_or_camera) {
            case 1://相册
                photoPath = PhotoUtils.INSTANCE.cropImage(this, bean.pathStr, 2002);
                break;
            case 2://相机
                String picturePath = photoFile.getAbsolutePath();
                photoPath = PhotoUtils.INSTANCE.cropImage(this, picturePath, 2002);
                break;
            case 3://裁剪完成
                photoFile = new File(photoPath);
                // Upload happens only if the crop really produced a file at photoPath; otherwise
                // the result is dropped without a message.
                if (photoFile.exists()) {
                    uploadIcon(photoFile);
                }
                break;
        }
    }

    private void uploadIcon(File tempCameraFile) {
        // Without a network a toast is shown and no dialog is opened.
        if (!NetWorkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.q_f);
            return;
        }
        // Nothing is uploaded when not logged in. The loading dialog is shown only after this check.
        if (!LoginManager.isLoggedIn()) return;
        showDialogLoading(AppUtils.getString(R.string.q_d3));
        userHttpApi.upFile(tempCameraFile, "1", new LifecycleCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean data) {
                if (isFinishing()) return;
                // The dialog is hidden before updateUserIcon starts, so the profile update runs
                // without a loading dialog.
                hideDialogLoading();
                // The uploaded file's URL is then written to the profile as headImg.
                updateUserIcon(data.getImgUrl());
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isFinishing()) return;
                hideDialogLoading();
                showToastMsgShort(errorMsg);
            }
        });

    }

    /**
     * Second step after uploadIcon: stores the uploaded image URL as headImg. On success it shows
     * the local cropped file if it still exists, so no download is needed, and falls back to
     * loading the URL. It then updates the cached user, shows a toast and broadcasts the change.
     */
    void updateUserIcon(String imgUrl) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("headImg", imgUrl);
        userHttpApi.updateUserData(params, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                if (isFinishing()) return;
                hideDialogLoading();
                if (photoFile != null && photoFile.exists()) {
                    ImgLoadUtil.loadFileImage(mContext, photoFile, userIconView, R.drawable.e_xg);
                } else {
                    ImgLoadUtil.loadImageWithDefault(mContext, imgUrl, userIconView);
                }
                if (userInfo != null) {
                    userInfo.setImg(imgUrl);
                    LoginManager.setUserInfo(userInfo);
                }
                showToastMsgShort(getString(R.string.q_by));
                postIconUpdate(imgUrl);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isFinishing()) return;
                hideDialogLoading();
                showToastMsgShort(errorMsg);
            }
        });
    }

    void postIconUpdate(String url) {
        // 4：头像更新
        LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(4, "", "", "", url, ""));
        LiveEventBus.get("KEY_UserUpdateAvatar").post(url);
    }

    public void showUserInfo(UserInfo userInfo) {
        // Also writes the user back to LoginManager, so a user fetched from the server becomes the
        // cached one used on the next resume.
        this.userInfo = userInfo;
        LoginManager.setUserInfo(userInfo);
        nameItem.setRightString(userInfo.getNickName());
        String mobilePhone = userInfo.getMobile();
        phoneItem.setRightString(DigitUtil.formatPhone(mobilePhone));
        nameItem.getRightTextView().setSingleLine(true);
        nameItem.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
        // An empty description shows the q_ds placeholder instead of a blank row.
        if (!TextUtils.isEmpty(userInfo.getPersonalDesc())) {
            briefItem.setRightString(userInfo.getPersonalDesc());
            if (briefItem.getRightTextView() != null) {
                briefItem.getRightTextView().setSingleLine(true);
                briefItem.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
            }
        } else {
            briefItem.setRightString(AppUtils.getString(R.string.q_ds));
        }
        // Runs last and reads this.userInfo, which was set on the first line of this method.
        maskMobile();
    }

    public void loadAvatar(UserInfo userInfo) {
        // Null-safe, unlike showUserInfo; the image loader gets the URL and falls back to its
        // default for the image view.
        if (userInfo != null) {
            ImgLoadUtil.loadImageWithDefault(mContext, userInfo.getImg(), userIconView);
        }
    }

}
