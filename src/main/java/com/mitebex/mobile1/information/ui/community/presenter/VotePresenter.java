/*
 * Handles voting on posts shown in a list adapter and keeps the listed items in step with vote
 * results. vote() submits right away when the user is logged in; otherwise it opens the login
 * screen with request code 10086 and keeps weak references to the layout, container and chosen
 * option. The host must forward onActivityResult so the stored vote can be replayed through
 * submitVote after login. submitVote sends the request, copies the returned Vote into the
 * container and layout, and broadcasts it on a shared event key. Observers registered in the
 * constructor clear voted flags on logout and apply votes broadcast elsewhere to the item whose
 * parent id matches.
 */
package com.mitebex.mobile1.information.ui.community.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.entity.LogoutEvent;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.common.callback.LifecycleCallback;
import com.mitebex.mobile1.common.data.bean.Vote;
import com.mitebex.mobile1.common.data.bean.VoteContainer;
import com.mitebex.mobile1.common.data.bean.VoteItem;
import com.mitebex.mobile1.common.data.bean.VoteResult;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.information.ui.community.CommunityHttpApi;
import com.mitebex.mobile1.information.widget.VoteLayout;
import com.mitebex.mobile1.routerApi.IUserProvider;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The adapter's data is read as a List of T, so every row in the adapter must be a VoteContainer
 * of this type.
 */
public class VotePresenter<T extends VoteContainer> {

    private LifecycleOwner lifecycleOwner;
    //投票
    protected CommunityHttpApi communityApi = new CommunityHttpApi();

    /**
     * Observers are registered here and bound to lifecycleOwner, so they stop once that owner is
     * destroyed; a null adapter makes both of them return early.
     */
    public VotePresenter(LifecycleOwner lifecycleOwner, BaseQuickAdapter adapter) {
        this.adapter = adapter;
        this.lifecycleOwner = lifecycleOwner;

        observeEvents();
    }

    /**
     * Raw adapter type; its rows are cast to T when events arrive.
     */
    protected BaseQuickAdapter adapter;

