/*
 * Banner adapter that turns each TeamDataTrackingV3 into one rotating text card showing the team
 * name, a match count followed by "场", and the type description. onCreateHolder inflates the card
 * and caches its views in BannerViewHolder, and onBindView fills them and chooses one colour for
 * all three texts from the description.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.baselib.api.data.TeamDataTracking;
import com.mitebex.mobile1.score.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * desc 轮播文字适配器
 */
public class FlipperTextAdapter extends BannerAdapter<TeamDataTracking.TeamDataTrackingV3, FlipperTextAdapter.BannerViewHolder> {

    /**
     * Used only to resolve colour resources in onBindView.
     */
    Context context;

    public FlipperTextAdapter(List<TeamDataTracking.TeamDataTrackingV3> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public void onBindView(BannerViewHolder holder, TeamDataTracking.TeamDataTrackingV3 data, int position, int size) {
        holder.nameView.setText(data.teamName);
        holder.timesView.setText(data.value + "场");
        holder.typeView.setText(data.getTypeDes());
        // Descriptions containing 胜, 赢 or 大 colour all three texts color_e82d2d, and every other
        // description gets color_43d06b. All three views are set on every bind, so a recycled card
        // never keeps its previous colour.
        if (data.getTypeDes().contains("胜") || data.getTypeDes().contains("赢") || data.getTypeDes().contains("大")) {
            holder.typeView.setTextColor(context.getResources().getColor(R.color.color_e82d2d));
            holder.timesView.setTextColor(context.getResources().getColor(R.color.color_e82d2d));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_e82d2d));
        } else {
            holder.typeView.setTextColor(context.getResources().getColor(R.color.color_43d06b));
            holder.timesView.setTextColor(context.getResources().getColor(R.color.color_43d06b));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_43d06b));
        }
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the holder's view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.q_hy, parent, false);
        return new BannerViewHolder(view);
    }

    /**
     * Looks up the card's views once per inflated view, so binding does not search the view
     * hierarchy again.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView timesView;
        TextView typeView;
        RelativeLayout containerView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_team_name);
            typeView = view.findViewById(R.id.tv_type);
            timesView = view.findViewById(R.id.tv_times);
            containerView = view.findViewById(R.id.rl_container);
        }
    }
}
