/*
 * Marks a list entity that always reports item type 0 to adapters.
 */
package com.mitebex.mobile1.circle.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CircleDetailMultiItemBean implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }

}