    /**投票登录跳转回来后，无法直接投票*/
    private WeakReference<VoteLayout> pendingLayout;
    /**
     * Weak references keep a pending vote from holding views or rows alive while login is shown;
     * if any of the three is collected first, the vote is not replayed.
     */
    private WeakReference<T> pendingContainer;
    private WeakReference<VoteItem> pendingItem;
    protected void observeEvents() {

        /**
         * 退出登录
         */
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(lifecycleOwner, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                // A null event is ignored and nothing in the list is changed.
                if(logoutEvent==null){
                    return;
                }

                try {
                    if(adapter==null){
                        return;
                    }
                    List<T> items = adapter.getData();
                    // Rows with no Vote are skipped, every other row is marked as not voted, and
                    // the whole list is then redrawn once.
                    for (T item: items){
                        if(item==null || item.getVote()==null)
                            continue;

                        //取消已投票状态
                        item.getVote().setVote(false);
                    }
                    adapter.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


        LiveEventBus.get("KEY_EVENT_TOPIC_DETIAL_VOTE__", Vote.class).
                observe(lifecycleOwner, new Observer<Vote>() {
            @Override
            public void onChanged(Vote vote) {
                // The flag is checked before the null check, so any event, even a null one,
                // consumes it.
                if(ignoreVoteEvent){
                    ignoreVoteEvent = false;
                    return;
                }

                if(vote==null){
                    return;
                }

                try {
                    if(adapter==null){
                        return;
                    }
                    List<T> items = adapter.getData();
                    if(items==null || items.isEmpty()){
                        return;
                    }
                    // Rows without a parent id are skipped, and only the first row whose parent id
                    // equals the vote's post id is updated before the loop stops.
                    for (int i=0; i< items.size(); i++){
                        T item = items.get(i);
                        if(item==null){
                            continue;
                        }
                        String parentId = item.getParentId();
                        if(TextUtils.isEmpty(parentId)){
                            continue;
                        }
                        if(vote.getPostId().equals(parentId)){
                            //投票已更新，需要同步更新
                            item.setVote(vote);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Set just before this presenter posts its own result, so its own observer skips the next
     * event it receives.
     */
    private boolean ignoreVoteEvent;

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            // 10086 is the request code passed to the login screen in vote(); resultCode is not
            // checked, only whether a user is now logged in.
            case 10086:
                if (LoginManager.isLoggedIn()) {
                    //补做刚才的投票
                    if(pendingLayout!=null && pendingLayout.get()!=null
                            &&pendingContainer!=null && pendingContainer.get()!=null
                            &&pendingItem!=null && pendingItem.get()!=null){
                        // The replay goes through submitVote, so the already-voted and expired
                        // checks still apply.
                        submitVote(pendingLayout.get(), pendingContainer.get(), pendingItem.get());
                    }
                }
                break;
        }
    }


    /**
     * 提交投票
     */
    public void vote(VoteLayout voteLayout, T container, VoteItem item) {
        try {
            if (!LoginManager.isLoggedIn()){
                // The login screen is reached through an ARouter provider; if none is found, the
                // tap does nothing.
                IUserProvider userProvider = (IUserProvider) ARouter.getInstance().
                        build("/USER/info_http_api_provider").navigation();
                if (null == userProvider) {
                    return;
                }
                // Login is started from the Fragment or Activity so the result comes back to that
                // host; any other owner returns without storing a pending vote.
                if (lifecycleOwner instanceof Fragment) {
                    userProvider.startLoginFromFragment((Fragment) lifecycleOwner, new Intent(), 10086);
                } else if (lifecycleOwner instanceof Activity) {
                    userProvider.startLoginFromActivity((Activity) lifecycleOwner, new Intent(), 10086);
                } else {
                    return;
                }

                // The pending vote is stored only after login has been launched.
                pendingLayout = new WeakReference<>(voteLayout);
                pendingContainer = new WeakReference<>(container);
                pendingItem = new WeakReference<>(item);
                return;
            }

            submitVote(voteLayout, container, item);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void submitVote(final VoteLayout voteLayout, T container, VoteItem item) {
        try {
            // A vote already cast or expired sends no request and shows no message.
            if(container.getVote().isVote()||container.getVote().isExpire()){
                return;
            }
            // With no user info, an empty uid is sent; otherwise the uid is turned into text by
            // concatenation.
            String uid = "";
            if(LoginManager.getUserInfo()!=null){
                uid = uid+LoginManager.getUserInfo().getUid();
            }
            communityApi.vote(uid, container.getVote().getId(),item.getId(),
                    new LifecycleCallback<VoteResult>(lifecycleOwner) {
                        @Override
                        public void onSuccess(VoteResult response) {
                            if (response != null) {
                                if(response.getDate()!=null){
                                    try {
                                        // The response's date field carries the updated Vote,
                                        // which replaces the container's vote before the layout is
                                        // redrawn from it.
                                        container.setVote(response.getDate());

                                        voteLayout.setVote(container.getVote());

                                        // The flag is set before posting, so this presenter's own
                                        // observer ignores the broadcast it is about to receive.
                                        ignoreVoteEvent = true;
                                        LiveEventBus.get("KEY_EVENT_TOPIC_DETIAL_VOTE__", Vote.class).
                                                post(container.getVote());
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        // An error while applying the result shows the default
                                        // failure message.
                                        onFailed(-1, "");
                                    }
                                }
                                // Codes 200 and 0 count as success; any other code shows its
                                // message even when data was applied, e.g. code 500 with data
                                // updates the view and also shows a toast.
                                if (response.getCode() != 200 && response.getCode() != 0) {
                                    onFailed(response.getCode(), response.getMsg());
                                }
                            } else {
                                onFailed(-1, "");
                            }
                        }

                        @Override
                        public void onFailed(int ret_code, String msg) {
                            // An empty message falls back to the vote_failed string.
                            ToastUtils.show(TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.vote_failed) : msg);
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
