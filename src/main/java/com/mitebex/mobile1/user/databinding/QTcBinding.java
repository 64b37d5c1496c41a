/*
 * Binds the q_tc layout, whose root is a LinearLayout. It holds a title bar, a refresh layout, a
 * placeholder view, a task RecyclerView and four text views. inflate builds the tree from the
 * layout resource and then defers to bind, which resolves each of the eight views in a fixed
 * order. bind stops at the first id it cannot find and raises a NullPointerException that names
 * it. The resulting object only exposes those references; it holds no other state.
 */
package com.mitebex.mobile1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class QTcBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; it is the object passed to bind, cast to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final RecyclerView doneTaskList;

  @NonNull
  public final PlaceholderView placeholderView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView experienceText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView styleText;

  @NonNull
  public final TextView timeText;

  private QTcBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar titleBar,
      @NonNull RecyclerView doneTaskList, @NonNull PlaceholderView placeholderView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView experienceText,
      @NonNull TextView nameText, @NonNull TextView styleText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.doneTaskList = doneTaskList;
    this.placeholderView = placeholderView;
    this.refreshLayout = refreshLayout;
    this.experienceText = experienceText;
    this.nameText = nameText;
    this.styleText = styleText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QTcBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QTcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while always using false lets the inflater apply the parent's layout params
    // without attaching. Attaching happens in the next step only when requested, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.q_tc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QTcBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // The labelled block is left by return on success or by break on the first null lookup,
    // leaving id on the view that failed. For example, if the title bar exists but list_done_task
    // does not, id ends on list_done_task.
    missingId: {
      id = R.id.commonTitleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.list_done_task;
      RecyclerView doneTaskList = ViewBindings.findChildViewById(rootView, id);
      if (doneTaskList == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_jingyanzhi;
      TextView experienceText = ViewBindings.findChildViewById(rootView, id);
      if (experienceText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_style;
      TextView styleText = ViewBindings.findChildViewById(rootView, id);
      if (styleText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast requires the root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new QTcBinding((LinearLayout) rootView, titleBar, doneTaskList, placeholderView,
          refreshLayout, experienceText, nameText, styleText, timeText);
    }
    // The id is converted to its package:id/name resource string so the exception message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
