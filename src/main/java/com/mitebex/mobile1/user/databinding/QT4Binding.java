/*
 * Binds the q_t4 layout: a RelativeLayout root holding a LinearLayout content area, a
 * PlaceholderView, two RecyclerViews (rv_dataLeft and rv_dataRight), a title TextView and an
 * ImageView. inflate delegates to inflateInto, which inflates the tree detached, attaches it only
 * on request and passes the root to bind. bind checks the six children in turn. It either returns
 * a binding holding all of them or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.mitebex.mobile1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.user.R;

public final class QT4Binding implements ViewBinding {
    @NonNull
    public final LinearLayout contentView;
    @NonNull
    public final ImageView detailButton;
    @NonNull
    public final RecyclerView leftList;
    @NonNull
    public final PlaceholderView placeholder;
    @NonNull
    public final RecyclerView rightList;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView titleText;

    /**
     * The constructor parameters follow the lookup order in bind; instances are created only
     * through bind.
     */
    private QT4Binding(@NonNull RelativeLayout rootView2, @NonNull LinearLayout contentView2, @NonNull PlaceholderView placeholder2, @NonNull RecyclerView leftList2, @NonNull RecyclerView rightList2, @NonNull TextView titleText2, @NonNull ImageView detailButton2) {
        this.rootView = rootView2;
        this.contentView = contentView2;
        this.placeholder = placeholder2;
        this.leftList = leftList2;
        this.rightList = rightList2;
        this.titleText = titleText2;
        this.detailButton = detailButton2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static QT4Binding inflate(@NonNull LayoutInflater inflater) {
        // This is inflateInto with no parent and no attachment, so the caller receives a detached
        // root.
        return inflateInto(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static QT4Binding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.q_t4, parent, false);
        // When true, parent must be non-null. The view is added after inflation, so bind sees the
        // same root either way.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QT4Binding bind(@NonNull View rootView2) {
        // id is reassigned before every lookup so that the exception below reports the view that
        // was actually missing.
        int id = R.id.contentView;
        LinearLayout contentView2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, id);
        if (contentView2 != null) {
            id = R.id.placeholder;
            PlaceholderView placeholder2 = (PlaceholderView) ViewBindings.findChildViewById(rootView2, id);
            if (placeholder2 != null) {
                id = R.id.rv_dataLeft;
                RecyclerView leftList2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, id);
                if (leftList2 != null) {
                    id = R.id.rv_dataRight;
                    RecyclerView rightList2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, id);
                    if (rightList2 != null) {
                        id = R.id.title;
                        TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                        if (titleText2 != null) {
                            // The id tv_to_detial is bound to the ImageView field detailButton;
                            // references must use the id exactly as written.
                            id = R.id.tv_to_detial;
                            ImageView detailButton2 = (ImageView) ViewBindings.findChildViewById(rootView2, id);
                            if (detailButton2 != null) {
                                // This is reached only after all six lookups succeed. The cast
                                // requires the layout's root to be a RelativeLayout, or it throws
                                // a ClassCastException.
                                return new QT4Binding((RelativeLayout) rootView2, contentView2, placeholder2, leftList2, rightList2, titleText2, detailButton2);
                            }
                        }
                    }
                }
            }
        }
        // For example, if contentView, placeholder and rv_dataLeft resolve but rv_dataRight does
        // not, id equals rv_dataRight, and the later ids, title and tv_to_detial, are never
        // checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
