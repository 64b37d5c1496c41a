/*
 * Screen for editing the user's nickname: input is capped at 12 characters, a live counter tracks
 * its length, and save requires at least 2 non-blank characters before sending the text to the
 * server. On success the cached user info gets the new nickname, a KEY_UpdateUserInfo event is
 * posted on LiveEventBus, and the screen closes; on failure a toast shows the server message or a
 * fallback. start passes the current UserInfo through the Intent under "info", and initData reads
 * it back to prefill the field.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.UpdateUserInfo;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;

/**
 * 修改昵称（2 到 12 个字），保存后更新本地用户信息并发出资料变更事件
 */
public class AccountSetNameActivity extends SystemBarActivity {

    /**
     * Enforced only through the input filter and shown in the counter; processClick checks the
     * lower bound of 2 by itself.
     */
    private static final int MAX_LENGTH = 12;

    private final UserHttpApi httpApi = new UserHttpApi();
    private CommonTitleBar titleBar;
    private EditText contentEdit;
    private TextView countView;
    private Button saveButton;
    private UserInfo userInfo;

    /**
     * Puts the UserInfo under "info", the same key initData reads back with getParcelableExtra.
     */
    public static void start(Activity activity, UserInfo userInfo) {
        Intent intent = new Intent(activity, AccountSetNameActivity.class);
        intent.putExtra("info", userInfo);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_set_name;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        contentEdit = findViewById(R.id.cetNickName);
        countView = findViewById(R.id.tvNum);
        saveButton = findViewById(R.id.btSend);
        // LengthFilter stops any edit that would go past 12 chars, so the length never exceeds 12
        // and no upper-bound check is needed at save time.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the counter after every change, e.g. deleting from "nickname" to "nick"
                // shows 4/12.
                countView.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
    }

    @Override
    protected void initData() {
        userInfo = getIntent().getParcelableExtra("info");
        // Prefills only when a UserInfo with a non-empty nickname arrived; otherwise the field
        // stays empty and shows a hint.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickName())) {
            contentEdit.setText(userInfo.getNickName());
            // Places the cursor after the prefilled nickname so typing continues from the end.
            contentEdit.setSelection(contentEdit.getText().length());
        } else {
            contentEdit.setHint("请输入昵称");
        }
        // Runs in both branches so the counter is right before the first edit, e.g. 0/12 for an
        // empty field.
        countView.setText(contentEdit.getText().length() + "/" + MAX_LENGTH);
    }

    @Override
    protected void bindEvent() {
        saveButton.setOnClickListener(this);
        // Only a type 2 title bar event finishes the activity.
        titleBar.setListener((v, type, title) -> {
            if (type == 2) {
                finish();
            }
        });
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() != R.id.btSend) {
            return;
        }
        String nickName = contentEdit.getText().toString();
        // The minimum is checked on the trimmed text, e.g. " a " trims to "a" of length 1 and is
        // rejected, while "ab" passes; the untrimmed text, spaces included, is what gets sent.
        if (nickName.trim().length() < 2) {
            showToastMsgShort("昵称为 2 到 12 个字");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("nickName", nickName);
        // Stays visible until onSuccess or onFailed hides it.
        showDialogLoading("保存中…");
        httpApi.updateUserData(params, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // A response that arrives while the activity is finishing is ignored entirely,
                // with no cache update and no event.
                if (isFinishing()) {
                    return;
                }
                hideDialogLoading();
                UserInfo cached = LoginManager.getUserInfo();
                // Writes the new nickname into the cached UserInfo only when one exists, then
                // stores it back so the local copy matches what was saved.
                if (cached != null) {
                    cached.setNickName(nickName);
                    LoginManager.setUserInfo(cached);
                }
                // Listeners receive the new nickname in the second argument, with empty strings in
                // the other text slots.
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(1, nickName, "", "", "", ""));
                showToastMsgShort("保存成功");
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                hideDialogLoading();
                // Falls back to a generic failure text when the server gives no message; the
                // activity stays open so the user can edit and try again.
                showToastMsgShort(TextUtils.isEmpty(msg) ? "保存失败" : msg);
            }
        });
    }
}
