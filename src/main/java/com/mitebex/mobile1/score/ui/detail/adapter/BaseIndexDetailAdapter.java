/*
 * Empty abstract base over RecyclerView.Adapter that adds no members of its own.
 */
package com.mitebex.mobile1.score.ui.detail.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseIndexDetailAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

}
