/*
 * Binds message rows that reply to or like the user. A row shows an optional reply by the user,
 * the original content and a formatted time. The content appears as plain text or as HTML in a web
 * view, depending on media type. When the sender is the current user, the title line is the
 * nickname plus replyMe; otherwise createHighlightedText builds it with a coloured prompt. Taps on
 * the middle area and on the row root both go to the item child click listener with the row
 * position.
 */
package com.mitebex.mobile1.user.ui.account.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.common.webview.HtmlWebView;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.MessageInfo;
import com.mitebex.mobile1.utils.WebViewUtils;

import java.util.List;

public class MyMessageAdapter extends BaseQuickAdapter<MessageInfo.MessageBean, BaseViewHolder> {
    //当前用户id
    private String currentUserId;

    // 0 时显示为"赞了我"，否则显示为"回复我"
    private int replyType;

    public MyMessageAdapter(@Nullable List<MessageInfo.MessageBean> data, int appMsgtype, String currentUserId) {
        super(R.layout.q_ml, data);
        this.replyType = appMsgtype;
        this.currentUserId = currentUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo.MessageBean item, int pos) {

        helper.setText(R.id.tv_msg_reply, item.getMeReply());
        // The reply view is shown only when the reply text is non-empty, and set GONE otherwise.
        helper.setGone(R.id.tv_msg_reply, !TextUtils.isEmpty(item.getMeReply()));

        HtmlWebView htmlWebView = helper.getView(R.id.htmlWebView);
        TextView tvOrigionMsg = helper.getView(R.id.tv_origion_msg);
        // mediaType 为 1 时用文本显示标题，否则用网页显示
        if (1 == item.getMediaType()) {
            tvOrigionMsg.setVisibility(View.VISIBLE);
            htmlWebView.setVisibility(View.GONE);
            tvOrigionMsg.setText(item.getTitle());
        } else {
            tvOrigionMsg.setVisibility(View.GONE);
            htmlWebView.setVisibility(View.VISIBLE);
            // The first three arguments are empty, so the title alone becomes the page body.
            String html = WebViewUtils.buildArticleHtml("", "", "", item.getTitle());
            htmlWebView.setDocHtml(html);
            // Fixes the web view text zoom at 100 percent.
            htmlWebView.getSettings().setTextZoom(100);
        }

        // createTime is turned into a timestamp by baselib's TimeUtils, then formatted by the
        // other TimeUtils class.
        helper.setText(R.id.tv_msg_time1, com.mitebex.mobile1.base.utils.TimeUtils.formatTime(TimeUtils.toTimestamp(item.getCreateTime())));
        if (item.getUserId().equals(currentUserId)) {
            helper.setText(R.id.tv_msg_title, item.getNickName() + " " + item.getReplyMe());
        } else {
            // When replyType is 0, the prompt is "赞了我" with no content after it. Otherwise it is
            // "回复我:" followed by replyMe.
            helper.setText(R.id.tv_msg_title, createHighlightedText(item.getNickName(), replyType == 0 ? true : false,
                    replyType == 0 ? "" : item.getReplyMe()));
        }

        helper.getView(R.id.clt_middle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, so the host must set an item child click listener
                // before rows can be tapped.
                getOnItemChildClickListener().onItemChildClick(MyMessageAdapter.this, view, pos);
            }
        });

        helper.getView(R.id.view_item_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOnItemChildClickListener().onItemChildClick(MyMessageAdapter.this, view, pos);
            }
        });
    }

    /**
     * 拼接昵称、提示文字和内容，并给提示文字着色
     */
    public SpannableString createHighlightedText(String nickName, boolean isReplyType, String content) {
        // Both prompts carry a leading space, followed by four characters starting with the prompt
        // word, which the span below relies on.
        String textContent = nickName + (isReplyType ? " 赞了我  " : " 回复我: ") + content;
        SpannableString highlightedText = new SpannableString(textContent);

        // 设置提示文字的颜色
        int start = nickName.length() + 1;
        int end = start + 4;
        // The prompt colour depends on night mode: a translucent white at night, a grey-blue
        // otherwise.
        highlightedText.setSpan(new ForegroundColorSpan(Color.parseColor(SkinUpdateManager.getInstance().isNightMode() ? "#66ffffff" : "#74829B")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return highlightedText;
    }
}
