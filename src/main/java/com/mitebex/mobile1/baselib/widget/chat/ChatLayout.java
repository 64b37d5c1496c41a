/*
 * Builds a chat input area entirely in code: a horizontally scrolling row of labelled buttons, an
 * input row with a send label, and three collapsible panels below. The caller attaches click
 * listeners by id and reacts by calling the show methods. Each show method first calls hidePanels,
 * then shows one panel and sets inputType. At send time the caller reads getInputContent,
 * getInputType, getSelectChatColor and getSelectBarrage. Colour choices live in the list given to
 * setTextColors, and the click flags on its items are changed in place.
 */
package com.mitebex.mobile1.baselib.widget.chat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.data.match.ChatTxtColor;
import com.mitebex.mobile1.baselib.data.match.LivePackData;

import java.util.List;

/**
 * 直播间聊天输入区：一行功能按钮（文字、颜色、弹幕、喇叭、贵族），输入框和发送按钮，
 * 下方按需展开颜色/弹幕/喇叭面板。输入类型见 {@link #getInputType()}。
 */
public class ChatLayout extends LinearLayout {

    /** 普通文字 */
    public static final int INPUT_TEXT = 0;
    /** 选颜色（仍按文字发送） */
    public static final int INPUT_COLOR = 1;
    /** 喇叭 */
    public static final int INPUT_HORN = 2;
    /** 弹幕卡（炫彩弹幕） */
    public static final int INPUT_BARRAGE = 3;

    /**
     * Fallback used when a colour string fails to parse or no usable colour is selected.
     */
    private static final String DEFAULT_COLOR = "#505B71";

    protected final EditText inputEt;
    private final TextView hornShowView;
    private final TextView barrageView;
    private final LinearLayout colorPanel;
    private final LinearLayout barragePanel;
    private final TextView barragePanelText;
    private final LinearLayout hornPanel;
    private final TextView hornPanelText;
    private final LinearLayout toolBar;

