/*
 * Implements each interface callback as an empty method, so every call does nothing and changes no
 * state.
 */
package com.mitebex.mobile1.main.manager;

public class LiveActivitiesManagerImp implements ILiveActivitiesManager{

    @Override
    public void show() {

    }

    @Override
    public void onPageHidden(boolean isColdForward) {

    }

    @Override
    public void onPageShown(boolean is_rew) {

    }

    @Override
    public void onDestroy() {

    }
}
