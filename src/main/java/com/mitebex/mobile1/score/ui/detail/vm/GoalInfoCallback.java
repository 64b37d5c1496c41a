/*
 * Parses a raw JSON array of goal records and publishes it into the goals LiveDataWrap of an
 * FBProAnaVM.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.mobile1.baselib.api.entity.GoalInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.callback.ScopeCallback;
import com.mitebex.mobile1.score.R;

import java.util.ArrayList;
import java.util.List;

class GoalInfoCallback extends ScopeCallback<String>{
    /**
     * The constructor does not set outer; it must be assigned before a response arrives, or both
     * callbacks throw.
     */
    FBProAnaVM outer;
    protected GoalInfoCallback() {
        super(null);
    }
    @Override
    public void onSuccess(String data) {
        // Gson builds an ArrayList for a List type, which allows this assignment. Empty or "null"
        // input gives null, which is reported as a failure with R.string.n_i.
        ArrayList<GoalInfo> goalInfoBeans = new Gson().fromJson(data, new TypeToken<List<GoalInfo>>() {
        }.getType());

        if (goalInfoBeans != null) {
            outer.goals.setData(goalInfoBeans);
        } else {
            onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.n_i));
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        outer.goals.setError(errorCode, TextUtils.isEmpty(errorMsg) ? AppUtils.getString(R.string.n_i) : errorMsg);
    }
}
