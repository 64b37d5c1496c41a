/*
 * Binds the q_tb layout to typed view references. inflate builds the view tree and passes its root
 * to bind, which looks up eight required descendants by id and keeps them in final fields next to
 * the FrameLayout root. If a lookup fails, the first failing id in bind's order ends the search
 * and is reported in a NullPointerException. After construction the binding holds fixed references
 * and never looks views up again, so callers can either inflate a fresh tree or bind one that was
 * already inflated.
 */
package com.mitebex.mobile1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitebex.mobile1.user.R;

public final class QTbBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as FrameLayout because bind casts the given view to that class;
   * getRoot hands back this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageFilterView levelIcon;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final RecyclerView benefitsList;

  @NonNull
  public final RecyclerView galleryList;

  @NonNull
  public final TextView currentExperienceText;

  private QTbBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView backButton,
      @NonNull ImageFilterView levelIcon, @NonNull TextView moreText,
      @NonNull RelativeLayout topBar, @NonNull RecyclerView benefitsList,
      @NonNull RecyclerView galleryList, @NonNull TextView currentExperienceText) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.backButton = backButton;
    this.levelIcon = levelIcon;
    this.moreText = moreText;
    this.topBar = topBar;
    this.benefitsList = benefitsList;
    this.galleryList = galleryList;
    this.currentExperienceText = currentExperienceText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QTbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so it gets no layout params from a
    // container until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QTbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is done by hand just below, so passing attachToParent as true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.q_tb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QTbBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // On success the block returns from inside. Control reaches the lines after it only through a
    // break, with id set to the view that was not found, so the order of lookups decides which id
    // is reported when several are absent.
    missingId: {
      id = R.id.fragment_container_task;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_kedu;
      ImageFilterView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.rv_benefits_list;
      RecyclerView benefitsList = ViewBindings.findChildViewById(rootView, id);
      if (benefitsList == null) {
        break missingId;
      }

      id = R.id.rv_gally;
      RecyclerView galleryList = ViewBindings.findChildViewById(rootView, id);
      if (galleryList == null) {
        break missingId;
      }

      id = R.id.tv_dangqianjingyanzhi;
      TextView currentExperienceText = ViewBindings.findChildViewById(rootView, id);
      if (currentExperienceText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the supplied root is not a FrameLayout, and it
      // runs only after all eight lookups have succeeded.
      return new QTbBinding((FrameLayout) rootView, fragmentContainer, backButton, levelIcon,
          moreText, topBar, benefitsList, galleryList, currentExperienceText);
    }
    // getResourceName turns the numeric id into its package:id/name string for the exception
    // message, for example the name ending in id/ivBack when the back button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
