/*
 * Static sticky-group hooks that take a PowerGroupListener but ignore all their arguments. Callers
 * get no group view, and binding has no effect.
 */
package app.fenlanor;

import android.view.View;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.widget.sticky.listener.PowerGroupListener;

/**
 * 粘性分组的帮助类
 */
public final class FenlaNorHelper {

    /**
     * 不提供分组视图，始终返回 null
     */
    public static View getGroupView(PowerGroupListener powerGroupListener, int position) {
        return null;
    }

    /**
     * 空实现
     */
    public static void bindGroupView(PowerGroupListener powerGroupListener, @NonNull View groupView, int position, View item) {
    }
}
