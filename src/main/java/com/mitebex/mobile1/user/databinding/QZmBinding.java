// View binding for layout q_zm, in the form the view binding compiler gives it.
package com.mitebex.mobile1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.main.widget.AmountView;
import com.mitebex.mobile1.user.R;

/**
 * Wraps the root LinearLayout of layout q_zm with thirteen required children: one CommonTitleBar,
 * two AmountViews from the main widget package, one EditText and nine TextViews; bind is the only
 * way to build it.
 */
public final class QZmBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar c;

  @NonNull
  public final AmountView k;

  @NonNull
  public final AmountView l;

  @NonNull
  public final EditText d;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView t;

  /**
   * Arguments follow field order; nine of them are TextViews and two are AmountViews, so arguments
   * swapped among those would compile without error and cross the fields, and any change to this
   * list has to match the call at the end of bind.
   */
  private QZmBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBar c,
      @NonNull AmountView k,
      @NonNull AmountView l,
      @NonNull EditText d,
      @NonNull TextView b,
      @NonNull TextView m,
      @NonNull TextView n,
      @NonNull TextView o,
      @NonNull TextView p,
      @NonNull TextView q,
      @NonNull TextView r,
      @NonNull TextView s,
      @NonNull TextView t) {
    this.rootView = rootView;
    this.c = c;
    this.k = k;
    this.l = l;
    this.d = d;
    this.b = b;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QZmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QZmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build matching layout params; attaching is done by
    // hand just after, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.q_zm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QZmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Thirteen lookups run in field order, c through t; each sets id before searching, so the
    // first null breaks out with that id and none of the later views are searched.
    missingId: {
      id = R.id.c;
      CommonTitleBar c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.k;
      AmountView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.l;
      AmountView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.d;
      // The result is assigned to EditText without a separate type check, so a view of another
      // class under this id fails with ClassCastException rather than reaching the null check.
      EditText d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.m;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.n;
      TextView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.o;
      TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.p;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.q;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.r;
      TextView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.s;
      TextView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      // Last of the nine TextView lookups; once it passes, every required child has been found.
      id = R.id.t;
      TextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      // Argument order here must match the constructor exactly, since most parameters share a
      // type; the cast also requires the layout root to be a LinearLayout.
      return new QZmBinding((LinearLayout) rootView, c, k, l, d, b, m, n, o, p, q, r, s, t);
    }
    // Resolving the id to its resource name makes the message name the missing entry rather than
    // show a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
