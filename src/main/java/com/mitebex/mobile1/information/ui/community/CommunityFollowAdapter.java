/*
 * Follow feed adapter that adds nothing; its item types, binding and listeners all come from
 * CommunityHotAdapter.
 */
package com.mitebex.mobile1.information.ui.community;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CommunityFollowAdapter extends CommunityHotAdapter {
    public CommunityFollowAdapter(List<MultiItemEntity> data) {
        super(data);
    }
}
