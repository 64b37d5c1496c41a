// View binding for layout activity_done_task, in the form the view binding compiler gives it.
package com.mitebex.mobile1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds typed references to the views of the activity_done_task layout, whose root is a
 * LinearLayout, so callers reach the title bar, refresh layout, list and placeholder without
 * lookups.
 */
public final class ActivityDoneTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView doneTaskList;

  @NonNull
  public final PlaceholderView placeholderView;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ActivityDoneTaskBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBar titleBar,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView doneTaskList,
      @NonNull PlaceholderView placeholderView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.doneTaskList = doneTaskList;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoneTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoneTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so bind gets the inflated root rather
    // than the parent; attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_done_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoneTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Looks up each child in order and breaks out at the first one not found, leaving id set to
    // that view's id for the error message.
    missingId: {
      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.doneTaskList;
      RecyclerView doneTaskList = ViewBindings.findChildViewById(rootView, id);
      if (doneTaskList == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other type throws ClassCastException
      // here.
      return new ActivityDoneTaskBinding((LinearLayout) rootView, titleBar, refreshLayout, doneTaskList, placeholderView);
    }
    // Turns the numeric id into its resource name, so the exception names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
