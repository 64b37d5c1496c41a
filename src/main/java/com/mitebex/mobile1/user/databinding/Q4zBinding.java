/*
 * Binding that wraps a RelativeLayout root returned by getRoot, with no child views and no factory
 * methods.
 */
package com.mitebex.mobile1.user.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class Q4zBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
