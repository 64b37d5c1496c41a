// View binding for layout y_c, in the form the view binding compiler gives it.
package com.mitebex.mobile1.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.widget.PowerTextView;

/**
 * Typed access to the three views of layout y_c, which has a LinearLayout root. Instances come
 * only from inflate or bind.
 */
public final class YCBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from the bound view in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PowerTextView b;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView d;

  /**
   * Private; the only caller is bind, after all three lookups succeed.
   */
  private YCBinding(@NonNull LinearLayout rootView,
      @NonNull PowerTextView b,
      @NonNull TextView c,
      @NonNull TextView d) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand so both inflate forms end in bind.
    View root = inflater.inflate(R.layout.y_c, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up R.id.b, R.id.c and R.id.d in that order under rootView and stops at the first one
   * that is absent.
   */
  @NonNull
  public static YCBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id holding the failed lookup, so the error names the right view.
    missingId: {
      id = R.id.b;
      PowerTextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root cast fails for a non-LinearLayout root.
      return new YCBinding((LinearLayout) rootView, b, c, d);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException carrying the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
