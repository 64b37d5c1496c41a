/*
 * Base view model for community post lists on top of LoadMoreVM, holding the shared
 * CommunityHttpApi and a circle-name filter; load does nothing here, so each subclass supplies its
 * own request.
 */
package com.mitebex.mobile1.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.config.index.IndexCommunityConfig;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.ui.community.CommunityHttpApi;

import java.util.Iterator;
import java.util.List;

public   class CommunityBaseVM extends LoadMoreVM<CommunityPost> {

    protected CommunityHttpApi api = new CommunityHttpApi();
    public CommunityBaseVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {

    }

    /**
     * When IndexCommunityConfig.isCommunityToggleTwo() is false, removes in place every post whose
     * circleName contains the string from StringChartEncrypt.getJCai(); the iterator's remove
     * avoids ConcurrentModificationException, and a failure is only printed, leaving the list
     * partly filtered.
     */
    public void ifShowCircleJc(List<CommunityPost> postList){
        if (!IndexCommunityConfig.isCommunityToggleTwo()){
            try {
                Iterator<CommunityPost> it = postList.iterator();
                while (it.hasNext()){
                    CommunityPost bestPost = it.next();
                    if (bestPost != null && !TextUtils.isEmpty(bestPost.circleName) && bestPost.circleName.contains(StringChartEncrypt.getJCai())){
                        it.remove();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
