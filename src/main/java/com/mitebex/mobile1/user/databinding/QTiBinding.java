/*
 * Keeps one RelativeLayout field and returns it unchanged from getRoot, which is all ViewBinding
 * requires.
 */
package com.mitebex.mobile1.user.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QTiBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
