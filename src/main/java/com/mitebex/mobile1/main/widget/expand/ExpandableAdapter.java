/*
 * Flattens groups and their children into one RecyclerView position list. Each group counts as one
 * row, plus its children only while its index is in expandedGroups. locate maps a position to a
 * group and child, and groupAdapterPosition maps a group back to its header row. Both walk the
 * groups from zero, so each lookup grows with the number of groups. Subclasses supply the counts,
 * view types, holders and binding, and the view types are re-encoded so group and child types
 * never collide. Header clicks go through onGroupClick, which updates the set and sends the
 * matching range notifications.
 */
package com.mitebex.mobile1.main.widget.expand;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 分组列表的适配器：每组一行组头，展开后组头下面跟着该组的子项。
 * 点组头切换展开/收起（canExpandGroup 为 false 的组不展开）；切换时组头以局部刷新
 * （payload 非空）重绑，并回调 onGroupExpandChanged。
 */
public abstract class ExpandableAdapter<VH extends ExpandableAdapter.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    /** 组头局部刷新用的 payload */
    private static final Object PAYLOAD_EXPAND = new Object();

    /**
     * A group is expanded exactly when its index is in this set.
     */
    private final Set<Integer> expandedGroups = new HashSet<>();

    /** RecyclerView 的 viewType 是此表的下标；表项为 (原类型 << 1) | 是否组头 */
    private final List<Long> viewTypeKeys = new ArrayList<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract int getGroupItemViewType(int groupPosition);

    public abstract int getChildItemViewType(int groupPosition, int childPosition);

    @NonNull
    protected abstract VH onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType);

    @NonNull
    protected abstract VH onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void onBindGroupViewHolder(@NonNull VH holder, int groupPosition, boolean expand,
                                                  @NonNull List<?> payloads);

    protected abstract void onBindChildViewHolder(@NonNull VH holder, int groupPosition, int childPosition,
                                                  @NonNull List<?> payloads);

    public boolean canExpandGroup(int groupPosition) {
        return true;
    }

    protected void onGroupExpandChanged(@NonNull VH holder, int groupPosition, long itemId, boolean expand) {
    }

    private boolean isExpanded(int groupPosition) {
        return expandedGroups.contains(groupPosition);
    }

    private int visibleChildCount(int groupPosition) {
        // A collapsed group contributes no child rows, whatever getChildCount returns.
        return isExpanded(groupPosition) ? getChildCount(groupPosition) : 0;
    }

    /**
     * 列表位置 → {组, 子项}；组头的子项为 -1。
     */
    private int[] locate(int position) {
        // Example: group 0 is expanded with 2 children and group 1 is collapsed. Positions 0, 1, 2
        // and 3 map to {0,-1}, {0,0}, {0,1} and {1,-1}, and position 4 throws.
        int p = position;
        int groupCount = getGroupCount();
        for (int g = 0; g < groupCount; g++) {
            if (p == 0) {
                return new int[]{g, -1};
            }
            p--;
            int children = visibleChildCount(g);
            if (p < children) {
                return new int[]{g, p};
            }
            p -= children;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    private int groupAdapterPosition(int groupPosition) {
        int position = 0;
        for (int g = 0; g < groupPosition; g++) {
            // In the example under locate, group 1's header sits at 1 + 2 = 3.
            position += 1 + visibleChildCount(g);
        }
        return position;
    }

    @Override
    public int getItemCount() {
        // The same example gives 1 + 2 + 1 = 4 rows.
        int count = 0;
        int groupCount = getGroupCount();
        for (int g = 0; g < groupCount; g++) {
            count += 1 + visibleChildCount(g);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] location = locate(position);
        boolean group = location[1] < 0;
        int type = group ? getGroupItemViewType(location[0])
                : getChildItemViewType(location[0], location[1]);
        // The low bit separates headers from children. Group type 5 becomes 11 and child type 5
        // becomes 10, so they never share a view type.
        long key = ((long) type << 1) | (group ? 1 : 0);
        // Keys are appended in the order they are first seen and never removed, so a key's index
        // stays the same viewType for the adapter's lifetime.
        int index = viewTypeKeys.indexOf(key);
        if (index < 0) {
            viewTypeKeys.add(key);
            index = viewTypeKeys.size() - 1;
        }
        return index;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        long key = viewTypeKeys.get(viewType);
        // The arithmetic shift restores negative types too. A group of type -1 is stored as -1,
        // its low bit reads 1, and -1 >> 1 gives -1 again.
        int type = (int) (key >> 1);
        if ((key & 1) == 1) {
            return onCreateGroupViewHolder(parent, type);
        }
        return onCreateChildViewHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // A full bind goes through the payload overload with an empty list.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        int[] location = locate(position);
        if (location[1] < 0) {
            // The listener captures the holder and not the position, so onGroupClick reads the
            // current position when the click happens.
            holder.itemView.setOnClickListener(v -> onGroupClick(holder));
            onBindGroupViewHolder(holder, location[0], isExpanded(location[0]), payloads);
        } else {
            holder.itemView.setOnClickListener(null);
            // setOnClickListener makes a view clickable even when the listener is null, so the
            // flag is cleared afterwards.
            holder.itemView.setClickable(false);
            onBindChildViewHolder(holder, location[0], location[1], payloads);
        }
    }

    private void onGroupClick(VH holder) {
        int position = holder.getBindingAdapterPosition();
        // A holder that is being removed or is not yet laid out has no position, and the click is
        // ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int[] location = locate(position);
        if (location[1] >= 0) {
            return;
        }
        int groupPosition = location[0];
        boolean expand = !isExpanded(groupPosition);
        // Only expanding is checked, so a group that cannot expand can still be collapsed.
        if (expand && !canExpandGroup(groupPosition)) {
            return;
        }
        int childCount = getChildCount(groupPosition);
        int groupAdapterPosition = groupAdapterPosition(groupPosition);
        if (expand) {
            expandedGroups.add(groupPosition);
            // The set is changed before notifying, so getItemCount already gives the new total.
            // With the header at 3 and 2 children, rows 4 and 5 are inserted.
            notifyItemRangeInserted(groupAdapterPosition + 1, childCount);
        } else {
            expandedGroups.remove(groupPosition);
            notifyItemRangeRemoved(groupAdapterPosition + 1, childCount);
        }
        // The header is rebound with a non-empty payload. RecyclerView may still deliver empty
        // payloads, so onBindGroupViewHolder has to handle both cases.
        notifyItemChanged(groupAdapterPosition, PAYLOAD_EXPAND);
        // getItemId returns NO_ID (-1) unless the subclass overrides it.
        onGroupExpandChanged(holder, groupPosition, getItemId(groupAdapterPosition), expand);
    }
}
