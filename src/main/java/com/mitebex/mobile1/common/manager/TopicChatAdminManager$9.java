package com.mitebex.mobile1.common.manager;

import android.view.View;

import com.mitebex.mobile1.baselib.entity.StringWheel;
import com.mitebex.mobile1.baselib.widget.ColumnWheelDialog;

/**
 * Only closes the wheel dialog. The chosen item is ignored and the callback returns false.
 */
class TopicChatAdminManager$9 implements ColumnWheelDialog.OnClickCallBack<StringWheel> {
    ColumnWheelDialog dialog;

    @Override
    public boolean onClick(View view, StringWheel wheel) {
        if (null != dialog) {
            dialog.dismiss();
        }
        return false;
    }
}
