// Stand-in for com.chad.library.adapter.base.entity.MultiItemEntity (private fork of
// BaseRecyclerViewAdapterHelper 2.x, not served): an item that says which layout type it uses.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
