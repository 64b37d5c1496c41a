/*
 * Keeps a match list adapter in step when a match changes status. A move from status 1 to 2
 * removes the row, updates or creates the upcoming-count header, and puts a new row at the top. A
 * move to 3 is accepted only from 2, and that row is simply removed. countMatchesOfType supplies
 * the count that updateUpcomingHeader writes into the header.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.data.MatchScheduleScoreBean;
import com.mitebex.mobile1.score.data.MatchScoreRootBean;

import org.jetbrains.annotations.Nullable;

public class MatchStateUpdateHelper {

    /**
     * May be null, in which case countMatchesOfType returns 0.
     */
    private BaseQuickAdapter adapter;

    public MatchStateUpdateHelper (@Nullable BaseQuickAdapter adapter){
        this.adapter=adapter;
    }

    /**
     * Counts non-header MatchScheduleScoreBean rows whose dataType equals type; only types 1 and 2
     * count. For example, the rows header, 2, 1, 2 give 2 for type 2 and 1 for type 1.
     */
    private final int countMatchesOfType(int type){
        int num=0;
        if(adapter!=null){
            for (int i = 0,size=adapter.getItemCount(); i < size; i++) {
                MultiItemEntity item= (MultiItemEntity) adapter.getItem(i);
                if (item != null) {
                    // item type 0 is the header row
                    if (item.getItemType() != 0) {
                        if (item instanceof MatchScheduleScoreBean) {
                            if (type == 1 && ((MatchScheduleScoreBean) item).getDataType() == 1) {
                                num++;
                            } else if (type == 2 && ((MatchScheduleScoreBean) item).getDataType() == 2) {
                                num++;
                            }
                        }
                    }
                }
            }
        }
        return num;
    }

    private final void updateUpcomingHeader(int newStatus){
        int num=countMatchesOfType(newStatus);
        // When no dataType 1 rows are left, a new header is inserted at index 0. For example, with
        // two dataType 2 rows it reads the count string formatted with 2.
        if(newStatus==2&&countMatchesOfType(1)==0){
            String s= AppUtils.getString(R.string.match_upcoming_count);
            if(!TextUtils.isEmpty(s)){
                adapter.addData(0,new MatchScoreRootBean(String.format(s,num)));
            }
        }else{
            for( int i=0,size=adapter.getItemCount();i<size;i++){
                MultiItemEntity item= (MultiItemEntity) adapter.getItem(i);
                if(item!=null&&item.getItemType()==0&&item instanceof MatchScoreRootBean){
                    MatchScoreRootBean rootBean= (MatchScoreRootBean) item;
                    // Only the first header whose text contains the marker is updated. It is
                    // refreshed first and then removed if its count has dropped to zero.
                    if(newStatus==2&&rootBean.value.contains("即将")){
                        rootBean.value=String.format(AppUtils.getString(R.string.match_upcoming_count),num);
                        adapter.notifyItemChanged(i);
                        if(num==0){
                            adapter.remove(i);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * position is an adapter index. The call changes nothing unless the row is a
     * MatchScheduleScoreBean whose status differs from newStatus.
     */
    public final void updateMatchStatus(int position,int newStatus){
        MultiItemEntity item= (MultiItemEntity) adapter.getItem(position);
        if(item!=null&&item instanceof MatchScheduleScoreBean){
            MatchScheduleScoreBean bean=(MatchScheduleScoreBean) item;
            if(newStatus!=bean.getMatch().getStatus()){
                // Allowed moves are 1 to 2 and 2 to 3; other new status values pass without a
                // check.
                if(newStatus==2){
                    if(bean.getMatch().getStatus()!=1){
                        return;
                    }
                }else if(newStatus==3){
                    if(bean.getMatch().getStatus()!=2){
                        return;
                    }
                }
                // The status is set on the match object before the row is removed, and the new row
                // wraps that same object.
                bean.getMatch().setStatus(newStatus);
                adapter.remove(position);
                if(newStatus==2){
                    //开始了
                    updateUpcomingHeader(newStatus);
                    MatchScheduleScoreBean tmp=new MatchScheduleScoreBean(bean.getMatch(),1,2);
                    adapter.addData(0,tmp);
                }
            }
        }
    }
}
