/*
 * Table adapter for index history totals: one header row whose column labels depend on indexType,
 * then one row per IndexHistoryTotal. Each row shows its scope (same league or all), three counts
 * and three rates. Data arrives only through update, which replaces the list and refreshes; until
 * then the table is empty. Header and rows reuse any convert view passed in.
 */
package com.mitebex.mobile1.score.ui.match.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.widget.BaseTableAdapter;
import com.mitebex.mobile1.common.widget.MultTextView;
import com.mitebex.mobile1.common.widget.StyleString;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.IndexHistoryTotal;

import java.util.List;

public class IndexHistoryTotalAdapter extends BaseTableAdapter {
	/**
	 * Null until update is called; getCount and getItem treat null as empty.
	 */
	private List<IndexHistoryTotal> list;
	private Context context;
	private int matchType;
	/**
	 * Values 1, 2, 3 and 9 choose the header labels; any other value leaves the header text unset.
	 */
	private int indexType;

	public IndexHistoryTotalAdapter(Context context, int matchType, int indexType) {
		super();
		this.context = context;
		this.matchType = matchType;
		this.indexType = indexType;
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	/**
	 * Only a null list is guarded; an index outside the list still throws from List.get.
	 */
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	public List<IndexHistoryTotal> getData() {
		return list;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getHeadView(View view, ViewGroup parent) {
		// A passed-in header view is reused as is; only its labels are rewritten.
		if(view==null){
			view = LayoutInflater.from(context).inflate(R.layout.q_l4, parent, false);
		}
		MultTextView multTextView = (MultTextView) view.findViewById(R.id.mtv_text);

		// Type 1 labels win/push/loss, type 2 win/draw/loss, and types 3 and 9 over/push/under,
		// each followed by matching percentage columns. The first "公司" column is fixed at
		// IndexStrategy.dp_90 wide.
		if (indexType == 1) {
			multTextView.setTexts(
					new StyleString("公司").width(IndexStrategy.dp_90)
							.setColor(SkinCompatResources.getColor(context, R.color.skin_2c2a29_e6ffffff))
							.setTextSize(IndexStrategy.dp_11),
					new StyleString("赢"),
					new StyleString("走"),
					new StyleString("输"),
					new StyleString("赢%"),
					new StyleString("走%"),
					new StyleString("输%"));
		} else if (indexType == 2) {
			multTextView.setTexts(
					new StyleString("公司").width(IndexStrategy.dp_90)
							.setColor(SkinCompatResources.getColor(context, R.color.skin_2c2a29_e6ffffff))
							.setTextSize(IndexStrategy.dp_11),
					new StyleString("胜"),
					new StyleString("平"),
					new StyleString("负"),
					new StyleString("胜%"),
					new StyleString("平%"),
					new StyleString("负%"));
		} else if (indexType == 3) {
			multTextView.setTexts(
					new StyleString("公司").width(IndexStrategy.dp_90)
							.setColor(SkinCompatResources.getColor(context, R.color.skin_2c2a29_e6ffffff))
							.setTextSize(IndexStrategy.dp_11),
					new StyleString("大"),
					new StyleString("走"),
					new StyleString("小"),
					new StyleString("大%"),
					new StyleString("走%"),
					new StyleString("小%"));
		} else if (indexType == 9) {
			multTextView.setTexts(
					new StyleString("公司").width(IndexStrategy.dp_90)
							.setColor(SkinCompatResources.getColor(context, R.color.skin_2c2a29_e6ffffff))
							.setTextSize(IndexStrategy.dp_11),
					new StyleString("大"),
					new StyleString("走"), new StyleString("小"),
					new StyleString("大%"), new StyleString("走%"),
					new StyleString("小%"));
		}
		return view;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		ViewHolder holder;
		// Views are looked up once at inflation and kept in the tag, so recycled rows skip
		// findViewById.
		if(view==null){
			view = LayoutInflater.from(context).inflate(R.layout.q_h4, group, false);
			holder = new ViewHolder();
			holder.textView = (TextView) view.findViewById(R.id.tv_name);
			holder.multTextView1 = (MultTextView) view.findViewById(R.id.mult_tv_01);
			holder.multTextView2 = (MultTextView) view.findViewById(R.id.mult_tv_02);
			// The rate column's default colour is set once at creation, because reused views keep
			// it.
			holder.multTextView2.setDefTextColorResId(R.color.skin_afafaf_66ffffff);
			holder.ivBack = (ImageView) view.findViewById(R.id.iv_back);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		// Rows alternate skin colours, resolved through AppUtils.getContext rather than the
		// adapter's context.
		if (position % 2 != 0) {
			view.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_F6F7F9_0AFFFFFF));
		} else {
			view.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_ffffff_05ffffff));
		}
		IndexHistoryTotal item = (IndexHistoryTotal) getItem(position);
		if (item != null) {
			// Only "1" reads as same league ("同联赛"); null or any other value shows "全部".
			holder.textView.setText("1".equals(item.getIsSameLeague()) ? "同联赛" : "全部");
			// The first text holds the win/draw/lose counts and the second the matching rates, in
			// the header's column order.
			holder.multTextView1.setTexts(item.getWin(), item.getDraw(), item.getLose());

			holder.multTextView2.setTexts(item.getWRate(), item.getDrawRate(), item.getLoseRate());
		}

		return view;
	}

	/**
	 * notifyDataSetChanged makes the table ask getCount and getView again for the new list.
	 */
	public void update(List<IndexHistoryTotal> list) {
		this.list = DefaultV.orEmptyList(list);
		notifyDataSetChanged();
	}

	/**
	 * Caches the row's views; ivBack is looked up at inflation.
	 */
	static class ViewHolder {
		public TextView textView;
		public MultTextView multTextView1, multTextView2;
		public ImageView ivBack;
	}

}
