/*
 * Following list for one user: the shared list fragment with follow type 1.
 */
package com.mitebex.mobile1.user.ui.account.fragment;

/**
 * 某用户关注的人
 */
public class AttentionFragment extends AttentionListFragment {

    public static AttentionFragment newInstance(String userId) {
        AttentionFragment fragment = new AttentionFragment();
        // The arguments carry only the user id, which getIntentData reads back.
        fragment.setArguments(buildArgs(userId));
        return fragment;
    }

    @Override
    protected int getFollowType() {
        return 1;
    }
}
