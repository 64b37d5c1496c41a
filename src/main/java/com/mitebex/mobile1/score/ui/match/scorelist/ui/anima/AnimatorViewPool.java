/*
 * Pool of inflated views for a single layout: get() first tops the pool up and then hands out the
 * head view, and recycle() puts a view back when there is room. Up to maxSize views are inflated
 * eagerly, one per get() call. After that, a new view is inflated only when nothing has been
 * recycled for recycleInterval ms and the pool holds fewer than maxSize views.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.anima;

import android.view.LayoutInflater;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * 动画view的缓冲池
 */
public class AnimatorViewPool implements ViewPool {
    private final int initialSize = 8;
    private final int timeoutMs = 4000;
    /**
     * Number of extra attempts get() makes when it ends up with a null view.
     */
    private final int maxRetries =2;
    private int maxSize = initialSize;

    private LayoutInflater inflater;
    private int layoutRes;

    // 使用List实现对象池
    private LinkedList<View> pool = new LinkedList<>();
    private long recycleInterval = timeoutMs;//回收间隔
    private long lastRecycleTime = 0;//上次回收时间

    private int retryCount=0;
    private int createdCount;//创建的个数

    public AnimatorViewPool(LayoutInflater inflater, int layoutRes) {
        this.inflater = inflater;
        this.layoutRes = layoutRes;
    }

    /**
     * 是否可以回收(目前不需要验证时间)
     */
    private boolean canRecycle(View view) {
        // A view is taken back only if it is non-null, the pool holds fewer than maxSize views and
        // that same instance is not already queued, so one view cannot be handed out twice.
        return view != null
                && pool.size() < getMaxSize()
                && !pool.contains(view);
    }

    private void adjustCreatedCount(boolean isCreated){
        int delta = isCreated ? 1 : -1;
        createdCount += delta;
    }

    /**
     * 创建新view
     */
    private View inflateView() {

        View resultView = null;
        try {
            resultView = inflater.inflate(layoutRes, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return resultView;
    }

    private void prefillPool() {
        if (createdCount < getMaxSize()) {
            // inflateView returns null when inflation throws; that null is still queued and
            // counted, and get() retries when it draws it.
            pool.add(inflateView());
            adjustCreatedCount(true);
        } else if ((System.currentTimeMillis() - lastRecycleTime) > getRecycleInterval()) {
            if (getPoolSize() < getMaxSize()) {
                pool.add(inflateView());
            }
        }
    }

    private void resetView(View view) {

    }

    @Override
    public void recycle(View view) {

        if (canRecycle(view)) {
            resetView(view);
            pool.add(view);
            // 更新最后一次回收时间
            lastRecycleTime = System.currentTimeMillis();
        } else {
            new WeakReference(view);
        }
    }

    public int getPoolSize() {
        return pool.size();
    }

    @Override
    public View get() {
        prefillPool();
        // Takes the head of the list, or inflates a new view when the list is empty.
        View result = pool.isEmpty() ? inflateView() : pool.remove();
        // With maxRetries at 2, a call makes at most three attempts: each null result increments
        // retryCount and recurses, and the third call resets the counter and returns whatever it
        // got, possibly null.
        if(retryCount>=maxRetries){
            retryCount = 0;
            return result;
        }
        
        if (result == null) {
            retryCount++;
            return get();
        }
        
        retryCount = 0;
        return result;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public long getRecycleInterval() {
        return recycleInterval;
    }
}
