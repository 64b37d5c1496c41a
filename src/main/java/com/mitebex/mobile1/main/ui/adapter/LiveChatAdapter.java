/*
 * Renders live-room chat messages as rows made of a level image, a block of spanned text and a
 * resend label, and routes taps on the parts of a row to the registered listeners.
 * onCreateDefViewHolder builds each row in code with a fixed child order, and convert reads the
 * children back by index. convert sets the image and resend visibility and asks buildText for the
 * text, whose clickable pieces come from appendClickable. Every click path ends in dispatchClick.
 * The spanClicked flag is shared between span taps and the whole-text click so that one tap does
 * not fire both.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.base.event.ILiveChatClickListener;
import com.mitebex.mobile1.base.event.ILiveLongChatClickListener;
import com.mitebex.mobile1.baselib.data.live.ChatMsgBody;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;

import java.util.ArrayList;

/**
 * 直播间聊天列表：每条一行富文本。
 * 点击类型（交给 ILiveChatClickListener 的第二个参数）：0 点昵称（用户卡片）、1 点贵族标记（开通贵族）、
 * 2 点"重发"（发送失败的自己的消息）、3 点消息正文（管理）、4 点消息里的链接。长按消息回调 ILiveLongChatClickListener。
 * 主播本人的消息前显示主播等级图。
 */
public class LiveChatAdapter extends BaseQuickAdapter<ChatMsgBody, BaseViewHolder> {

    /** 系统类消息（公告、进场、状态等）的文字色 */
    private static final int COLOR_SYSTEM = 0xFF9AA3B5;
    /**
     * Colour of nicknames and links; clickable spans apply it in updateDrawState.
     */
    private static final int COLOR_NICK = 0xFF5C9CFF;
    /**
     * Default row text colour, and the fallback when a message's font colour is empty or cannot be
     * parsed.
     */
    private static final int COLOR_CONTENT = 0xFF333333;
    /**
     * Used for the noble tag and for the gift line.
     */
    private static final int COLOR_GIFT = 0xFFFF8A00;

    /**
     * Compared with each message's user id to decide whether the level image shows; when empty, no
     * row shows it.
     */
    private final String anchorUserId;
    private final String anchorLevelUrl;
    /**
     * True makes rows wrap their width and clips the text to one line with an ellipsis at the end;
     * it is set only through the protected constructor.
     */
    private final boolean singleLine;
    private ILiveChatClickListener chatClickListener;
    private ILiveLongChatClickListener longChatClickListener;
    /** 本次点击已由消息里的可点击片段处理，整条消息的点击不再派发 */
    private boolean spanClicked;

    /**
     * Builds the multi-line chat list.
     */
    public LiveChatAdapter(Context context, String anchorUserId, String anchorLevelUrl, String stb) {
        this(context, anchorUserId, anchorLevelUrl, false);
    }

    /**
     * Subclasses use this to choose single-line rows; the data list starts empty.
     */
    protected LiveChatAdapter(Context context, String anchorUserId, String anchorLevelUrl, boolean singleLine) {
        super(new ArrayList<>());
        this.mContext = context;
        this.anchorUserId = anchorUserId;
        this.anchorLevelUrl = anchorLevelUrl;
        this.singleLine = singleLine;
    }

    public void setChatClickListener(ILiveChatClickListener listener) {
        this.chatClickListener = listener;
    }

