/*
 * Binding for a layout with no bound children. bind only casts the given view to ConstraintLayout
 * and wraps it, and getRoot returns that same view.
 */
package com.mitebex.mobile1.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class QMsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private QMsBinding(@NonNull ConstraintLayout rootView2) {
        this.rootView = rootView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static QMsBinding bind(@NonNull View rootView2) {
        // There are no child lookups, so bind never throws the missing-view exception. A root of
        // another type throws a ClassCastException.
        return new QMsBinding((ConstraintLayout) rootView2);
    }
}
