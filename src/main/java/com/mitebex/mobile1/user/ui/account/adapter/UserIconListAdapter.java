/*
 * Shows avatar choices, each loaded from the item's image string at a fixed square size. A
 * selection overlay appears on the item flagged as clicked.
 */
package com.mitebex.mobile1.user.ui.account.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.UserIconData;

import java.util.List;

public class UserIconListAdapter extends BaseQuickAdapter<UserIconData, BaseViewHolder> {
    public UserIconListAdapter(@Nullable List<UserIconData> data) {
        super(R.layout.item_user_icon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserIconData item, int position) {
        ImageView imageView = helper.getView(R.id.iv_user_icon);
        // Width and height are both the dp_56 dimension cast to whole pixels, and the cast drops
        // any fraction.
        ImgLoadUtil.loadImageWithDefaultResized(mContext, item.getStrImage(), imageView,
                (int)AppUtils.getDimension(R.dimen.dp_56),
                (int)AppUtils.getDimension(R.dimen.dp_56)
        );
        // INVISIBLE rather than GONE keeps the overlay's space, so toggling the selection does not
        // shift the row's layout.
        helper.getView(R.id.rl_user_icon_select).setVisibility(item.isClick() ? View.VISIBLE : View.INVISIBLE);
    }
}
