/*
 * List panel for LuckyPkg entries, built on a RecyclerView backed by LuckyPkgListAdapter, with a
 * back text and a close icon that send codes 3 and 0 to a LuckyPkgManager.OnViewClickListener. The
 * adapter starts with an empty list. Callers either replace the list with setNewData or call
 * refreshData after changing the list the adapter already holds.
 */
package com.mitebex.mobile1.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyPkg;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.manager.LuckyPkgManager;
import com.mitebex.mobile1.main.ui.adapter.LuckyPkgListAdapter;

import java.util.ArrayList;
import java.util.List;

public class LuckyPkgListView extends RelativeLayout {

    private TextView backText;
    private ImageView closeIcon;
    private RecyclerView resultList;

    private LuckyPkgListAdapter adapter;
    private LuckyPkgManager.OnViewClickListener onViewClickListener;

    private Context hostContext;

    /**
     * The shorter constructors chain down to the three-argument one, so every path stores the
     * context, inflates the layout and binds the listeners exactly once.
     */
    public LuckyPkgListView(Context context) {
        this(context, null);
    }

    public LuckyPkgListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyPkgListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hostContext = context;
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        backText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onViewClickListener != null) {
                    onViewClickListener.onEvent(3);
                }
            }
        });
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onViewClickListener != null) {
                    onViewClickListener.onEvent(0);
                }
            }
        });
    }

    private void initViews() {
        // Attaches the layout to this view, so the ids below are found on it directly.
        LayoutInflater.from(hostContext).inflate(R.layout.y_g, this, true);
        backText = findViewById(R.id.tv_back);
        closeIcon = findViewById(R.id.iv_close);
        resultList = findViewById(R.id.rv_lucky_result_list);
        adapter = new LuckyPkgListAdapter(new ArrayList<LuckyPkg>());
        resultList.setAdapter(adapter);
    }

    public void refreshData() {

        if (adapter != null) {
            // Redraws every row from the list the adapter currently holds; use this after that
            // list has been changed in place.
            adapter.notifyDataSetChanged();
        }
    }

    public void setNewData(List<LuckyPkg> data) {

        // A null list is ignored and the current rows stay.
        if (data == null) {
            return;
        }
        if (adapter != null) {
            adapter.setNewData(data);
        }
    }

    public void setOnViewClickListener(LuckyPkgManager.OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
}
