/*
 * Builds a two-page gift panel in code. It keeps its own state: the gifts, the backpack items, the
 * current page and the selected entry of each page. Each data setter and state change ends in
 * refreshGrid, which clears and rebuilds the grid from that state; cell clicks update the
 * selection and rebuild again. The bottom button goes through onSendClick to the gift, use or
 * cancel listener, chosen by the page and by the selected item's user status. Balance setters
 * parse strings into tk and money, and showCostAnim floats a short text up from one of the balance
 * labels.
 */
package com.mitebex.mobile1.baselib.widget.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mitebex.mobile1.baselib.data.Gift;
import com.mitebex.mobile1.baselib.data.match.LivePackData;
import com.mitebex.mobile1.baselib.entity.GiftType;
import com.mitebex.mobile1.baselib.utils.StringParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 直播间礼物面板：“礼物”“背包”两页，底部显示球票、球钻余额和赠送/使用按钮。
 * 礼物页点“赠送”把选中的礼物交给 {@link OnLayoutClickListener}；背包页点按钮使用或取消使用选中的道具。
 */
public class GiftLayout extends LinearLayout {

    public interface OnLayoutClickListener {
        void onGiftClick(Gift gift);
    }

    public interface OnPackSendClickListener {
        void onPackClick(LivePackData data);
    }

    public interface onTkClickLisenter {
        void onTkClick();
    }

    public interface onMoneyClickLisenter {
        void onMoneyClick();
    }

    /**
     * Cells are sized to a quarter of the screen width, not the panel width.
     */
    private static final int COLUMNS = 4;

    private final TextView giftTab;
    private final TextView packTab;
    private final GridLayout grid;
    private final TextView tkView;
    private final TextView moneyView;
    private final TextView sendButton;
    private final TextView costView;
    private final FrameLayout content;

    /**
     * These lists are copies of the caller's lists, but the items are shared, so select flags,
     * status and counts set here change the caller's objects too.
     */
    private final List<Gift> gifts = new ArrayList<>();
    private final List<LivePackData> packs = new ArrayList<>();
    private boolean packPage;
    /**
     * Set by a gift click, or by setGiftsData picking up an item that already arrives flagged as
     * selected.
     */
    private Gift selectedGift;
    /**
     * Held by reference; setPacksData drops it when the new list holds no item equal to it.
     */
    private LivePackData selectedPack;
    private int tk;
    private double money;
    private boolean fromLiveChat;

    private OnLayoutClickListener giftSendClickListener;
    private OnLayoutClickListener packSendGiftListener;
    private OnPackSendClickListener packUseListener;
    private OnPackSendClickListener packCancelListener;
    private onTkClickLisenter tkClickListener;
    private onMoneyClickLisenter moneyClickListener;
    private AnimatorSet costAnim;

    public GiftLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#CC000000"));

        LinearLayout tabs = new LinearLayout(context);
        giftTab = text("礼物", 15);
        packTab = text("背包", 15);
        tabs.addView(giftTab);
        tabs.addView(packTab);
        addView(tabs);
        giftTab.setOnClickListener(v -> showPage(false));
        packTab.setOnClickListener(v -> showPage(true));

