/*
 * Binds the q_tx layout. The FrameLayout root contains a title bar, a FrameLayout container and a
 * LinearLayout content view. inflate creates the tree and passes it to bind, which resolves the
 * three views in order and stops at the first missing one with a NullPointerException naming it.
 */
package com.mitebex.mobile1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.user.R;

public final class QTxBinding implements ViewBinding {
  /**
   * Root FrameLayout handed back by getRoot; it is the view given to bind, cast to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout rootContentView;

  private QTxBinding(@NonNull FrameLayout rootView, @NonNull CommonTitleBar titleBar,
      @NonNull FrameLayout container, @NonNull LinearLayout rootContentView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.container = container;
    this.rootContentView = rootContentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QTxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QTxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but false keeps the parent's layout params on the root without
    // attaching it; addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.q_tx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QTxBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // Success returns from inside the block; a break exits with id left on the first view not
    // found.
    missingId: {
      id = R.id.commonTitleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_root_view;
      LinearLayout rootContentView = ViewBindings.findChildViewById(rootView, id);
      if (rootContentView == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; the root must be a FrameLayout or the cast
      // throws.
      return new QTxBinding((FrameLayout) rootView, titleBar, container, rootContentView);
    }
    // The id becomes its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
