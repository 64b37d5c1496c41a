// Stand-in for com.chad.library.adapternew.base.entity.MultiItemEntity (the fork's copy of
// BaseRecyclerViewAdapterHelper 3.x, not served): an item that says which layout type it uses.
package com.chad.library.adapternew.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
