// View binding for layout fragment_my_member_task, in the form the view binding compiler gives it.
package com.mitebex.mobile1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitebex.mobile1.common.widget.TabSelector;
import com.mitebex.mobile1.user.R;

/**
 * Wraps the root LinearLayout of fragment_my_member_task with a TextView, a HorizontalScrollView,
 * a TabSelector from the common widget package and two RecyclerViews; inflate builds the tree and
 * bind resolves and checks every child before any instance exists.
 */
public final class FragmentMyMemberTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final TabSelector tabSelector;

  @NonNull
  public final RecyclerView undoTaskList;

  @NonNull
  public final RecyclerView doneTaskList;

  /**
   * Arguments must follow field order; undoTaskList and doneTaskList share the RecyclerView type,
   * so swapping them would compile and bind each list to the other's field.
   */
  private FragmentMyMemberTaskBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moreText,
      @NonNull HorizontalScrollView horizontalScroll,
      @NonNull TabSelector tabSelector,
      @NonNull RecyclerView undoTaskList,
      @NonNull RecyclerView doneTaskList) {
    this.rootView = rootView;
    this.moreText = moreText;
    this.horizontalScroll = horizontalScroll;
    this.tabSelector = tabSelector;
    this.undoTaskList = undoTaskList;
    this.doneTaskList = doneTaskList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMemberTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMemberTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater create layout params suited to that
    // parent; attaching happens only in the next step, so a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_my_member_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMemberTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Searches run below rootView in the order moreText, horizontalScroll, tabSelector,
    // undoTaskList, doneTaskList; the first null leaves its id in id and jumps past the return, so
    // later views are never looked up.
    missingId: {
      id = R.id.moreText;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.horizontalScroll;
      // The found view is assigned to the declared type without a type check of its own, so an id
      // placed on a view of a different class fails with ClassCastException here.
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.tabSelector;
      TabSelector tabSelector = ViewBindings.findChildViewById(rootView, id);
      if (tabSelector == null) {
        break missingId;
      }

      id = R.id.undoTaskList;
      RecyclerView undoTaskList = ViewBindings.findChildViewById(rootView, id);
      if (undoTaskList == null) {
        break missingId;
      }

      id = R.id.doneTaskList;
      RecyclerView doneTaskList = ViewBindings.findChildViewById(rootView, id);
      if (doneTaskList == null) {
        break missingId;
      }

      // Only reached when all five children were found; rootView must itself be a LinearLayout or
      // the cast throws.
      return new FragmentMyMemberTaskBinding((LinearLayout) rootView, moreText, horizontalScroll, tabSelector, undoTaskList, doneTaskList);
    }
    // Converting the id to its resource name makes the exception message point to the exact
    // missing entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
