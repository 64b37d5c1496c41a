/*
 * Contract for a view pool: get() hands out a view and recycle() returns one.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.anima;

import android.view.View;

public interface ViewPool {
    
    /**
     * 回收view
     */
    void recycle(View view);
    
    /**
     * 获取view
     */
    View get();

}
