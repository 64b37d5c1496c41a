/*
 * Follower list for one user: the shared list fragment with follow type 2, whose arguments also
 * carry clickType and indexType.
 */
package com.mitebex.mobile1.user.ui.account.fragment;

import android.os.Bundle;

/**
 * 某用户的粉丝
 */
public class FansFragment extends AttentionListFragment {

    /**
     * @param clickType 打开页面时选中的标签（1 关注，其他为粉丝）
     * @param indexType 入口页给出的类型，放在参数里
     */
    public static FansFragment newInstance(String userId, int clickType, int indexType) {
        FansFragment fragment = new FansFragment();
        Bundle args = buildArgs(userId);
        // AttentionListFragment reads only userId from these arguments.
        args.putInt("clickType", clickType);
        args.putInt("indexType", indexType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFollowType() {
        return 2;
    }
}
