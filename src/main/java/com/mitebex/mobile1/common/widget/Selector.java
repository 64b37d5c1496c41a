/*
 * Keeps one chosen child among this LinearLayout's children, tracked by index in currentSelected,
 * where -1 means none. Children come from the inflated layout or from setItems, and children added
 * later in code are wired by calling setupItems; each item gets this view as its click listener.
 * Index changes are followed by updateChildren, which pushes the selected and checked state onto
 * the children so their own state drawables and color lists can react. Taps arrive in onClick,
 * which tells a new selection from a reselection and then calls the listeners.
 */
package com.mitebex.mobile1.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * 一排单选项（如“6场/10场”、“时间/热度”）：每个子视图是一项，选中项 setSelected(true)（可勾选的子视图同时勾上）。
 * 子视图可以写在布局里（填充完即成为各项；之后再加的子视图调 setupItems），也可以由 setItems 按文字生成。
 * 点击未选中的项：选中它并回调 onItemClick、onItemSelected；点击已选中的项回调 onItemReselected。
 * setSelectItem 选中并回调 onItemSelected；setSelectItemNoAction 只改选中状态；clearSelection 清除选中并回调
 * onSelectionCleared。没有选中项时 getCurrentSelected 为 -1。
 */
public class Selector extends LinearLayout implements View.OnClickListener {

    /**
     * Each default does nothing: two have empty bodies and two call no-op methods in
     * SelectorCallbacks, so a listener overrides only what it needs.
     */
    public interface OnItemClickListener {
        /**
         * 用户点击选中了另一项。
         */
        default void onItemClick(int index) {
        }

        /**
         * 选中项变了（点击或 setSelectItem）。
         */
        default void onItemSelected(int index) {
        }

        /**
         * 用户再次点击了已选中的项。
         */
        default void onItemReselected() {
            SelectorCallbacks.onItemReselected(this);
        }

        /**
         * 选中被清除（clearSelection）。
         */
        default void onSelectionCleared() {
            SelectorCallbacks.notifyCleared(this);
        }
    }

    /**
     * Separate listener for reselection that also receives the index; onClick calls it after
     * onItemReselected.
     */
    public interface OnItemReClickListener {
        /**
         * 再次点击已选中的项。
         */
        void onItemReClick(int index);
    }

    private OnItemClickListener onItemClickListener;

    private OnItemReClickListener onItemReClickListener;

    /**
     * Index into the children; it is reset to -1 whenever the items are replaced.
     */
    private int currentSelected = -1;

    public Selector(Context context) {
        this(context, null);
    }

    public Selector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Selector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML exist only once inflation has finished, so wiring them here
        // makes them items without an extra call.
        setupItems();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemReClickListener(OnItemReClickListener listener) {
        this.onItemReClickListener = listener;
    }

    /**
     * 把现有的子视图（布局里写好的）作为各项，点击时切换。
     */
    public void setupItems() {
        // Safe to call again: it only replaces each child's click listener with this view and
        // reapplies the current state.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
        updateChildren();
    }

    /**
     * 按文字生成各项（普通文字项），之前的项被替换，没有选中项。
     */
    public void setItems(String... texts) {
        // The index is cleared together with the children, otherwise an old index could point at a
        // new item or past the end.
        removeAllViews();
        currentSelected = -1;
        if (texts != null) {
            for (String text : texts) {
                // Width 0 with weight 1 splits the row evenly among the items when the orientation
                // is horizontal, LinearLayout's default.
                addView(createTextItem(text), new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        }
        setupItems();
    }

    public void setItems(List<String> texts) {
        setItems(texts == null ? null : texts.toArray(new String[0]));
    }

    /**
     * 每一项由 layoutId 填充（根视图或其中第一个 TextView 显示文字），之前的项被替换，没有选中项。
     */
    public void setItems(@LayoutRes int layoutId, String... texts) {
        removeAllViews();
        currentSelected = -1;
        if (texts != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (String text : texts) {
                // Inflating against this parent without attaching lets the item take its layout
                // parameters from the layout file before addView.
                View item = inflater.inflate(layoutId, this, false);
                TextView textView = findTextView(item);
                if (textView != null) {
                    textView.setText(text);
                }
                addView(item);
            }
        }
        setupItems();
    }

    public int getCurrentSelected() {
        return currentSelected;
    }

    /**
     * 选中项的文字；没有选中项或选中项没有文字时为 ""。
     */
    public String getCurrentSelectedName() {
        // With nothing selected the index is -1, for which getChildAt returns null, so the result
        // is the empty string.
        View child = getChildAt(currentSelected);
        TextView textView = child == null ? null : findTextView(child);
        return textView == null ? "" : String.valueOf(textView.getText());
    }

    /**
     * 选中 index 并回调 onItemSelected（index 超出范围时不变）。
     */
    public void setSelectItem(int index) {
        // select returns false for an index outside 0..childCount-1, so no callback fires then;
        // choosing the index that is already selected still notifies.
        if (select(index) && onItemClickListener != null) {
            onItemClickListener.onItemSelected(index);
        }
    }

    /**
     * 只改选中状态，不回调。
     */
    public void setSelectItemNoAction(int index) {
        select(index);
    }

    /**
     * 清除选中（没有选中项），回调 onSelectionCleared。
     */
    public void clearSelection() {
        // Unlike setItems this keeps the children and only clears their selected and checked
        // state.
        currentSelected = -1;
        updateChildren();
        if (onItemClickListener != null) {
            onItemClickListener.onSelectionCleared();
        }
    }

    /**
     * 回到没有选中项的状态，不回调（列表复用同一个选择器时先调它）。
     */
    public void reset() {
        currentSelected = -1;
        updateChildren();
    }

    @Override
    public void onClick(View view) {
        // indexOfChild gives -1 for a view that is no longer a child but still holds this
        // listener, and such clicks are ignored.
        int index = indexOfChild(view);
        if (index < 0) {
            return;
        }
        // A reselection leaves state untouched and notifies both listener types, onItemReselected
        // first.
        if (index == currentSelected) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemReselected();
            }
            if (onItemReClickListener != null) {
                onItemReClickListener.onItemReClick(index);
            }
            return;
        }
        select(index);
        // A tap calls onItemClick before onItemSelected, while setSelectItem calls only
        // onItemSelected, which is how a listener can tell a tap from a change made in code.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(index);
            onItemClickListener.onItemSelected(index);
        }
    }

    private boolean select(int index) {
        if (index < 0 || index >= getChildCount()) {
            return false;
        }
        currentSelected = index;
        updateChildren();
        return true;
    }

    /**
     * All children are updated, not just the old and new one, so children added since the last
     * call also get the right state.
     */
    private void updateChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean selected = i == currentSelected;
            child.setSelected(selected);
            // Checkable children also get the checked state, which drives their own button
            // drawables.
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(selected);
            }
        }
    }

    private TextView createTextItem(String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // 6dp converted to pixels for the screen density, e.g. 12px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        // State lists are tried in order: the first color applies while the item is selected, and
        // the empty set matches every other state.
        textView.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{Color.parseColor("#333333"), Color.parseColor("#999999")}));
        textView.setText(text);
        return textView;
    }

    private static TextView findTextView(View view) {
        // Depth-first: the view itself, then each child in order, returning the first TextView
        // met.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
