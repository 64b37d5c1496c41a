/*
 * Keeps a list of items in an ArrayList and feeds it to RecyclerView: setData replaces the items,
 * addData appends them and clear empties the list, and each one then sends the matching notify
 * call. When a row is created, the subclass's onCreateHolder builds the holder, and the adapter
 * attaches itself and calls initView once. On every bind, the item at that position goes to
 * holder.bind, which stores it for clicks and then calls bindData.
 */
package com.mitebex.mobile1.baselib.base.recycler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单列表适配器：子类在 onCreateHolder 里给出 BaseViewHolder，数据由 setData/addData/clear 维护，
 * 每行交给 holder.bindData 绑定，点击行回到 holder.onItemClick。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private final Context context;
    private final List<T> data = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it only reach the screen
     * after a notify call.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * 换成新数据并刷新整个列表。
     */
    public void setData(List<T> list) {
        data.clear();
        // A null list leaves the adapter empty but still refreshes, so old rows disappear.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        // Null or empty input returns before any notify call, so no empty range insert is sent.
        if (list == null || list.isEmpty()) {
            return;
        }
        // start is the old size, so appending 3 items to 5 reports an insert of 3 rows at
        // positions 5 to 7.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @NonNull
    public abstract BaseViewHolder<T> onCreateHolder(@NonNull ViewGroup parent, int viewType);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder<T> holder = onCreateHolder(parent, viewType);
        // attach must come before initView so that getPositionInList and getListSize already see
        // the adapter inside initView.
        holder.attach(this);
        holder.initView(holder.getContext());
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        // position must be below data.size(); this holds as long as every change to the list goes
        // through the notifying methods above.
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
