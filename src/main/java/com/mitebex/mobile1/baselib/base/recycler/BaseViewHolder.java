/*
 * Row holder for BaseRecyclerAdapter. The constructor inflates the row layout without attaching it
 * and puts one click listener on the whole row. The adapter calls attach, then initView once, then
 * bind on every reuse. bind remembers the item, so a click passes the most recently bound item to
 * onItemClick, and clicks before any bind or with a null item are ignored. The helper methods look
 * up child views by id and do nothing when the id is not found.
 */
package com.mitebex.mobile1.baselib.base.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * BaseRecyclerAdapter 的行：构造时按 layoutID 填充行布局，initView 在创建后调用一次，
 * bindData 每次绑定调用，点击整行调用 onItemClick（带当前行数据）。
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private final Context context;
    private BaseRecyclerAdapter<T> adapter;
    /**
     * The item last passed to bind, replaced on each rebind so that clicks follow the row through
     * recycling.
     */
    private T item;

    public BaseViewHolder(Context context, ViewGroup parent, int layoutID) {
        // A null context falls back to the parent's context; attachToRoot is false because
        // RecyclerView adds the row view itself.
        super(LayoutInflater.from(context != null ? context : parent.getContext()).inflate(layoutID, parent, false));
        this.context = context != null ? context : parent.getContext();
        itemView.setOnClickListener(v -> {
            if (item != null) {
                onItemClick(item);
            }
        });
    }

    void attach(BaseRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    void bind(T data) {
        // The item is stored before bindData runs, so a click handled during or after binding sees
        // the new item.
        this.item = data;
        bindData(data);
    }

    protected void initView(Context context) {
    }

    public abstract void bindData(T data);

    protected void onItemClick(T item) {
    }

    public Context getContext() {
        return context;
    }

    public View findView(@IdRes int id) {
        return itemView.findViewById(id);
    }

    public void setText(@IdRes int id, String text) {
        View view = findView(id);
        // Ids that are missing or belong to a view that is not a TextView are skipped without an
        // error.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void visibility(@IdRes int id) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void gone(@IdRes int id) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 设置视图的选中态并返回该状态。
     */
    public boolean isSelected(@IdRes int id, boolean selected) {
        // Returns the requested flag even when no view has that id, so the result does not confirm
        // that anything changed.
        View view = findView(id);
        if (view != null) {
            view.setSelected(selected);
        }
        return selected;
    }

    public void setImageRes(ImageView imageView, @DrawableRes int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    /**
     * 当前行数据在列表中的位置。
     */
    public int getPositionInList() {
        // Returns -1 before attach; after attach, getAdapterPosition can also return NO_POSITION
        // (-1) while the row is being removed.
        return adapter == null ? -1 : getAdapterPosition();
    }

    public int getListSize() {
        // Counts the adapter's backing list, and returns 0 while the holder is not attached.
        return adapter == null ? 0 : adapter.getData().size();
    }
}
