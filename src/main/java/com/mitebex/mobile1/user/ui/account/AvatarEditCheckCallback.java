/*
 * Handles the server's answer to a tap on the avatar in MineFragment. Both outcomes re-enable the
 * header image. A failure shows the server message, or a generic one if it is empty. A success
 * opens either the in-place picker or the separate avatar activity.
 */
package com.mitebex.mobile1.user.ui.account;

import android.text.TextUtils;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.ui.account.activity.AlterUserIconActivity;

class AvatarEditCheckCallback extends LifecycleCallback<String> {
   MineFragment fragment;

   protected AvatarEditCheckCallback() {
      super(null);
   }

   @Override
   public void onFailed(int code, String msg) {
      this.fragment.showToastMsgShort(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.request_failed) : msg);
      this.fragment.headerImage.setEnabled(true);
   }

   @Override
   public void onSuccess(String body) {
      this.fragment.headerImage.setEnabled(true);
      // Only the exact body "true" opens the picker. A body of "false" or "TRUE", an empty body or
      // null all open AlterUserIconActivity.
      if (!TextUtils.isEmpty(body) && body.equals("true")) {
         this.fragment.showAvatarPicker();
      } else {
         AlterUserIconActivity.start(this.fragment.getActivity());
      }

   }
}
