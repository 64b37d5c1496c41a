/*
 * Edits a notice text of 2 to 50 characters and saves it to the server. A text watcher cuts input
 * past 50 characters, keeps the save button enabled and fully opaque only while the field has
 * text, and refreshes the count label. initData fills the field from the "AnchorDesc" extra;
 * processClick checks the length, rejects whitespace-only or unchanged text, and then calls
 * saveNotice. A successful save posts the new text on the KEY_ANCHOR_NOTICE event and closes the
 * page.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.data.UserInfo;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.manager.VibratorManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.utils.UserLoginUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.regex.Pattern;

public class AnchorNoticeActivity extends SystemBarActivity {

    static Pattern chinesePattern = Pattern.compile("[\\u4e00-\\u9fa5]");
    private UserHttpApi httpApi = new UserHttpApi();
    private Button saveButton;
    private CommonTitleBar titleBar;
    private EditText contentEdit;
    private TextView countView;
    private String notice = "";
    /**
     * The text passed in at start; saving is refused while the field still equals it.
     */
    private String originalNotice = "";

    /**
     * Holds the text at 50 characters or fewer and keeps the button and the counter in step with
     * it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button state comes from the text before any cutting; cutting applies only above
            // 50 characters and leaves 50, so the state is unaffected.
            saveButton.setEnabled(!TextUtils.isEmpty(s));
            if (TextUtils.isEmpty(s)) {
                saveButton.setAlpha(0.5F);
            } else {
                saveButton.setAlpha(1);
            }
            selectionStart = contentEdit.getSelectionStart();
            selectionEnd = contentEdit.getSelectionEnd();
            // The watcher removes itself while it deletes, since each delete would otherwise call
            // afterTextChanged again; it is added back afterwards.
            contentEdit.removeTextChangedListener(textWatcher);
            // With the cursor past the start, characters just before the cursor are removed one at
            // a time. Typing one character at position 20 into a 50-character text gives 51
            // characters with the cursor at 21, so the range 20 to 21, the new character, is
            // deleted. With the cursor at 0, everything past index 50 is cut at once.
            while (s.length() > 50) {
                if (selectionStart < 1) {
                    s.delete(50, s.length());
                    break;
                }
                try {
                    s.delete(selectionStart - 1, selectionEnd);
                    selectionStart--;
                    selectionEnd--;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            contentEdit.addTextChangedListener(textWatcher);
            updateCount();
        }
    };

    /**
     * 得到EditText的总长度
     */
    private long getTextLength() {
        return contentEdit.getText().toString().length();
    }

    private void updateCount() {
        // 50 - (50 - n) reduces to n, so a 12-character text shows as 12/50.
        countView.setText(50 - (50 - getTextLength()) + "/50");
    }


    /**
     * Both the user info and the current notice go in as extras; an empty notice opens the editor
     * blank with a hint.
     */
    public static void start(Activity context, UserInfo userInfo, String summary) {
        Intent intent = new Intent(context, AnchorNoticeActivity.class);
        intent.putExtra("info", userInfo);
        intent.putExtra("AnchorDesc", summary);
        context.startActivity(intent);
    }

    /**
     * Shows a loading dialog and sends the text; each callback hides the dialog only if the
     * activity is not finishing. A failure shows the returned message through UserLoginUtils'
     * custom toast.
     */
    public void saveNotice(final String brief) {
        showDialogLoading("保存中…");
        httpApi.updateAnthorNotice(brief, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int status, String message) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    showError(message);
                }

            }

            @Override
            public void onSuccess(String data) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    // The saved text is posted before the success toast and finish.
                    LiveEventBus.get("KEY_ANCHOR_NOTICE").post(brief);
                    onSaveSuccess();
                }
            }
        });
    }

    public void showError(String msg) {
        UserLoginUtils.Companion.create().showToast(getLayouInflater(), msg, R.mipmap.v);
    }

    public void onSaveSuccess() {
        showToastMsgShort(getString(R.string.q_bh));
        finish();
    }


    /**
     * The save button's listener is the activity itself; the btSend branch of processClick holds
     * the save logic.
     */
    @Override
    protected void bindEvent() {
        //保存公告
        saveButton.setOnClickListener(this);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int type, String title) {
                if (type == 2){
                    finish();
                }
            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_zj;
    }

    @Override
    protected void initData() {
        UserInfo userInfo = getIntent().getParcelableExtra("info");
        String apSummary = getIntent().getStringExtra("AnchorDesc");

        // setText here runs the watcher added in initView, so an over-long text is cut to 50 and
        // the button state is set; initView must run first or contentEdit is null. With an empty
        // summary, originalNotice stays empty, so any text of valid length counts as changed.
        if (!TextUtils.isEmpty(apSummary)) {
            originalNotice = apSummary;
            contentEdit.setText(apSummary);
            contentEdit.setSelection(contentEdit.getText().length());
        } else {
            contentEdit.setHint("请填写公告信息");
        }
        countView.setText(getTextLength() + "/50");
    }

    @Override
    protected void initView() {
        saveButton = findViewById(R.id.btSend);
        contentEdit = findViewById(R.id.cetBriefName);
        countView = findViewById(R.id.tvNum);
        titleBar = findViewById(R.id.commonTitleBar);
        contentEdit.addTextChangedListener(textWatcher);
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.btSend) {
            // The vibration fires before validation, so rejected taps vibrate as well.
            VibratorManager.INSTANCE.vibrate();
            notice = contentEdit.getText().toString();
            if (notice == null) {
                notice = "";
            }
            //判断notice是否符合规则
            int length = notice.length();
            // A text of only spaces is rejected here even though its length is non-zero.
            if (length == 0 || notice.trim().length() == 0) {
                showToastMsgShort(getString(R.string.q_b0));
                return;
            }

            // Spaces count toward the length: "a" (1 character) is rejected, while " a" (2
            // characters) passes because its trimmed form is not empty.
            if (length > 50 || length < 2) {
                showToastMsgShort(getString(R.string.q_bw));
                return;
            }

            if (TextUtils.isEmpty(originalNotice)) {
                originalNotice = "";
            }

            // The comparison is exact, so a change in spacing alone counts as an edit.
            if (originalNotice.equals(notice)) {
                showToastMsgShort("请修改公告信息，再保存");
                return;
            }

            saveNotice(notice);
        }
    }
}
