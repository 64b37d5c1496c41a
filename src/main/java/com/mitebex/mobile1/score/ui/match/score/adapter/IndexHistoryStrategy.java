/*
 * Contract for one kind of index history view: a title string and a title view sized to a given
 * width, a name, the texts for a three-part field taken from IndexHistoryData, and a row adapter
 * chosen by match type.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.score.data.IndexHistoryData;
import com.mitebex.mobile1.score.data.IndexHistoryItem;

public interface IndexHistoryStrategy {
	String getTitle();
	View getTitleView(Context context, ViewGroup parent, int width);

	String getName();
	String[] getMultTV03(IndexHistoryData mIndexHistoryData);

	BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int matchType);

}
