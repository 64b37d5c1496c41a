// Stand-in for com.chad.library.adapternew.base.viewholder.BaseViewHolder (the fork's copy of
// BaseRecyclerViewAdapterHelper 3.x, not served): a RecyclerView holder that caches the item's
// views by id and binds text, images and visibility.
package com.chad.library.adapternew.base.viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches child views by id after the first findViewById, so repeated lookups while binding skip
 * the tree search; a miss isn't cached and is searched again next time. getView() throws on a
 * missing id, and each setter uses it and returns this for chaining.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    /** 找不到时抛出 IllegalStateException */
    @NonNull
    public <T extends View> T getView(@IdRes int viewId) {
        T view = findView(viewId);
        if (view == null) {
            throw new IllegalStateException("找不到 id 为 " + viewId + " 的 View");
        }
        return view;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setBackgroundResource(@IdRes int viewId, @DrawableRes int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /** isGone 为 true 时 GONE，否则 VISIBLE */
    public BaseViewHolder setGone(@IdRes int viewId, boolean isGone) {
        View view = getView(viewId);
        view.setVisibility(isGone ? View.GONE : View.VISIBLE);
        return this;
    }

    /** isVisible 为 true 时 VISIBLE，否则 INVISIBLE */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean isVisible) {
        View view = getView(viewId);
        view.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
}
