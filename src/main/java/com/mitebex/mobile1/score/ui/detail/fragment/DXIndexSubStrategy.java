/*
 * Behaves like RQIndexSubStrategy but reports pan type 3.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

public class DXIndexSubStrategy extends RQIndexSubStrategy {
    @Override
    public int getPanType() {
        return 3;
    }
}
