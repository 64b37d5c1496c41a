/*
 * Minimal binding: only a LinearLayout root, exposed through getRoot, with no child fields or
 * inflate and bind methods.
 */
package com.mitebex.mobile1.user.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class Q7oBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
