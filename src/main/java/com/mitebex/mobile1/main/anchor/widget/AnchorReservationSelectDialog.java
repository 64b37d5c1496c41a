/*
 * A bottom dialog that lists a match's anchors for booking. It reuses the parent dialog's window
 * setup but swaps in a reservation adapter and a title that follows the match status.
 * bindMatchInfo stores the match and its list, refreshes adapter2 if it already exists, then shows
 * the dialog. On the first show, onCreate calls initRecyclerView, which finds the title and builds
 * adapter2 from the stored fields.
 */
package com.mitebex.mobile1.main.anchor.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.anchor.adapter.AnchorReservationSelectAdapter;

import java.util.ArrayList;

/**
 * 主播预约选择dialog
 */
public class AnchorReservationSelectDialog extends AnchorSelectDialog {

    /**
     * Assigned only in initRecyclerView, so it stays null until the first show has created the
     * dialog.
     */
    private TextView title;
    private AnchorReservationSelectAdapter adapter2;

    public AnchorReservationSelectDialog(@NonNull Context context, BaseQuickAdapter.OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    protected void initRecyclerView() {
        title = findViewById(R.id.tv_title);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Before any bind there is no match, and the adapter gets an empty status string.
        String status = matchInfo != null ? matchInfo.getStatus() : "";

        if (anchors == null) anchors = new ArrayList<>();
        recyclerView.setAdapter(adapter2 = new AnchorReservationSelectAdapter(anchors, status));
        if (listener != null) adapter2.setOnItemClickListener(listener);
    }

    @Override
    public void bindMatchInfo(MatchInfo matchInfo) {
        if (matchInfo == null) return;
        this.matchInfo = matchInfo;
        String type = matchInfo.getStatus();
        if (matchInfo.getAnchors() == null) {
            anchors = new ArrayList<>();
        } else {
            anchors = matchInfo.getAnchors();
        }
        if (adapter2 != null) {
            adapter2.setType(type);
            adapter2.setNewData(anchors);
            adapter2.notifyDataSetChanged();
        }
        // show() must run before the title is set. On the first call it triggers onCreate, which
        // assigns title, so setting the text earlier would hit a null field.
        show();
        // Status "1" picks the heading for anchors already booked to go live. Any other value,
        // null included, picks the heading that asks the user to choose an anchor.
        if ("1".equals(type)) {
            title.setText("已预约开播主播");
        } else {
            title.setText("请选择一个你喜欢的主播");
        }
    }
}
