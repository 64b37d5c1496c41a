/*
 * Binds the q_mc layout, whose root is a LinearLayoutCompat holding two RecyclerViews
 * (list_done_task and list_undo_task), a MyHorizontalScrollView, a PlaceholderView, a TabSelector
 * and a TextView. inflate and inflateInto build the tree detached, optionally attach it, and then
 * call bind. bind resolves the six children in order and throws on the first one that is absent.
 */
package com.mitebex.mobile1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.widget.MyHorizontalScrollView;
import com.mitebex.mobile1.common.widget.TabSelector;
import com.mitebex.mobile1.user.R;

public final class QMcBinding implements ViewBinding {
    @NonNull
    public final RecyclerView doneTaskList;
    @NonNull
    public final MyHorizontalScrollView horizontalScroll;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final PlaceholderView placeholder;
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final TabSelector tabSelector;
    @NonNull
    public final RecyclerView undoTaskList;

    /**
     * The argument order matches the lookup order in bind, which differs from the field
     * declaration order.
     */
    private QMcBinding(@NonNull LinearLayoutCompat rootView2, @NonNull RecyclerView doneTaskList2, @NonNull RecyclerView undoTaskList2, @NonNull MyHorizontalScrollView horizontalScroll2, @NonNull PlaceholderView placeholder2, @NonNull TabSelector tabSelector2, @NonNull TextView moreText2) {
        this.rootView = rootView2;
        this.doneTaskList = doneTaskList2;
        this.undoTaskList = undoTaskList2;
        this.horizontalScroll = horizontalScroll2;
        this.placeholder = placeholder2;
        this.tabSelector = tabSelector2;
        this.moreText = moreText2;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static QMcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static QMcBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.q_mc, parent, false);
        // If attachToParent is true and parent is null, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QMcBinding bind(@NonNull View rootView2) {
        // Lookups run in a fixed order and stop at the first null. id always holds the id just
        // searched, which is the id the exception reports.
        int id = R.id.list_done_task;
        RecyclerView doneTaskList2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, id);
        if (doneTaskList2 != null) {
            id = R.id.list_undo_task;
            RecyclerView undoTaskList2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, id);
            if (undoTaskList2 != null) {
                // my_hs is cast to MyHorizontalScrollView. If the layout declares a different
                // class there, the cast throws a ClassCastException instead of the missing-view
                // exception.
                id = R.id.my_hs;
                MyHorizontalScrollView horizontalScroll2 = (MyHorizontalScrollView) ViewBindings.findChildViewById(rootView2, id);
                if (horizontalScroll2 != null) {
                    // This layout uses placeholderView2, not placeholderView; each binding reads
                    // the ids of its own layout.
                    id = R.id.placeholderView2;
                    PlaceholderView placeholder2 = (PlaceholderView) ViewBindings.findChildViewById(rootView2, id);
                    if (placeholder2 != null) {
                        id = R.id.tab_selector;
                        TabSelector tabSelector2 = (TabSelector) ViewBindings.findChildViewById(rootView2, id);
                        if (tabSelector2 != null) {
                            id = R.id.tv_more;
                            TextView moreText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                            if (moreText2 != null) {
                                // The root is cast to LinearLayoutCompat, so the layout's root
                                // element must be of that type.
                                return new QMcBinding((LinearLayoutCompat) rootView2, doneTaskList2, undoTaskList2, horizontalScroll2, placeholder2, tabSelector2, moreText2);
                            }
                        }
                    }
                }
            }
        }
        // For example, with list_done_task and list_undo_task present but my_hs absent, id holds
        // my_hs and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
