// View binding for layout k_h, in the form the view binding compiler gives it.
package com.mitebex.mobile1.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitebex.mobile1.main.R;

/**
 * Typed access to the three views of layout k_h, which has a LinearLayout root. Instances come
 * only from inflate or bind.
 */
public final class KHBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from the bound view in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView d;

  /**
   * Private; the only caller is bind, once all three lookups have succeeded.
   */
  private KHBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView c,
      @NonNull TextView b,
      @NonNull TextView d) {
    this.rootView = rootView;
    this.c = c;
    this.b = b;
    this.d = d;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand so bind runs in both cases.
    View root = inflater.inflate(R.layout.k_h, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up R.id.c, R.id.b and R.id.d in that order under rootView and stops at the first one
   * that is absent.
   */
  @NonNull
  public static KHBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break jumps past the return with id still set to the lookup that failed.
    missingId: {
      id = R.id.c;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.d;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root cast fails for a non-LinearLayout root.
      return new KHBinding((LinearLayout) rootView, c, b, d);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
