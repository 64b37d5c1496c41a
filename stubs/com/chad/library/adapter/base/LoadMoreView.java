// Stand-in part of the private BaseRecyclerViewAdapterHelper 2.x fork (not served): the row shown at
// the end of a list while more data loads (loading / tap to retry / no more).
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds a footer row in code (a progress bar, then a text view), and convert() fills it from the
 * status: spinner with loading text for default or loading, retry text for failure, end text for
 * any other value.
 */
final class LoadMoreView {

    static final int STATUS_DEFAULT = 1;
    static final int STATUS_LOADING = 2;
    static final int STATUS_FAIL = 3;
    static final int STATUS_END = 4;

    private int status = STATUS_DEFAULT;

    int getStatus() {
        return status;
    }

    void setStatus(int status) {
        this.status = status;
    }

    View createView(ViewGroup parent) {
        Context context = parent.getContext();
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar progressBar = new ProgressBar(context);
        int size = padding * 2;
        layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        TextView textView = new TextView(context);
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);
        return layout;
    }

    void convert(View view) {
        LinearLayout layout = (LinearLayout) view;
        View progressBar = layout.getChildAt(0);
        TextView textView = (TextView) layout.getChildAt(1);
        switch (status) {
            case STATUS_LOADING:
            case STATUS_DEFAULT:
                progressBar.setVisibility(View.VISIBLE);
                textView.setText("正在加载中...");
                break;
            case STATUS_FAIL:
                progressBar.setVisibility(View.GONE);
                textView.setText("加载失败，请点我重试");
                break;
            default:
                progressBar.setVisibility(View.GONE);
                textView.setText("没有更多数据了");
                break;
        }
    }
}
