/*
 * Shows one player's item icons from a list of image URLs: the first rows take images by position
 * at itemSize, and the final row always takes the list's last image at lastSize. getItemCount caps
 * how many rows exist, and onBindViewHolder relies on that cap to send the last row to the last
 * image.
 */
package com.mitebex.mobile1.match.ui.adapter.dota;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.common.utils.ImgLoadUtil;

import java.util.List;

/**
 * 选手一局的装备图标：前 count 件按 itemSize 的方块显示，最后一件（DOTA 的中立物品等）按 lastSize 显示。
 */
public class DotaEquipmentRcvAdapter extends RecyclerView.Adapter<DotaEquipmentRcvAdapter.Holder> {

    private final Context context;
    private final List<String> images;
    private final int count;
    private final int itemSize;
    private final int lastSize;

    public DotaEquipmentRcvAdapter(Context context, List<String> images, int count, int itemSize, int lastSize) {
        this.context = context;
        this.images = images;
        this.count = count;
        this.itemSize = itemSize;
        this.lastSize = lastSize;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The last row is found by comparing with getItemCount, so it stays correct however much
        // the list is capped.
        boolean isLast = position == getItemCount() - 1;
        int size = isLast ? lastSize : itemSize;
        // Size is set on every bind because a recycled view may last have been used for the other
        // kind of row.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImgLoadUtil.loadImage(context, images.get(isLast ? images.size() - 1 : position), (ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        // Gives count leading rows plus one, limited by the list. With 10 images and count 6,
        // min(6, 9) + 1 = 7 rows: rows 0–5 show images 0–5 and row 6 shows image 9, so images 6–8
        // are skipped. A null or empty list gives 0 rows, and a single image gives one row at
        // lastSize.
        return images == null || images.isEmpty() ? 0 : Math.min(count, images.size() - 1) + 1;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(@NonNull ImageView itemView) {
            super(itemView);
        }
    }
}
