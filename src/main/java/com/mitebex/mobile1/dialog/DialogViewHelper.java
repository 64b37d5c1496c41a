/*
 * Holds a dialog's content view, either inflated from a layout id or supplied through
 * setContentView, and finds its children by id through a cache. setText and setOnClickListener
 * look views up through findView and do nothing when the id is not found.
 */
package com.mitebex.mobile1.dialog;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class DialogViewHelper {
    private View contentView = null;
    /**
     * Weak references let cached views be collected. A cleared reference just causes a fresh
     * lookup.
     */
    private final SparseArray<WeakReference<View>> viewCache = new SparseArray<>();

    public DialogViewHelper(Context context, int layoutId) {
        // Inflating with a null parent drops the layout_* attributes of the XML root, because
        // there is no parent to build layout params from.
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Leaves contentView null until setContentView is called. findView before that throws
     * NullPointerException.
     */
    public DialogViewHelper() {
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends View> T findView(int viewId) {
        WeakReference<View> viewWeakReference = viewCache.get(viewId);
        View view = null;
        if (viewWeakReference != null) {
            view = viewWeakReference.get();
        }
        if (view == null) {
            // Misses are not cached, so an absent id is searched again on every call.
            view = contentView.findViewById(viewId);
            if (view != null) {
                viewCache.put(viewId, new WeakReference<>(view));
            }
        }
        return (T) view;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setText(int viewId, CharSequence value) {
        View view = findView(viewId);
        if (view != null) {
            try {
                // Works for any view with a public setText(CharSequence), such as TextView and its
                // subclasses. For other views, the NoSuchMethodException is logged and the text is
                // skipped.
                Method method = view.getClass().getMethod("setText", CharSequence.class);
                method.invoke(view, value);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                Log.e("DialogViewHelper", "setText:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