    public void setLongChatClickListener(ILiveLongChatClickListener listener) {
        this.longChatClickListener = listener;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int pad = DisplayUtil.dpToPx(4f);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(pad * 3, pad, pad * 3, pad);
        item.setLayoutParams(new RecyclerView.LayoutParams(
                singleLine ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView level = new ImageView(context);
        int levelSize = DisplayUtil.dpToPx(16f);
        LinearLayout.LayoutParams levelLp = new LinearLayout.LayoutParams(levelSize * 2, levelSize);
        levelLp.rightMargin = pad;
        item.addView(level, levelLp);
        TextView text = new TextView(context);
        text.setTextSize(13);
        text.setTextColor(COLOR_CONTENT);
        if (singleLine) {
            text.setSingleLine(true);
            text.setEllipsize(TextUtils.TruncateAt.END);
        }
        // Zero width with weight 1 lets the text take all the width left after the image and the
        // resend label.
        item.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView resend = new TextView(context);
        resend.setText("重发");
        resend.setTextColor(Color.RED);
        resend.setTextSize(12);
        resend.setPadding(pad, 0, 0, 0);
        item.addView(resend);
        return createBaseViewHolder(item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMsgBody item, int position) {
        LinearLayout root = (LinearLayout) helper.itemView;
        ImageView level = (ImageView) root.getChildAt(0);
        TextView text = (TextView) root.getChildAt(1);
        TextView resend = (TextView) root.getChildAt(2);
        // A null entry clears the row so that a recycled holder does not keep old text or views.
        if (item == null) {
            text.setText("");
            level.setVisibility(View.GONE);
            resend.setVisibility(View.GONE);
            return;
        }
        // The image shows only when the anchor id and the level url are both non-empty and the
        // sender is the anchor; every other row hides it, so a reused holder does not keep an
        // earlier image.
        boolean fromAnchor = !TextUtils.isEmpty(anchorUserId) && anchorUserId.equals(item.getUserId());
        if (fromAnchor && !TextUtils.isEmpty(anchorLevelUrl)) {
            level.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadImage(mContext, anchorLevelUrl, level);
        } else {
            level.setVisibility(View.GONE);
        }
        text.setText(buildText(item, position));
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it only the
        // whole-text listener would react.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        // The listeners capture item and position as of this bind. A span tap sets spanClicked
        // first, so the click that follows is swallowed here, and type 3 is reported only for taps
        // outside any span.
        text.setOnClickListener(v -> {
            if (spanClicked) {
                spanClicked = false;
                return;
            }
            dispatchClick(item, 3, position);
        });
        // Returning true consumes the long press so no short click follows it; the type argument
        // is always 0.
        text.setOnLongClickListener(v -> {
            if (longChatClickListener != null) {
                longChatClickListener.onChatLongClick(item, 0, position);
            }
            return true;
        });
        // Only status 2 shows the resend label; it is set again on every bind because holders are
        // reused.
        resend.setVisibility(item.getStatus() == 2 ? View.VISIBLE : View.GONE);
        resend.setOnClickListener(v -> dispatchClick(item, 2, position));
    }

    /**
     * The message type picks the shape of the text. Types 0 and 11 give an optional noble tag, the
     * clickable nickname with a full-width colon, coloured content and an optional link. Types 8
     * and 9 give the nickname plus a gift line. Type 1 gives the nickname plus an entry line, and
     * type 10 adds the mount name to it. Any other type shows only the content in the system
     * colour. For example, type 8 with nickname A, content Rose and count 3 reads "A 送出 Rose x3".
     */
    private CharSequence buildText(ChatMsgBody item, int position) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String content = item.getContent() == null ? "" : item.getContent();
        switch (item.getMsgType()) {
            case 0:
            case 11:
                if (!TextUtils.isEmpty(item.getNobleLevel()) && !"0".equals(item.getNobleLevel())) {
                    appendClickable(sb, "[贵族]", COLOR_GIFT, item, 1, position);
                }
                appendClickable(sb, nick(item) + "：", COLOR_NICK, item, 0, position);
                int start = sb.length();
                sb.append(content);
                // The sender's font colour is used when it parses; otherwise the default content
                // colour applies (see parseColor).
                sb.setSpan(new ForegroundColorSpan(parseColor(item.getFontColor(), COLOR_CONTENT)), start, sb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The link goes after a space only when isLink is "1" and a link is present;
                // tapping it reports type 4.
                if ("1".equals(item.getIsLink()) && !TextUtils.isEmpty(item.getLink())) {
                    sb.append(' ');
                    appendClickable(sb, item.getLink(), COLOR_NICK, item, 4, position);
                }
                break;
            case 8:
            case 9:
                appendClickable(sb, nick(item), COLOR_NICK, item, 0, position);
                // The " xN" suffix is left off when the count is empty.
                appendColored(sb, " 送出 " + content + (TextUtils.isEmpty(item.getCount()) ? "" : " x" + item.getCount()), COLOR_GIFT);
                break;
            case 1:
                appendClickable(sb, nick(item), COLOR_NICK, item, 0, position);
                appendColored(sb, " 进入直播间", COLOR_SYSTEM);
                break;
            case 10:
                appendClickable(sb, nick(item), COLOR_NICK, item, 0, position);
                appendColored(sb, " 驾驶 " + (item.getMountName() == null ? "" : item.getMountName()) + " 进入直播间", COLOR_SYSTEM);
                break;
            default:
                appendColored(sb, content, COLOR_SYSTEM);
                break;
        }
        return sb;
    }

    private static String nick(ChatMsgBody item) {
        return item.getNickName() == null ? "" : item.getNickName();
    }

    /**
     * Accepts colours with or without a leading '#', so "FF0000" becomes "#FF0000". Empty input,
     * or a string that Color.parseColor rejects, returns fallback instead of throwing.
     */
    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private static void appendColored(SpannableStringBuilder sb, String text, int color) {
        int start = sb.length();
        sb.append(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this colour.
        sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void appendClickable(SpannableStringBuilder sb, String text, int color, ChatMsgBody item, int type, int position) {
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Marks the tap so the TextView's own click listener ignores it. The posted reset
                // clears the flag afterwards if no view click consumed it, so a later plain tap is
                // not lost.
                spanClicked = true;
                widget.post(() -> spanClicked = false);
                dispatchClick(item, type, position);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the span in the given colour without the default link underline.
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Does nothing until setChatClickListener has been called.
     */
    private void dispatchClick(ChatMsgBody item, int type, int position) {
        if (chatClickListener != null) {
            chatClickListener.onChatClick(item, type, position);
        }
    }
}
