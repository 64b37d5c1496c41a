/*
 * Loads one page of invite records per call and posts each outcome as a LiveDataResult in
 * recordsResult. The caller chooses the page number, while the page size comes from a protected
 * field set to 50.
 */
package com.mitebex.mobile1.user.ui.account.activity.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.base.BaseViewModel;
import com.mitebex.mobile1.common.callback.ApiCallback;
import com.mitebex.mobile1.common.livedata.LiveDataResult;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.UserHttpApi;
import com.mitebex.mobile1.user.data.VisitorRecord;

public class InviteRecordVM extends BaseViewModel {

    private UserHttpApi httpApi = new UserHttpApi();


    public MutableLiveData<LiveDataResult<VisitorRecord>> recordsResult = new MutableLiveData<>();

    protected int pageSize = 50;


    public InviteRecordVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Observers receive only the data for this page, so merging pages is left to the caller.
     */
    public void loadInviteRecords(int pageNum, boolean append){
        onScopeStart(httpApi.getInviteRecord(pageSize, pageNum, new ApiCallback<VisitorRecord>() {
            @Override
            public void onSuccess(VisitorRecord data) {
                // The null check returns without posting anything if the public field has been
                // cleared.
                if (recordsResult == null) {
                    return;
                }
                LiveDataResult<VisitorRecord> result = new LiveDataResult<>();
                result.setData(data);
                recordsResult.setValue(result);
            }

            @Override
            public void onFailed(int code, String message) {
                if (recordsResult == null) {
                    return;
                }
                LiveDataResult<VisitorRecord> result = new LiveDataResult<>();
                // This failure path falls back to q_d5 instead of the l_4 string used by the other
                // view models.
                result.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.q_d5) : message);
                recordsResult.setValue(result);
            }
        }));
    }
}
