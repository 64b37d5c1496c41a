/*
 * Concrete view model that adds nothing to IBBBasicAnaVM; its only job is to pass the Application
 * to its parent.
 */
package com.mitebex.mobile1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

public class BBBasicAnaVM extends IBBBasicAnaVM {

    public BBBasicAnaVM(@NonNull Application application) {
        super(application);
    }
}
