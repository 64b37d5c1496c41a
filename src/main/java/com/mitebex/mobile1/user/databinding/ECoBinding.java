/*
 * Binds the e_co layout: a RelativeLayout root with an amount TextView, an ImageView and a second
 * TextView. inflate builds the view tree and then calls bind. bind looks up each child by id in a
 * fixed order and builds the binding only when all three are found; otherwise it throws, naming
 * the first missing id.
 */
package com.mitebex.mobile1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitebex.mobile1.user.R;

public final class ECoBinding implements ViewBinding {
    @NonNull
    public final TextView amountView;
    @NonNull
    public final ImageView leftView;
    @NonNull
    public final TextView rightView;
    @NonNull
    private final RelativeLayout rootView;

    private ECoBinding(@NonNull RelativeLayout rootView2, @NonNull TextView amountView2, @NonNull ImageView leftView2, @NonNull TextView rightView2) {
        this.rootView = rootView2;
        this.amountView = amountView2;
        this.leftView = leftView2;
        this.rightView = rightView2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ECoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so that the root can be bound first. The parent
        // is still passed so that layout params are generated from it.
        View root = inflater.inflate(R.layout.e_co, parent, false);
        // When this is true, parent must be non-null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ECoBinding bind(@NonNull View rootView2) {
        // id is reassigned before each lookup so that, on failure, it holds the id that was not
        // found. For example, if tvAmount is found but tvLeft is not, the message names tvLeft.
        int id = R.id.tvAmount;
        TextView amountView2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
        if (amountView2 != null) {
            id = R.id.tvLeft;
            ImageView leftView2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
            if (leftView2 != null) {
                id = R.id.tvRight;
                TextView rightView2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                if (rightView2 != null) {
                    return new ECoBinding((RelativeLayout) rootView2, amountView2, leftView2, rightView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
