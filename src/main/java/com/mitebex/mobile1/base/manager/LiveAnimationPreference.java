/*
 * Shows a popup of check boxes for live-room effect switches, each backed by a SpUtil boolean that
 * reads as true until a value is first stored. items builds the ordered key-to-label map anew on
 * each call from the current anchor flag, and both refresh and isSelected use it, so a setAnchor
 * change applies at the next refresh or check. show builds the popup once, rebuilds its boxes,
 * measures them and places the popup above the given view. Each box writes its key when toggled
 * and then notifies the listener.
 */
package com.mitebex.mobile1.base.manager;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.SpUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 直播间特效设置：礼物特效、进场特效、进场消息，主播另有游客进场消息。各项默认开启，存在 SpUtil 的同名键下。
 * show 在按钮上方弹出开关列表，任一开关变化回调 OnPreferenceChangeListener。
 */
public class LiveAnimationPreference {

    public interface OnPreferenceChangeListener {
        void onChange();
    }

    /**
     * Storage keys; renaming one leaves the old stored value behind and makes that switch read as
     * on again.
     */
    private static final String KEY_GIFT = "ID_show_gift_animation";
    private static final String KEY_ENTER_ANIM = "ID_show_enter_room_animation";
    private static final String KEY_ENTER_MSG = "ID_SHOW_ENTER_MSG";
    private static final String KEY_TOURIST_ENTER_MSG = "ID_SHOW_TOURIST_ENTER_MSG";

    private final Activity activity;
    /**
     * Not final: setAnchor can flip it, and items reads it on every call.
     */
    private boolean anchor;
    private PopupWindow popupWindow;
    private LinearLayout content;
    private OnPreferenceChangeListener listener;

    public LiveAnimationPreference(Activity activity, boolean anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    /**
     * Static, so other classes can read a switch without an instance; the default of true means a
     * switch that was never toggled counts as on.
     */
    public static boolean isEnabled(String key) {
        return SpUtil.getBoolean(key, true);
    }

    public void setListener(OnPreferenceChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 是否为本直播间主播（主播多一项"游客进场消息"）。
     */
    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    /**
     * 全部特效都开着时为 true。
     */
    public boolean isSelected() {
        // Checks only the keys for the current role, so for a viewer a stored off value for the
        // tourist message is ignored.
        for (String key : items().keySet()) {
            if (!isEnabled(key)) {
                return false;
            }
        }
        return true;
    }

    public void show(View anchorView) {
        if (activity == null || activity.isFinishing() || anchorView == null) {
            return;
        }
        // The popup and its container are built once and reused, and later calls only rebuild the
        // boxes.
        if (popupWindow == null) {
            content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            int pad = DisplayUtil.dpToPx(10f);
            content.setPadding(pad, pad, pad, pad);
            content.setBackgroundColor(Color.WHITE);
            popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A transparent background drawable together with setOutsideTouchable lets a touch
            // outside close the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
        }
        refresh();
        // An unspecified measure gives the content's natural height before it is first shown.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown places the popup below the view by default; shifting it up by the view
        // height plus the content height puts its bottom at the view's top. A 40 px button and a
        // 300 px list give an offset of −340.
        popupWindow.showAsDropDown(anchorView, 0, -(anchorView.getHeight() + content.getMeasuredHeight()));
    }

    /**
     * 按当前身份与存储的值重建开关列表。
     */
    public void refresh() {
        if (content == null) {
            return;
        }
        // Old boxes are dropped so that showing again never duplicates rows and picks up a changed
        // role.
        content.removeAllViews();
        for (Map.Entry<String, String> item : items().entrySet()) {
            final String key = item.getKey();
            CheckBox box = new CheckBox(activity);
            box.setText(item.getValue());
            // The stored value is applied before the listener is attached, so filling it in
            // neither writes back nor fires onChange.
            box.setChecked(isEnabled(key));
            box.setOnCheckedChangeListener((button, checked) -> {
                // Written before the listener runs, so onChange already sees the new value through
                // isEnabled.
                SpUtil.putBoolean(key, checked);
                if (listener != null) {
                    listener.onChange();
                }
            });
            content.addView(box);
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private Map<String, String> items() {
        // LinkedHashMap keeps insertion order, which is the order of the boxes; the tourist row
        // comes last and only for the anchor.
        Map<String, String> items = new LinkedHashMap<>();
        items.put(KEY_GIFT, "礼物特效");
        items.put(KEY_ENTER_ANIM, "进场特效");
        items.put(KEY_ENTER_MSG, "进场消息");
        if (anchor) {
            items.put(KEY_TOURIST_ENTER_MSG, "游客进场消息");
        }
        return items;
    }
}
