/*
 * Shows a vote as a vertical list rebuilt from scratch on each setVote call: a title row, then one
 * text row per option. When the user has voted or the vote has expired, rows show the count and
 * ratio and take no clicks. Otherwise each row reports its option to the listener.
 */
package com.mitebex.mobile1.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.mobile1.common.data.bean.Vote;
import com.mitebex.mobile1.common.data.bean.VoteItem;

import java.util.List;

/**
 * 帖子里的投票：标题与各选项。未投票且未结束时点选项回调 OnVoteItemClickListener；
 * 已投票或已结束时各选项后显示票数与占比。
 */
public class VoteLayout extends LinearLayout {

    /**
     * Read again on each click, so a click reports whatever vote was set last.
     */
    private Vote vote;
    private OnVoteItemClickListener<Vote> itemClickListener;

    public VoteLayout(Context context) {
        this(context, null);
    }

    public VoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnVoteItemClickListener<Vote> listener) {
        this.itemClickListener = listener;
    }

    public void setVote(Vote vote) {
        this.vote = vote;
        // Old rows are dropped first, so repeated calls never stack options.
        removeAllViews();
        if (vote == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        TextView title = newText(vote.getVoteTitle(), 15);
        addView(title);
        // Either flag turns the list read-only and shows the results.
        boolean showResult = vote.isVote() || vote.isExpire();
        List<VoteItem> options = vote.getOptionList();
        // A vote with no option list shows only its title.
        if (options == null) {
            return;
        }
        for (VoteItem option : options) {
            if (option == null) {
                continue;
            }
            String text = option.getVoteOption() == null ? "" : option.getVoteOption();
            if (showResult) {
                // Builds a row such as option "A", sum 12, ratio "40%" into "A  12票  40%". A null
                // sum shows as "0票" and a null ratio is left out.
                text = text + "  " + (option.getVoteSum() == null ? "0" : option.getVoteSum()) + "票"
                        + (option.getRatio() == null ? "" : "  " + option.getRatio());
            }
            TextView row = newText(text, 14);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = dp(8);
            row.setPadding(padding, padding, padding, padding);
            if (!showResult) {
                // The listener is looked up at click time, so it may be set before or after
                // setVote.
                row.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onVoteItemClick(VoteLayout.this, this.vote, option);
                    }
                });
            }
            addView(row);
        }
    }

    private TextView newText(String text, int sp) {
        TextView tv = new TextView(getContext());
        // Null text shows as empty.
        tv.setText(text == null ? "" : text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private int dp(int value) {
        // Truncates toward zero, e.g. dp(8) at density 2.5 gives 20px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
