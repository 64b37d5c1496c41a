// View binding for layout activity_member, in the form the view binding compiler gives it.
package com.mitebex.mobile1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitebex.mobile1.user.R;

/**
 * Holds the root LinearLayout of activity_member plus six child views, each looked up once by id
 * so callers use fields instead of repeated findViewById calls; the constructor is private, so
 * instances come only from bind, either directly or through inflate.
 */
public final class ActivityMemberBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it already typed as LinearLayout
   * rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final TextView currentExperienceText;

  @NonNull
  public final RecyclerView galleryList;

  @NonNull
  public final RecyclerView benefitsList;

  /**
   * Arguments arrive in field order from bind; ImageView, TextView and RecyclerView each appear
   * twice here, so swapping two arguments of the same type would still compile and silently cross
   * the fields.
   */
  private ActivityMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton,
      @NonNull TextView moreText,
      @NonNull ImageView levelIcon,
      @NonNull TextView currentExperienceText,
      @NonNull RecyclerView galleryList,
      @NonNull RecyclerView benefitsList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.moreText = moreText;
    this.levelIcon = levelIcon;
    this.currentExperienceText = currentExperienceText;
    this.galleryList = galleryList;
    this.benefitsList = benefitsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root gets no layout params from any
    // container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach stays false so the inflater can build layout params
    // matching the parent's type; attaching is done separately below, which means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming exactly the view
    // that was missing; lookups run in field order and the first miss skips every later one, e.g.
    // a missing levelIcon means the two lists are never searched.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.moreText;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.levelIcon;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.currentExperienceText;
      TextView currentExperienceText = ViewBindings.findChildViewById(rootView, id);
      if (currentExperienceText == null) {
        break missingId;
      }

      id = R.id.galleryList;
      RecyclerView galleryList = ViewBindings.findChildViewById(rootView, id);
      if (galleryList == null) {
        break missingId;
      }

      id = R.id.benefitsList;
      RecyclerView benefitsList = ViewBindings.findChildViewById(rootView, id);
      if (benefitsList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException instead of reaching the constructor.
      return new ActivityMemberBinding((LinearLayout) rootView, backButton, moreText, levelIcon, currentExperienceText, galleryList, benefitsList);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the thrown
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
