/*
 * A RecyclerView adapter that always reports 15 rows and inflates the same row layout for each one
 * without binding any data, so every row shows whatever the layout itself contains.
 */
package com.mitebex.mobile1.micro_video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.mobile1.information.R;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    public  OnItemClickListener itemClickListener;

    public interface OnItemClickListener {

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View iteView) {
            super(iteView);
        }
    }

    @Override
    public int getItemCount() {
        // A fixed count that does not depend on any data.
        return 15;
    }


    public void setmOnItemClickListerer(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public CommentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView attaches the returned item view itself.
        View view = inflater.inflate(R.layout.q_rl, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentAdapter.MyViewHolder holder, int position) {

    }
}
