/*
 * Shows a player's match records in a vertical RecyclerView and hides itself when there are none.
 * initView inflates the layout and sets the layout manager. setData creates the adapter on its
 * first call and reuses it on later calls, replacing its rows each time.
 */
package com.mitebex.mobile1.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.PlayerDetailInfoData;
import com.mitebex.mobile1.match.model.PlayerDetailMatchRecord;
import com.mitebex.mobile1.match.ui.adapter.PlayerMatchRecordAdapter;

import java.util.List;

public class PlayerMatchHistoryLayout extends RelativeLayout {

    private PlayerMatchRecordAdapter adapter;
    private RecyclerView recyclerView;

    public PlayerMatchHistoryLayout(Context context) {
        super(context);
        initView();
    }

    public PlayerMatchHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerMatchHistoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.a_z, this);

        recyclerView = findViewById(R.id.rcv_match_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setData(PlayerDetailInfoData data) {
        if (data == null) {
            data = new PlayerDetailInfoData();
        }

        List<PlayerDetailMatchRecord> matchRecord = data.matchRecord;
        if (adapter == null) {
            adapter = new PlayerMatchRecordAdapter();
            recyclerView.setAdapter(adapter);
        }
        // The old rows are cleared before either branch so an empty result does not keep showing
        // earlier records. notifyDataSetChanged is called explicitly only in the empty case; in
        // the filled case only addData follows the clear.
        adapter.getData().clear();
        if (matchRecord == null || matchRecord.isEmpty()) {
            adapter.notifyDataSetChanged();
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            adapter.addData(matchRecord);
        }

    }
}
