/*
 * Lets the user pick an area code from an alphabetical list with letter headers and returns it to
 * the caller. initData loads the codes, adds one header per letter, and sorts headers and codes
 * together into displayList. It also wires the IndexBar so that a chosen letter finds its header
 * and scrollToIndex brings that row to the top; the scroll listener finishes the jump when the row
 * started off screen. Tapping an area row sets RESULT_OK with its code and name and closes the
 * screen.
 */
package com.mitebex.mobile1.user.ui.areano;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.common.base.SystemBarActivity;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.account.activity.AccountSetPhoneActivityNew;
import com.mitebex.mobile1.user.ui.areacode.UserAreaCode;
import com.mitebex.mobile1.user.widget.IndexBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 国籍码
 */
public class AreaNoListActivity extends SystemBarActivity {
    private RecyclerView recyclerView;
    //显示部分字母的窗口
    private PopupWindow popupWindow;
    //显示当前所在的字母
    private TextView letterView;
    //IndexBar控件
    private IndexBar indexBar;
    private AreaNoAdapter adapter;

    private List<UserAreaCode> rawCodes;    //原始的不带字母的数据源
    private List<UserAreaCode> displayList;  //显示的数据源
    private LinearLayoutManager layoutManager;

    private boolean pendingScroll;  //表示滚动标志，当我们滑动到指定的位置时，再调用scrollBy来完成我们的目的
    private int targetPosition;     //要滚动到的目标位置索引


    /**
     * 滚动到指定位置
     */
    private void scrollToIndex(int index) {
        //取出第一个可见的位置
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // Suppose rows 10 to 20 are visible. Index 5 jumps directly and lands at the top. Index 14
        // is child 4, whose top offset is scrolled away. Index 30 is first brought on screen and
        // then finished in onScrolled.
        if (index <= firstVisibleItemPosition) {
            //如果跳转位置在第一个可见位置之前，就scrollToPosition可以直接跳转
            recyclerView.scrollToPosition(index);
        } else if (index <= lastVisibleItemPosition) {
            //跳转位置在第一个可见位置之后,并且在最后一个可见位置之前
            //这里的scrollBy传入的dy，正数则 向下滚动，负数向上滚动
            int movePosition = index - firstVisibleItemPosition;
            // getChildAt counts attached children rather than adapter positions, so the offset
            // from the first visible position picks the matching child.
            int top = recyclerView.getChildAt(movePosition).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            //要跳转的位置在最后可见项之后,则先调用scrollToPosition将要跳转的位置滚动到可见位置
            //再在onScrolled中使用scrollBy将其移到顶部
            recyclerView.scrollToPosition(index);
            pendingScroll = true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.q_za;
    }

    @Override
    protected void initData() {
        // indexBar and recyclerView are used below but assigned only in initView, so initView must
        // already have run.
        rawCodes = new ArrayList<>();
        displayList = new ArrayList<>();
        rawCodes = AreaNoSource.loadAreaCodes(this);

        //定位的IndexBar
        indexBar.setLetterChangeListener(new IndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Finds the first row whose text is exactly the letter; headers carry the bare
                // letter and sort ahead of their names. targetPosition is stored before scrolling
                // because onScrolled reads it for off-screen targets. A letter with no such row
                // does nothing.
                for (int i = 0; i < displayList.size(); i++) {
                    UserAreaCode item = (UserAreaCode) displayList.get(i);
                    if (letter.equals(item.getText())) {
                        targetPosition = i;
                        scrollToIndex(i);
                        break;
                    }
                }
            }
        });
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                //由点击IndexBar触发的滚动之后，将目标项移到顶部
                if (pendingScroll) {
                    // Cleared before scrollBy, because that scroll fires onScrolled again and
                    // would otherwise repeat the adjustment.
                    pendingScroll = false;
                    int currentIndex = targetPosition - layoutManager.findFirstVisibleItemPosition();
                    // getChildAt needs the target to be an attached child; if it is not, no
                    // adjustment is made.
                    if (currentIndex >= 0 && currentIndex < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(currentIndex).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        });

        //新建一个PopupWindow，指定宽高
        popupWindow = new PopupWindow(getLayoutInflater().inflate(R.layout.q_70, null), 300, 100, true);
        //点击外部可关闭
        popupWindow.setOutsideTouchable(true);

        // Headers go in first and the in-place sort then interleaves them with the codes.
        // compareByPinyin puts a bare letter such as A ahead of, or level with, any name whose
        // pinyin starts with A. Because the sort is stable, a tie keeps the earlier-added header
        // first.
        SortListUtil.addLetterHeaders(displayList, rawCodes);
        displayList.addAll(rawCodes);
        SortListUtil.sortByPinyin(displayList);

        adapter = new AreaNoAdapter(displayList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // contains relies on equals, which UserAreaCode does not override, so it compares
                // identity and newly created header objects never match.
                UserAreaCode item = displayList.get(position);
                // Letter header rows are not in rawCodes and carry no area to return.
                if (!rawCodes.contains(item)) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(AccountSetPhoneActivityNew.EXTRA_AREA_CODE, item.getAreaCode());
                intent.putExtra(AccountSetPhoneActivityNew.EXTRA_AREA_NAME, item.getText());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        letterView = (TextView) findViewById(R.id.tv_letter);
        indexBar = (IndexBar) findViewById(R.id.v_index);
        recyclerView = (RecyclerView) findViewById(R.id.rv_contracts);
        indexBar.setLetterView(letterView);
        CommonTitleBar commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int pos, String txt) {
                // Only title-bar position 2 is handled, and it closes the screen without setting a
                // result.
                switch (pos) {
                    case 2:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

}
