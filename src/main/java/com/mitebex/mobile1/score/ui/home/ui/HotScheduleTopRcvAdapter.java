/*
 * Binds HotSchedule rows with a name, a delete icon and a flag icon picked from the sport id, and
 * supports drag reordering and deletion. The public editMode flag drives both binding and touch
 * handling. In edit mode, a press held longer than 200 ms that then moves asks dragListener to
 * start a drag. The drag callback onItemMove then reorders the adapter's own data list in place,
 * keeping every row at or above fixedPosition where it is. After a move it tells the RecyclerView
 * and moveListener, while delete taps go to deleteListener with the row's current position.
 */
package com.mitebex.mobile1.score.ui.home.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.api.entity.HotSchedule;
import com.mitebex.mobile1.baselib.widget.drag.OnDragAdapterListener;
import com.mitebex.mobile1.score.R;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

public class HotScheduleTopRcvAdapter extends BaseQuickAdapter<HotSchedule,
        BaseViewHolder> implements com.mitebex.mobile1.baselib.widget.drag.OnItemMoveListener {

    /**
     * Receives onPress once a held row starts moving in edit mode; with no listener set, dragging
     * never starts.
     */
    private OnDragAdapterListener dragListener;
    private OnClickDeleteListener deleteListener;
    private OnItemMoveListener moveListener;
    /**
     * Time of the last ACTION_DOWN, or 0 after ACTION_UP or ACTION_CANCEL; read on ACTION_MOVE to
     * enforce the 200 ms hold.
     */
    private long lastPressTime;
    /**
     * Rows at this index or lower cannot be dragged or displaced; it is 0 unless assigned, which
     * pins only the first row.
     */
    private int fixedPosition;
    /**
     * Read by convert and, live, by the touch listener; after toggling it the rows must be rebound
     * before the delete icons update.
     */
    public boolean editMode;
    private List<HotSchedule> schedules;

    protected HotScheduleTopRcvAdapter() {
        super(0);
    }

    /**
     * Uses getAdapterPosition at click time, not the bound position, because drags shift rows
     * after they were bound.
     */
    private void onDeleteClick(BaseViewHolder holder, View view) {
        if (deleteListener != null) {
            deleteListener.onDelete(holder.getAdapterPosition());
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, HotSchedule item, int position) {
        if (item == null) return;
        TextView textView = holder.getView(R.id.tv_score_personal_hot_name);
        ImageView ivDel = holder.getView(R.id.iv_score_hot_delete);
        ImageView ivFlag = holder.getView(R.id.iv_score_personal_flag);

        textView.setText(item.getName());
        // Rows whose unEditableFlag is 1 are disabled and never show the delete icon, even in edit
        // mode.
        textView.setEnabled(item.getUnEditableFlag() != 1);
        // INVISIBLE rather than GONE keeps the row's size the same whether or not the delete icon
        // shows.
        if (editMode&&item.getUnEditableFlag()!=1) {
            ivDel.setVisibility(View.VISIBLE);
        } else {
            ivDel.setVisibility(View.INVISIBLE);
        }
        ivDel.setOnClickListener(view -> onDeleteClick(holder, view));

        // Only sport ids 2, 3 and 5 get a flag image; any other id hides the flag but keeps its
        // space.
        switch (item.getSportId()){
            case 2:
                ivFlag.setVisibility(View.VISIBLE);
                ivFlag.setImageResource(R.drawable.h_3q);
                break;
            case 3:
                ivFlag.setVisibility(View.VISIBLE);
                ivFlag.setImageResource(R.drawable.h_3h);
                break;
            case 5:
                ivFlag.setVisibility(View.VISIBLE);
                ivFlag.setImageResource(R.drawable.h_3g);
                break;
            default:
                ivFlag.setVisibility(View.INVISIBLE);
                break;
        }

        // A new listener is set on every bind, so it always captures the holder currently shown in
        // this row.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!editMode){
                    return false;
                }
                if (event.getAction()==MotionEvent.ACTION_MOVE){
                    int adapterPosition = holder.getAdapterPosition();
                    // Touches on the pinned rows are ignored, so the drag helper never picks them
                    // up.
                    if (adapterPosition<=fixedPosition){
                        return false;
                    }
                    if (dragListener != null) {
                        // Example: a down at 1000 ms and a move at 1150 ms gives 150, so no drag
                        // starts; a move at 1250 ms gives 250 and calls onPress. Every later move
                        // past the threshold calls onPress again.
                        if (System.currentTimeMillis() - lastPressTime > 200) {
                            dragListener.onPress(holder, adapterPosition);
                        }
                    }
                }else if (event.getAction()==MotionEvent.ACTION_DOWN){
                    // Starts the hold timer that the ACTION_MOVE branch compares against.
                    lastPressTime = System.currentTimeMillis();
                }else if (event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL){
                    lastPressTime = 0;
                }
                // The touch is never consumed, so clicks and the RecyclerView's own scrolling
                // still get the event.
                return false;
            }
        });
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        try {
            // A pinned row can't be the one that moves.
            if (fromPosition<=fixedPosition){//固定不动
                return;
            }
            // Clamps a drop onto the pinned area to the first free slot. Example: with
            // fixedPosition 0, a move from 3 to 0 becomes a move from 3 to 1. A negative
            // fixedPosition turns clamping off.
            if (toPosition<=fixedPosition&&fixedPosition>=0){
                toPosition=fixedPosition+1;
            }
            //交换位置
            schedules = getData();
            // The list returned by getData is changed in place: the item is removed first, then
            // inserted at toPosition, so its final index is exactly toPosition.
            HotSchedule item = schedules.get(fromPosition);
            schedules.remove(fromPosition);
            schedules.add(toPosition,item);
            //通知adapter移动
            notifyItemMoved(fromPosition, toPosition);
            // Both ends are rebound after the move animation so the rows refresh their bound data.
            notifyItemChanged(fromPosition,false);
            notifyItemChanged(toPosition,false);
            Logan.log("fromPosition",fromPosition);
            Logan.log("toPosition",toPosition);
            Logan.log("dataList",schedules);
            if (moveListener!=null){
                moveListener.onItemMoved();
            }
        } catch (Exception e) {
            // Any failure, such as an out-of-range index, is printed and dropped, leaving no
            // listener call.
            e.printStackTrace();
        }
    }

    public void setDragAdapterListener(OnDragAdapterListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setOnDeleteClickListener(OnClickDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setOnItemMoveListener(OnItemMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public interface OnClickDeleteListener {
        void onDelete(int position);
    }

    public interface OnItemMoveListener{
        void onItemMoved();
    }

}
