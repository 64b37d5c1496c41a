package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.widget.MultTextView;
import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.utils.MatchIndexUtil;
import com.mitebex.mobile1.score.data.MatchIndex;
import com.mitebex.mobile1.score.utils.YPanTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 指数页的公司表：每行公司名、初盘（上）、即盘（下）。panType 1 为让球（主 盘 客），3 为大小球（大 盘 小）。
 * companyWidth 是表头“公司”一列的宽度（px）。
 */
public class YPanAdapter extends IndexSubAdapter {

    protected final Context context;
    private final int companyWidth;
    private final int panType;
    private List<MatchIndex> datas = new ArrayList<>();
    private boolean highlightFirst;

    public YPanAdapter(Context context, int companyWidth, int panType) {
        this.context = context;
        this.companyWidth = companyWidth;
        this.panType = panType;
    }

    /**
     * scoreRefresh 为 true 时与上次同一公司的即盘比较，涨跌着色；highlightFirst 时第一行高亮。
     */
    @Override
    public void update(List<MatchIndex> datas, boolean scoreRefresh, boolean highlightFirst) {
        List<MatchIndex> rows = datas == null ? new ArrayList<>() : datas;
        if (scoreRefresh) {
            for (MatchIndex row : rows) {
                for (MatchIndex old : this.datas) {
                    if (old != null && row != null && TextUtils.equals(old.getBookId(), row.getBookId())) {
                        row.doJiChange(old);
                    }
                }
            }
        }
        this.datas = rows;
        this.highlightFirst = highlightFirst;
        notifyDataSetChanged();
    }

    @Override
    public List<MatchIndex> getData() {
        return datas;
    }

    /**
     * 本表不跑计时器。
     */
    @Override
    public void cancelAllTimers() {
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getHeadView(View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.q_l4, parent, false);
        }
        MultTextView head = view.findViewById(R.id.mtv_text);
        List<StyleString> texts = new ArrayList<>();
        texts.add(new StyleString("公司").width(companyWidth));
        texts.addAll(headTexts());
        head.setTexts(texts);
        return view;
    }

    protected List<StyleString> headTexts() {
        List<StyleString> texts = new ArrayList<>();
        if (panType == 3) {
            texts.add(new StyleString("大"));
            texts.add(new StyleString("盘"));
            texts.add(new StyleString("小"));
        } else {
            texts.add(new StyleString("主"));
            texts.add(new StyleString("盘"));
            texts.add(new StyleString("客"));
        }
        return texts;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.q_h4, parent, false);
        }
        MatchIndex index = datas.get(position);
        MatchIndexUtil.refreshDisplayValues(index);
        ((TextView) view.findViewById(R.id.tv_name)).setText(index.getBookName());
        ((MultTextView) view.findViewById(R.id.mult_tv_01)).setTexts(chuTexts(index));
        ((MultTextView) view.findViewById(R.id.mult_tv_02)).setTexts(jiTexts(index));
        view.setSelected(highlightFirst && position == 0);
        return view;
    }

    /**
     * 初盘。
     */
    protected List<StyleString> chuTexts(MatchIndex index) {
        List<StyleString> texts = new ArrayList<>();
        texts.add(new StyleString(index.getValue0ForType1()));
        texts.add(new StyleString(formatPan(index.getOvalue0())));
        texts.add(new StyleString(index.getValue0ForType2()));
        return texts;
    }

    /**
     * 即盘，按涨跌着色。
     */
    protected List<StyleString> jiTexts(MatchIndex index) {
        List<StyleString> texts = new ArrayList<>();
        texts.add(new StyleString(index.getValueForType1(), changeColor(index.getHomeOdsChange())));
        texts.add(new StyleString(formatPan(index.getOvalue())));
        texts.add(new StyleString(index.getValueForType2(), changeColor(index.getAwayOdsChange())));
        return texts;
    }

    private String formatPan(String value) {
        return panType == 3 ? MatchIndexUtil.formatGoalLine(value) : YPanTransformation.convert(value);
    }

    /**
     * 升为红、降为绿，不变时为默认文字色。
     */
    protected int changeColor(int change) {
        if (change > 0) {
            return context.getResources().getColor(R.color.color_ff6060);
        } else if (change < 0) {
            return context.getResources().getColor(R.color.color_fff16a854);
        }
        return SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_4a4a4a_e6ffffff);
    }
}
