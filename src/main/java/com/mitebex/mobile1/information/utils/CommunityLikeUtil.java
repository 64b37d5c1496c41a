/*
 * Handles a like tap on a community post optimistically: the post object and the views are updated
 * at once, a like animation plays, and only when it ends is the like request sent. A failed
 * request undoes the change, and a successful one leaves it in place. The tapped view's tag must
 * hold the like view, and that view's tag the TextView showing the count.
 */
package com.mitebex.mobile1.information.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.utils.NetWorkUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.ui.community.CommunityHttpApi;
import com.player.util.ToastUtils;

/**
 * 点赞工具类
 */
public class CommunityLikeUtil {
    /**
     * One shared API client for every like request.
     */
    private static CommunityHttpApi httpApi = new CommunityHttpApi();

    /**
     * 点赞：先实时更新UI，动画结束后请求接口，失败时回滚
     *
     * @param postId   帖子id
     * @param likeVIew 其tag中保存点赞控件的view
     * @param data     帖子的对象数据（用来在点赞后对其属性实时更新）
     * @param owner    有获取lifecycle的控件
     */
    public static void toggleLike(String postId, View likeVIew, CommunityPost data, LifecycleOwner owner) {
        // Any missing argument or an empty postId makes the call do nothing.
        if (likeVIew == null || data == null || owner == null || TextUtils.isEmpty(postId)) {
            return;
        }
        Object tag = likeVIew.getTag();
        if (tag == null || !(tag instanceof View)) {
            return;
        }
        final View like = (View) tag;
        // Only an unliked post is handled; tapping a post that is already liked changes nothing,
        // so this method never removes a like.
        if (!data.isLike()) {
            // 未赞
            if (!NetWorkUtils.isNetworkAvailable()) {
                // Without a network the tap is refused before any state changes, so there is
                // nothing to roll back.
                ToastUtils.show(R.string.network_unavailable);
                return;
            }
            try {
                // The model is updated first so the count text reads the new value, e.g. 12 likes
                // become 13 and 13 is written to the TextView.
                data.setLike(true);
                data.setLikeCount(data.getLikeCount() + 1);
                Object likeTag = like.getTag();
                if (likeTag != null && likeTag instanceof TextView) {
                    ((TextView) likeTag).setText(data.getLikeCount() + "");
                    ((TextView) likeTag).setSelected(data.isLike());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            like.setSelected(true);
            // The request waits until the animation ends, so the selected state and new count are
            // visible while it plays.
            Animation anim = AnimationUtils.loadAnimation(AppUtils.getContext(),
                    R.anim.anim_dianzan);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (like != null && data != null && owner != null) {
                        httpApi.likePost(postId, new LifecycleCallback<String>(owner) {
                            @Override
                            public void onFailed(int errCode, String errMsg) {
                                // The rollback mirrors the update above: deselect, clear the like
                                // flag and subtract one, e.g. 13 back to 12, then rewrite the
                                // text.
                                ToastUtils.show(TextUtils.isEmpty(errMsg) ? "网络异常，请稍后再试" : errMsg);
                                if (like != null) like.setSelected(false);
                                try {
                                    data.setLike(false);
                                    data.setLikeCount(data.getLikeCount() - 1);
                                    Object likeTag = like.getTag();
                                    if (likeTag != null && likeTag instanceof TextView) {
                                        ((TextView) likeTag).setText(data.getLikeCount() + "");
                                        ((TextView) likeTag).setSelected(data.isLike());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // On success the optimistic state already matches the server, so
                            // nothing is done.
                            @Override
                            public void onSuccess(String obj) {
                            }
                        });
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            like.startAnimation(anim);
        }
    }
}
