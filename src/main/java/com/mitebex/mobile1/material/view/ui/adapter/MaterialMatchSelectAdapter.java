/*
 * Binds MaterialMatch rows for picking matches. Each row has an optional selection icon, the
 * kick-off time, the round, a league badge coloured per league, an information-count tag, home and
 * away names with ranks, and the first odds entry. A team name longer than seven characters that
 * measures more than 5px wider than a seven-character sample is cut by truncateText, and a mask is
 * shown over it. setSelectMode shows or hides the selection icon on every row and rebinds all of
 * them. Taps on the icon go to the child-click listener.
 */
package com.mitebex.mobile1.material.view.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.baselib.utils.SubStringUtil;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.baselib.utils.ViewUtils;
import com.mitebex.mobile1.common.widget.ShapeBuilder;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.entity.MaterialMatch;
import com.mitebex.mobile1.material.entity.OdsBean;
import com.mitebex.mobile1.material.util.Utils;
import com.mitebex.mobile1.score.utils.YPanTransformation;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MaterialMatchSelectAdapter extends BaseQuickAdapter<MaterialMatch, BaseViewHolder> {

    /**
     * When true, every row shows the selection icon. The icon's selected state always follows the
     * item's own flag.
     */
    private boolean selectMode;
    /**
     * One formatter instance is reused for every row's kick-off time.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    // View 圆角设置,4个圆角
    private float cornerRadius = 0f;

    // 队名最大显示宽度
    private int maxNameWidth = -1;
    /**
     * Measures team names at the sp_14 size set in the constructor. The truncation widths hold
     * only for text drawn at that size.
     */
    private Paint textPaint;

    public MaterialMatchSelectAdapter() {
        super(R.layout.q_fq);

        cornerRadius = ViewUtils.dp2px(2f);
        textPaint = new Paint();
        textPaint.setTextSize(AppUtils.getDimension(R.dimen.sp_14));
        String space = "啊啊啊啊啊啊啊";
        // The width of seven full-width characters at sp_14. Names are compared against this limit
        // in both team binders.
        maxNameWidth = (int) textPaint.measureText(space);
    }

    /**
     * All three odds views are made invisible first, so a recycled row never shows old odds. Only
     * the first non-null OdsBean is bound, and the loop then breaks.
     */
    private void bindOdsGrades(List<OdsBean> odsList, View view) {
        setViewVisible(view, R.id.hisfrMatchGradeTvLeft, false);
        setViewVisible(view, R.id.hisfrMatchGradeTv, false);
        setViewVisible(view, R.id.hisfrMatchGradeTvRight, false);

        if (odsList == null || odsList.isEmpty()) {
            return;
        }

        for (OdsBean odsBean : odsList) {
            if (odsBean == null) {
                continue;
            }
            String odsNum = "" + odsBean.getOvalueNum();
            String hisfrMatchGradeTvLeft =  Utils.nullToEmpty(odsBean.getValueForType1());
            // The middle value is filled only for type ids 1 and 13, through YPanTransformation on
            // the numeric value; for every other type it stays empty.
            String hisfrMatchGradeTv = odsBean.getTypeId() == 1 || odsBean.getTypeId()==13 ? YPanTransformation.convert(odsNum) : "";
            String hisfrMatchGradeTvRight = Utils.nullToEmpty(odsBean.getValueForType2());
            setTextById(view, R.id.hisfrMatchGradeTvLeft, hisfrMatchGradeTvLeft);
            setTextById(view, R.id.hisfrMatchGradeTv, hisfrMatchGradeTv);
            setTextById(view, R.id.hisfrMatchGradeTvRight, hisfrMatchGradeTvRight);
            setViewVisible(view, R.id.hisfrMatchGradeTvLeft, true);
            setViewVisible(view, R.id.hisfrMatchGradeTv, true);
            setViewVisible(view, R.id.hisfrMatchGradeTvRight, true);

            break;
        }
    }

    /**
     * Returns the text unchanged if the paint is null, the text is empty, or it has seven
     * characters or fewer. Otherwise it keeps the first seven characters and stops there if their
     * width is within 5px of maxWith or already over it.
     */
    private String truncateText(Paint textPaint, int maxWith, String text) {
        if (textPaint == null || TextUtils.isEmpty(text)) {
            return text;
        }
        if (text.length() <= 7) {
            return text;
        }
        StringBuilder str = new StringBuilder();
        // 显示前七个字
        String substring = SubStringUtil.subString(text, 7);
        str.append(substring);

        // 前七个字的宽度
        float firstTextWidth = textPaint.measureText(str.toString());
        if (Math.abs(firstTextWidth - maxWith) <= 5f) {
            return str.toString();
        }

        // 前七个字符串宽度大于控件宽度
        if (firstTextWidth > maxWith) {
            return str.toString();
        }

        // Adds the width of one character at a time. For example, with maxWith 98 and a
        // seven-character width of 80, where each extra character is 10 wide: 90 is 8px short, so
        // the eighth character is kept; 100 is within 5px, so eight characters are returned.
        float tempTextWidth = firstTextWidth; // 中间变量
        try {
            for (int i = 7; i < text.length(); i++) {
                // 循环取得当前字符串和新加字符串的宽度
                String tempStr = "" + text.charAt(i);
                tempTextWidth = tempTextWidth + textPaint.measureText(tempStr);
                if (Math.abs(tempTextWidth - maxWith) <= 5f) {
                    return str.toString();
                } else if (tempTextWidth > maxWith) {
                    // 如果当前宽度大于控件可显示宽度，截取字符串并返回
                    return str.toString();
                } else {
                    // 否则将新加的字符串与当前字符串合并，继续循环
                    str.append(tempStr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when every character fits, or after an exception; in both cases the full text is
        // returned.
        return text;
    }

    /**
     * A positive count gives a fixed prefix followed by the number. Zero or a negative count gives
     * an empty string, which convert uses to hide the tag.
     */
    private String formatInfoCount(int tipsNum) {
        if (tipsNum > 0) {
            return "有料" + tipsNum;
        } else {
            return "";
        }
    }

    /**
     * Does nothing when the view is null, the id is not found, or the found view is not a
     * TextView.
     */
    private void setTextById(View view, int id, String text) {
        if (view == null) {
            return;
        }
        View findView = view.findViewById(id);
        if (findView == null) {
            return;
        }

        if (findView instanceof TextView) {
            ((TextView) findView).setText(DefaultV.orEmpty(text));
        }
    }

    /**
     * 绑定客队
     */
    private void bindAwayTeam(MaterialMatch item, View itemView) {
        if (item == null) {
            return;
        }

        // The away side uses the right-hand name, mask and rank views; bindHomeTeam mirrors this
        // with the host fields and left-hand views.
        TextView mAwayTv = itemView.findViewById(R.id.hisfrMatchTeamRightTv);
        ImageView maskView = itemView.findViewById(R.id.rightMask);
        TextView tvRank = itemView.findViewById(R.id.rank_right);

        String teamName = Utils.emptyToDefaultText(item.getGuestTeamName());


        // The full name is set first and replaced only when the width check below cuts it.
        mAwayTv.setText(teamName);
        // Only names longer than seven characters whose measured width exceeds maxNameWidth
        // by more than 5px get the mask and truncateText.
        if (!TextUtils.isEmpty(teamName) && teamName.length() > 7) {
            float textWidth = textPaint.measureText(teamName);
            if (maxNameWidth > 0 && textWidth > 0 && textWidth - maxNameWidth > 5f) {
                maskView.setVisibility(View.VISIBLE);
                mAwayTv.setText(truncateText(textPaint, maxNameWidth, teamName));
            } else {
                maskView.setVisibility(View.GONE);
            }
        } else {
            maskView.setVisibility(View.GONE);
        }


        // 排名
        String rank = DefaultV.orEmpty(item.getGuestTeamRank());
        // An empty rank hides the view and clears its text; otherwise the rank is shown in
        // brackets, so "3" becomes "[3]".
        if (TextUtils.isEmpty(rank) ) {
            tvRank.setVisibility(View.GONE);
            tvRank.setText("");
        } else {
            tvRank.setVisibility(View.VISIBLE);
            tvRank.setText("[" + rank + "]");
        }
    }

    /**
     * 绑定主队
     */
    private void bindHomeTeam(MaterialMatch item, View itemView) {
        if (item == null) {
            return;
        }
        // The same logic as bindAwayTeam, applied to the host name, the left mask and the left
        // rank.
        TextView mHomeTv = itemView.findViewById(R.id.hisfrMatchTeamLeftTv);
        ImageView maskViewLeft = itemView.findViewById(R.id.leftMask);
        TextView tvRank = itemView.findViewById(R.id.rank_left);
        String teamName = Utils.emptyToDefaultText(item.getHostTeamName());
        mHomeTv.setText(teamName);

        // Only names longer than seven characters are measured; shorter ones always hide the mask.
        if (!TextUtils.isEmpty(teamName) && teamName.length() > 7) {
            float textWidth = textPaint.measureText(teamName);
            if (maxNameWidth > 0 && textWidth > 0 && textWidth - maxNameWidth > 5f) {
                maskViewLeft.setVisibility(View.VISIBLE);
                mHomeTv.setText(truncateText(textPaint, maxNameWidth, teamName));
            } else {
                maskViewLeft.setVisibility(View.GONE);
            }
        } else {
            maskViewLeft.setVisibility(View.GONE);
        }


        // 排名
        String rank = DefaultV.orEmpty(item.getHostTeamRank());
        if (TextUtils.isEmpty(rank) ) {
            tvRank.setVisibility(View.GONE);
            tvRank.setText("");
        } else {
            tvRank.setVisibility(View.VISIBLE);
            tvRank.setText("[" + rank + "]");
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialMatch item, int position) {
        ImageView ivSelect = helper.itemView.findViewById(R.id.iv_selected);
        // The icon's visibility follows selectMode even when the item is null. Its selected state
        // is set only for non-null items.
        ivSelect.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        if (item != null) {
            ivSelect.setSelected(item.isSelected());
        }

        if (item != null) {
            setTextById(helper.itemView, R.id.hisfrLvModeTv, TimeUtils.formatTime(item.getMatchTime(), timeFormat));
            setTextById(helper.itemView, R.id.hisfrMatchTimeTv, item.getJcRound());
            // The league name first gets a default for empty values and is then limited by
            // Utils.truncateToGbkLength with limit 4.
            setTextById(helper.itemView, R.id.hisfrMatchNameTv, Utils.truncateToGbkLength(Utils.emptyToDefaultText(item.getLeagueName()),4));

            // A new background is built on every bind, with four equal 2dp corners. It is filled
            // with the item's league colour, or with grey_bb when parseColorOrDefault falls back.
            helper.itemView.findViewById(R.id.hisfrMatchNameTv).setBackground(new ShapeBuilder().setShape(0).setTopLeftRadius(cornerRadius).setTopRightRadius(cornerRadius)
                    .setBottomLeftRadius(cornerRadius).setBottomRightRadius(cornerRadius)
                    .setSolidColor(Utils.parseColorOrDefault(item.getLeagueColor(),
                            ContextCompat.getColor(helper.itemView.getContext(), R.color.grey_bb)))
                    .build());


            String tipsTxt = formatInfoCount(item.getInformationCount());
            setTextById(helper.itemView, R.id.hisfrMatchTagsTv, tipsTxt);
            // The tag shows only when formatInfoCount returned text, meaning the count was
            // positive.
            setViewVisible(helper.itemView, R.id.hisfrMatchTagsTv, !(TextUtils.isEmpty(tipsTxt)));

            bindHomeTeam(item, helper.itemView);
            bindAwayTeam(item, helper.itemView);
            bindOdsGrades(item.getOds(), helper.itemView);
        }

        // The listener is registered even while the icon is hidden by selectMode.
        helper.addOnClickListener(R.id.iv_selected);

    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Rebinds every row, so each one picks up the new icon visibility.
        notifyDataSetChanged();
    }

    /**
     * 设置View的visible
     */
    public void setViewVisible(View itemView, int viewId, boolean visible) {
        View v = itemView.findViewById(viewId);
        if (v != null) {
            // False makes the view INVISIBLE rather than GONE, so it keeps its layout space. Ids
            // that are not found are ignored.
            v.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
