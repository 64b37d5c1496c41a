/*
 * Detects a mostly horizontal leftward drag that starts on a row and, instead of letting the list
 * scroll, shows that row's right-side menu in a PopupWindow laid over the row's right edge.
 * onInterceptTouchEvent records the down point and row, and on a move past the touch slop it takes
 * the gesture and calls showRightMenu. The menu is rebuilt on every swipe by asking the
 * SwipeMenuCreator. Tapping a button closes the popup before the OnItemMenuClickListener receives
 * the bridge and the row's adapter position.
 */
package com.mitebex.mobile1.common.widget.swiperecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 行可左滑出菜单的 RecyclerView：向左滑过一行时，在该行右侧弹出由 SwipeMenuCreator 建的右侧菜单，
 * 点菜单项回调 OnItemMenuClickListener(菜单, 行位置)。
 */
public class SwipeRecyclerView extends RecyclerView {

    public interface OnItemMenuClickListener {
        void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
    }

    private SwipeMenuCreator swipeMenuCreator;
    private OnItemMenuClickListener onItemMenuClickListener;
    private boolean swipeItemMenuEnabled = true;
    /**
     * Distance in pixels a finger may move before the system counts it as a drag; a swipe must go
     * further than this to the left.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Row under the finger at ACTION_DOWN; null when the touch began between rows or once the menu
     * for this gesture has been triggered.
     */
    private View downChild;

    public SwipeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        this.swipeMenuCreator = swipeMenuCreator;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        this.onItemMenuClickListener = listener;
    }

    public void setSwipeItemMenuEnabled(boolean enabled) {
        this.swipeItemMenuEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // With swiping turned off or no creator set, every event goes straight to normal
        // RecyclerView handling.
        if (swipeItemMenuEnabled && swipeMenuCreator != null) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    downChild = findChildViewUnder(downX, downY);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    // Example with a slop of 16: moving from x=300 to x=280 while y changes by 5
                    // gives -dx=20, which is more than 16 and more than 5, so the menu opens; a
                    // rightward or steeper move scrolls as usual.
                    if (downChild != null && -dx > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        int position = getChildAdapterPosition(downChild);
                        View row = downChild;
                        // Cleared before opening so later MOVE events of the same gesture cannot
                        // open a second popup.
                        downChild = null;
                        // A row being removed or not yet bound has no adapter position; the
                        // gesture is still consumed, but no menu appears.
                        if (position != NO_POSITION) {
                            showRightMenu(row, position);
                        }
                        // Returning true intercepts the gesture, so the list does not scroll and
                        // the row receives a cancel.
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    private void showRightMenu(View row, int adapterPosition) {
        // The left menu is passed to the creator but never displayed; only right-side items become
        // buttons.
        SwipeMenu left = new SwipeMenu();
        SwipeMenu right = new SwipeMenu();
        swipeMenuCreator.onCreateMenu(left, right, adapterPosition);
        // Nothing is shown when the creator added no right-side items for this position.
        if (right.getMenuItems().isEmpty()) {
            return;
        }
        LinearLayout menuLayout = new LinearLayout(getContext());
        menuLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The popup height follows the row; a row not yet measured (height 0) falls back to
        // wrapping the buttons.
        PopupWindow window = new PopupWindow(menuLayout, LinearLayout.LayoutParams.WRAP_CONTENT,
                row.getHeight() > 0 ? row.getHeight() : LinearLayout.LayoutParams.WRAP_CONTENT, true);
        int totalWidth = 0;
        for (int i = 0; i < right.getMenuItems().size(); i++) {
            SwipeMenuItem item = right.getMenuItems().get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getText());
            button.setTextColor(item.getTextColor());
            button.setBackgroundColor(item.getBackgroundColor());
            // Each button is as tall as the row, or as tall as the item's own height if the row
            // reports none.
            int height = row.getHeight() > 0 ? row.getHeight() : item.getHeight();
            menuLayout.addView(button, new LinearLayout.LayoutParams(item.getWidth(), height));
            // The summed widths place the popup so its right edge lines up with the row's right
            // edge.
            totalWidth += item.getWidth();
            // i is captured per button, so each bridge reports that button's own place in the
            // menu.
            SwipeMenuBridge bridge = new SwipeMenuBridge(window, i);
            button.setOnClickListener(v -> {
                window.dismiss();
                if (onItemMenuClickListener != null) {
                    onItemMenuClickListener.onItemClick(bridge, adapterPosition);
                }
            });
        }
        // Offset example: a row 1080 wide and 300 tall with buttons 200 and 160 wide gives x=720
        // and y=-300, moving the popup from below the row up onto it.
        window.showAsDropDown(row, row.getWidth() - totalWidth, -row.getHeight());
    }
}
