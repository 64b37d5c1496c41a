/*
 * Installs a child-click listener on a list adapter that acts only on the praise area. It checks
 * login, updates the tapped InfoNews or InfoCommentBean in place, redraws the row, plays the
 * optional GoodView animation, then calls presenter.praise with the item id and a type constant.
 */
package com.mitebex.mobile1.information.ui.personal.adapter;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.InfoNews;
import com.mitebex.mobile1.information.ui.personal.bean.info.InfoCommentBean;
import com.mitebex.mobile1.information.ui.personal.constant.PraiseCallbackListener;
import com.mitebex.mobile1.information.ui.personal.vm.ItemPraisePresenter;
import com.mitebex.mobile1.information.widget.GoodView;

import rxhttp.wrapper.entity.Response;

/**
 * 给个人空间的资讯/评论列表挂上点赞：点 rl_praise_root 时，未登录去登录；未赞过的项先在本地记为已赞、
 * 数量加一并刷新该行，飘出“+1”，再发点赞请求（失败不回滚，与资讯列表一致）。
 */
public final class ItemPraiseAdapterHelper {

    private ItemPraiseAdapterHelper() {
    }

    public static void bindPraise(BaseQuickAdapter adapter, ItemPraisePresenter presenter, GoodView goodView) {
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() != R.id.rl_praise_root) {
                return;
            }
            if (LoginManager.getUserInfo() == null) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(view.getContext());
                return;
            }
            Object item = a.getItem(position);
            String id;
            int type;
            if (item instanceof InfoNews) {
                InfoNews news = (InfoNews) item;
                // Items that are already liked return before any change, so repeated taps never
                // raise the count twice.
                if (news.isLike()) {
                    return;
                }
                news.setLike(true);
                news.setLikeCount(news.getLikeCount() + 1);
                id = news.getId();
                type = ItemPraisePresenter.TYPE_NEWS;
            } else if (item instanceof InfoCommentBean) {
                InfoCommentBean comment = (InfoCommentBean) item;
                if (comment.isIsLike()) {
                    return;
                }
                comment.setIsLike(true);
                comment.setLikeCount(comment.getLikeCount() + 1);
                id = comment.getCommenId();
                type = ItemPraisePresenter.TYPE_COMMENT;
            } else {
                // Rows of any other type are left alone, and no request is sent for them.
                return;
            }
            // The click position is a data index, so the header count is added to reach the
            // adapter row; with one header, item 0 is row 1.
            a.notifyItemChanged(position + a.getHeaderLayoutCount());
            if (goodView != null) {
                goodView.show(view);
            }
            // Neither callback touches the item, so the row already shows its final state before
            // the request ends.
            presenter.praise(id, type, new PraiseCallbackListener() {
                @Override
                public void onPraiseSuccess(Response response) {
                }

                @Override
                public void onPraiseFailed(String errMsg) {
                }
            });
        });
    }
}
