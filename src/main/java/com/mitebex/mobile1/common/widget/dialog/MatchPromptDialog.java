/*
 * Shows a popup stack of match cards that advances on its own every three seconds and can also be
 * swiped by hand or tapped to open a match. The dialog, the adapter and the swipe callback all
 * share one card list, so each change is made in place and followed by an adapter refresh. A
 * swiped card is hidden and moved to the front, and swipedCount counts these hidden cards. Once no
 * visible card is left, the list is cleared and the popup dismissed. bindViews and onCreate must
 * run before setViewDatas, which needs the adapter and the timer handler they create.
 */
package com.mitebex.mobile1.common.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.xpopup.core.CenterPopupView;
import com.mitebex.mobile1.score.utils.Constants;
import com.mitebex.mobile1.widget.swipecard.CardConfig;
import com.mitebex.mobile1.widget.swipecard.OverLayCardLayoutManager;
import com.mitebex.mobile1.widget.swipecard.RotateSwipCallBack;

import java.util.ArrayList;
import java.util.List;

public class MatchPromptDialog extends CenterPopupView {
    private RecyclerView cardRecyclerView;
    private ImageView closeButton;
    /**
     * Hidden cards sit at the front of this list, and the auto-swipe always takes the last index.
     */
    private List<MatchScheduleListItemBean> cards = new ArrayList<>();
    private PrommptAdapter promptAdapter;
    private ItemTouchHelper itemTouchHelper;
    private Handler autoSwipeHandler;
    /**
     * Number of hidden cards at the front of cards, counting both swiped cards and padding
     * placeholders.
     */
    private int swipedCount;
    /**
     * Size of the latest batch passed to setViewDatas, not of the whole list; a value of 1 makes
     * the next swipe dismiss the popup.
     */
    private int dataSize;
    /**
     * Set once exactly one visible card remains, so the swipe that removes it dismisses the popup.
     */
    private boolean reachedEnd = false;

    private void stopAutoSwipe() {
        // Drops any queued auto-swipe message so the timer does not swipe during a drag or after
        // closing.
        this.autoSwipeHandler.removeMessages(1);
    }

    /**
     * Marks the card hidden and rotates it to index 0 instead of deleting it. Example with [A,B,C]
     * and swipedCount 0: swiping C gives [C,A,B] with count 1; swiping B gives [B,C,A] with count
     * 2, and since 3 - 2 = 1 reachedEnd is set; swiping A makes count 3 equal the size, and the
     * popup is reset and dismissed.
     */
    private void onCardSwiped(int layoutPosition) {
        List<MatchScheduleListItemBean> list = this.cards;
        list.get(layoutPosition).sign = 1;
        this.swipedCount++;
        MatchScheduleListItemBean sportsListItemData = list.remove(layoutPosition);
        this.cards.add(0, sportsListItemData);
        if (this.swipedCount == this.cards.size() || this.dataSize == 1 || this.reachedEnd) {
            resetCards();
            this.reachedEnd = false;
        } else {
            this.promptAdapter.notifyDataSetChanged();
        }
        if (this.cards.size() - this.swipedCount == 1) {
            this.reachedEnd = true;
        }
    }

    public MatchPromptDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Version 1 uses teamName alone, version 3 prefers enName, and any other value prefers tcName.
     * A preferred name that is null or only whitespace falls back to teamName, and a null or empty
     * teamName gives "". Example: version 2 with tcName "  " and teamName "Host" returns "Host".
     */
    public static String pickTeamName(int version, String teamName, String tcName, String enName) {
        if (version == 1) {
            return (teamName == null || TextUtils.isEmpty(teamName)) ? "" : teamName;
        }
        if (version == 3) {
            if (enName != null && !enName.trim().isEmpty()) {
                return enName;
            }
            return (teamName == null || TextUtils.isEmpty(teamName)) ? "" : teamName;
        }
        if (tcName != null && !tcName.trim().isEmpty()) {
            return tcName;
        }
        return (teamName == null || TextUtils.isEmpty(teamName)) ? "" : teamName;
    }

    class PrommptAdapter extends BaseQuickAdapter<MatchScheduleListItemBean, BaseViewHolder> {
        public PrommptAdapter(@Nullable List<MatchScheduleListItemBean> list) {
            super(R.layout.c_f, list);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MatchScheduleListItemBean matchScheduleListItemBean, int i) {
            // Views are recycled, so the rotation left by a swipe animation is cleared before
            // binding.
            baseViewHolder.itemView.setRotation(0.0f);
            // Swiped cards and padding placeholders have sign 1, so they stay in the list but are
            // hidden.
            baseViewHolder.setVisible(R.id.root_view, matchScheduleListItemBean.sign == 0);
            Constants.ScoreBasketballSet.Companion companion = Constants.ScoreBasketballSet.Companion;

            String hostTeamName = MatchPromptDialog.pickTeamName(companion.getSetCount(), matchScheduleListItemBean.hostTeamName, matchScheduleListItemBean.tcHostTeamName, matchScheduleListItemBean.enHostTeamName);
            String guestTeamName = MatchPromptDialog.pickTeamName(companion.getSetCount(), matchScheduleListItemBean.guestTeamName, matchScheduleListItemBean.tcGuestTeamName, matchScheduleListItemBean.enGuestTeamName);
            baseViewHolder.setText(R.id.tv_league_name, matchScheduleListItemBean.leagueName);
            baseViewHolder.setText(R.id.tv_host_name, hostTeamName);
            baseViewHolder.setText(R.id.tv_away_name, guestTeamName);
            ImgLoadUtil.loadImageWithMipmapPlaceholder(baseViewHolder.itemView.getContext(), matchScheduleListItemBean.getHostTeamLogo(), (ImageView) baseViewHolder.getView(R.id.siv_host_pic));
            ImgLoadUtil.loadImageWithMipmapPlaceholder(baseViewHolder.itemView.getContext(), matchScheduleListItemBean.getGuestTeamLogo(), (ImageView) baseViewHolder.getView(R.id.siv_away_pic));
        }
    }

