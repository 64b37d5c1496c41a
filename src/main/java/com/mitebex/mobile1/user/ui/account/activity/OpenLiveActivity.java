/*
 * Shows whether the signed-in user already has live-stream anchor details and gives the contact QQ
 * number for starting a live stream. initView finds the views and builds the two-link agreement
 * line. bindEvent puts the current uid into userIds and calls loadData. loadData sends two
 * requests at once: the anchor-detail result switches between the anchor layout and the
 * in-development layout, and the config result refreshes the cached QQ number. The placeholder
 * covers the page until the anchor query ends and offers a retry on error.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.data.ConfigData;
import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.api.H5UrlConstant;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.UserHttpApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OpenLiveActivity extends SystemBarActivity {
    private UserHttpApi userHttpApi = new UserHttpApi();
    PlaceholderView placeholderView;
    /**
     * Uid list sent with the anchor query; bindEvent adds the current user's uid, and retryLoad
     * resends this same list unchanged.
     */
    List<String> userIds = new ArrayList<>();
    private TextView protocolText;

    /**
     * Shows the QQ number stored under the "LIVE_CONTRACT_QQ" preference key, first from cache in
     * initData and again after the config request returns.
     */
    private TextView contactQqView;

    /**
     * Retry handler for the placeholder error page; it ignores the clicked view and repeats both
     * requests.
     */
    private void retryLoad(View view) {
        loadData(userIds);
    }

    /**
     * Builds "直播协议  |  " plus a string resource, where each side is a separate ClickableSpan
     * opening its own H5 page in WebActivity; both arguments are unused by the body.
     */
    private SpannableStringBuilder buildProtocolText(String openBtnTxt, String chargeTxt) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        SpannableString agreementStr = new SpannableString("直播协议");
        // The span covers the whole literal, from 0 to its length, so any tap on the label opens
        // the agreement page.
        agreementStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(OpenLiveActivity.this, H5UrlConstant.getLiveBroadcastProtocolUrl(), AppUtils.getString(R.string.q_rq), true, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Recolors the link text to #6969f1 after the default link styling from super is
                // applied.
                ds.setColor(Color.parseColor("#6969f1"));
            }
        }, 0, agreementStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString privateStr = new SpannableString(AppUtils.getString(R.string.q_rp));
        // Same pattern as the first link, pointing at the content-management URL with its own
        // title string.
        privateStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(OpenLiveActivity.this, H5UrlConstant.getLiveContentManagementUrl(), AppUtils.getString(R.string.q_rv), true, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#6969f1"));
            }
        }, 0, privateStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.append(agreementStr);
        // Plain separator with no span, so taps on it do nothing.
        spannableString.append("  |  ");
        spannableString.append(privateStr);
        return spannableString;
    }

    /**
     * 查询主播详细信息
     *
     */
    public void loadData(List<String> userIds) {
        // The loading state stays until the anchor callback hides the placeholder or shows an
        // error; the QQ callback never touches it.
        placeholderView.showLoading();

        LifecycleCallback callback = new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                // A failure with an empty message falls back to a default error string resource.
                String txt = TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.q_dd) : msg;
                placeholderView.showError(txt);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject object = new JSONObject(data);
                        int code = object.optInt("code");
                        // Only a top-level "code" of 200 counts as success; any other value, or a
                        // missing code (optInt gives 0), shows the server's "msg".
                        if (200 == code) {
                            String dataStr = object.optString("data");
                            //  拿到数据
                            if (!TextUtils.isEmpty(dataStr) && dataStr.length() > 2) {
                                // The "data" field is read as raw text, so an empty array or
                                // object ("[]" or "{}", 2 characters) counts as no anchor record
                                // and shows the in-development layout, while "[{...}]" shows the
                                // anchor layout.
                                findViewById(R.id.clAnchor).setVisibility(View.VISIBLE);
                                findViewById(R.id.linear_in_development).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.clAnchor).setVisibility(View.GONE);
                                findViewById(R.id.linear_in_development).setVisibility(View.VISIBLE);
                            }
                            // The placeholder is hidden only on the success path; every error path
                            // leaves it showing an error with the retry option.
                            placeholderView.setVisibility(View.GONE);
                        } else {
                            String msg = object.optString("msg");
                            placeholderView.showError(msg);
                        }
                    } else {
                        String txt = AppUtils.getString(R.string.q_dd);
                        placeholderView.showError(txt);
                    }
                } catch (Exception e) {
                    // Malformed JSON lands here and shows the same default error as an empty body.
                    String txt = AppUtils.getString(R.string.q_dd);
                    placeholderView.showError(txt);
                }
            }
        };
        userHttpApi.getAnchorDetaiLlist(userIds, callback);

        // Failures are ignored, so the QQ view keeps whatever initData loaded from cache.
        LifecycleCallback qqCallback = new LifecycleCallback<List<ConfigData>>(this) {
            @Override
            public void onFailed(int code, String message) {
            }

            @Override
            public void onSuccess(List<ConfigData> data) {
                if (null == data || data.size() == 0) {
                    return;
                }

                // Only the first config entry is read; an empty value leaves the cached number
                // untouched rather than clearing it.
                ConfigData configData = data.get(0);
                if (configData != null) {
                    if (!TextUtils.isEmpty(configData.value)) {
                        SpUtil.putString("LIVE_CONTRACT_QQ", configData.value);
                    }
                }

                // Skips the view update once the activity is finishing, but the new value is
                // already saved to preferences for the next visit.
                if (isFinishing()) {
                    return;
                }
                // Reads back from preferences rather than configData, so the cached number is
                // shown even when the new value was empty.
                contactQqView.setText(SpUtil.getString("LIVE_CONTRACT_QQ"));
            }
        };
        //获取联系QQ
        userHttpApi.getContractQq(1, qqCallback);
    }


    @Override
    protected void bindEvent() {
        UserInfo userInfo = LoginManager.getUserInfo();
        // Each call appends, so the list holds one uid per bindEvent run.
        userIds.add(String.valueOf(userInfo.getUid()));
        loadData(userIds);
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_td;
    }


    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        placeholderView.setPageErrorRetryListener(this::retryLoad);
        // Shows the last cached QQ number at once, before the network request in loadData can
        // replace it.
        contactQqView.setText(SpUtil.getString("LIVE_CONTRACT_QQ"));
    }

    @Override
    protected void initView() {
        CommonTitleBar commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        contactQqView = findViewById(R.id.contactQQ);
        placeholderView = findViewById(R.id.placeholder);

        // 初始化协议文本
        protocolText = findViewById(R.id.tv_protocol);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps; without it the
        // links render but don't respond.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the tapped link from flashing a background color.
        protocolText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        protocolText.setText(buildProtocolText("", ""));
    }

    @Override
    protected void processClick(View v) {

    }

}
