// View binding for layout fragment_prize_redemtion_history, in the form the view binding compiler gives it.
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
import com.mitebex.mobile1.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Wraps the root LinearLayout of fragment_prize_redemtion_history with a SmartRefreshLayout from
 * the SmartRefreshLayout library, a RecyclerView and a PlaceholderView; instances exist only after
 * bind has found all three children.
 */
public final class FragmentPrizeRedemtionHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView integralList;

  @NonNull
  public final PlaceholderView placeholder;

  /**
   * Each parameter has a different type, so an argument given in the wrong position would fail to
   * compile.
   */
  private FragmentPrizeRedemtionHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView integralList,
      @NonNull PlaceholderView placeholder) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.integralList = integralList;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrizeRedemtionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrizeRedemtionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to the next step while parent still supplies layout params;
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_prize_redemtion_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrizeRedemtionHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order refreshLayout, integralList, placeholder; the first one that
    // returns null breaks out with its own id still held in id.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.integralList;
      RecyclerView integralList = ViewBindings.findChildViewById(rootView, id);
      if (integralList == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentPrizeRedemtionHistoryBinding((LinearLayout) rootView, refreshLayout, integralList, placeholder);
    }
    // The resource name replaces the raw integer so the failure message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