    /**
     * Wires the overlay layout, the adapter and the swipe helper to the same cards list. The
     * callback stops the timer when a drag starts and restarts it when the dragged view is
     * cleared, so manual and automatic swipes do not overlap.
     */
    private void initCards() {
        this.cardRecyclerView.setLayoutManager(new OverLayCardLayoutManager());
        CardConfig.initConfig(getContext());
        this.promptAdapter = new PrommptAdapter(this.cards);
        this.promptAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClicked(baseQuickAdapter, view, i));
        RotateSwipCallBack rotateSwipCallBack = new RotateSwipCallBack(this.cardRecyclerView, this.promptAdapter, this.cards) {
            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                MatchPromptDialog.this.startAutoSwipe();
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                MatchPromptDialog.this.stopAutoSwipe();
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                MatchPromptDialog.this.onCardSwiped(viewHolder.getLayoutPosition());
                viewHolder.itemView.setRotation(0.0f);
            }
        };
        this.cardRecyclerView.setAdapter(this.promptAdapter);
        this.itemTouchHelper = new ItemTouchHelper(rotateSwipCallBack);
        this.itemTouchHelper.attachToRecyclerView(this.cardRecyclerView);
    }

    /**
     * Reads the tapped card's match before resetCards clears the list.
     */
    private void onItemClicked(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        RouterIntent.openMatchPage(getContext(), cards.get(i).matchId, cards.get(i).getSportType());
        resetCards();
    }

    private void onCloseClicked(View view) {
        resetCards();
    }

    /**
     * Queues a single message. The handler queues it again each time it fires, so swipes repeat
     * every 3000 ms until stopAutoSwipe removes it.
     */
    private void startAutoSwipe() {
        this.autoSwipeHandler.sendEmptyMessageDelayed(1, 3000L);
    }

    /**
     * Empties the shared list and zeroes the counters, so the next setViewDatas starts a new stack
     * rather than appending.
     */
    private void resetCards() {
        this.cards.clear();
        this.swipedCount = 0;
        this.reachedEnd = false;
        stopAutoSwipe();
        dismiss();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoSwipe();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initCards();
        this.closeButton.setOnClickListener(view -> onCloseClicked(view));
        // Swipes the last card away every few seconds
        this.autoSwipeHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message message) {
                super.handleMessage(message);
                if (message.what == 1) {
                    // The next tick is queued before the swipe, so if that swipe dismisses the
                    // popup, resetCards still removes the queued message.
                    MatchPromptDialog.this.startAutoSwipe();
                    MatchPromptDialog matchPromptDialog = MatchPromptDialog.this;
                    matchPromptDialog.onCardSwiped(matchPromptDialog.cards.size() - 1);
                }
            }
        };
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(R.layout.e_4, parent, false);
    }

    @Override
    protected void bindViews(@NonNull View view) {
        super.bindViews(view);
        this.closeButton = (ImageView) view.findViewById(R.id.iv_close);
        this.cardRecyclerView = (RecyclerView) view.findViewById(R.id.rlv_card);
    }

    /**
     * Appends to a running stack or starts a new one, then refreshes the adapter and restarts the
     * timer.
     */
    public void setViewDatas(List<MatchScheduleListItemBean> list) {
        if (this.cards.size() != 0) {
            stopAutoSwipe();
            // New cards go right after the hidden ones and ahead of the cards still visible, so
            // the auto-swipe, working from the end, reaches them after the current cards.
            this.cards.addAll(this.swipedCount, list);
        } else {
            this.swipedCount = 0;
            this.cards.clear();
            this.cards.addAll(list);
        }
        if (this.swipedCount == 0) {
            // Pad with hidden placeholder cards so at least three cards are stacked
            if (this.cards.size() < 3) {
                // Example: a single card X gives size 2, two placeholders are put in front to make
                // [P,P,X], and swipedCount becomes 2, so only X counts as visible.
                int size = 3 - this.cards.size();
                for (int i = size - 1; i >= 0; i--) {
                    MatchScheduleListItemBean matchScheduleListItemBean = new MatchScheduleListItemBean();
                    matchScheduleListItemBean.sign = 1;
                    this.cards.add(0, matchScheduleListItemBean);
                }
                this.swipedCount = size;
            } else {
                this.swipedCount = 0;
            }
        }
        this.reachedEnd = false;
        this.dataSize = list.size();
        this.promptAdapter.notifyDataSetChanged();
        startAutoSwipe();
    }
}
