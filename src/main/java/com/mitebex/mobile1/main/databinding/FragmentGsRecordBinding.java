// View binding for layout fragment_gs_record, in the form the view binding compiler gives it.
package com.mitebex.mobile1.main.databinding;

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
import com.mitebex.mobile1.common.widget.Selector;
import com.mitebex.mobile1.common.widget.SelectorView;
import com.mitebex.mobile1.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Gives typed access to the views of fragment_gs_record. Instances come only from inflate or bind,
 * because the constructor is private. Each public field is final and non-null once bind succeeds.
 */
public final class FragmentGsRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectorView settledTab;

  @NonNull
  public final SelectorView unsettledTab;

  @NonNull
  public final Selector daySelector;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PlaceholderView placeholderView;

  /**
   * Private, so every instance has gone through the id checks in bind.
   */
  private FragmentGsRecordBinding(@NonNull LinearLayout rootView,
      @NonNull SelectorView settledTab,
      @NonNull SelectorView unsettledTab,
      @NonNull Selector daySelector,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull PlaceholderView placeholderView) {
    this.rootView = rootView;
    this.settledTab = settledTab;
    this.unsettledTab = unsettledTab;
    this.daySelector = daySelector;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent means the root's layout attributes are not resolved against any
   * container.
   */
  @NonNull
  public static FragmentGsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then adds the view by hand. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_gs_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the six ids in declaration order below rootView. The first id that is missing stops
   * the search and throws.
   */
  @NonNull
  public static FragmentGsRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found.
    missingId: {
      id = R.id.settledTab;
      SelectorView settledTab = ViewBindings.findChildViewById(rootView, id);
      if (settledTab == null) {
        break missingId;
      }

      id = R.id.unsettledTab;
      SelectorView unsettledTab = ViewBindings.findChildViewById(rootView, id);
      if (unsettledTab == null) {
        break missingId;
      }

      id = R.id.daySelector;
      Selector daySelector = ViewBindings.findChildViewById(rootView, id);
      if (daySelector == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root cast throws if the root is another
      // view type.
      return new FragmentGsRecordBinding((LinearLayout) rootView, settledTab, unsettledTab, daySelector, refreshLayout, recyclerView, placeholderView);
    }
    // getResourceName gives a "package:type/entry" name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