        content = new FrameLayout(context);
        ScrollView scroll = new ScrollView(context);
        grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        scroll.addView(grid);
        // The grid scrolls inside a fixed height of 220 dp; costView is layered over its
        // bottom-start corner in the same FrameLayout.
        content.addView(scroll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));
        costView = text("", 14);
        costView.setVisibility(INVISIBLE);
        content.addView(costView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        addView(content);

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        tkView = text("球票 0", 13);
        moneyView = text("球钻 0", 13);
        sendButton = text("赠送", 14);
        bottom.addView(tkView);
        bottom.addView(moneyView);
        // A zero-width weighted spacer pushes the send button to the right end.
        bottom.addView(new View(context), new LayoutParams(0, 1, 1f));
        bottom.addView(sendButton);
        addView(bottom);
        tkView.setOnClickListener(v -> {
            if (tkClickListener != null) {
                tkClickListener.onTkClick();
            }
        });
        moneyView.setOnClickListener(v -> {
            if (moneyClickListener != null) {
                moneyClickListener.onMoneyClick();
            }
        });
        sendButton.setOnClickListener(v -> onSendClick());
        // Starts on the gift page, which also builds the first grid, empty at this point.
        showPage(false);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView text(String text, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(10), dp(8), dp(10), dp(8));
        return view;
    }

    private void showPage(boolean pack) {
        packPage = pack;
        giftTab.setSelected(!pack);
        packTab.setSelected(pack);
        giftTab.setAlpha(pack ? 0.5f : 1f);
        packTab.setAlpha(pack ? 1f : 0.5f);
        refreshGrid();
    }

    private void refreshGrid() {
        grid.removeAllViews();
        // Cell width in pixels: on a screen 1080 pixels wide, each of the four columns is 270.
        int cell = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        if (packPage) {
            for (final LivePackData pack : packs) {
                // The label has the name, the count parsed to a number, and a third line when
                // userStatus is 1.
                String label = pack.getName() + "\nx" + StringParser.toLong(pack.getCount())
                        + (pack.getUserStatus() == 1 ? "\n使用中" : "");
                // A pack cell is highlighted when it is the same object as selectedPack.
                addCell(label, cell, pack == selectedPack, v -> {
                    selectedPack = pack;
                    refreshGrid();
                });
            }
            // Cancel when the selected pack is in use; otherwise use, including when nothing is
            // selected.
            sendButton.setText(selectedPack != null && selectedPack.getUserStatus() == 1 ? "取消使用" : "使用");
        } else {
            for (final Gift gift : gifts) {
                // Ticket gifts show their integral; other gifts show price divided by 100 at scale
                // 2 through StringParser.divide.
                String price = gift.getType() == GiftType.type_qiupiao
                        ? gift.getIntegral() + "球票" : StringParser.divide(gift.getPrice(), "100", 2) + "球钻";
                // Gift selection lives in each Gift's select flag, so a click clears every other
                // flag and keeps selectedGift in step.
                addCell(gift.getName() + "\n" + price, cell, gift.isSelectState(), v -> {
                    for (Gift g : gifts) {
                        g.setSelectState(g == gift);
                    }
                    selectedGift = gift;
                    refreshGrid();
                });
            }
            sendButton.setText("赠送");
        }
    }

    private void addCell(String label, int width, boolean selected, View.OnClickListener listener) {
        TextView cell = text(label, 12);
        cell.setBackgroundColor(selected ? Color.parseColor("#33E3AC72") : Color.TRANSPARENT);
        cell.setOnClickListener(listener);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = width;
        params.height = dp(88);
        grid.addView(cell, params);
    }

    private void onSendClick() {
        if (packPage) {
            // With no pack chosen the press does nothing.
            if (selectedPack == null) {
                return;
            }
            // Status 1 means the item is in use, so the press cancels it; any other status asks to
            // use it.
            if (selectedPack.getUserStatus() == 1) {
                if (packCancelListener != null) {
                    packCancelListener.onPackClick(selectedPack);
                }
            } else if (packUseListener != null) {
                packUseListener.onPackClick(selectedPack);
            }
        } else if (selectedGift != null && giftSendClickListener != null) {
            giftSendClickListener.onGiftClick(selectedGift);
        }
    }

    public void setGiftsData(List<Gift> data) {
        gifts.clear();
        if (data != null) {
            gifts.addAll(data);
        }
        selectedGift = null;
        // If several gifts arrive flagged, the last one becomes selectedGift, while all of them
        // keep their flag and stay highlighted.
        for (Gift gift : gifts) {
            if (gift.isSelectState()) {
                selectedGift = gift;
            }
        }
        refreshGrid();
    }

    public void setPacksData(List<LivePackData> data) {
        packs.clear();
        if (data != null) {
            packs.addAll(data);
        }
        // Drops the selection when the new list holds no item equal to it.
        if (!packs.contains(selectedPack)) {
            selectedPack = null;
        }
        refreshGrid();
    }

    /** 道具已使用：同类道具只有它在使用中 */
    public void onPackUsed(String articleId, int articleType) {
        for (LivePackData pack : packs) {
            // Only items of the same article type change: the one with the matching id becomes 1
            // and the rest of that type become 0.
            if (pack.getArticleType() == articleType) {
                pack.setUserStatus(TextUtils.equals(pack.getArticleId(), articleId) ? 1 : 0);
            }
        }
        refreshGrid();
    }

    /** 道具已取消使用 */
    public void onPackCanceled(String articleId, int articleType) {
        for (LivePackData pack : packs) {
            // Only an item matching both type and id is reset to 0; the others keep their status.
            if (pack.getArticleType() == articleType && TextUtils.equals(pack.getArticleId(), articleId)) {
                pack.setUserStatus(0);
            }
        }
        refreshGrid();
    }

    /** 背包里的道具送出了一个：数量减一，用完移除 */
    public void onPackSent(String articleId) {
        Iterator<LivePackData> iterator = packs.iterator();
        while (iterator.hasNext()) {
            LivePackData pack = iterator.next();
            if (TextUtils.equals(pack.getArticleId(), articleId)) {
                // The count is parsed from a string. From 3 it becomes 2 and is written back; from
                // 1 it becomes 0 and the item is removed, clearing the selection if it was
                // selected.
                long count = StringParser.toLong(pack.getCount()) - 1;
                if (count <= 0) {
                    iterator.remove();
                    if (pack == selectedPack) {
                        selectedPack = null;
                    }
                } else {
                    pack.setCount(String.valueOf(count));
                }
                // Stops after the first item with this id.
                break;
            }
        }
        refreshGrid();
    }

    public int getTk() {
        return tk;
    }

    public void setTk(String tk) {
        // Parsed with StringParser.toInt; the label shows the parsed number, not the raw string.
        this.tk = StringParser.toInt(tk);
        tkView.setText("球票 " + this.tk);
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = StringParser.toDouble(money);
        // The label formats the raw string with StringParser.formatNumber, while the field keeps
        // the parsed double.
        moneyView.setText("球钻 " + StringParser.formatNumber(money));
    }

    /** 赠送按钮的选中状态 */
    public void setSendBtSelected(boolean selected) {
        sendButton.setSelected(selected);
        // The selected state also dims the button to 60% alpha.
        sendButton.setAlpha(selected ? 0.6f : 1f);
    }

    /** 特殊礼物（连送）赠送按钮的选中状态 */
    public void setSendGiftProBtSelected(boolean selected) {
        setSendBtSelected(selected);
    }

    /** 扣费提示：在球票（type 1）或球钻余额旁飘出 text */
    public void showCostAnim(String text, int type) {
        if (costAnim != null) {
            // Cancelling runs the earlier animation's end listener, which hides costView before
            // this run makes it visible again, so two animations never drive the view at once.
            costAnim.cancel();
        }
        // The ticket type anchors at the ticket label; any other type anchors at the money label.
        View anchor = type == GiftType.type_qiupiao ? tkView : moneyView;
        costView.setText(text);
        // Only X follows the anchor; the vertical position comes from the bottom gravity in the
        // FrameLayout, and translationY is reset to 0.
        costView.setX(anchor.getX());
        costView.setTranslationY(0);
        costView.setAlpha(1f);
        costView.setVisibility(VISIBLE);
        costAnim = new AnimatorSet();
        // Over 800 ms the text rises 40 dp and fades from 1 to 0, and then it is hidden.
        costAnim.playTogether(ObjectAnimator.ofFloat(costView, "translationY", 0, -dp(40)),
                ObjectAnimator.ofFloat(costView, "alpha", 1f, 0f));
        costAnim.setDuration(800);
        costAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                costView.setVisibility(INVISIBLE);
            }
        });
        costAnim.start();
    }

    /** 内容区背景 */
    public void setConteBg(int resId) {
        content.setBackgroundResource(resId);
    }

    /** 是否在直播间聊天页里使用 */
    public void setIsFromLiveChat(boolean fromLiveChat) {
        this.fromLiveChat = fromLiveChat;
    }

    public void setGiftSendClickListener(OnLayoutClickListener listener) {
        this.giftSendClickListener = listener;
    }

    public void setPackSendGiftListener(OnLayoutClickListener listener) {
        this.packSendGiftListener = listener;
    }

    public void setOnPackUseListener(OnPackSendClickListener listener) {
        this.packUseListener = listener;
    }

    public void setOnPackCancelListener(OnPackSendClickListener listener) {
        this.packCancelListener = listener;
    }

    public void setOnTkClickListener(onTkClickLisenter listener) {
        this.tkClickListener = listener;
    }

    public void setOnMoneyClickListener(onMoneyClickLisenter listener) {
        this.moneyClickListener = listener;
    }

    /** 停止动画 */
    public void release() {
        if (costAnim != null) {
            // Cancelling also runs the end listener, which hides costView; the field is then
            // cleared so a later showCostAnim starts fresh.
            costAnim.cancel();
            costAnim = null;
        }
    }
}
