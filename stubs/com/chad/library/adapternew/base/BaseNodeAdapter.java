// Stand-in for com.chad.library.adapternew.base.BaseNodeAdapter (the fork's copy of
// BaseRecyclerViewAdapterHelper 3.x, not served): shows a tree of BaseNodes as a flat list (a node
// followed by its children while it is expanded), each node type bound by a BaseNodeProvider.
package com.chad.library.adapternew.base;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapternew.base.entity.node.BaseExpandNode;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.chad.library.adapternew.base.provider.BaseNodeProvider;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps its data as a flattened tree: setList() and addData() pass nodes through flatten(), which
 * adds each node and then, recursively, its children unless it is a collapsed BaseExpandNode.
 * Providers registered with addNodeProvider() are keyed by type and supply the layout, binding and
 * clicks, and a type with no provider throws. expandOrCollapse() toggles a node and removes or
 * inserts its flattened children right after it.
 */
public abstract class BaseNodeAdapter extends BaseQuickAdapter<BaseNode, BaseViewHolder> {

    private final SparseArray<BaseNodeProvider> providers = new SparseArray<>();

    public BaseNodeAdapter() {
        super(0, null);
    }

    public void addNodeProvider(BaseNodeProvider provider) {
        provider.setAdapter(this);
        providers.put(provider.getItemViewType(), provider);
    }

    /** 第 position 个节点的类型，对应某个 provider 的 getItemViewType() */
    protected abstract int getItemType(@NonNull List<? extends BaseNode> data, int position);

    @Override
    protected int getDefItemViewType(int position) {
        return getItemType(getData(), position);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return provider(viewType).getLayoutId();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BaseNode item) {
        provider(holder.getItemViewType()).convert(holder, item);
    }

    @Override
    protected void onItemClick(BaseViewHolder holder, View view, int position) {
        provider(holder.getItemViewType()).onClick(holder, view, getItem(position), position);
    }

    private BaseNodeProvider provider(int viewType) {
        BaseNodeProvider provider = providers.get(viewType);
        if (provider == null) {
            throw new IllegalStateException("没有类型 " + viewType + " 的 provider");
        }
        return provider;
    }

    /** 换成这些节点（展开的节点连同子节点一起显示） */
    @Override
    public void setList(@Nullable Collection<? extends BaseNode> list) {
        super.setList(list == null ? null : flatten(list));
    }

    @Override
    public void addData(@NonNull Collection<? extends BaseNode> newData) {
        super.addData(flatten(newData));
    }

    /** 展开或收起第 position 个节点 */
    public void expandOrCollapse(int position) {
        BaseNode node = getData().get(position);
        if (!(node instanceof BaseExpandNode)) {
            return;
        }
        BaseExpandNode expandNode = (BaseExpandNode) node;
        List<BaseNode> children = new ArrayList<>();
        if (expandNode.getChildNode() != null) {
            children = flatten(expandNode.getChildNode());
        }
        int start = position + 1 + getHeaderLayoutCount();
        if (expandNode.isExpanded()) {
            expandNode.setExpanded(false);
            for (int i = 0; i < children.size(); i++) {
                getData().remove(position + 1);
            }
            notifyItemChanged(position + getHeaderLayoutCount());
            notifyItemRangeRemoved(start, children.size());
        } else {
            expandNode.setExpanded(true);
            getData().addAll(position + 1, children);
            notifyItemChanged(position + getHeaderLayoutCount());
            notifyItemRangeInserted(start, children.size());
        }
    }

    private static List<BaseNode> flatten(Collection<? extends BaseNode> nodes) {
        List<BaseNode> result = new ArrayList<>();
        for (BaseNode node : nodes) {
            result.add(node);
            boolean showChildren = !(node instanceof BaseExpandNode) || ((BaseExpandNode) node).isExpanded();
            if (showChildren && node.getChildNode() != null) {
                result.addAll(flatten(node.getChildNode()));
            }
        }
        return result;
    }
}
