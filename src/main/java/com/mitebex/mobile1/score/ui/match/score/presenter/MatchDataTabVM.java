/*
 * Holds a private MatchHttpApi but defines no load methods or LiveData, so everything it exposes
 * comes from BaseViewModel.
 */
package com.mitebex.mobile1.score.ui.match.score.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.baselib.api.MatchHttpApi;
import com.mitebex.mobile1.common.base.BaseViewModel;

public class MatchDataTabVM extends BaseViewModel {
    private MatchHttpApi api = new MatchHttpApi();

    public MatchDataTabVM(@NonNull Application application) {
        super(application);
    }


}
