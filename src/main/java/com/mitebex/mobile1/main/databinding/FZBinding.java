/*
 * Binds layout f_z, whose root is a SmartRefreshLayout, to its placeholder and list views. inflate
 * creates the view and hands it to bind, which finds placeholder and rv by id. bind reuses the
 * root itself as the smartRefreshLayout field, so getRoot and smartRefreshLayout return the same
 * object. A missing child ends binding with a NullPointerException naming it.
 */
package com.mitebex.mobile1.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FZBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout root;

  @NonNull
  public final PlaceholderView placeholder;

  @NonNull
  public final RecyclerView rv;

  /**
   * The same object as root; it is not looked up by id.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FZBinding(@NonNull SmartRefreshLayout root, @NonNull PlaceholderView placeholder,
      @NonNull RecyclerView rv, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.root = root;
    this.placeholder = placeholder;
    this.rv = rv;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static FZBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FZBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the parent's layout params without attaching. The add below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.f_z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FZBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.placeholder;
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // No lookup and no null check: the root view is the refresh layout, and a root of another
      // class fails here with a ClassCastException.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      return new FZBinding((SmartRefreshLayout) rootView, placeholder, rv, smartRefreshLayout);
    }
    // Only placeholder or rv can be reported, since they are the only ids checked. If placeholder
    // is found and rv is not, id holds R.id.rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
