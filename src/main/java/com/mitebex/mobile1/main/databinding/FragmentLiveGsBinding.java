// View binding for layout fragment_live_gs, in the form the view binding compiler gives it.
package com.mitebex.mobile1.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mitebex.mobile1.common.widget.Selector;
import com.mitebex.mobile1.main.R;

/**
 * Gives typed access to the two views of fragment_live_gs, a Selector and a ViewPager, under a
 * LinearLayout root. Instances come only from inflate or bind.
 */
public final class FragmentLiveGsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Selector selector;

  @NonNull
  public final ViewPager pager;

  /**
   * Private, so a binding always holds two looked-up, non-null views.
   */
  private FragmentLiveGsBinding(@NonNull LinearLayout rootView,
      @NonNull Selector selector,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.selector = selector;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveGsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveGsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately so that both
    // inflate forms end in bind.
    View root = inflater.inflate(R.layout.fragment_live_gs, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up selector and then pager under rootView. If one is absent, bind throws naming the
   * first missing id.
   */
  @NonNull
  public static FragmentLiveGsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id set to the view that was not found, for the message below.
    missingId: {
      id = R.id.selector;
      Selector selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast fails if the layout root is not a LinearLayout.
      return new FragmentLiveGsBinding((LinearLayout) rootView, selector, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "package:id/pager".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
