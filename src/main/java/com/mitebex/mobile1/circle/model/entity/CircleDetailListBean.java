/*
 * Defines a paged response type whose list entries are CircleItemBeam rows, and each row reports
 * item type 0 to a multi-type adapter.
 */
package com.mitebex.mobile1.circle.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitebex.mobile1.common.data.bean.ResponseListBean;

public class CircleDetailListBean extends ResponseListBean<CircleDetailListBean.CircleItemBeam>{

        public static class CircleItemBeam implements MultiItemEntity{

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
