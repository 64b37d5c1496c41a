/*
 * Binds the q_mb layout: a LinearLayout root holding a PlaceholderView, a RecyclerView, a
 * SmartRefreshLayout and four TextViews bound as integralPoints, integralLose, integralTeam and
 * integralWin. The inflate methods create the tree detached and hand it to bind. bind resolves the
 * seven children in a fixed order and constructs the binding only if every lookup succeeds. All
 * fields are final and set once in the private constructor, so a binding always refers to the
 * views of a single inflated tree.
 */
package com.mitebex.mobile1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class QMbBinding implements ViewBinding {
    @NonNull
    public final RecyclerView integralList;
    @NonNull
    public final TextView integralLose;
    @NonNull
    public final TextView integralPoints;
    @NonNull
    public final TextView integralTeam;
    @NonNull
    public final TextView integralWin;
    @NonNull
    public final PlaceholderView placeholder;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    private final LinearLayout rootView;

    /**
     * The parameter order follows the lookup order in bind, not the field declaration order. When
     * adding a view, keep the constructor call in bind in step with it.
     */
    private QMbBinding(@NonNull LinearLayout rootView2, @NonNull PlaceholderView placeholder2, @NonNull RecyclerView integralList2, @NonNull SmartRefreshLayout refreshLayout2, @NonNull TextView integralPoints2, @NonNull TextView integralLose2, @NonNull TextView integralTeam2, @NonNull TextView integralWin2) {
        this.rootView = rootView2;
        this.placeholder = placeholder2;
        this.integralList = integralList2;
        this.refreshLayout = refreshLayout2;
        this.integralPoints = integralPoints2;
        this.integralLose = integralLose2;
        this.integralTeam = integralTeam2;
        this.integralWin = integralWin2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static QMbBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateInto with a null parent and attachToParent false.
        return inflateInto(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static QMbBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.q_mb, parent, false);
        // With attachToParent true, the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QMbBinding bind(@NonNull View rootView2) {
        // Each step below overwrites id before searching, so after a failed search id names the
        // missing view. For example, if placeholderView and rcv_integral resolve but
        // smartRefreshLayout does not, the exception names smartRefreshLayout and the later ids
        // are never checked.
        int id = R.id.placeholderView;
        PlaceholderView placeholder2 = (PlaceholderView) ViewBindings.findChildViewById(rootView2, id);
        if (placeholder2 != null) {
            id = R.id.rcv_integral;
            RecyclerView integralList2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, id);
            if (integralList2 != null) {
                id = R.id.smartRefreshLayout;
                SmartRefreshLayout refreshLayout2 = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView2, id);
                if (refreshLayout2 != null) {
                    // The view with id tv_integral_integral fills the integralPoints field.
                    // Because the id and the field name differ, search by id when editing the
                    // layout.
                    id = R.id.tv_integral_integral;
                    TextView integralPoints2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                    if (integralPoints2 != null) {
                        id = R.id.tv_integral_lose;
                        TextView integralLose2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                        if (integralLose2 != null) {
                            id = R.id.tv_integral_team;
                            TextView integralTeam2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                            if (integralTeam2 != null) {
                                id = R.id.tv_integral_win;
                                TextView integralWin2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                                if (integralWin2 != null) {
                                    // This is reached only when all seven lookups returned
                                    // non-null. The root itself is cast, so a root that is not a
                                    // LinearLayout throws a ClassCastException.
                                    return new QMbBinding((LinearLayout) rootView2, placeholder2, integralList2, refreshLayout2, integralPoints2, integralLose2, integralTeam2, integralWin2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached from a failure at any nesting level. getResourceName turns the numeric
        // id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
