/*
 * Offers a popup of reasons for reporting or blocking a comment and sends the chosen one to the
 * server. The constructor starts loading reasons. When blockType is 3 it loads report reasons;
 * otherwise it loads block reasons. Either way it appends a local entry whose text is the s_v
 * string. showReportPopup measures the popup and the target view, then places the list below the
 * target, or above it when space below is short. It also dims the screen with either the supplied
 * backdrop views or the window alpha. Picking any reason except the local entry submits a report,
 * and dismissing the popup undoes the dimming.
 */
package com.mitebex.mobile1.information.ui.community.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.BlockToast;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.http.PersonalHttpApi;
import com.mitebex.mobile1.information.ui.home.utils.NavigateToDetailUtil;
import com.mitebex.mobile1.information.ui.personal.adapter.TipOffAdapter;
import com.mitebex.mobile1.information.ui.personal.bean.community.ReportAuthorReason;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.Response;

public class NewsCommentBlockProvider {

    private PersonalHttpApi api = new PersonalHttpApi();
    /**
     * Filled by the loadReasons callbacks and read by the popup adapter and onReasonClicked.
     */
    private List<ReportAuthorReason> reasons = new ArrayList<>();
    private Activity activity;
    private LifecycleOwner owner;
    /**
     * Chooses which reason list is loaded and is also sent with every reportComment request.
     */
    private int blockType;

    public NewsCommentBlockProvider(Activity activity, LifecycleOwner owner, int blockType) {
        this.activity = activity;
        this.owner = owner;
        this.blockType = blockType;
        // Loading is asynchronous, so a popup shown right after construction may still find the
        // list empty.
        loadReasons();
    }

