/*
 * Wraps a view's current click or checked-change listener in a proxy that adds vibration, by
 * reading and rewriting private Android framework fields through reflection. Each method reads the
 * current listener and stops if it is already a proxy. Otherwise it stores a proxy that wraps it,
 * so repeated calls never stack wrappers. Any reflection failure is logged and leaves the view as
 * it was. A listener set on the view afterwards replaces the proxy, so hooking must follow
 * listener setup.
 */
package com.mitebex.mobile1.hook;

import android.view.View;
import android.widget.CompoundButton;

import com.scorenet.sncomponent.loglib.Logan;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class HookUtil {
    /**
     * A button with no listener yet still gets a proxy, and its null delegate makes it only
     * vibrate.
     */
    public static void hookCheckedChangeListener(CompoundButton compoundButton) {
        try {
            Class<?> clazz = Class.forName("android.widget.CompoundButton");
            Field field = clazz.getDeclaredField("mOnCheckedChangeListener");
            field.setAccessible(true);
            CompoundButton.OnCheckedChangeListener onCheckedChangeListener =
                    (CompoundButton.OnCheckedChangeListener) field.get(compoundButton);
            if (onCheckedChangeListener instanceof HookedOnCheckedChangeListenerProxy) {
                return;
            }
            HookedOnCheckedChangeListenerProxy listenerProxy =
                    new HookedOnCheckedChangeListenerProxy(onCheckedChangeListener);
            field.set(compoundButton, listenerProxy);
        } catch (Exception e) {
            Logan.log(" 反射错误  " + e.toString());
        }
    }

    public static void hookClickListener(View view) {
        try {
            Method method = View.class.getDeclaredMethod("getListenerInfo");
            method.setAccessible(true);
            Object listenerInfo = method.invoke(view);

            Class<?> clazz = Class.forName("android.view.View$ListenerInfo");
            Field field = clazz.getDeclaredField("mOnClickListener");
            field.setAccessible(true);
            //获取原来的 OnClickListener对象
            View.OnClickListener onClickListener = (View.OnClickListener) field.get(listenerInfo);
            if (onClickListener instanceof HookedClickListenerProxy) {
                return;
            }
            HookedClickListenerProxy clickListener = new HookedClickListenerProxy(onClickListener);
            field.set(listenerInfo, clickListener);
        } catch (Exception e) {
            Logan.log(" 反射错误  " + e.toString());
        }
    }

}
