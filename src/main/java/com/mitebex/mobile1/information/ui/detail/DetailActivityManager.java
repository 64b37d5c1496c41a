/*
 * Tracks the lifecycle owners it is registered with: onCreate appends the owner and onDestroy
 * removes it, while the pause, resume, start and stop callbacks do nothing.
 */
package com.mitebex.mobile1.information.ui.detail;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity管理类
 */
public class DetailActivityManager implements DefaultLifecycleObserver{
    List<LifecycleOwner> owners = new ArrayList<>();

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Once three owners are held, the oldest is dropped before adding, so onCreate leaves at
        // most three.
        if(owners.size()>2){
            owners.remove(0);
        }
        owners.add(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owners.remove(owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
    }
}