    /**
     * Changes the alpha of the whole activity window. Failures, such as a null activity, are
     * caught and printed.
     */
    private void setWindowAlpha(Activity context, float alpha) {
        try {
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = alpha;
            context.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitReport(String id, ReportAuthorReason reason) {
        // When no user is logged in but activity is null, no login redirect happens and the
        // request proceeds.
        if (LoginManager.getUserInfo() == null) {
            if (activity != null) {
                NavigateToDetailUtil.toLogin(activity);
                return;
            }
        }
        if (owner == null || reason == null) {
            return;
        }
        // The arguments are the reason text, the comment id, the reason id and blockType. The
        // callback is bound to owner's lifecycle.
        api.reportComment(reason.getReason(), id, reason.getId(), blockType, new LifecycleCallback<Response>(owner) {

            @Override
            public void onSuccess(Response response) {
                int code = response.getCode();
                // Only response code 200 shows the success toast. Other codes stay silent, and
                // transport failures show the r_s string.
                if (200 == code) {
                    BlockToast.show(activity, 1);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(AppUtils.getString(R.string.r_s));
            }

        });
    }

    private void loadReasons() {
        if (blockType == 3) {
            api.getReportReasons(new ApiCallback<List<ReportAuthorReason>>() {

                @Override
                public void onSuccess(List<ReportAuthorReason> value) {
                    // The list is cleared before adding, so a repeated load replaces entries
                    // instead of duplicating them; a failed load leaves the list untouched.
                    reasons.clear();
                    reasons.addAll(value);
                    ReportAuthorReason localReportReason = new ReportAuthorReason();
                    localReportReason.setReason(AppUtils.getString(R.string.s_v));
                    reasons.add(localReportReason);
                }

                @Override
                public void onFailed(int code, String msg) {

                }

            });
        } else {
            api.getBlockReasons(new ApiCallback<List<ReportAuthorReason>>() {

                @Override
                public void onSuccess(List<ReportAuthorReason> value) {
                    reasons.clear();
                    reasons.addAll(value);
                    ReportAuthorReason localReportReason = new ReportAuthorReason();
                    localReportReason.setReason(AppUtils.getString(R.string.s_v));
                    reasons.add(localReportReason);
                }

                @Override
                public void onFailed(int code, String msg) {

                }

            });
        }
    }

    /**
     * A position past the end of the list is ignored. The entry whose text equals the s_v string
     * closes the popup without reporting. The popup is dismissed in every case.
     */
    private void onReasonClicked(String id, PopupWindow popupWindow, BaseQuickAdapter adapter1, View view, int position) {
        if (reasons.size() > position) {
            ReportAuthorReason reason = reasons.get(position);
            if (!reason.getReason().equals(AppUtils.getString(R.string.s_v))) {
                submitReport(id, reason);
            }
        }
        popupWindow.dismiss();
    }

    /**
     * Reverses showReportPopup's dimming: the backdrop goes from #cc000000 to #aa000000 and the
     * layout is hidden, or the window alpha returns to 1.
     */
    private void onPopupDismissed(View backView, View layout) {
        if (backView != null && layout != null) {
            backView.setBackgroundColor(Color.parseColor("#aa000000"));
            layout.setVisibility(View.GONE);
        } else {
            setWindowAlpha(activity, 1f);
        }
    }

    /**
     * WRAP_CONTENT becomes UNSPECIFIED. Any other value becomes EXACTLY, with the value's low 30
     * bits as the size; for example, 300 px gives EXACTLY 300.
     */
    private int toMeasureSpec(int value) {
        int mode = (value == ViewGroup.LayoutParams.WRAP_CONTENT) ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        int size = View.MeasureSpec.getSize(value);
        return View.MeasureSpec.makeMeasureSpec(size, mode);
    }

    public void showReportPopup(View backView, View layout, View target, String id) {
        if (activity != null) {
            PopupWindow popupWindow = new PopupWindow(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.q_f7, null);
            RecyclerView rvBlockReason = view.findViewById(R.id.rvBlockReason);
            FrameLayout flBlockReason = view.findViewById(R.id.flBlockReason);
            popupWindow.setContentView(view);
            //设置popwindow的宽和高
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置点击空白隐藏Popwindow
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            //使能否获取焦点
            popupWindow.setFocusable(true);
            //使popwindow可以响应触屏
            popupWindow.setTouchable(true);
            //使popwindow之外可以点击
            popupWindow.setOutsideTouchable(true);
            // The popup is built but never shown here. Loading is retried and the r_s toast is
            // displayed instead.
            if (reasons.isEmpty()) {
                loadReasons();
                ToastUtils.show(AppUtils.getString(R.string.r_s));
                return;
            }


            BaseQuickAdapter adapter = new TipOffAdapter(reasons);
            rvBlockReason.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view1, position) -> onReasonClicked(id, popupWindow, adapter1, view1, position));

            popupWindow.setOnDismissListener(() -> onPopupDismissed(backView, layout));

            // Measuring before display gives the popup height needed to choose between showing it
            // above or below the target.
            view.measure(toMeasureSpec(popupWindow.getWidth()), toMeasureSpec(popupWindow.getHeight()));
            int popMeasureHeight = popupWindow.getContentView().getMeasuredHeight();
            target.measure(toMeasureSpec(target.getWidth()), toMeasureSpec(target.getHeight()));
            int targetHeight = target.getMeasuredHeight();

            int[] location = new int[2];
            // location[1] is the target's top edge in screen coordinates.
            target.getLocationOnScreen(location);

            int y = location[1];
            int windowHeight = ScreenUtils.getScreenHeight(activity);
            int paddingLeft = (int) activity.getResources().getDimension(R.dimen.dp_18);
            int paddingRight = (int) activity.getResources().getDimension(R.dimen.dp_17);
            int paddingBottom = (int) activity.getResources().getDimension(R.dimen.dp_7);
            int distance = 0;
            // 下方空间不足时在目标上方显示
            if (popMeasureHeight > windowHeight - y) {

                // Example: screen height 2000, target top 1700, popup 400 px, target 100 px. Since
                // 400 > 300, distance = 400 - 100 = 300, and the popup's top lands at 1700 + 100 -
                // 300 = 1500.
                flBlockReason.setBackground(SkinCompatResources.getDrawable(activity, R.drawable.e_oz));
                rvBlockReason.setPadding(paddingLeft, 0, paddingRight, paddingBottom);
                distance = popupWindow.getContentView().getMeasuredHeight() - targetHeight;

            } else {

                flBlockReason.setBackground(SkinCompatResources.getDrawable(activity, R.drawable.e_oa));
                // Below the target, the bottom padding moves to the top of the list.
                rvBlockReason.setPadding(paddingLeft, paddingBottom, paddingRight, 0);

            }

            // The popup's right edge is aligned with the anchor. A distance of 0 places it
            // directly under the target.
            PopupWindowCompat.showAsDropDown(popupWindow, target, 0, -distance, Gravity.RIGHT);

            // onPopupDismissed reverts the same branch, so the backView/layout pair must be passed
            // consistently.
            if (backView != null && layout != null) {
                backView.setBackgroundColor(Color.parseColor("#cc000000"));
                layout.setVisibility(View.VISIBLE);
            } else {
                setWindowAlpha(activity, 0.6f);
            }

        }
    }


}
