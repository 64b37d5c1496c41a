/*
 * A full-width dialog anchored to the bottom of the screen that shows a match's anchors in a
 * vertical list and passes item clicks to the listener given at construction. Data can arrive
 * before the views exist. bindMatchInfo keeps the match and its anchor list in fields, and when
 * the adapter is not built yet, the first show() runs onCreate, which loads the layout and calls
 * initRecyclerView to build the adapter from those fields. Later binds update the existing adapter
 * in place. Subclasses share listener, anchors and matchInfo and may override initRecyclerView and
 * bindMatchInfo.
 */
package com.mitebex.mobile1.main.anchor.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.anchor.adapter.AnchorSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择主播dialog
 */
public class AnchorSelectDialog extends Dialog {

    /**
     * Null until this class's initRecyclerView runs. A subclass that overrides initRecyclerView
     * leaves it null, so the bindMatchInfo here then skips the refresh.
     */
    private AnchorSelectAdapter adapter;
    private Context context;
    protected BaseQuickAdapter.OnItemClickListener listener;
    protected List<AnchorInfo2> anchors;
    protected MatchInfo matchInfo;

    public AnchorSelectDialog(@NonNull Context context, BaseQuickAdapter.OnItemClickListener listener) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns the last non-null match passed to bindMatchInfo, or null before any bind.
     */
    public MatchInfo getMatchInfo() {
        return matchInfo;
    }

    protected void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Falls back to an empty list so the adapter gets a non-null list when the dialog is
        // created before any bind.
        if (anchors == null) anchors = new ArrayList<>();
        recyclerView.setAdapter(adapter = new AnchorSelectAdapter(anchors,
                (matchInfo != null ? matchInfo.getStatus() : "")));
        if (listener != null) adapter.setOnItemClickListener(listener);
    }

    public void bindMatchInfo(MatchInfo matchInfo) {
        // A null match is ignored: the fields keep their old values and the dialog is not shown.
        if (matchInfo == null) return;
        if (matchInfo.getAnchors() == null) {
            anchors = new ArrayList<>();
        } else {
            anchors = matchInfo.getAnchors();
        }
        this.matchInfo = matchInfo;
        // On the first bind the adapter does not exist yet, so the data waits in the fields until
        // show() below triggers onCreate.
        if (adapter != null) {
            adapter.setType(matchInfo.getStatus());
            adapter.setNewData(anchors);
            adapter.notifyDataSetChanged();
        }
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_i);
        try {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            // -1 is the platform value of MATCH_PARENT, so the dialog spans the full window width.
            layoutParams.width = -1;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.dialog_bottom);
            initRecyclerView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
