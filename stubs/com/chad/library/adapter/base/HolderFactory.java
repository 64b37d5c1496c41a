// Stand-in part of the private BaseRecyclerViewAdapterHelper 2.x fork (not served): creates the
// adapter's holder class (its BaseViewHolder type argument) for an item view.
package com.chad.library.adapter.base;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Finds the first BaseViewHolder type argument up an adapter's superclass chain and builds it
 * through its (View) constructor, or (adapter, View) for an inner class; any reflection failure
 * returns null.
 */
final class HolderFactory {

    private HolderFactory() {
    }

    /** 沿父类找第一个是 BaseViewHolder 子类的泛型参数 */
    static Class<?> holderClass(Class<?> adapterClass) {
        Class<?> current = adapterClass;
        while (current != null && current != Object.class) {
            Type type = current.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                    if (argument instanceof ParameterizedType) {
                        Type raw = ((ParameterizedType) argument).getRawType();
                        if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                            return (Class<?>) raw;
                        }
                    }
                }
            }
            current = current.getSuperclass();
        }
        return null;
    }

    /** 非静态内部类用 adapter 作外部实例 */
    static Object create(Class<?> holderClass, View view, Object adapter) {
        try {
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                constructor.setAccessible(true);
                return constructor.newInstance(adapter, view);
            }
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return constructor.newInstance(view);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return null;
        }
    }
}
