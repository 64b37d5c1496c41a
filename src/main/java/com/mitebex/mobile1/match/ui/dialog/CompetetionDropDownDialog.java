/*
 * A drop-down popup that lists strings, highlights one of them and reports the row the user taps.
 * onContentViewCreated builds the RecyclerView adapter and its click handler. setDataAndScroll
 * then fills the list, so it needs the content view to exist first, or adapter and recyclerView
 * are still null. selectedIndex is shared by the bind code, which picks the highlight colour from
 * it, and by the click handler, which updates it, tells the listener, may dismiss, and then
 * redraws the rows.
 */
package com.mitebex.mobile1.match.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.common.widget.xpopup.impl.PartShadowPopupView;
import com.mitebex.mobile1.common.widget.xpopup.interfaces.OnSelectListener;
import com.mitebex.mobile1.match.R;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CompetetionDropDownDialog extends PartShadowPopupView {

    private RecyclerView recyclerView;
    private EasyAdapter<String> adapter;
    /**
     * Row drawn in the highlight colour; it starts at 0, so the first row is highlighted until a
     * caller or a tap changes it.
     */
    private int selectedIndex = 0;
    private OnSelectListener selectListener;

    public CompetetionDropDownDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The raw List is bound as EasyAdapter<String>, so its elements must be Strings. The index is
     * stored before setData so that the rows bound for the new data already use the new highlight.
     * Returns this so calls can be chained.
     */
    public CompetetionDropDownDialog setDataAndScroll(List data, int selected)
    {
        selectedIndex = selected;
        adapter.setData(data);
        recyclerView.scrollToPosition(selected);
        return this;
    }

    public CompetetionDropDownDialog setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // With a shadow background on, the base class styling is left as it is. Otherwise the
        // container gets the popup background, or plain white when there is none.
        if (popupInfo.hasShadowBg) return;
        if (getPopupBackground() == null) {
            popupContainer.setBackgroundColor(Color.WHITE);
        } else {
            popupContainer.setBackgroundDrawable(getPopupBackground());
        }
        //去除阴影
        popupContainer.setElevation(0);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.m_i, container, false);
    }

    @Override
    protected void onContentViewCreated(@NonNull View itemView) {
        super.onContentViewCreated(itemView);

        recyclerView = itemView.findViewById(R.id.rv_item_contents);

        // The adapter starts with an empty list, and rows appear only once setDataAndScroll
        // supplies data.
        adapter = new EasyAdapter<String>(new ArrayList<>(), R.layout.o_7) {
            @Override
            protected void bind(@NonNull ViewHolder holder, @NonNull String item, int position) {
                TextView tv_content = holder.getView(R.id.tv_content);
                tv_content.setText(item);
                // The colour is resolved through SkinCompatResources so that it follows the active
                // skin; only the row equal to selectedIndex gets color_67B6FF.
                tv_content.setTextColor(SkinCompatResources.getColor(tv_content.getContext(),
                        selectedIndex == position ? R.color.color_67B6FF : R.color.skin_505B71_CCFFFFFF));
                // Hides the divider under the last row only; with 3 items, position 2 has its line
                // GONE and positions 0 and 1 keep theirs.
                holder.getView(R.id.line).setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull View view, @NonNull RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }

            @Override
            public void onItemClick(@NonNull View view, @NonNull RecyclerView.ViewHolder holder, int position) {
                // Order: record the choice, report the position and its string, dismiss when
                // autoDismiss is set, then redraw. The redraw runs even after dismissing, so the
                // popup shows the new highlight when it is shown again.
                selectedIndex = position;
                if (selectListener != null) {
                    selectListener.onSelect(position, adapter.getData().get(position));
                }
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
