/*
 * Loads pages of the home video feed through the shared paging base. On pages after the first, it
 * collects the id of every video held by the attached RecyclerView's adapter and sends those ids
 * with the page parameters. setRecyclerView must therefore be called before paging past page one,
 * or the id array goes out empty.
 */
package com.mitebex.mobile1.micro_video.presenter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.micro_video.api.MicroVideoApi;
import com.mitebex.mobile1.micro_video.bean.MicroVideo;

import java.util.List;

import org.json.JSONArray;

public class MicroVideoHomeVM extends LoadMoreVM<MicroVideo> {
    private MicroVideoApi api;

    public MicroVideoHomeVM(@NonNull Application application) {
        super(application);
        api = new MicroVideoApi();
    }

    private RecyclerView recyclerView;
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void load() {
        // 翻页时带上已加载视频的id
        JSONArray jsonArray = new JSONArray();
        try {
            // On page 1, or with no list attached, an empty array is sent. Any error while reading
            // the adapter is printed, and the request still goes out with whatever ids were
            // already gathered.
            if(pageNum > 1 && recyclerView != null) {
                BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
                if(adapter != null) {
                    List<MicroVideo> list = adapter.getData();
                    if(list != null && !list.isEmpty()) {
                        for(MicroVideo video : list) {
                            jsonArray.put(video.getId());
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        api.getHomeVideos(getParams(), jsonArray, getScopeCallback());
    }
}
