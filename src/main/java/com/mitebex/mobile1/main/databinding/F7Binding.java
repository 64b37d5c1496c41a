/*
 * Binds layout f_7 to its views. inflate builds the layout, optionally adds it to a parent, and
 * hands it to bind. bind looks up the two required children and wraps them with the LinearLayout
 * root. A missing child ends binding with a NullPointerException naming its id.
 */
package com.mitebex.mobile1.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitebex.mobile1.baselib.widget.UnScrollViewPager;
import com.mitebex.mobile1.common.widget.Selector;
import com.mitebex.mobile1.main.R;

public final class F7Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Selector selector;

  @NonNull
  public final UnScrollViewPager pager;

  private F7Binding(@NonNull LinearLayout root, @NonNull Selector selector,
      @NonNull UnScrollViewPager pager) {
    this.root = root;
    this.selector = selector;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static F7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static F7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params without attaching. The
    // view is added by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.f_7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static F7Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.selector;
      Selector selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      // The pager field is bound from view id vpGs, not from an id named pager.
      id = R.id.vpGs;
      UnScrollViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new F7Binding((LinearLayout) rootView, selector, pager);
    }
    // id still holds the last id tried, so the message names the first missing view. For example,
    // with selector present and vpGs absent, it names vpGs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
