/*
 * A bottom popup that lists CompetitionTeamWorldRankingType entries under a "time" or "region"
 * title, highlights one entry and reports the index the user taps. bindViews finds the views and
 * builds the adapter with its click handler. updateItems then sets the title, list height, data
 * and selection, so it needs bindViews to have run. selectedIndex is shared between the bind code,
 * which colours the chosen row, and the click handler, which changes it.
 */
package com.mitebex.mobile1.match.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.common.widget.xpopup.BottomPopupView;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.CompetitionTeamWorldRankingType;
import com.mitebex.mobile1.utils.DpUtil;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class ScoreRankingSelectBottomDialog extends BottomPopupView implements View.OnClickListener {
    private RecyclerView recyclerView;
    private EasyAdapter<CompetitionTeamWorldRankingType> adapter;
    private IndexSelectListener listener;
    /**
     * Index of the highlighted row; updateItems and taps overwrite it.
     */
    private int selectedIndex = 0;
    private TextView titleView;

    public ScoreRankingSelectBottomDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * @param list     需要显示的数据
     * @param position 选中用户看到的那一项
     */
    public boolean updateItems(List list, int position, boolean isTime) {

        if (isTime)
        {
            titleView.setText("时间");
        }else {
            titleView.setText("赛区");
        }


        selectedIndex = position;
        // -2 is LayoutParams.WRAP_CONTENT. Lists of up to 6 entries size to their content, and
        // longer ones are capped at 315dp and scroll; for example, 8 entries get a 315dp box.
        if (list.size()<=6)
        {
            recyclerView.getLayoutParams().height = -2;
        }else {
            recyclerView.getLayoutParams().height = DpUtil.dp2px(315);
        }

        adapter.setData(list);
        // Redraws every row so that the new selectedIndex is applied to rows already bound.
        adapter.notifyDataSetChanged();
        // Brings the selected entry into view; in a list longer than 6 it may start below the
        // 315dp box.
        recyclerView.scrollToPosition(position);
        return list.size() == 0;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.m_l, container, false);
    }

    @Override
    protected void bindViews(@NonNull View itemView) {
        super.bindViews(itemView);

        itemView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        titleView = itemView.findViewById(R.id.tv_title);
        recyclerView = itemView.findViewById(R.id.rv_item_contents);

        adapter = new EasyAdapter<CompetitionTeamWorldRankingType>(new ArrayList<>(), R.layout.o_4) {
            @Override
            protected void bind(@NonNull ViewHolder holder, @NonNull CompetitionTeamWorldRankingType item, int position) {
                TextView tv_content = holder.getView(R.id.tv_content);
                // Only the entry's value field is shown.
                tv_content.setText(item.value);
                // The selected row uses the theme text colour resolved with the row's context;
                // every other row uses color_333333 resolved with the popup's context.
                tv_content.setTextColor(SkinCompatResources.getColor(selectedIndex == position ? tv_content.getContext() :
                        getContext(), selectedIndex == position ? R.color.color_theme_text_color : R.color.color_333333));
                // Hides the divider only under the last entry.
                holder.getView(R.id.line).setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Same order as the other pickers: record the choice, notify the listener if set,
                // dismiss when autoDismiss is on, then redraw so the highlight moves.
                selectedIndex = position;
                if (listener != null) {
                    listener.onIndexSelected(position);
                }
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is registered with this handler; it closes the popup without
        // notifying the listener.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    public void setListener(IndexSelectListener listener) {
        this.listener = listener;
    }

    public interface IndexSelectListener {
        void onIndexSelected(int index);
    }
}
