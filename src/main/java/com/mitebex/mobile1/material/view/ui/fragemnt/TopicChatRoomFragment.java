/*
 * Hosts a topic chat room: the current conversation comes from the fragment arguments, its name
 * and "(count)" online figure are shown in the title bar, and a child chat fragment is added under
 * a fixed tag. A right-side drawer holds TopicMoreRoomFragment, and picking another room there
 * closes the drawer, swaps the conversation, redraws the title and replaces the child. A
 * registered observer refreshes the online count from the conversation list, matching rooms by id.
 * Going back hands the conversation to TopicFloatManager and exits the room.
 */
package com.mitebex.mobile1.material.view.ui.fragemnt;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mitebex.mobile1.common.base.BaseFragment;
import com.mitebex.mobile1.common.livedata.LiveDataObserver;
import com.mitebex.mobile1.common.livedata.LiveDataWrap;
import com.mitebex.mobile1.common.manager.TopicChatRoomManager;
import com.mitebex.mobile1.common.manager.TopicFloatManager;
import com.mitebex.mobile1.common.widget.CommonTitleBar;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.launcher.ParamsUtil;
import com.mitebex.mobile1.material.model.entity.TopicChatConversation;
import com.mitebex.mobile1.material.model.entity.TopicChatConversationWrap;
import com.mitebex.mobile1.material.model.vm.TopicChatConversationManager;
import com.mitebex.mobile1.skin.SkinUpdateManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

/**
 * 话题聊天室Fragment
 */
public class TopicChatRoomFragment extends BaseFragment {

    /**
     * Title text for the conversation name; it is also the back button, since it is looked up as
     * tvBack.
     */
    private TextView nameView;

    /**
     * Shows the online count in parentheses, written by refreshTitle and by the list observer.
     */
    private TextView onlineNumView;

    /**
     * The child fragment manager, set in initView, which owns both the chat child and the drawer
     * menu fragment.
     */
    private FragmentManager fragmentManager;

    /**
     * The room being shown; initVM leaves it non-null, and a drawer selection replaces it.
     */
    private TopicChatConversation conversation;

    @Override
    protected void bindEvent() {
        LiveDataWrap<List<TopicChatConversationWrap>> liveDataWrap = new LiveDataWrap<>();
        // The observer reads conversation.id and onlineNumView, so it relies on both being set
        // before data arrives.
        liveDataWrap.observe(this, new LiveDataObserver<List<TopicChatConversationWrap>>() {
            @Override
            public void onSuccess(List<TopicChatConversationWrap> data) {
                if (data == null) return;
                for (TopicChatConversationWrap wrap : data) {
                    List<TopicChatConversation> rooms = wrap.chatRooms;
                    if (rooms == null) continue;
                    for (TopicChatConversation room : rooms) {
                        // Matching is by id across every group, so a room listed in several groups
                        // is written once per listing, each time with the same kind of text.
                        if (TextUtils.equals(room.id, conversation.id)) {
                            // For example, onlineCount 12 shows as "(12)".
                            onlineNumView.setText(new StringBuilder().append("(").append(room.onlineCount).append(")"));
                        }
                    }
                }
            }

            // Errors are ignored, so the count keeps its last value.
            @Override
            public void onError(int code, String msg) {
            }
        });
        TopicChatConversationManager.getInstance().registerDataObserver(this, liveDataWrap);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.n_s;
    }

    @Override
    public void initVM() {
        // Falls back to an empty conversation when the arguments hold none, so the code below can
        // read conversation.id and name without a null check.
        Bundle bundle = getArguments();
        conversation = ParamsUtil.getParams(bundle, TopicChatConversation.class);
        if (conversation == null) {
            conversation = new TopicChatConversation();
        }
    }

    /**
     * The drawer sits at the END edge, so the title bar's right button opens it when closed and
     * closes it when open.
     */
    private static void toggleDrawer(DrawerLayout drawerLayout, View v) {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    private void onRoomSelected(DrawerLayout drawerLayout, TopicChatConversation room) {
        // The drawer closes even when the same room is picked again; only the reload is skipped.
        drawerLayout.closeDrawer(GravityCompat.END);
        if (TextUtils.equals(conversation.id, room.id)) {
            return;
        }
        conversation = room;
        refreshTitle();
        // The child is added with add, not replace, so the old one is removed first; otherwise two
        // chat children would stack in flContent.
        removeChatRoomChild();
        showChatRoomChild();
    }

    @Override
    protected void initView() {
        fragmentManager = getChildFragmentManager();
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        CommonTitleBar titleBar = findViewById(R.id.titleBar);
        View titleView = titleBar.getLeftCustomView();
        nameView = titleView.findViewById(R.id.tvBack);
        onlineNumView = titleView.findViewById(R.id.tvOnlineNum);
        refreshTitle();
        // nameView is itself tvBack, and View.findViewById returns the view itself when its id
        // matches, so the listener lands on nameView.
        nameView.findViewById(R.id.tvBack).setOnClickListener(v -> onBackClick(v));
        titleBar.getRightImageButton().setOnClickListener(v -> toggleDrawer(drawerLayout, v));
        // Status bar mode 1 is used in night mode and 0 otherwise, matching applySkinStatusBar.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            titleBar.setStatusBarMode(1);
        } else {
            titleBar.setStatusBarMode(0);
        }
        // The drawer menu is looked up in the child manager; if it is not there, room selection is
        // never wired.
        TopicMoreRoomFragment moreRoomFragment = (TopicMoreRoomFragment)
                fragmentManager.findFragmentById(R.id.moreRoomMenu);
        if (moreRoomFragment != null) {
            moreRoomFragment.setOnItemClickListener(room -> onRoomSelected(drawerLayout, room));
        }
        // Adds the first chat child for the conversation read in initVM.
        showChatRoomChild();
        // Each skin change reapplies the status bar mode and clears the title bar background to
        // transparent.
        LiveEventBus.get("KEY_SKIN_CHANGE", String.class).observe(this, skinName -> applySkinStatusBar(titleBar, skinName));
    }

    private static void applySkinStatusBar(CommonTitleBar titleBar, String skinName) {
        if (SkinUpdateManager.getInstance().isNightMode()) {
            titleBar.setStatusBarMode(1);
        } else {
            titleBar.setStatusBarMode(0);
        }
        titleBar.setBackgroundColor(Color.TRANSPARENT);
    }

    @SuppressLint("SetTextI18n")
    private void refreshTitle() {
        nameView.setText(conversation.name);
        onlineNumView.setText(new StringBuilder().append("(").append(conversation.onlineCount).append(")"));
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onBackPressed() {
        // Passes the current conversation to the float manager before exiting the room, and the
        // method always returns true.
        TopicFloatManager.Controller.showFloat(conversation);
        TopicChatRoomManager.exitRoom();

        return true;
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    public void showChatRoomChild() {
        Fragment fragment = new TopicChatRoomChildFragment();
        Bundle params = new Bundle();
        // The child reads the conversation from the "params" key.
        params.putSerializable("params", conversation);
        fragment.setArguments(params);
        // The tag is what removeChatRoomChild uses to find this child again.
        fragmentManager.beginTransaction().add(R.id.flContent, fragment, "tag_chat_room_child").commit();
    }

    public void removeChatRoomChild() {
        Fragment fragment = fragmentManager.findFragmentByTag("tag_chat_room_child");
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }
}