    /**
     * hidePanels resets this to text, and each show method sets it again after that call, so it
     * tracks the panel opened last.
     */
    private int inputType = INPUT_TEXT;
    private List<ChatTxtColor.ColorList> textColors;
    private LivePackData selectBarrage;
    /**
     * Shown in hornShowView and in both horn panel texts; it only changes through setHornCount.
     */
    private long hornCount;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);

        toolBar = new LinearLayout(context);
        toolBar.setGravity(Gravity.CENTER_VERTICAL);
        addButton(R.id.ivText, "文字");
        addButton(R.id.ivColor, "颜色");
        // The barrage button is a container holding a label, so setSelectBarrage can rewrite the
        // label text while the click listener stays on the container id.
        LinearLayout barrageButton = new LinearLayout(context);
        barrageButton.setId(R.id.vBarrage);
        barrageView = label("弹幕");
        barrageView.setId(R.id.tvBarrage);
        barrageButton.addView(barrageView);
        toolBar.addView(barrageButton, buttonParams());
        addButton(R.id.ivHorn, "喇叭");
        // Horn count label sits in the toolbar next to the horn button and takes its own click
        // listener through setOnHornShowClickListener.
        hornShowView = label("0");
        hornShowView.setId(R.id.tvHornShow);
        toolBar.addView(hornShowView, buttonParams());
        addButton(R.id.ivVip, "贵族");
        HorizontalScrollView toolScroll = new HorizontalScrollView(context);
        toolScroll.addView(toolBar);
        addView(toolScroll);

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputEt = new EditText(context);
        inputEt.setSingleLine(true);
        inputEt.setHint("说点什么吧");
        // Zero width with weight 1 lets the input field take whatever width the send label leaves.
        inputRow.addView(inputEt, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView send = label("发送");
        send.setId(R.id.tv_chat_send);
        inputRow.addView(send, buttonParams());
        addView(inputRow);

        colorPanel = new LinearLayout(context);
        colorPanel.setGravity(Gravity.CENTER_VERTICAL);
        addView(colorPanel);
        barragePanel = new LinearLayout(context);
        barragePanelText = label("");
        barragePanel.addView(barragePanelText);
        addView(barragePanel);
        hornPanel = new LinearLayout(context);
        hornPanelText = label("");
        hornPanel.addView(hornPanelText);
        addView(hornPanel);
        // Panels start hidden, which also sets the initial input type to text.
        hidePanels();
    }

    protected int dp(int value) {
        // Converts dp to pixels and truncates the result; at a density of 2.75, dp(8) gives 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    protected TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(8), dp(6), dp(8), dp(6));
        return view;
    }

    private LayoutParams buttonParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    private void addButton(int id, String text) {
        TextView button = label(text);
        button.setId(id);
        toolBar.addView(button, buttonParams());
    }

    /** 功能按钮行，子类可以往里加按钮 */
    protected LinearLayout getToolBar() {
        return toolBar;
    }

    public void setOnSendListener(View.OnClickListener listener) {
        // Listener setters look the button up by the id assigned in the constructor.
        findViewById(R.id.tv_chat_send).setOnClickListener(listener);
    }

    public void setOnVipListener(View.OnClickListener listener) {
        findViewById(R.id.ivVip).setOnClickListener(listener);
    }

    public void setOnTextClickListener(View.OnClickListener listener) {
        findViewById(R.id.ivText).setOnClickListener(listener);
    }

    public void setOnColorClickListener(View.OnClickListener listener) {
        findViewById(R.id.ivColor).setOnClickListener(listener);
    }

    public void setOnHornClickListener(View.OnClickListener listener) {
        findViewById(R.id.ivHorn).setOnClickListener(listener);
    }

    public void setOnHornShowClickListener(View.OnClickListener listener) {
        // Uses the field directly rather than an id lookup.
        hornShowView.setOnClickListener(listener);
    }

    public void setOnBarrageClickListener(View.OnClickListener listener) {
        findViewById(R.id.vBarrage).setOnClickListener(listener);
    }

    /** 收起所有面板，回到普通文字输入 */
    public void hidePanels() {
        colorPanel.setVisibility(GONE);
        barragePanel.setVisibility(GONE);
        hornPanel.setVisibility(GONE);
        // Every panel change passes through here, so inputType falls back to text before the next
        // mode is set.
        inputType = INPUT_TEXT;
    }

    /** 输入框获得焦点 */
    public void showInputPanel() {
        // Only focuses the field; it neither closes panels nor changes inputType.
        inputEt.requestFocus();
    }

    public void showColorPanel() {
        hidePanels();
        colorPanel.setVisibility(VISIBLE);
        inputType = INPUT_COLOR;
    }

    public void showBarragePanel() {
        hidePanels();
        // The panel text falls back to a not-selected message when no barrage is set or its name
        // is empty.
        barragePanelText.setText(selectBarrage != null && !TextUtils.isEmpty(selectBarrage.getName())
                ? "弹幕卡：" + selectBarrage.getName() : "未选择弹幕卡");
        barragePanel.setVisibility(VISIBLE);
        inputType = INPUT_BARRAGE;
    }

    /** 喇叭面板：剩余喇叭数 */
    public void showHornPanel() {
        hidePanels();
        hornPanelText.setText("喇叭 x" + hornCount);
        hornPanel.setVisibility(VISIBLE);
        inputType = INPUT_HORN;
    }

    public void showHornListPanel() {
        // Gives the same result as showHornPanel.
        showHornPanel();
    }

    /** 喇叭说明 */
    public void showHornDetail() {
        hidePanels();
        // Uses the same horn panel as showHornPanel with a longer text; the type is horn in both
        // cases.
        hornPanelText.setText("喇叭消息会在所有直播间展示，剩余 " + hornCount + " 个");
        hornPanel.setVisibility(VISIBLE);
        inputType = INPUT_HORN;
    }

    public void setHornCount(long count) {
        hornCount = count;
        hornShowView.setText(String.valueOf(count));
    }

    /** 可选文字颜色，默认选中第一个 */
    public void setTextColors(List<ChatTxtColor.ColorList> colors) {
        // The list is kept by reference; each dot's click handler later walks this same list.
        this.textColors = colors;
        colorPanel.removeAllViews();
        if (colors == null) {
            return;
        }
        // If no item is flagged, the first one is flagged so at least one dot shows a ring. An
        // empty list draws nothing.
        boolean anySelected = false;
        for (ChatTxtColor.ColorList color : colors) {
            anySelected |= color.isClick();
        }
        if (!anySelected && !colors.isEmpty()) {
            colors.get(0).setClick(true);
        }
        for (final ChatTxtColor.ColorList color : colors) {
            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(parse(color.getValue()));
            // The selected dot gets a 2 dp black ring; the others get a transparent stroke.
            circle.setStroke(dp(2), ColorStateList.valueOf(color.isClick() ? Color.BLACK : Color.TRANSPARENT));
            dot.setBackground(circle);
            LayoutParams params = new LayoutParams(dp(24), dp(24));
            params.setMargins(dp(6), dp(6), dp(6), dp(6));
            // A click flags only this colour, rebuilds the panel through setTextColors so the ring
            // moves, and tints the typed text with the colour.
            dot.setOnClickListener(v -> {
                for (ChatTxtColor.ColorList c : textColors) {
                    c.setClick(c == color);
                }
                setTextColors(textColors);
                inputEt.setTextColor(parse(color.getValue()));
            });
            colorPanel.addView(dot, params);
        }
    }

    private static int parse(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            // Any exception from parsing falls back to the default colour instead of propagating.
            return Color.parseColor(DEFAULT_COLOR);
        }
    }

    /** 选中的文字颜色，没有时为默认色 */
    public String getSelectChatColor() {
        if (textColors != null) {
            for (ChatTxtColor.ColorList color : textColors) {
                // Returns the first flagged colour with a non-empty value; flagged items with an
                // empty value are skipped.
                if (color.isClick() && !TextUtils.isEmpty(color.getValue())) {
                    return color.getValue();
                }
            }
        }
        return DEFAULT_COLOR;
    }

    public String getInputContent() {
        Editable text = inputEt.getText();
        // Never returns null; a missing Editable gives an empty string.
        return text != null ? text.toString() : "";
    }

    /**
     * 当前输入类型：{@link #INPUT_TEXT}、{@link #INPUT_BARRAGE}、{@link #INPUT_COLOR}、{@link #INPUT_HORN}
     */
    public int getInputType() {
        return inputType;
    }

    public LivePackData getSelectBarrage() {
        return selectBarrage;
    }

    public void setSelectBarrage(LivePackData barrage) {
        this.selectBarrage = barrage;
        // The toolbar label shows the chosen card's name, or the plain label when none is set or
        // its name is empty.
        barrageView.setText(barrage != null && !TextUtils.isEmpty(barrage.getName()) ? barrage.getName() : "弹幕");
    }
}
