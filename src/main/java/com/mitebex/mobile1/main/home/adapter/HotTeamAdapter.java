/*
 * Expandable list of hot matches: each group row shows one AnchorHotInfoItem's league, both teams,
 * the score and the current anchor, and its children are that item's ChildAnchor entries. A child
 * flagged as a title becomes a header row that counts live anchors, and every other child holds a
 * nested four-column grid fed by OnlineAnchorAdapter. setDatas replaces the group list by
 * reference and redraws all rows; counts, view types and binds all read that one list by position.
 * The first group cannot expand, and expanding or collapsing any other group rotates its arrow
 * icon.
 */
package com.mitebex.mobile1.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.anchor.AnchorHotInfoItem;
import com.mitebex.mobile1.anchor.ChildAnchor;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.STCircleImageView;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.widget.expand.ExpandableAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HotTeamAdapter extends ExpandableAdapter<ExpandableAdapter.ViewHolder> {
    /**
     * Shares the list passed to setDatas; it is null until then, which getGroupCount and
     * getChildCount report as zero.
     */
    private List<AnchorHotInfoItem> groups;
    /**
     * Holds only the adapter created by the latest ChildVH bind; each such bind replaces it.
     */
    private OnlineAnchorAdapter childAdapter = null;
    @Override
    protected void onGroupExpandChanged(@NonNull ViewHolder holder, int groupPosition, long itemId, boolean expand) {
        if (holder instanceof GroupVH) {
            View ivDown = ((GroupVH) holder).view.findViewById(R.id.iv_down);
                // Rotates to absolute angles, 180 when expanded and 0 when collapsed, so a
                // repeated call with the same state leaves the icon where it is.
                if (expand) {
                    ivDown.animate().rotation(180).start();
                } else {
                    ivDown.animate().rotation(0).start();
                }
            }
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Reports 0 when the list, the group or its child list is null; a group holding three
        // ChildAnchors reports 3.
        return (groups != null && groups.get(groupPosition) != null && groups.get(groupPosition).getChildAnchors() != null) ? groups.get(groupPosition).getChildAnchors().size() : 0;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        // Title children get -11111 and all others get -22222. onCreateChildViewHolder tests only
        // for -22222, so any other type gets the title layout.
        if(groups.get(groupPosition).getChildAnchors().get(childPosition).isTitle()){
            return -11111;
        }else{
            return -22222;
        }
    }

    @Override
    public int getGroupCount() {
        return groups ==null?0: groups.size();
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        // Single group type; onCreateGroupViewHolder ignores viewType and inflates one layout.
        return 11111;
    }

    @Override
    public boolean canExpandGroup(int groupPosition) {
        // Position 0 never expands, so its children stay hidden; every later position can expand.
        return groupPosition>0;
    }
    /**
     * Each holder keeps the inflated row in view so the bind code can look up its subviews.
     */
    class GroupVH extends ViewHolder {
        public final View view;
        GroupVH(View itemView) {
            super(itemView);
            view = itemView;
        }
    }
    class ChildVH extends ViewHolder {
        public final View view;
        ChildVH(View itemView) {
            super(itemView);
            view = itemView;
        }
    }
    class ChildTitleVH extends ViewHolder {
        public final View view;
        ChildTitleVH(View itemView) {
            super(itemView);
            view = itemView;
        }
    }
    @Override
    protected void onBindChildViewHolder(@NonNull ViewHolder holder, int groupPosition, int childPosition, @NonNull List<?> payloads) {
        ChildAnchor anchor = groups.get(groupPosition).getChildAnchors().get(childPosition);
        // Any payload skips the full rebind and leaves the row's content as it is; only an empty
        // payload list redraws it.
        if(!payloads.isEmpty()) {
            return;
        }
        if(holder instanceof ChildTitleVH){
            TextView tvTitle=((ChildTitleVH) holder).view.findViewById(R.id.tv_title);
            // Counts this title child's own anchor list, so five entries show 5位主播在播.
            tvTitle.setText(anchor.getAnchorList().size()+"位主播在播");
        }
        if(holder instanceof ChildVH) {
            RecyclerView rvChild = ((ChildVH) holder).view.findViewById(R.id.item_rv);
            // A new four-column GridLayoutManager and a new OnlineAnchorAdapter are set on each
            // bind, so a recycled row never keeps the nested adapter from its previous item.
            rvChild.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 4));
            childAdapter=new OnlineAnchorAdapter();
            childAdapter.setList(anchor.getAnchorList());
            rvChild.setAdapter(childAdapter);
        }
    }

    public void setDatas(@NotNull List<AnchorHotInfoItem> anchorHotInfo) {
        groups=anchorHotInfo;
        // Full redraw with no diffing, so a later change inside the list is only shown after
        // another setDatas or notify call.
        notifyDataSetChanged();
    }

    @Override
    protected void onBindGroupViewHolder(@NonNull ViewHolder holder, int groupPosition, boolean expand, @NonNull List<?> payloads) {
        final AnchorHotInfoItem item = groups.get(groupPosition);
        Context context=holder.itemView.getContext();
        if (!payloads.isEmpty()){
            return;
        }
        if (holder instanceof GroupVH) {
            STCircleImageView ivHead = ((GroupVH) holder).view.findViewById(R.id.iv_team_head);
            STCircleImageView ivTeam1Head = ((GroupVH) holder).view.findViewById(R.id.iv_team1_head);
            STCircleImageView ivTeam2Head = ((GroupVH) holder).view.findViewById(R.id.iv_team2_head);
            STCircleImageView ivHostHead = ((GroupVH) holder).view.findViewById(R.id.iv_head);
            TextView tvTeamName = ((GroupVH) holder).view.findViewById(R.id.tv_team_name);
            TextView tvTeam1Name = ((GroupVH) holder).view.findViewById(R.id.tv_team1);
            TextView tvScore = ((GroupVH) holder).view.findViewById(R.id.tv_score);
            TextView tvTeam2Name = ((GroupVH) holder).view.findViewById(R.id.tv_team2);
            ImgLoadUtil.loadImageWithDefault(context,item.getLeagueLogo(),ivHead);
            ImgLoadUtil.loadImageWithDefault(context,item.getHostTeamLogo(),ivTeam1Head);
            ImgLoadUtil.loadImageWithDefault(context,item.getGuestTeamLogo(),ivTeam2Head);
            tvTeamName.setText(item.getLeagueName());
            tvTeam1Name.setText(item.getHostTeamName());
            tvTeam2Name.setText(item.getGuestTeamName());
            // Host score comes first, so 2 and 1 show as 2-1.
            tvScore.setText(item.getHostTeamScore()+"-"+item.getGuestTeamScore());
            // The host avatar is loaded only when a current anchor exists; otherwise the view
            // keeps whatever image it already shows.
            if(item.getCurrentAnchor()!=null) {
                ImgLoadUtil.loadImageWithDefault(context, item.getCurrentAnchor().getHeadImageUrl(), ivHostHead);
            }
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == -22222) {
            View view=inflater.inflate(R.layout.t_s,parent,false);
            return new ChildVH(view);
        }else{
            View view=inflater.inflate(R.layout.t_4,parent,false);
            return new ChildTitleVH(view);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.t_d, parent, false);
        return new GroupVH(view);
    }
}
