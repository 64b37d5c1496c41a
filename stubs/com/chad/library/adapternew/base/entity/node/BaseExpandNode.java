// Stand-in for com.chad.library.adapternew.base.entity.node.BaseExpandNode (the fork's copy of
// BaseRecyclerViewAdapterHelper 3.x, not served): a tree node whose children can be folded away;
// expanded at first.
package com.chad.library.adapternew.base.entity.node;

public abstract class BaseExpandNode extends BaseNode {

    private boolean expanded = true;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
