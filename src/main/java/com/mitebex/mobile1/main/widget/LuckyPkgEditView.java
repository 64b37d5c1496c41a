/*
 * Form for composing a LuckyPkg, with an amount field, a count field, a sub-type toggle and a
 * two-option type dropdown. Input is checked with toast messages, and the result goes to a
 * LuckyPkgManager.OnViewClickListener. Each constructor inflates and looks up the views, resets
 * the form, and only then attaches listeners, so the reset's clearing runs before any text watcher
 * exists. Both inputs strip leading zeros as the user types and are checked early; the send button
 * runs checkMount and then checkNum again before it builds a LuckyPkgParams. The chosen type is
 * kept as a Boolean tag on typeText, which isFansType reads and updateTypeView shows.
 */
package com.mitebex.mobile1.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyPkgParams;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.manager.LuckyPkgManager;
import com.player.util.ToastUtils;

public class LuckyPkgEditView extends FrameLayout {

    private EditText mountInput;
    private EditText numInput;
    private ImageView closeIcon;
    private TextView subTypeText;
    private ViewGroup typeLayout;
    private ImageView typeArrow;
    private ViewGroup typeOptionsLayout;
    private TextView typeText;
    private ViewGroup liveTypeLayout;
    private ViewGroup fansTypeLayout;
    private ImageView liveTypeIcon;
    private TextView liveTypeText;
    private ImageView fansTypeIcon;
    private TextView fansTypeText;
    private TextView sendButton;

    /**
     * Receives code 0 from the close icon and code 4, with the filled params, from the send
     * button; while it is null, taps are ignored.
     */
    private LuckyPkgManager.OnViewClickListener onViewClickListener;

    public LuckyPkgEditView(@NonNull Context context) {
        super(context);
        initViews(context);
        bindListeners();
    }

