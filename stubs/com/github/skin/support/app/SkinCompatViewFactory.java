// Stand-in for the skin library's layout factory (not served): creates each view of an activity's
// layouts (through the added SkinLayoutInflaters, else AppCompat, else the activity itself for
// fragments, else the platform) and keeps the skin resources of plain views so SkinCompatManager
// can set them again after a skin change.
package com.github.skin.support.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.github.skin.support.SkinCompatManager;
import com.github.skin.support.widget.SkinCompatSupportable;
import com.github.skin.support.widget.SkinCompatViewHelper;

public class SkinCompatViewFactory implements LayoutInflater.Factory2 {
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    private final Activity mActivity;
    private final SkinCompatManager mManager;

    public SkinCompatViewFactory(Activity activity, SkinCompatManager manager) {
        mActivity = activity;
        mManager = manager;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = null;
        // Unlike the library, which swaps standard widgets for its own skin-aware subclasses,
        // views here keep AppCompat's or the platform's classes. Only those whose attributes hold
        // skin resources are recorded for re-skinning.
        for (SkinLayoutInflater inflater : mManager.getInflaters()) {
            view = inflater.createView(context, name, attrs);
            if (view != null) {
                break;
            }
        }
        if (view == null && mActivity instanceof AppCompatActivity) {
            view = ((AppCompatActivity) mActivity).getDelegate().createView(parent, name, context, attrs);
        }
        if (view == null) {
            // fragment、FragmentContainerView 等由页面自己创建，不记皮肤资源
            View own = mActivity.onCreateView(parent, name, context, attrs);
            if (own != null) {
                return own;
            }
            view = createViewFromTag(context, name, attrs);
        }
        if (view != null && !(view instanceof SkinCompatSupportable)) {
            SkinCompatViewHelper helper = SkinCompatViewHelper.fromAttrs(attrs);
            if (helper.hasSkinResources()) {
                helper.recordCurrent(view);
                mManager.registerSkinView(view, helper);
            }
        }
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    /** 平台方式创建；失败时返回 null，让 LayoutInflater 按原流程处理（并报告真正的错误） */
    private static View createViewFromTag(Context context, String name, AttributeSet attrs) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            if (name.indexOf('.') != -1) {
                return inflater.createView(context, name, null, attrs);
            }
            for (String prefix : PREFIXES) {
                try {
                    return inflater.createView(context, name, prefix, attrs);
                } catch (ClassNotFoundException ignored) {
                    // 试下一个包名
                }
            }
        } catch (Exception ignored) {
            // 交还 LayoutInflater
        }
        return null;
    }
}
