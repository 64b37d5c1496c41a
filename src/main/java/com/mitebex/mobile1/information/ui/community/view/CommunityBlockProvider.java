/*
 * Drives the moderator actions on a community post: a popup menu anchored to a view offers banning
 * the author or deleting the post, and each choice opens a dialog whose confirmed position is
 * stored in selectedIndex. A ban first asks the server for the user's current ban status. If the
 * user is already banned, a tip dialog shows the remaining time; otherwise submitBlock sends the
 * ban. A delete goes straight to submitDelete and, on success, broadcasts the post id on the event
 * bus. blockBean, the two option lists and selectedIndex are shared state that the dialog
 * listeners set before the network calls read them.
 */
package com.mitebex.mobile1.information.ui.community.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.lifecycle.LifecycleOwner;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.SelectData;
import com.mitebex.mobile1.information.ui.community.CommunityHttpApi;
import com.mitebex.mobile1.information.ui.community.data.CommunityBlockBean;
import com.mitebex.mobile1.information.ui.community.data.CommunityBlockPop;
import com.mitebex.mobile1.information.widget.CommunityPostBlockDialog;
import com.mitebex.mobile1.information.widget.CommunityPostBlockTipDialog;
import com.mitebex.mobile1.information.widget.CommunityPostDeleteDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class CommunityBlockProvider {

    private Activity activity;

    private LifecycleOwner lifecycleOwner;

    /**
     * Target of the moderation actions. showActionMenu or setBlockBean replaces it, and the
     * requests read the user id, post id and nickname from it.
     */
    private CommunityBlockBean blockBean;

    /**
     * Ban-length choices rebuilt by showBlockDialog. submitBlock indexes it with selectedIndex, so
     * it must be filled before a ban is submitted.
     */
    private List<SelectData> blockOptions;

    /**
     * Delete reasons rebuilt by showDeleteDialog. submitDelete indexes it with selectedIndex.
     */
    private List<SelectData> deleteOptions;

    /**
     * Position last confirmed in either dialog. The ban and delete flows share it, and each sets
     * it in its onSureClick just before its request.
     */
    private int selectedIndex;

    private CommunityHttpApi httpApi = new CommunityHttpApi();

    public CommunityBlockProvider(Activity activity, LifecycleOwner owner) {
        // Starts with an empty bean so blockBean is non-null before any menu is shown.
        blockBean = new CommunityBlockBean();
        this.activity = activity;
        this.lifecycleOwner = owner;
    }

    private CommunityPostBlockDialog blockDialog;

    private CommunityPostDeleteDialog deleteDialog;

    private boolean pending = false;

    /**
     * 设置背景
     */
    private void setWindowAlpha(Activity activity, float fraction) {
        try {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // Alpha of the whole activity window: 0.6 dims it while the popup menu is open, and
            // 1.0 restores it.
            params.alpha = fraction;
            activity.getWindow().setAttributes(params);
        } catch (Exception e) {
            // Any failure here is only logged, so the menu still opens and closes.
            e.printStackTrace();
        }
    }

    /**
     * 获取禁言状态
     */
    private void requestBlockStatus(LifecycleOwner owner) {
        // Snapshot of the ban inputs taken when the status request starts. The callback may run
        // after another menu or dialog has reassigned these fields.
        final CommunityBlockBean requestBean = blockBean;
        final List<SelectData> requestOptions = blockOptions;
        final int requestIndex = selectedIndex;
        httpApi.getBanStatus(blockBean.getUserId(), new LifecycleCallback<CommunityBlockPop>(owner) {

            @Override
            public void onSuccess(CommunityBlockPop blockPop) {
                if (blockPop != null) {
                    // Only an isBanned value of exactly 1 counts as banned; any other value goes
                    // on to submit the ban.
                    if (1 == blockPop.getIsBanned()) {
                        if (activity != null) {
                            showBlockTip(activity, blockPop);
                        }
                    } else {
                        if (owner != null) {
                            // Swaps the snapshot into the fields because submitBlock reads them
                            // directly, then puts the current values back so that a menu opened
                            // meanwhile keeps its own target.
                            CommunityBlockBean currentBean = blockBean;
                            List<SelectData> currentOptions = blockOptions;
                            int currentIndex = selectedIndex;
                            blockBean = requestBean;
                            blockOptions = requestOptions;
                            selectedIndex = requestIndex;
                            submitBlock(owner);
                            blockBean = currentBean;
                            blockOptions = currentOptions;
                            selectedIndex = currentIndex;
                        }
                    }
                } else {
                    // A null body is reported like a failure with an empty message, so the
                    // R.string.q_l text is shown.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // An empty server message falls back to the R.string.q_l text.
                ToastUtils.show(TextUtils.isEmpty(msg) ? activity.getString(R.string.q_l) : msg);
            }
        });
    }

    /**
     * 禁言
     */
    private void submitBlock(LifecycleOwner owner) {
        if (blockBean != null) {
            // The ban is permanent (type "1") only when the chosen option's text equals the
            // literal "永久"; any other option is a timed ban (type "0"). In both cases the option
            // text itself goes into dayNum.
            if ("永久".equals(blockOptions.get(selectedIndex).text)) {
                blockBean.setDayNum(blockOptions.get(selectedIndex).text);
                blockBean.setBannedType("1");
            } else {
                blockBean.setDayNum(blockOptions.get(selectedIndex).text);
                blockBean.setBannedType("0");
            }
            httpApi.banUser(blockBean, new LifecycleCallback<String>(owner) {
                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.show(TextUtils.isEmpty(msg) ? activity.getString(R.string.q_l) : msg);
                }

                @Override
                public void onSuccess(String jsonStr) {
                    try {
                        // An empty response shows no toast at all.
                        if (!TextUtils.isEmpty(jsonStr)) {
                            JSONObject object = new JSONObject(jsonStr);
                            // Success needs both code 200 and a true data flag. Anything else
                            // shows the server's msg, or the fallback text when msg is empty.
                            if (200 == object.optInt("code") && object.optBoolean("data")) {
                                ToastUtils.show(AppUtils.getString(R.string.s_0));
                            } else {
                                onFailed(-1, object.optString("msg"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Malformed JSON is routed through onFailed with an empty message, which
                        // gives the fallback toast.
                        onFailed(-1,"");
                    }
                }
            });
        }
    }

    private void submitDelete(LifecycleOwner owner) {
        if (blockBean != null) {
            // The reason is the option text and the type is its 1-based position; for example,
            // picking the third option sends type "3".
            String reason = deleteOptions.get(selectedIndex).text;
            String type = String.valueOf(selectedIndex + 1);
            httpApi.deletePost(blockBean.getPostId(), reason, type, new LifecycleCallback<String>(owner) {

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.show(TextUtils.isEmpty(msg) ? activity.getString(R.string.q_l) : msg);
                }

                @Override
                public void onSuccess(String jsonStr) {
                    try {
                        if (!TextUtils.isEmpty(jsonStr)) {
                            JSONObject object = new JSONObject(jsonStr);
                            if (200 == object.optInt("code")) {
                                ToastUtils.show(AppUtils.getString(R.string.s_h));
                                // Listeners on this key receive the post id read from the
                                // blockBean field at the time the response arrives.
                                LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class).post(blockBean.getPostId());
                            } else {
                                onFailed(-1, object.optString("msg"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailed(-1,"");
                    }
                }
            });
        }
    }

    /**
     * 距解禁时间的剩余时长
     *
     * @param time yyyy-MM-dd HH:mm:ss
     */
    private String formatRemainTime(String time) {
        try {
            Date now = new Date();
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatting now and parsing it back drops the milliseconds, so both instants are
            // compared at whole-second precision in the same default time zone.
            String nowStr = sdf.format(now);
            Date nowDate = sdf.parse(nowStr);
            long nowMillis = nowDate.getTime();
            Date endDate = sdf.parse(time);
            long endMillis = endDate.getTime();
            long diff = endMillis - nowMillis;
            long day = diff / (24 * 60 * 60 * 1000);
            long hour = (diff / (60 * 60 * 1000) - day * 24);
            long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            StringBuilder strBuilder = new StringBuilder();
            // Seconds are ignored, so an end time less than a minute away, or already passed,
            // yields an empty string.
            if (day > 0) {
                strBuilder.append("" + day);
                strBuilder.append("天");
            }
            if (hour > 0) {
                strBuilder.append("" + hour);
                strBuilder.append("小时");
            }
            if (min > 0) {
                strBuilder.append("" + min);
                strBuilder.append("分钟");
            }
            return strBuilder.toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a ParseException the raw input string is returned unchanged.
        return time;
    }

    private void showBlockTip(Activity activity, CommunityBlockPop blockPop) {
        String name = "@" + blockPop.getNickname();
        String typeStr = "";
        try {
            // The banned time is reparsed and shown at minute precision. If parsing or formatting
            // throws, the raw server string is placed between the same two resource strings.
            Date date = TimeUtil.parseDate("yyyy-MM-dd HH:mm:ss", blockPop.getBannedTime());
            typeStr = AppUtils.getString(R.string.s_3) + TimeUtil.formatDate(date, "yyyy-MM-dd HH:mm") + AppUtils.getString(R.string.s_s);
        } catch (Exception e) {
            e.printStackTrace();
            typeStr = AppUtils.getString(R.string.s_3) + blockPop.getBannedTime() + AppUtils.getString(R.string.s_s);
        }
        String dayStr = AppUtils.getString(R.string.s_l) + blockPop.getDayNum() + AppUtils.getString(R.string.s_o);
        String pre = AppUtils.getString(R.string.s_y);
        String remainTime = formatRemainTime(blockPop.getRemoveBannedTime());
        SpannableString textContent = new SpannableString(pre + remainTime);
        // Only the prefix is colored with color_333333; the remaining-time part keeps whatever
        // color the dialog's view applies.
        textContent.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_333333)), 0, pre.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        CommunityPostBlockTipDialog tipDialog = new CommunityPostBlockTipDialog(activity, name, typeStr, dayStr, textContent);
        tipDialog.show();
    }

    public void setBlockBean(CommunityBlockBean blockBean) {
        this.blockBean = blockBean;
    }

    /**
     * Stores the bean as the new target before showing the menu, so both actions and any later
     * status callback use it.
     */
    public void showActionMenu(CommunityBlockBean blockBean, View anchorView) {
        if (activity != null) {
            this.blockBean = blockBean;
            PopupWindow popupWindow = new PopupWindow(activity);
            View menuView = LayoutInflater.from(activity).inflate(R.layout.g_d, null);
            menuView.findViewById(R.id.tvBlock).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first fires the dismiss listener, which restores the window alpha
                    // before the ban dialog opens.
                    popupWindow.dismiss();
                    showBlockDialog(activity);
                }
            });
            menuView.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as the ban entry: the popup is dismissed and the window undimmed
                    // before the delete dialog appears.
                    popupWindow.dismiss();
                    showDeleteDialog(activity);
                }
            });
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(activity, 1.0f);
                }
            });
            popupWindow.setContentView(menuView);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Being focusable and touchable outside, with a non-null background set below, lets a
            // tap outside or the back key close the popup and fire the dismiss listener.
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            ScreenUtils.getScreenWidth(activity);
            // Shown below the anchor with the right gravity, then the window behind it is dimmed.
            PopupWindowCompat.showAsDropDown(popupWindow, anchorView, 0, 0, Gravity.RIGHT);
            setWindowAlpha(activity, 0.6f);
        }
    }

    /**
     * 封号弹框
     */
    public void showBlockDialog(Activity activity) {
        // Six ban lengths are rebuilt on every call, so each option starts with its flag false.
        blockOptions = new ArrayList<>();
        blockOptions.add(new SelectData(AppUtils.getString(R.string.s_5), false));
        blockOptions.add(new SelectData(AppUtils.getString(R.string.s_d), false));
        blockOptions.add(new SelectData(AppUtils.getString(R.string.s_r), false));
        blockOptions.add(new SelectData(AppUtils.getString(R.string.s_i), false));
        blockOptions.add(new SelectData(AppUtils.getString(R.string.s_f), false));
        blockOptions.add(new SelectData(AppUtils.getString(R.string.s_w), false));
        blockDialog = new CommunityPostBlockDialog(activity, blockOptions, blockBean.getNickName());
        blockDialog.setClickListener(new CommunityPostBlockDialog.ClickListener() {
            @Override
            public void onSureClick(int position) {
                blockDialog.dismiss();
                // The position is stored before requestBlockStatus, which snapshots it.
                selectedIndex = position;
                // Without a lifecycle owner, confirming sends nothing.
                if (lifecycleOwner != null) {
                    requestBlockStatus(lifecycleOwner);
                }
            }

            @Override
            public void onCancelClick(int position) {
                blockDialog.dismiss();
            }

            @Override
            public void onHistoryClick(int position) {
                blockDialog.dismiss();
                // Uses the provider's own activity field rather than the method parameter.
                CommunityBlockHistoryActivity.startBlockHistory(CommunityBlockProvider.this.activity, blockBean);
            }
        });
        blockDialog.show();
    }

    /**
     * 删除帖子
     */
    public void showDeleteDialog(Activity activity) {
        // Five delete reasons are rebuilt on every call. Their order fixes the type numbers that
        // submitDelete sends.
        deleteOptions = new ArrayList<>();
        deleteOptions.add(new SelectData(AppUtils.getString(R.string.f_7), false));
        deleteOptions.add(new SelectData(AppUtils.getString(R.string.f_4), false));
        deleteOptions.add(new SelectData(AppUtils.getString(R.string.s_c), false));
        deleteOptions.add(new SelectData(AppUtils.getString(R.string.s_x), false));
        deleteOptions.add(new SelectData(AppUtils.getString(R.string.s_b), false));
        deleteDialog = new CommunityPostDeleteDialog(activity, deleteOptions);
        deleteDialog.setListener(new CommunityPostDeleteDialog.SureOrCancelListener() {

            @Override
            public void onSureClick(int position) {
                deleteDialog.dismiss();
                selectedIndex = position;
                if (lifecycleOwner != null) {
                    submitDelete(lifecycleOwner);
                }
            }

            @Override
            public void onCancelClick(int position) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

}
