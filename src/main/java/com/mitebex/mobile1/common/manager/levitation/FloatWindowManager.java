/*
 * Hosts one view in a draggable system overlay window through a single shared instance. show wraps
 * the given view in a FrameLayout created on first use, adds that container to the WindowManager
 * once and makes it visible. hide only hides it. dismiss removes it from the window and resets the
 * added flag, so the next show adds it again at a fresh position. The permission helpers and
 * isFloatWindowEnabled tell callers whether to show the window at all.
 */
package com.mitebex.mobile1.common.manager.levitation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mitebex.mobile1.common.utils.SpUtil;

/**
 * 系统悬浮窗（需要“显示在其他应用上层”权限）：承载小窗播放器，可拖动。
 * 用户在设置里可关闭小窗播放（SP_FLOAT_WINDOW_SWITCH）。
 */
public class FloatWindowManager {

    /**
     * 申请悬浮窗权限的请求码，主页在 onActivityResult 里据此提示结果。
     */
    public static final int REQUEST_CODE_OVERLAY = 2005;

    /**
     * Preference key for the user's switch; a missing value counts as on.
     */
    private static final String KEY_SWITCH = "SP_FLOAT_WINDOW_SWITCH";

    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    private FrameLayout container;

    private WindowManager.LayoutParams layoutParams;

    /**
     * True from the WindowManager add in show until the removal in dismiss.
     */
    private boolean added;

    /**
     * Held in memory only, so it is true again whenever the process starts.
     */
    private boolean enable = true;

    private FloatWindowManager() {
    }

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context) {
        // Below Android M, overlay permission is granted at install, so it counts as held.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * 打开本应用的悬浮窗权限设置页，返回时带 REQUEST_CODE_OVERLAY。
     */
    public void requestPermission(Activity activity) {
        try {
            activity.startActivityForResult(permissionIntent(activity), REQUEST_CODE_OVERLAY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openPermissionSettings(Context context) {
        try {
            Intent intent = permissionIntent(context);
            // Starting an activity from a non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Intent permissionIntent(Context context) {
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
    }

    /**
     * 小窗播放可用：用户未关闭开关且已有权限。
     */
    public boolean isFloatWindowEnabled(Context context) {
        return enable && SpUtil.getBoolean(KEY_SWITCH, true) && hasPermission(context);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * 把 content 放进悬浮窗并显示；没有权限时不显示。
     */
    public void show(Context context, View content) {
        Context app = context.getApplicationContext();
        // The application context keeps the overlay from holding an activity; without permission
        // or without content nothing is shown.
        if (!hasPermission(app) || content == null) {
            return;
        }
        if (container == null) {
            container = new FrameLayout(app);
            container.setOnTouchListener(new DragListener());
        }
        // A view can have only one parent, so it is detached from its old one first, or addView
        // would throw; the container then holds only this view.
        if (content.getParent() != container) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            container.removeAllViews();
            container.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        if (!added) {
            // Parameters are built only when the window is added, so after dismiss the next show
            // starts again at the default position.
            layoutParams = createLayoutParams(app);
            wm.addView(container, layoutParams);
            added = true;
        }
        container.setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        // Needs all three: the window was added, the container exists and it is not hidden.
        return added && container != null && container.getVisibility() == View.VISIBLE;
    }

    /**
     * 暂时隐藏，窗口保留。
     */
    public void hide() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * 停止小窗里的播放。
     */
    public void stop() {
        PIPManager.getInstance().reset();
    }

    /**
     * 移除悬浮窗。
     */
    public void dismiss() {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        // Removal runs only when added; a removeViewImmediate error is logged and the flag is
        // still reset.
        if (added) {
            WindowManager wm = (WindowManager) container.getContext().getSystemService(Context.WINDOW_SERVICE);
            try {
                wm.removeViewImmediate(container);
            } catch (Exception e) {
                e.printStackTrace();
            }
            added = false;
        }
    }

    private WindowManager.LayoutParams createLayoutParams(Context context) {
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; older versions
        // use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics());
        // Width is 200dp and height keeps 16:9, e.g. 600px by 337px at density 3 (600*9/16 =
        // 337.5, truncated). Not focusable, so key input goes to the app underneath; no layout
        // limits lets the window be dragged partly off screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, width * 9 / 16, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        // With top-start gravity, x and y are offsets from the top-left; on a 1080px-wide screen
        // at density 3, x is 480, so the window sits flush right at mid height.
        params.x = context.getResources().getDisplayMetrics().widthPixels - width;
        params.y = context.getResources().getDisplayMetrics().heightPixels / 2;
        return params;
    }

    /**
     * 拖动悬浮窗。
     */
    private class DragListener implements View.OnTouchListener {
        private float downX;
        private float downY;
        private int startX;
        private int startY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (layoutParams == null) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used because the window moves under the finger,
                    // which would shift view-relative ones.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = layoutParams.x;
                    startY = layoutParams.y;
                    // Consuming DOWN is what makes the following MOVE events arrive.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Each move is an offset from the position at touch-down, so rounding does not
                    // build up across events.
                    layoutParams.x = startX + (int) (event.getRawX() - downX);
                    layoutParams.y = startY + (int) (event.getRawY() - downY);
                    WindowManager wm = (WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE);
                    wm.updateViewLayout(container, layoutParams);
                    return true;
                default:
                    return false;
            }
        }
    }
}
