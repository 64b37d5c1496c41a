/*
 * A view model that adds nothing to BaseViewModel and only hands the Application to its
 * constructor.
 */
package com.mitebex.mobile1.score.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.mitebex.mobile1.common.base.BaseViewModel;

public class MatchHomeVM extends BaseViewModel {
    public MatchHomeVM(@NonNull Application application) {
        super(application);
    }
}
