/*
 * Shows an About screen with the app name plus a version label built from the manifest's build
 * time, the version name, a customer-service QQ number, an owner line, and links to the user
 * agreement and privacy policy. initView must run before bindEvent and initData, since both use
 * the views it looks up. initData fills the QQ line from local storage, then calls loadServiceQq
 * and loadOwner, which request config entries 3 and 17 through UserHttpApi and replace the text
 * when a non-empty value arrives. The QQ line's current text decides whether a tap copies it or
 * starts another fetch.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.data.ConfigData;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.common.api.H5UrlConstant;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.utils.AndroidSpUtils;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.UserHttpApi;

import java.util.List;

import rxhttp.RxHttp;

public class AboutUsActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private TextView appNameVersion;
    private TextView versionText;
    private TextView versionLabel;
    private TextView serverQq;
    private TextView ownerText;
    private View checkUpdateLayout;
    private View checkUpdateProgress;
    private ImageView appIcon;
    private View upLogLayout;
    private View upLogProgress;

    private UserHttpApi userApi = new UserHttpApi();

    /**
     * Sentinel text shown when no QQ number is known; the click handlers compare the view's text
     * against it to choose between fetching and copying.
     */
    private String qqPlaceholder = "点击获取QQ号";

    private Handler handler = new Handler();

    /**
     * Counts taps on the app icon for this activity instance only; it is never reset or saved.
     */
    private int iconClickCount = 0;

    /**
     * Reads the CURRENT_TIME meta-data entry from the manifest and strips underscores, so "12_34"
     * becomes "1234". A null metaData bundle throws inside the try and yields "", while a missing
     * key returns null.
     */
    private String getBuildTime() {
        try {
            ApplicationInfo appInfo =
                    getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String value = appInfo.metaData.getString("CURRENT_TIME");
            if (!TextUtils.isEmpty(value)) {
                value = value.replace("_", "");
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void loadOwner() {
        // getContractQq is called with 17 for the owner text; only the first list entry is used,
        // and on failure or an empty value the layout's existing text stays.
        userApi.getContractQq(17, new LifecycleCallback<List<ConfigData>>(this) {
            @Override
            public void onSuccess(List<ConfigData> configDataList) {
                if (configDataList != null && configDataList.size() != 0) {
                    ConfigData ownerName = configDataList.get(0);
                    if (ownerName != null) {
                        if (!TextUtils.isEmpty(ownerName.value)) {
                            ownerText.setText(ownerName.value);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    private void loadServiceQq() {
        userApi.getContractQq(3, new LifecycleCallback<List<ConfigData>>(this) {
            @Override
            public void onSuccess(List<ConfigData> configDataList) {
                if (configDataList != null && configDataList.size() != 0) {
                    ConfigData serviceQq = configDataList.get(0);
                    if (serviceQq != null) {
                        if (!TextUtils.isEmpty(serviceQq.value)) {
                            // The value is cached before the isFinishing check, so a closing
                            // screen still updates what initData shows on the next visit.
                            SpUtil.putString("CUSTOMER_CONTRACT_QQ", serviceQq.value);
                            if (AboutUsActivity.this.isFinishing()) {
                                return;
                            }
                            // A locally stored SP_QQ_SERVICE number takes precedence over the
                            // fetched one, the same order initData uses.
                            String qq = AndroidSpUtils.getString("SP_QQ_SERVICE", "");
                            if (!TextUtils.isEmpty(qq)) {
                                serverQq.setText(qq);
                            } else {
                                serverQq.setText(SpUtil.getString("CUSTOMER_CONTRACT_QQ"));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity context.
     */
    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2 is the title bar's left (back) button
                if (action == 2) {
                    AboutUsActivity.this.finish();
                }
            }
        });

        // In the underline setup that follows, Paint.setFlags replaces the whole flag set and so
        // clears anti-aliasing, which is why each setFlags call is followed by setAntiAlias(true).
        checkUpdateLayout.setOnClickListener(v -> onEmptyClick(v));
        ((TextView) (findViewById(R.id.tvBtn01))).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) (findViewById(R.id.tvBtn01))).getPaint().setAntiAlias(true);
        ((TextView) (findViewById(R.id.tvBtn02))).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) (findViewById(R.id.tvBtn02))).getPaint().setAntiAlias(true);

        // Both links open in WebActivity with a fixed page title, and the URLs are read from
        // H5UrlConstant at tap time.
        findViewById(R.id.tvBtn01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(AboutUsActivity.this.mContext, H5UrlConstant.getUserAgreementUrl(), "示例应用用户协议", true, 0);
            }
        });
        findViewById(R.id.tvBtn02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(AboutUsActivity.this.mContext, H5UrlConstant.getPrivacyPolicyUrl(), "示例应用隐私政策", true, 0);
            }
        });


        appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debug logging turns on from the fourth tap: taps one to three raise the count
                // 0→1→2→3 without passing the > 2 test, and the fourth tap sees 3.
                if (iconClickCount > 2) {
                    RxHttp.setDebug(true);
                }
                ++iconClickCount;
            }
        });
        versionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        versionLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_z0;
    }

    @Override
    protected void initData() {

        // Display order: the locally stored SP_QQ_SERVICE number, then the CUSTOMER_CONTRACT_QQ
        // value cached by an earlier fetch, then the placeholder.
        String qq = AndroidSpUtils.getString("SP_QQ_SERVICE", "");
        if (!TextUtils.isEmpty(qq)) {
            serverQq.setText(qq);
        } else {
            qq = SpUtil.getString("CUSTOMER_CONTRACT_QQ");
            serverQq.setText(TextUtils.isEmpty(qq) ? qqPlaceholder : qq);
        }

        // The title line is the app name followed by AppUtils' version label, which receives a
        // build time that may be empty or null.
        StringBuilder builder = new StringBuilder(getString(R.string.app_name_str));

        String time = getBuildTime();

        builder.append(AppUtils.getVersionLabel(false, time));

        appNameVersion.setText(builder.toString());


        versionText.setText("V " + AppUtils.getVersionName());

        serverQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or placeholder line means no number is known yet, so a tap starts a
                // fetch instead of copying.
                if (TextUtils.isEmpty(serverQq.getText())
                        || qqPlaceholder.equals(serverQq.getText())) {
                    loadServiceQq();
                    return;
                }
                ClipboardManager manager = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setText(serverQq.getText().toString().trim());
                showToastMsgLong("已经复制");
            }
        });
        // Mirrors the tap handler; returning true consumes the long press so the click listener
        // does not also fire.
        serverQq.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (TextUtils.isEmpty(serverQq.getText())
                        || qqPlaceholder.equals(serverQq.getText())) {
                    loadServiceQq();
                    return true;
                }
                ClipboardManager manager = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setText(serverQq.getText().toString().trim());
                showToastMsgLong("已经复制");
                return true;
            }
        });

        // Both requests run on every open, so the cached QQ number and the owner text are
        // refreshed even when values are already shown.
        loadServiceQq();
        loadOwner();
    }

    @Override
    protected void initView() {
        // Each ID must exist in the layout returned by getLayoutId; ownerText is looked up through
        // the base class's findView instead of findViewById.
        appNameVersion = (TextView) findViewById(R.id.fauAppNameVersion);
        versionText = (TextView) findViewById(R.id.tvVersions);
        versionLabel = (TextView) findViewById(R.id.tvVersionLable);
        serverQq = (TextView) findViewById(R.id.tvServerQQ);
        ownerText = (TextView) findView(R.id.tv_owner);
        titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        checkUpdateLayout = findViewById(R.id.rlAccountCheckUpdate);
        checkUpdateProgress = findViewById(R.id.progressBar_CheckUpdate);
        appIcon = (ImageView) findViewById(R.id.fauAppIcon);
        upLogLayout = findViewById(R.id.rlAccountUpLog);
        upLogProgress = findViewById(R.id.progressBar_upLog);
    }

    private static void onEmptyClick(View v) {
    }

    @Override
    protected void processClick(View v) {

    }
}
