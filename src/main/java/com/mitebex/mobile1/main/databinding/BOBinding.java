/*
 * A view binding with a FrameLayout root; getRoot returns whatever root holds.
 */
package com.mitebex.mobile1.main.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BOBinding implements ViewBinding {
  @NonNull
  private FrameLayout root;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
