/*
 * Binds the q_m5 layout, a LinearLayout root whose only required child is the RecyclerView
 * list_problem. Both inflate paths end in bind, which casts the root and throws a
 * NullPointerException naming list_problem when that child is absent.
 */
package com.mitebex.mobile1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitebex.mobile1.user.R;

public final class QM5Binding implements ViewBinding {
    @NonNull
    public final RecyclerView problemList;
    @NonNull
    private final LinearLayout rootView;

    private QM5Binding(@NonNull LinearLayout rootView2, @NonNull RecyclerView problemList2) {
        this.rootView = rootView2;
        this.problemList = problemList2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static QM5Binding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the returned root is detached and left for the caller
        // to place.
        return inflateInto(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static QM5Binding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done separately so that bind
        // runs on the inflated root itself.
        View root = inflater.inflate(R.layout.q_m5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QM5Binding bind(@NonNull View rootView2) {
        int id = R.id.list_problem;
        RecyclerView problemList2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, id);
        if (problemList2 != null) {
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // a ClassCastException.
            return new QM5Binding((LinearLayout) rootView2, problemList2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
