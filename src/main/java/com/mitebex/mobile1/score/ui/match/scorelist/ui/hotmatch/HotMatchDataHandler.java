/*
 * Abstract base holding the Context that hot-match handlers bind with, plus ItemType, which pairs
 * a view-type number with the layout resource used for that type.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;

import androidx.annotation.LayoutRes;

public abstract class HotMatchDataHandler {

    protected Context context;

    public HotMatchDataHandler(Context context) {
        this.context = context;
    }

    public static class ItemType {

        public int type;

        /**
         * 布局ID
         */
        @LayoutRes
        public int layoutRes;

        public ItemType(int type, int layoutRes) {
            this.type = type;
            this.layoutRes = layoutRes;
        }

    }

}
