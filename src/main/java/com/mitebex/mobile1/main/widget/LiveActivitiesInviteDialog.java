/*
 * A centred dialog that lists live-activity invites and forwards the user's taps to listeners
 * supplied by the caller. The views and adapter exist only after onCreate runs on the first show.
 * setInvites can be called before or after that, since it refills the same list the adapter was
 * built from. Taps on the detail text, the share text and the list's child views each go through a
 * listener checked at click time, while the cancel icon dismisses the dialog.
 */
package com.mitebex.mobile1.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.ui.adapter.LiveActivitiesInviteAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 本次直播活动邀请
 */
public class LiveActivitiesInviteDialog extends Dialog {

    /**
     * The adapter is built from this list in initViews, and setInvites refills this object in
     * place.
     */
    private List<LiveActivitiesInvite> invites = new ArrayList<>();
    private LiveActivitiesInviteAdapter adapter;
    /**
     * The three listeners are read only at click time, so they may be set before or after the
     * dialog is shown; while one is unset, its taps do nothing.
     */
    private OnItemChildClickListener itemChildListener;
    private OnShareClickListener shareListener;
    private OnDetailClickListener detailListener;

    public LiveActivitiesInviteDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_w);
        try {
            // Touching outside the dialog does not close it, so ivCancel is the dialog's own close
            // control.
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Full width, vertically centred. Height is left as the window's default.
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            // Setup failures are only printed, so a failed lookup leaves the remaining views
            // unwired.
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        TextView tvDetail = findViewById(R.id.tvDetail);
        // Bold is faked on the text paint, not set through a typeface.
        tvDetail.getPaint().setFakeBoldText(true);
        TextView tvShare = findViewById(R.id.tvShare);
        tvShare.getPaint().setFakeBoldText(true);
        adapter = new LiveActivitiesInviteAdapter(invites);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        // Child clicks pass straight through with the same adapter, view and position, so the
        // caller has to check the view id itself.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if(itemChildListener != null){
                    itemChildListener.onItemChildClick(adapter,view,position);
                }
            }
        });
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(detailListener != null){
                    detailListener.onDetailClick();
                }
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shareListener != null){
                    shareListener.onShareClick();
                }
            }
        });
        // The cancel icon only dismisses the dialog and tells no listener.
        findViewById(R.id.ivCancel).setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Before onCreate the adapter is null, so only the list is updated, and the data appears once
     * the adapter is built from it.
     */
    public void setInvites(List<LiveActivitiesInvite> insights) {
        try {
            // A null or empty argument keeps the current invites and only redraws them. A
            // non-empty one replaces them all: for example, three old entries and two new ones
            // leave two.
            if (insights != null && !insights.isEmpty()) {
                if (invites == null) {
                    invites = new ArrayList<>();
                } else {
                    invites.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The entries are added after the first notify, and the notify below redraws the
                // list with them.
                invites.addAll(insights);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnDetailClickListener(OnDetailClickListener onDetailClickListener) {
        this.detailListener = onDetailClickListener;
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.shareListener = onShareClickListener;
    }

    public interface OnShareClickListener{
        void onShareClick();
    }

    public interface OnDetailClickListener{
        void onDetailClick();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener itemChildListener) {
        this.itemChildListener = itemChildListener;
    }

    public interface OnItemChildClickListener{
        void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
    }
}
