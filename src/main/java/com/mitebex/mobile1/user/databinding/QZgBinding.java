/*
 * Keeps one FrameLayout field and returns it unchanged from getRoot, meeting the ViewBinding
 * contract.
 */
package com.mitebex.mobile1.user.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QZgBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
