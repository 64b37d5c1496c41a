/*
 * Supplies a new page holder each time one is requested.
 */
package com.mitebex.mobile1.common.widget.banner.holder;

/**
 * 为每一页新建一个 MZViewHolder。
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
