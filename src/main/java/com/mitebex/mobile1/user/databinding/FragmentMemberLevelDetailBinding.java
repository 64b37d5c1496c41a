// View binding for layout fragment_member_level_detail, in the form the view binding compiler gives it.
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
import com.mitebex.mobile1.user.R;

/**
 * Wraps the root LinearLayout of fragment_member_level_detail and four required children, one of
 * them a PlaceholderView from the base library; bind is the only path to an instance, and inflate
 * builds the view tree first, then delegates to it.
 */
public final class FragmentMemberLevelDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailButton;

  @NonNull
  public final RecyclerView leftList;

  @NonNull
  public final RecyclerView rightList;

  @NonNull
  public final PlaceholderView placeholder;

  /**
   * Arguments are taken in field order; leftList and rightList share the RecyclerView type, so
   * passing them swapped would compile and put each list in the other's field.
   */
  private FragmentMemberLevelDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailButton,
      @NonNull RecyclerView leftList,
      @NonNull RecyclerView rightList,
      @NonNull PlaceholderView placeholder) {
    this.rootView = rootView;
    this.detailButton = detailButton;
    this.leftList = leftList;
    this.rightList = rightList;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberLevelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params until someone adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberLevelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time and done by hand below; a true attachToParent with a
    // null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.fragment_member_level_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberLevelDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block gives one shared exit for every missing view: id holds the id that was
    // searched last, and checks stop at the first null in the order detailButton, leftList,
    // rightList, placeholder.
    missingId: {
      id = R.id.detailButton;
      TextView detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.leftList;
      RecyclerView leftList = ViewBindings.findChildViewById(rootView, id);
      if (leftList == null) {
        break missingId;
      }

      id = R.id.rightList;
      RecyclerView rightList = ViewBindings.findChildViewById(rootView, id);
      if (rightList == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentMemberLevelDetailBinding((LinearLayout) rootView, detailButton, leftList, rightList, placeholder);
    }
    // The id's resource name is used so the message reads as a named id, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
