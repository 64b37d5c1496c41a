/*
 * Snaps a LinearLayoutManager list so the chosen item's leading edge lines up with the list's
 * padded start, instead of centering it as the LinearSnapHelper base does. findSnapView picks the
 * target view, and calculateDistanceToFinalSnap turns it into a scroll offset for each axis; other
 * layout managers use the base behaviour for choosing the view. The orientation helpers are
 * created lazily and cached in fields.
 */
package com.mitebex.mobile1.information.ui.personal.adapter.anchor;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class StartSnapHelper extends LinearSnapHelper {

    private OrientationHelper verticalHelper, horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Each axis gets the offset from the target's decorated start to the start after padding,
        // or 0 when the manager cannot scroll along that axis.
        int[] retArray = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            retArray[0] = distanceFromStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            retArray[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            retArray[1] = distanceFromStart(targetView, getVerticalHelper(layoutManager));
        } else {
            retArray[1] = 0;
        }
        return retArray;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                //水平滑动
                return findSnapViewInLinearLayout(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                //垂直滑动
                return findSnapViewInLinearLayout(layoutManager, getVerticalHelper(layoutManager));
            }
        } else {
            return super.findSnapView(layoutManager);
        }
    }

    private View findSnapViewInLinearLayout(RecyclerView.LayoutManager layoutManager, OrientationHelper orientationHelper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleChild = linearLayoutManager.findFirstVisibleItemPosition();
            // No snap view is returned when nothing is visible or the last item is fully visible,
            // so the list can rest at its end instead of being pulled back to align an earlier
            // item.
            boolean isLastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            if (firstVisibleChild == RecyclerView.NO_POSITION || isLastItem) {
                return null;
            }

            View child = layoutManager.findViewByPosition(firstVisibleChild);

            // The first visible item is kept when at least half of it is still on screen. Example:
            // for an item 200 px wide whose end is 120 px from the left edge, 120 >= 100, so the
            // list snaps back to it; with its end at 80 px the next item is chosen and scrolled to
            // the start.
            if (orientationHelper.getDecoratedEnd(child) >= orientationHelper.getDecoratedMeasurement(child) / 2 && orientationHelper.getDecoratedEnd(child) > 0) {
                return child;
            }

            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                return null;
            } else {
                return layoutManager.findViewByPosition(firstVisibleChild + 1);
            }

        } else {
            return super.findSnapView(layoutManager);
        }
    }

    private int distanceFromStart(View targetView, OrientationHelper helper) {
        // The result is positive when the target sits after the padded start and negative when it
        // is partly scrolled past it. Example: a start at 30 px with 16 px padding gives a scroll
        // of 14.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        // The helper is built from the first layout manager passed in and reused afterwards, so
        // the cached helper stays tied to that manager.
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
