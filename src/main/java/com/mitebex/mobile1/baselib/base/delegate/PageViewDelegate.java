package com.mitebex.mobile1.baselib.base.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * XML布局代理器，辅助View相关操作
 * 根据需求实现拓展功能
 */
public class PageViewDelegate {
    /**
     * 根布局
     */
    private View rootView;

    /**
     * A null root is accepted here and only rejected later, when findView is called.
     */
    public PageViewDelegate(View rootView) {
        this.rootView = rootView;
    }

    /**
     * 根据资源id在根布局视图中寻找视图
     * @param resId 资源id
     * @param <T> 视图类型
     * @return 指定视图
     */
    public <T extends View> T findView(int resId) {
        // findView never returns null: a missing root or a missing id both throw. The ById helpers
        // therefore throw instead of silently doing nothing.
        if (rootView == null) {
          throw new NullPointerException("PageViewDelegate：rootView not be null.");
        }
        View targetView = rootView.findViewById(resId);
        if (targetView == null) {
            throw new NullPointerException("PageViewDelegate：findView result is null. please check the layoutRes");
        }
        // Unchecked cast; a wrong T fails with ClassCastException at the caller's assignment.
        return (T)targetView;
    }

    /**
     * 隐藏视图，根据视图id
     * @param resId 资源id
     */
    public void hideViewById(@IdRes int resId) {
        hideView(findView(resId));
    }

    /**
     * 隐藏指定视图
     * @param targetView 指定视图
     */
    public void hideView(View targetView) {
        if (targetView == null) {
            return;
        }
        if (targetView.getVisibility() != View.GONE) {
            targetView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置ImageView图片，根据图片资源id
     * @param imageView ImageView
     * @param imageResId 图片资源id
     */
    public void setImage(ImageView imageView, @DrawableRes int imageResId) {
        if (imageView != null) {
            imageView.setImageResource(imageResId);
        }
    }

    /**
     * 设置TextView文本
     * @param textViewId TextView Id
     * @param text 内容
     */
    public void setTextById(@IdRes int textViewId, CharSequence text) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        setText((TextView) findView(textViewId), text);
    }

    /**
     * 设置TextView文本
     * @param textView TextView
     * @param text 内容
     */
    public void setText(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
    }

    /**
     * 根据资源id显示视图
     * @param resId 资源id
     */
    public void showViewById(@IdRes int resId) {
        showView(findView(resId));
    }

    /**
     * 显示视图
     * @param targetView 指定视图
     */
    public void showView(View targetView) {
        if (targetView == null) {
            return;
        }
        if (targetView.getVisibility() != View.VISIBLE) {
            targetView.setVisibility(View.VISIBLE);
        }
    }
}
