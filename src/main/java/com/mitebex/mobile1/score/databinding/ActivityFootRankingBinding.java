// View binding for layout activity_foot_ranking, in the form the view binding compiler gives it.
package com.mitebex.mobile1.score.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.score.R;

/**
 * Holds the views of activity_foot_ranking, looked up once, so callers use fields instead of
 * repeated view lookups.
 */
public final class ActivityFootRankingBinding implements ViewBinding {
  /**
   * The layout root; bind casts it to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView matchBg;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final PlaceholderView placeholderView;

  private ActivityFootRankingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView matchBg,
      @NonNull ImageView back,
      @NonNull TextView title,
      @NonNull SlidingTabLayout tabLayout,
      @NonNull ViewPager viewPager,
      @NonNull PlaceholderView placeholderView) {
    this.rootView = rootView;
    this.matchBg = matchBg;
    this.back = back;
    this.title = title;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFootRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFootRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view itself afterwards, so the parent
    // can still supply layout params; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_foot_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFootRankingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id naming the
    // first view not found.
    missingId: {
      id = R.id.matchBg;
      // findChildViewById searches the descendants of rootView.
      ImageView matchBg = ViewBindings.findChildViewById(rootView, id);
      if (matchBg == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast throws if the layout root is not a
      // FrameLayout.
      return new ActivityFootRankingBinding((FrameLayout) rootView, matchBg, back, title, tabLayout, viewPager, placeholderView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A required view that cannot be found ends binding with a NullPointerException rather than
    // leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