    public LuckyPkgEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        bindListeners();
    }

    public LuckyPkgEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        bindListeners();
    }

    private void bindListeners() {
        // The "0" hint is cleared while the field is being edited and comes back on blur only when
        // the field is left empty.
        mountInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    mountInput.setHint("");
                } else {
                    if (TextUtils.isEmpty(mountInput.getText().toString())) {
                        mountInput.setHint("0");
                    }
                }
            }
        });
        mountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = mountInput.getText().toString();
                String resultStr = trimLeadingZeros(str);
                // The text is rewritten only when trimming changed it, because setText re-enters
                // this watcher and an unconditional call would never stop.
                if (!str.equals(resultStr)) {
                    mountInput.setText(resultStr);
                }
                // Amounts of five or more digits (10000 and up once the zeros are gone) are
                // checked while typing, so "20001" shows a toast at once; shorter values wait for
                // the send tap.
                if (resultStr.length() >= 5) {
                    checkMount();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        numInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    numInput.setHint("");
                } else {
                    if (TextUtils.isEmpty(numInput.getText().toString())) {
                        numInput.setHint("0");
                    }
                }
            }
        });
        numInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = numInput.getText().toString();
                String resultStr = trimLeadingZeros(str);
                if (!str.equals(resultStr)) {
                    numInput.setText(resultStr);
                }
                // Any non-empty count is checked at once against the current amount, e.g. amount 5
                // with count 150 shows a toast because the cap below 10 is 100; editing the amount
                // later does not re-run this check, but send checks both.
                if (resultStr.length() > 0) {
                    checkNum();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The close icon only forwards code 0 and leaves the form as it is.
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onViewClickListener != null) {
                    onViewClickListener.onEvent(0);
                }
            }
        });
        subTypeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selected state is both the value sent as subType 1 and the cue for
                // setSubTypeText to swap its wording.
                subTypeText.setSelected(!subTypeText.isSelected());
                setSubTypeText(subTypeText);
            }
        });
        typeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selected means the option list is open, and the arrow turns 180 degrees to
                // match.
                typeLayout.setSelected(!typeLayout.isSelected());
                if (typeLayout.isSelected()) {
                    typeArrow.setRotation(180);
                    typeOptionsLayout.setVisibility(VISIBLE);
                } else {
                    typeArrow.setRotation(0);
                    typeOptionsLayout.setVisibility(GONE);
                }
            }
        });
        liveTypeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag value false marks the live option; performClick then reuses typeLayout's
                // toggle, which closes the list when it is open.
                typeText.setTag(false);
                updateTypeView();
                typeLayout.performClick();
            }
        });
        fansTypeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag value true marks the fans option and is read back by isFansType.
                typeText.setTag(true);
                updateTypeView();
                typeLayout.performClick();
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The amount is checked first and the method returns on the first failure, so each
                // tap shows at most one toast.
                if (!checkMount()) {
                    return;
                }
                if (!checkNum()) {
                    return;
                }
                if (onViewClickListener != null) {
                    LuckyPkgParams params = new LuckyPkgParams();
                    // The strings are parsed again here and sent as ints, while the checks
                    // compared them as doubles; subType and type are 1 for the selected toggle and
                    // for the fans option, otherwise 0, and the params go out with code 4.
                    params.setMount(StringParser.toInt(mountInput.getText().toString()));
                    params.setNum(StringParser.toInt(numInput.getText().toString()));
                    params.setSubType(subTypeText.isSelected() ? 1 : 0);
                    params.setType(isFansType() ? 1 : 0);
                    onViewClickListener.onEventWithParams(4, params);
                }
            }
        });
    }

    /**
     * Returns false with a toast when the amount is empty or above 20000; exactly 20000 passes. It
     * is called both while long amounts are typed and on send.
     */
    private boolean checkMount() {

        String mountStr = mountInput.getText().toString();
        if (TextUtils.isEmpty(mountStr)) {
            ToastUtils.show("请输入" + StringChartEncrypt.hb + "金额!");
            return false;
        }
        if (StringParser.toDouble(mountStr) > 20000.0) {
            ToastUtils.show(StringChartEncrypt.hb + "金额单次最高20000球钻");
            return false;
        }
        return true;
    }

    /**
     * Caps the count by the amount: at most 100 when the amount is below 10, at most 1000
     * otherwise, so amount 10 allows 1000 and rejects 1001. An empty count shows a toast and
     * returns false.
     */
    private boolean checkNum() {

        String numStr = numInput.getText().toString();
        if (TextUtils.isEmpty(numStr)) {
            ToastUtils.show("请输入" + StringChartEncrypt.hb + "个数!");
            return false;
        }
        double num = StringParser.toDouble(numStr);
        double mount = StringParser.toDouble(mountInput.getText().toString());
        if (mount < 10 && num > 100) {
            ToastUtils.show(StringChartEncrypt.hb + "总球钻小于10时，最多设置100个" + StringChartEncrypt.hb);
            return false;
        }
        if (mount >= 10 && num > 1000) {
            ToastUtils.show(StringChartEncrypt.hb + "总球钻大于等于10时，最多设置1000个" + StringChartEncrypt.hb);
            return false;
        }
        return true;
    }

    /**
     * Inflates into this view, so rootView and this find the same ids; the labels and the button
     * text are set in code with StringChartEncrypt.hb joined into them.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.y_j, this);
        mountInput = rootView.findViewById(R.id.et_input_mount);
        numInput = rootView.findViewById(R.id.et_input_num);
        closeIcon = rootView.findViewById(R.id.iv_close);
        subTypeText = rootView.findViewById(R.id.tv_lucky_pkg_sub_type);
        typeLayout = rootView.findViewById(R.id.layout_lucky_pkg_type);
        typeArrow = rootView.findViewById(R.id.iv_lucky_pkg_type);
        typeOptionsLayout = rootView.findViewById(R.id.layout_select_lucky_pkg_type);
        typeText = rootView.findViewById(R.id.tv_lucky_pkg_type);
        liveTypeLayout = rootView.findViewById(R.id.layout_lucky_pkg_type_01);
        fansTypeLayout = rootView.findViewById(R.id.layout_lucky_pkg_type_02);
        liveTypeIcon = rootView.findViewById(R.id.iv_lucky_pkg_type_live);
        liveTypeText = findViewById(R.id.tv_luck_pkg_type_live);
        fansTypeIcon = rootView.findViewById(R.id.iv_lucky_pkg_type_fans);
        fansTypeText = findViewById(R.id.tv_luck_pkg_type_fans);
        sendButton = rootView.findViewById(R.id.tv_send);
        TextView textView = rootView.findViewById(R.id.tv_num);
        textView.setText(StringChartEncrypt.hb + "个数");
        textView = rootView.findViewById(R.id.tv_type);
        textView.setText(StringChartEncrypt.hb + "类型");
        textView = rootView.findViewById(R.id.tv_tips);
        textView.setText("单个" + StringChartEncrypt.hb + "不能超过20,000球钻");
        typeText.setText("直播间" + StringChartEncrypt.hb);
        liveTypeText.setText("直播间" + StringChartEncrypt.hb);
        sendButton.setText("立即发" + StringChartEncrypt.hb);
        fansTypeText.setText("粉丝" + StringChartEncrypt.hb);
        // This runs before bindListeners in every constructor, so clearing the fields here fires
        // no watcher.
        reset();
    }

    /**
     * Returns the form to its defaults: empty fields with "0" hints, sub-type unselected, option
     * list closed with the arrow at 0, live type chosen and no focus. It is used at construction
     * and by show(true).
     */
    private void reset() {

        // When the watchers are attached, clearing sends empty text through them; trimLeadingZeros
        // returns it unchanged and both length checks fail, so no toast appears.
        mountInput.getEditableText().clear();
        numInput.getEditableText().clear();
        mountInput.setHint("0");
        numInput.setHint("0");
        subTypeText.setSelected(false);
        setSubTypeText(subTypeText);
        typeLayout.setSelected(false);
        typeArrow.setRotation(0);
        typeOptionsLayout.setVisibility(GONE);
        typeText.setTag(false);
        updateTypeView();
        mountInput.clearFocus();
        numInput.clearFocus();
    }

    /**
     * Rebuilds the whole label from the selected state: a plain lead-in naming the current
     * sub-type, followed by the other sub-type's name tinted #fde5af through TextTinter.
     */
    private void setSubTypeText(TextView textView) {

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        if (textView.isSelected()) {
            spannableString.append("当前为运气" + StringChartEncrypt.hb + "，改为")
                    .append(TextTinter.tint("普通" + StringChartEncrypt.hb, Color.parseColor("#fde5af")));
        } else {
            spannableString.append("当前为普通" + StringChartEncrypt.hb + "，改为")
                    .append(TextTinter.tint("运气" + StringChartEncrypt.hb, Color.parseColor("#fde5af")));
        }
        textView.setText(spannableString);
    }

    // Strips one leading zero; the text watcher re-runs on the new text until none are left.
    private String trimLeadingZeros(String str) {

        if (TextUtils.isEmpty(str)) {
            return str;
        }
        if (str.startsWith("0")) {
            // A lone "0" becomes empty so the "0" hint shows instead; typing 0 into an empty field
            // leaves it blank.
            if (str.equals("0")) {
                return "";
            }
            // For example, "007" returns "07" here, and the setText in the watcher fires it again
            // to give "7".
            str = SubStringUtil.substring(str, 1, str.length());
            trimLeadingZeros(str);
        }
        return str;
    }

    /**
     * Copies isFansType into the header text, selects the chosen row's icon and label, and
     * deselects the other row's.
     */
    private void updateTypeView() {

        if (isFansType()) {
            typeText.setText("粉丝" + StringChartEncrypt.hb);
            liveTypeIcon.setSelected(false);
            liveTypeText.setSelected(false);
            fansTypeIcon.setSelected(true);
            fansTypeText.setSelected(true);
        } else {
            typeText.setText("直播间" + StringChartEncrypt.hb);
            liveTypeIcon.setSelected(true);
            liveTypeText.setSelected(true);
            fansTypeIcon.setSelected(false);
            fansTypeText.setSelected(false);
        }
    }

    /**
     * A missing or non-Boolean tag counts as the live option.
     */
    private boolean isFansType() {

        return (typeText.getTag() != null && (typeText.getTag() instanceof Boolean) && (boolean) typeText.getTag());
    }

    public void setOnViewClickListener(LuckyPkgManager.OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Passing true clears any earlier input; passing false keeps it.
     */
    public void show(boolean resetData) {

        if (resetData) {
            reset();
        }
        setVisibility(VISIBLE);
    }
}
