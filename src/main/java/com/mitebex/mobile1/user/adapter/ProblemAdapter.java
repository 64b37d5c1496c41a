/*
 * Backs a sticky-header expandable list of question groups, each holding answer items taken from
 * ProblemData. setData replaces the list and refreshes, the group and child getters read it with
 * bounds checks, and the two view builders fill inflated rows from those getters. The
 * StickyExpandListview passed to the constructor is asked for each group's expansion state, so the
 * arrow in group rows and in the floating header turns 180 degrees while a group is open.
 * getHeaderState tells the list how to show the floating header, and configureHeader then copies
 * the group's title and arrow state into it.
 */
package com.mitebex.mobile1.user.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.widget.StickyExpandListview;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.ProblemData;
import com.mitebex.mobile1.user.ui.account.activity.DqLiveRuleActivity;

import java.util.ArrayList;
import java.util.List;

public class ProblemAdapter extends BaseExpandableListAdapter implements StickyExpandListview.HeaderAdapter {

    /**
     * List whose expansion state drives the arrow rotation; it must be the list this adapter is
     * set on, or the arrows will not match what is shown.
     */
    private StickyExpandListview listView;
    private List<ProblemData> data;

    public void setData(List<ProblemData> data) {
        // A null list is replaced by an empty one so the count methods return 0 instead of reading
        // null.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public ProblemAdapter(StickyExpandListview lv) {
        this.listView = lv;
    }

    @Override
    public void configureHeader(View header, int groupPosition, int childPosition, int alpha) {
        // Position -1 means no group is under the header, so the header view is left as it was.
        if (groupPosition > -1) {
            if (header != null) {
                TextView tv = header.findViewById(R.id.tv_problem);
                ImageView iv = header.findViewById(R.id.iv_problem);
                // Uses the same view ids and rotation rule as getGroupView, so the floating header
                // looks like the group row it covers.
                if(listView.isGroupExpanded(groupPosition)){
                    iv.setRotation(180);
                }else {
                    iv.setRotation(0);
                }
                ProblemData item = (ProblemData)getGroup(groupPosition);
                if(item!=null){
                    tv.setText(item.getProblemTitle());
                }
            }
        }
    }

    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        final int childCount = getChildrenCount(groupPosition);
        // 0: header hidden, 1: header visible, 2: header pushed up
        if (groupPosition == -1) {
            return 0;
        }else if (childPosition == childCount - 1) {
            return 2;
        }else if(childPosition == -1 && !listView.isGroupExpanded(groupPosition)){
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for a negative or too-large group index, or for a child index past the end,
        // so callers must check for null.
        if(data!=null&&data.size()>groupPosition&&groupPosition>=0){
            List<ProblemData.ItemData> list=data.get(groupPosition).getItemData();
            if(list!=null&&list.size()>childPosition){
                return list.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions within the group, and hasStableIds reports them as stable.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.q_4a,parent,false);
        }
        TextView tv_title=convertView.findViewById(R.id.tv_problem_item);
        TextView tv_replay=convertView.findViewById(R.id.tv_problem_replay);
        ProblemData.ItemData itemData= (ProblemData.ItemData) getChild(groupPosition,childPosition);
        if(itemData!=null){
            tv_title.setText(itemData.getTitle());
            // LinkMovementMethod is needed so that taps on the ClickableSpan in the reply text
            // reach its onClick.
            tv_replay.setMovementMethod(LinkMovementMethod.getInstance());
            tv_replay.setText(buildReplyText(tv_replay.getContext(), itemData.getDesc()));
        }
        return convertView;
    }

    /**
     * Finds the q_5m string, formatted with the app name, inside the reply and turns its first
     * occurrence into a themed, clickable link. Example: reply "Ask T now" with target "T" builds
     * "Ask " + styled "T" + " now". Text after the first match is appended unstyled, so any later
     * occurrences stay plain. Without a match, the reply is returned as it is.
     */
    private SpannableStringBuilder buildReplyText(Context context, String replyText) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String target = AppUtils.getString(R.string.q_5m, AppUtils.getAppName());
        if (replyText.contains(target)) {
            String preTarget = replyText.substring(0, replyText.indexOf(target));
            // The tail starts at the match index plus the target length, since preTarget's length
            // equals that index.
            String endTarget = replyText.substring(preTarget.length() + target.length());
            stringBuilder.append(preTarget);
            SpannableString spannableString = new SpannableString(target);
            spannableString.setSpan(new ClickSpannable(), 0, target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(context, R.color.color_theme_color)), 0, target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableString);
            stringBuilder.append(endTarget);
        } else {
            stringBuilder.append(replyText);
        }
        return stringBuilder;
    }

    /**
     * Link on the matched reply text; a tap opens DqLiveRuleActivity from the tapped view's
     * context.
     */
    private class ClickSpannable extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            DqLiveRuleActivity.start(widget.getContext());
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super applies the default link styling, and then the underline is turned off so only
            // the color marks the link.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list, an empty list, an out-of-range index and a null group entry all count as
        // having no children.
        if (groupPosition < 0
                || data == null
                || data.isEmpty()
                || data.size() <= groupPosition
                || data.get(groupPosition) == null) {
            return 0;
        }
        List<ProblemData.ItemData> list = data.get(groupPosition).getItemData();
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null when data is null or the index is at or past the end of the list.
        if (data != null && data.size() >groupPosition) {
            return data.get(groupPosition);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        if(data==null) return 0;
        return data.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.q_4v,parent,false);
        }
        TextView tv_title=convertView.findViewById(R.id.tv_problem);
        ImageView iv_arrow=convertView.findViewById(R.id.iv_problem);
        // Expansion is read from the list, the same way configureHeader reads it, so the row and
        // the floating header agree.
        if(listView.isGroupExpanded(groupPosition)){
            iv_arrow.setRotation(180);
        }else {
            iv_arrow.setRotation(0);
        }
        ProblemData problemData = (ProblemData)getGroup(groupPosition);
        if(problemData!=null){
            tv_title.setText(problemData.getProblemTitle());
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
