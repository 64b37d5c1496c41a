/*
 * Binds layout f_t to final references for its eight required child views under a ConstraintLayout
 * root, including a RecyclerView, a SmartRefreshLayout, two SelectorView fields and a Selector.
 * inflate creates the view and passes it to bind. bind checks each id in turn and either builds
 * the binding or throws a NullPointerException naming the first id not found. Nothing changes
 * after construction.
 */
package com.mitebex.mobile1.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.widget.Selector;
import com.mitebex.mobile1.common.widget.SelectorView;
import com.mitebex.mobile1.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FTBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View bg1;

  @NonNull
  public final View divider1;

  @NonNull
  public final PlaceholderView placeholder;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * svSt and svUnSt share the SelectorView type, so bind tells them apart only by their ids.
   */
  @NonNull
  public final SelectorView svSt;

  @NonNull
  public final SelectorView svUnSt;

  /**
   * switchNum is a Selector, a different class from the two SelectorView fields. A view of another
   * class under R.id.switchNum fails with a ClassCastException during bind.
   */
  @NonNull
  public final Selector switchNum;

  /**
   * Private; bind is the only caller and passes only non-null lookup results.
   */
  private FTBinding(@NonNull ConstraintLayout root, @NonNull View bg1, @NonNull View divider1,
      @NonNull PlaceholderView placeholder, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull SelectorView svSt,
      @NonNull SelectorView svUnSt, @NonNull Selector switchNum) {
    this.root = root;
    this.bg1 = bg1;
    this.divider1 = divider1;
    this.placeholder = placeholder;
    this.rv = rv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.svSt = svSt;
    this.svUnSt = svUnSt;
    this.switchNum = switchNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FTBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FTBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is passed as false so the parent only supplies layout params. The add below runs only
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.f_t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FTBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. Each sets id first, so a break leaves id on the failing view,
    // and later views are not checked.
    missingId: {
      id = R.id.bg1;
      View bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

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

      // Here smartRefreshLayout is looked up as a child, unlike layout f_z, where it is the root
      // itself.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.svSt;
      SelectorView svSt = ViewBindings.findChildViewById(rootView, id);
      if (svSt == null) {
        break missingId;
      }

      id = R.id.svUnSt;
      SelectorView svUnSt = ViewBindings.findChildViewById(rootView, id);
      if (svUnSt == null) {
        break missingId;
      }

      id = R.id.switchNum;
      Selector switchNum = ViewBindings.findChildViewById(rootView, id);
      if (switchNum == null) {
        break missingId;
      }

      // Runs only once all eight children are found. Casting rootView to ConstraintLayout throws a
      // ClassCastException for any other root class.
      return new FTBinding((ConstraintLayout) rootView, bg1, divider1, placeholder, rv,
          smartRefreshLayout, svSt, svUnSt, switchNum);
    }
    // For example, with bg1 through rv found and smartRefreshLayout absent, id holds
    // R.id.smartRefreshLayout and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
