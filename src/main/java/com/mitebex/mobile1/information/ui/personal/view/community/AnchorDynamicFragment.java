/*
 * Lists an anchor's dynamic posts by reusing the post-release list with its own presenter, adapter
 * and share type, and adds deletion. A tap on layout_delete sends a delete request. On success the
 * row is removed, the presenter's total drops by one, the total is republished to the parent's
 * tab, and the empty page shows once no rows remain. Every other child tap falls through to the
 * parent's like, comment and share handling.
 */
package com.mitebex.mobile1.information.ui.personal.view.community;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.presenter.LoadMoreVM;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.data.AnchorZoneParams;
import com.mitebex.mobile1.information.data.CommunityPost;
import com.mitebex.mobile1.information.data.ShareUrlType;
import com.mitebex.mobile1.information.http.InforMationHttpApi;
import com.mitebex.mobile1.information.ui.community.adapter.AnchorDynamicPostAdapter;
import com.mitebex.mobile1.information.ui.personal.adapter.community.PostReleaseAdapter;
import com.mitebex.mobile1.information.ui.personal.vm.community.AnchorDynamicPresenter;
import com.player.util.ToastUtils;

import org.json.JSONObject;

/**
 * 主播动态：分页列出主播发布的动态（列表、总数、点赞、评论、分享同发帖页）；
 * 自己的动态可删除（layout_delete），删除后去掉该行并发出新的总数。
 */
@Route(path = "/LIVEzone/AnchorDynamicFragment")
public class AnchorDynamicFragment extends PersonalPostReleaseFragment {

    private final InforMationHttpApi infoHttpApi = new InforMationHttpApi();

    @Override
    protected LoadMoreVM<CommunityPost> createPresenter() {
        AnchorDynamicPresenter dynamicPresenter = getViewModel(AnchorDynamicPresenter.class);
        // params comes from the base initVM. Anything other than AnchorZoneParams is replaced by
        // an empty one, so the presenter never holds null.
        dynamicPresenter.setZoneParams(params instanceof AnchorZoneParams ? (AnchorZoneParams) params : new AnchorZoneParams());
        return dynamicPresenter;
    }

    @Override
    protected PostReleaseAdapter createAdapter() {
        // Must be a PostReleaseAdapter because the base class keeps it in the shared adapter field
        // and binds the click listeners on it.
        return new AnchorDynamicPostAdapter(getActivity(), posts);
    }

    @Override
    protected String getShareType() {
        return ShareUrlType.ANCHOR_DYNAMIC;
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        Object item = adapter.getItem(position);
        // The type check also rejects a null or non-post item at that position.
        if (view.getId() == R.id.layout_delete && item instanceof CommunityPost) {
            deletePost((CommunityPost) item);
        } else {
            super.onItemChildClick(quickAdapter, view, position);
        }
    }

    /**
     * The answer is the whole envelope; only code 200 drops the row and lowers the total by one.
     */
    private void deletePost(CommunityPost post) {
        infoHttpApi.deletePost(post.getId(), new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String jsonStr) {
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    // A non-200 reply goes through onFailed with its own code and message, so
                    // every failure shows its toast from one place.
                    if (200 != object.optInt("code")) {
                        onFailed(object.optInt("code"), object.optString("msg"));
                        return;
                    }
                } catch (Exception e) {
                    // Unparsable text, including a null body, goes to onFailed with an empty
                    // message, which shows R.string.q_l.
                    onFailed(-1, "");
                    return;
                }
                // The post is found by equality in the current data, because rows may have shifted
                // since the tap; a post that is no longer present is not removed.
                int index = adapter.getData().indexOf(post);
                if (index >= 0) {
                    adapter.remove(index);
                }
                // Example: a total of 5 becomes 4, and postCount publishes 4 to the parent's tab.
                presenter.setTotalCount(presenter.getTotalCount() - 1);
                postCount();
                if (adapter.getData().isEmpty()) {
                    showPageEmpty(AppUtils.getString(R.string.v_5));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.q_l) : msg);
            }
        });
    }
}
