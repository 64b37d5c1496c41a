/*
 * Binds layout f_a to typed, final references for its 23 required child views under a
 * ConstraintLayout root. Callers use inflate to build the layout and optionally attach it to a
 * parent, or bind to wrap a view already inflated. Both paths end in bind, which looks up each
 * child by id in a fixed order. It either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find. The binding holds no other state,
 * and its fields never change after construction.
 */
package com.mitebex.mobile1.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.widget.AmountView;
import com.mitebex.mobile1.widget.PowerTextView;

public final class FABinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * avDiamond and avTk are typed as AmountView. If the layout puts another view class under these
   * ids, the lookup in bind fails with a ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final AmountView avDiamond;

  @NonNull
  public final AmountView avTk;

  /**
   * bgEt and divider are plain View fields, so any view class under those ids binds without a cast
   * failure.
   */
  @NonNull
  public final View bgEt;

  @NonNull
  public final TextView btnAllIn;

  @NonNull
  public final View divider;

  /**
   * The binding only holds this EditText reference and adds no listeners or text handling.
   */
  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivQiuDiamond;

  @NonNull
  public final ImageView ivTo;

  @NonNull
  public final PlaceholderView placeholder;

  @NonNull
  public final TextView tvAmountLimit;

  @NonNull
  public final TextView tvAmountTip;

  /**
   * tvDoChange and tvTitle use PowerTextView rather than TextView, so the views under those ids
   * must be that class or a subclass of it.
   */
  @NonNull
  public final PowerTextView tvDoChange;

  @NonNull
  public final TextView tvExpectedAmount;

  @NonNull
  public final TextView tvFlow;

  @NonNull
  public final TextView tvFlowTip;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateTip;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTimesTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final PowerTextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private FABinding(@NonNull ConstraintLayout root, @NonNull AmountView avDiamond,
      @NonNull AmountView avTk, @NonNull View bgEt, @NonNull TextView btnAllIn,
      @NonNull View divider, @NonNull EditText etAmount, @NonNull ImageView ivBg,
      @NonNull ImageView ivQiuDiamond, @NonNull ImageView ivTo,
      @NonNull PlaceholderView placeholder, @NonNull TextView tvAmountLimit,
      @NonNull TextView tvAmountTip, @NonNull PowerTextView tvDoChange,
      @NonNull TextView tvExpectedAmount, @NonNull TextView tvFlow, @NonNull TextView tvFlowTip,
      @NonNull TextView tvRate, @NonNull TextView tvRateTip, @NonNull TextView tvTimes,
      @NonNull TextView tvTimesTip, @NonNull TextView tvTip, @NonNull PowerTextView tvTitle,
      @NonNull TextView tvUnit) {
    this.root = root;
    this.avDiamond = avDiamond;
    this.avTk = avTk;
    this.bgEt = bgEt;
    this.btnAllIn = btnAllIn;
    this.divider = divider;
    this.etAmount = etAmount;
    this.ivBg = ivBg;
    this.ivQiuDiamond = ivQiuDiamond;
    this.ivTo = ivTo;
    this.placeholder = placeholder;
    this.tvAmountLimit = tvAmountLimit;
    this.tvAmountTip = tvAmountTip;
    this.tvDoChange = tvDoChange;
    this.tvExpectedAmount = tvExpectedAmount;
    this.tvFlow = tvFlow;
    this.tvFlowTip = tvFlowTip;
    this.tvRate = tvRate;
    this.tvRateTip = tvRateTip;
    this.tvTimes = tvTimes;
    this.tvTimesTip = tvTimesTip;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static FABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is false even when attachToParent is true. Here the parent only supplies
    // layout params, and the view is added separately below, which needs a non-null parent in that
    // case.
    View root = inflater.inflate(R.layout.f_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routes the new view through bind, so inflation and direct binding share the same checks.
    return bind(root);
  }

  @NonNull
  public static FABinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so after a break out of this block, id names the
    // missing view. Lookups stop at the first failure, so only one id is reported even when
    // several views are absent.
    missingId: {
      id = R.id.avDiamond;
      AmountView avDiamond = ViewBindings.findChildViewById(rootView, id);
      if (avDiamond == null) {
        break missingId;
      }

      id = R.id.avTk;
      AmountView avTk = ViewBindings.findChildViewById(rootView, id);
      if (avTk == null) {
        break missingId;
      }

      id = R.id.bgEt;
      View bgEt = ViewBindings.findChildViewById(rootView, id);
      if (bgEt == null) {
        break missingId;
      }

      id = R.id.btnAllIn;
      TextView btnAllIn = ViewBindings.findChildViewById(rootView, id);
      if (btnAllIn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivQiuDiamond;
      ImageView ivQiuDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivQiuDiamond == null) {
        break missingId;
      }

      id = R.id.ivTo;
      ImageView ivTo = ViewBindings.findChildViewById(rootView, id);
      if (ivTo == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.tvAmountLimit;
      TextView tvAmountLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLimit == null) {
        break missingId;
      }

      id = R.id.tvAmountTip;
      TextView tvAmountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTip == null) {
        break missingId;
      }

      id = R.id.tvDoChange;
      PowerTextView tvDoChange = ViewBindings.findChildViewById(rootView, id);
      if (tvDoChange == null) {
        break missingId;
      }

      id = R.id.tvExpectedAmount;
      TextView tvExpectedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedAmount == null) {
        break missingId;
      }

      id = R.id.tvFlow;
      TextView tvFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvFlow == null) {
        break missingId;
      }

      id = R.id.tvFlowTip;
      TextView tvFlowTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowTip == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvRateTip;
      TextView tvRateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTip == null) {
        break missingId;
      }

      id = R.id.tvTimes;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tvTimesTip;
      TextView tvTimesTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimesTip == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      PowerTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. The root cast to ConstraintLayout throws a
      // ClassCastException if the layout root is another class.
      return new FABinding((ConstraintLayout) rootView, avDiamond, avTk, bgEt, btnAllIn, divider,
          etAmount, ivBg, ivQiuDiamond, ivTo, placeholder, tvAmountLimit, tvAmountTip, tvDoChange,
          tvExpectedAmount, tvFlow, tvFlowTip, tvRate, tvRateTip, tvTimes, tvTimesTip, tvTip,
          tvTitle, tvUnit);
    }
    // Resolves the numeric id to its resource name for the message. For example, if every view up
    // to ivTo exists but placeholder does not, id holds R.id.placeholder and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
