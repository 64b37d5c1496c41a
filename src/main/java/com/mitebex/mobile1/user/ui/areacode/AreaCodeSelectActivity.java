/*
 * Shows the sorted area list next to a letter index, and picking a letter smooth-scrolls that
 * letter's first entry to the top. initView loads and sorts the records once, gives their distinct
 * letters to the IndexView, and keeps the wrapped items in a field that also backs the adapter.
 * Because of that, positions found by scrollToLetter are adapter positions. bindEvent dereferences
 * indexView, so initView must run first.
 */
package com.mitebex.mobile1.user.ui.areacode;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.data.UserAreaNo;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.widget.IndexView;

import java.util.List;

public class AreaCodeSelectActivity extends SystemBarActivity {

    private RecyclerView recyclerView;
    private IndexView indexView;
    private List<AreaCodeItem> items;

    /**
     * Linear search for the first item filed under the letter, which in the sorted list is the
     * start of its run. A letter with no entries leaves the list where it is.
     */
    private void scrollToLetter(String letter) {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getLetter().equals(letter)) {
                index = i;
                break;
            }
        }

        if (-1 == index) {
            return;
        }

        recyclerView.smoothScrollToPosition(index);
    }

    @Override
    protected void bindEvent() {
        indexView.setOnSelectedListener(new IndexView.OnSelectedListener() {
            @Override
            public void onLetterSelected(String letter) {
                scrollToLetter(letter);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_zz;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        indexView = (IndexView) findViewById(R.id.index_view);

        LinearLayoutManager layoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        List<UserAreaNo> data = AreaNoSource.loadAreaNos(this);
        List<String> indexList = AreaNoSource.collectLetters(data);
        indexView.setIndexList(indexList);

        items = AreaNoSource.toAreaCodeItems(data);
        AreaCodeAdapter adapter = new AreaCodeAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void processClick(View v) {
    }
}
