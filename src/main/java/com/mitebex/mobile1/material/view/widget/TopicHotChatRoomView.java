/*
 * Shows conversations in a paged banner, with up to two conversations per page listed vertically.
 * setData pairs the input list into groups and hands them to the banner, which creates a
 * BannerViewHolder for each page. Each holder binds its group to a new HotChatRoomAdapter, and
 * taps on a row are reported to the listener from setListener. That listener is read only when a
 * tap happens, so it can be set before or after setData. Looping and the page indicator are on
 * only when there is more than one page.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.common.utils.DisplayUtil;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.common.widget.STCircleImageView;
import com.mitebex.mobile1.common.widget.banner.MZBannerView;
import com.mitebex.mobile1.common.widget.banner.holder.MZHolderCreator;
import com.mitebex.mobile1.common.widget.banner.holder.MZViewHolder;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.TopicChatConversation;

import java.util.ArrayList;
import java.util.List;

public class TopicHotChatRoomView extends FrameLayout {

    /**
     * Created and attached in initView, which every constructor calls.
     */
    private MZBannerView bannerView;
    /**
     * Pages built by the latest setData call; each inner list holds one or two conversations.
     */
    private List<List<TopicChatConversation>> conversationGroups;
    /**
     * Receives row taps; while it is null, taps are ignored.
     */
    private OnItemClickListener<TopicChatConversation> listener;

    /**
     * Gets the tapped conversation and its index within its own page (0 or 1), not its index in
     * the list passed to setData.
     */
    public interface OnItemClickListener<K> {
        void onItemClick(K data, int position);
    }

    public TopicHotChatRoomView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TopicHotChatRoomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopicHotChatRoomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the banner without attaching it, then adds it as this view's child. Sets the
     * indicator drawables, a 4dp bottom padding for the indicator and side margins taken from a
     * dimension resource.
     */
    private void initView(Context context) {
        bannerView = (MZBannerView) LayoutInflater.from(context).inflate(R.layout.q_d, this, false);
        addView(bannerView);
        bannerView.setIndicatorRes(R.drawable.f_p, R.drawable.f_z);
        bannerView.setIndicatorPadding(0, 0, 0, DisplayUtil.dpToPx(4.0F));
        bannerView.setLeftRightMargin((int)context.getResources().getDimension(R.dimen.dp_0), (int)context.getResources().getDimension(R.dimen.dp_0));
    }

    @NonNull
    private static ArrayList<List<TopicChatConversation>> pairConversations(List<TopicChatConversation> conversations) {
        ArrayList<List<TopicChatConversation>> result = new ArrayList<>();
        int conversationsCount = conversations.size();
        boolean isEven = conversationsCount % 2 == 0;
        int groupCount = conversations.size() / 2;
        if (!isEven) {
            groupCount++;
        }
        for (int i = 0; i < groupCount; i++) {
            List<TopicChatConversation> group = new ArrayList<>();
            group.add(conversations.get(i * 2));
            // Only the last group of an odd-sized list fails this check, so it keeps its single
            // entry.
            if (i * 2 + 1 < conversations.size()) {
                group.add(conversations.get(i * 2 + 1));
            }
            result.add(group);
        }
        return result;
    }

    /**
     * Null or empty input returns early, so the banner keeps the pages it already showed.
     * Otherwise the groups are rebuilt, looping and the indicator are set, the pages are set, and
     * the banner is started on the first page.
     */
    public void setData(final List<TopicChatConversation> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        conversationGroups = pairConversations(list);

        // One or two conversations make a single page, so looping and the indicator stay off.
        bannerView.setCanLoop(conversationGroups.size() > 1);
        bannerView.setIndicatorVisible(conversationGroups.size() > 1);
        bannerView.setPages(conversationGroups, new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });

        bannerView.start();
        // Called after start so the banner opens on the first group.
        bannerView.setCurrentItem(0);
    }

    public void setListener(OnItemClickListener<TopicChatConversation> listener) {
        this.listener = listener;
    }

    /**
     * Each page inflates a layout that contains a RecyclerView and fills it with that page's
     * group.
     */
    public class BannerViewHolder implements MZViewHolder<List<TopicChatConversation>> {

        @Override
        public View createView(Context context, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.d_w, null);
            return view;
        }

        @Override
        public void onBind(Context context, int position, final List<TopicChatConversation> conversations, View view) {
            if (conversations == null) {
                return;
            }
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            BaseQuickAdapter adapter = new HotChatRoomAdapter(conversations);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                    if (listener != null) {
                        listener.onItemClick(conversations.get(pos), pos);
                    }
                }
            });
        }
    }

    /**
     * Draws one conversation row: the truncated name, the online count followed by fixed text, and
     * up to five overlapping avatars.
     */
    class HotChatRoomAdapter extends BaseQuickAdapter<TopicChatConversation, BaseViewHolder> {

        public HotChatRoomAdapter(List<TopicChatConversation> data) {
            super(R.layout.q_ft, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicChatConversation item, int position) {
            if (item == null) {
                return;
            }
            helper.setText(R.id.tv_room_name, truncateName(item.name));
            helper.setText(R.id.tv_count, item.onlineCount + "人在线");

            // The row's avatar container is cleared first, because a recycled row still holds the
            // avatars from its previous bind.
            LinearLayout llUsers = helper.getView(R.id.ll_users);
            llUsers.removeAllViews();
            if (item.userHeadImgUrls != null && item.userHeadImgUrls.size() > 0) {
                for (int i=0;i<item.userHeadImgUrls.size();i++) {
                    // Only the first five URLs get avatars, and the one marked last is index 4 or
                    // the final URL, whichever comes first. For example, seven URLs show indexes
                    // 0–4 with index 4 marked last, while three URLs mark index 2.
                    if (i<5) {
                        llUsers.addView(createUserAvatar(helper.itemView.getContext(), item.userHeadImgUrls.get(i),i == item.userHeadImgUrls.size()-1 || i == 4));
                    }
                }
            }
        }

        /**
         * Returns "" for a null or empty name. Longer names keep ten characters plus "...", so an
         * 11-character name becomes its first ten characters followed by "...".
         */
        private String truncateName(String name) {
            if (TextUtils.isEmpty(name)) {
                return "";
            }
            return name.length() > 10 ? name.substring(0, 10) + "..." : name;
        }

        /**
         * Builds a 16dp square circle image with an 8dp corner radius and a 1dp white border, then
         * loads the URL into it as an avatar.
         */
        private STCircleImageView createUserAvatar(Context context, String url, boolean lastItem) {
            STCircleImageView imageView = new STCircleImageView(context);
            imageView.setBorderColorRes(R.color.white);
            imageView.setCornerRadius(ScreenUtils.dipToPxInt(context,8.0F));
            imageView.setBorderWidth(ScreenUtils.dipToPxInt(context,1.0F));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ScreenUtils.dipToPxInt(context,16.0F),
                    ScreenUtils.dipToPxInt(context,16.0F));

            // avatars overlap each other, except the last one shown
            params.rightMargin = ScreenUtils.dipToPxInt(context,lastItem ? 0.0F : -5.0F);
            imageView.setLayoutParams(params);

            ImgLoadUtil.loadAvatar(context, url, imageView);
            return imageView;
        }
    }

}
