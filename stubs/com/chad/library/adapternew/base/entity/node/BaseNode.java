// Stand-in for com.chad.library.adapternew.base.entity.node.BaseNode (the fork's copy of
// BaseRecyclerViewAdapterHelper 3.x, not served): a tree node shown by BaseNodeAdapter.
package com.chad.library.adapternew.base.entity.node;

import java.util.List;

public abstract class BaseNode {

    /** 子节点，没有时为 null */
    public abstract List<BaseNode> getChildNode();
}
