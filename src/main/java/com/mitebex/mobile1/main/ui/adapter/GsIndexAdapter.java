/*
 * Binds a match's betting index rows into a list, where each row shows one play type with a
 * pre-match ("Chu") line and a live ("Ji") line of home, away and optional draw odds. Every bind
 * restores the row's collapsed state from collapsedPositions, labels both lines from the item's
 * typeId and values, and shows odds only when the shared matchItem's status matches that line (1
 * for pre-match, 2 for live). Each odds view gets its bet details stored in view tags, and a click
 * turns them into a BtingRequest posted on LiveEventBus under "KEY_GS_BT", or opens the login page
 * when no user is signed in. Odds changes flash the view's colour, arrow and background for 3
 * seconds through a ResetOdsUiAction posted on that view. setMatchItem should be called before
 * rows bind; while matchItem is null, team names are not set and every odds value stays hidden.
 */
package com.mitebex.mobile1.main.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.data.live.data.entity.BtingRequest;
import com.mitebex.mobile1.baselib.data.live.data.entity.DetailsIndexItem;
import com.mitebex.mobile1.baselib.helper.span.TextSpanHelper;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.manager.GsBtManager;
import com.mitebex.mobile1.score.data.MatchItemBean;
import com.mitebex.mobile1.widget.PowerImageLoader;
import com.mitebex.mobile1.widget.PowerTextView;
import com.mitebex.mobile1.widget.TwoTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Multi-type adapter whose view type picks the layout; the draw odds views are null-checked
 * everywhere, so a layout may leave them out.
 */
public class GsIndexAdapter extends BaseMultiItemQuickAdapter<DetailsIndexItem, BaseViewHolder> {

    /** 用户收起的行（按位置），每 2 秒的刷新和复用都按它恢复展开或收起 */
    private final Set<Integer> collapsedPositions = new HashSet<>();

    /**
     * Starts with an empty list, so rows appear only once data is set later. Types 0 and 1 share
     * one layout and type 2 uses a second one.
     */
    public GsIndexAdapter() {
        super(Collections.emptyList());
        addItemType(0, R.layout.item_gs_index);
        addItemType(1, R.layout.item_gs_index);
        addItemType(2, R.layout.item_gs_index_2);
    }

    /**
     * Shared by both team views; each create() call builds a fresh PowerImageLoader that shows the
     * team-logo placeholder as its default image.
     */
    private PowerTextView.ImageLoaderFactory imageLoaderFactory = new PowerTextView.ImageLoaderFactory() {
        @Override
        public PowerTextView.ImageLoader create() {
            PowerImageLoader imageLoader = new PowerImageLoader();
            imageLoader.setDefaultImage(com.mitebex.mobile1.baselib.R.drawable.ic_team_logo_placeholder);
            return imageLoader;
        }
    };

    /**
     * Order matters here: the collapsed state is restored first, then sport-specific draw
     * visibility, then odds and bet clicks. A collapse toggle after the sport check would undo the
     * basketball hiding.
     */
    @Override
    protected void convert(BaseViewHolder helper, DetailsIndexItem item, int position) {
        ImageView ivDoOpenOrClose = helper.getView(R.id.ivDoOpenOrClose);
        PowerTextView tvHomeTeam = helper.getView(R.id.tvHomeTeam);
        PowerTextView tvAwayTeam = helper.getView(R.id.tvAwayTeam);
        TextView tvIndexValue = helper.getView(R.id.tvIndexValue);

        TextView tvChu = helper.getView(R.id.tvChu);
        TwoTextView odvHomeChu = helper.getView(R.id.odvHomeChu);
        TwoTextView odvAwayChu = helper.getView(R.id.odvAwayChu);
        TwoTextView odvDrawChu = helper.getView(R.id.odvDrawChu);
        TextView tvJi = helper.getView(R.id.tvJi);
        TwoTextView odvHomeJi = helper.getView(R.id.odvHomeJi);
        TwoTextView odvAwayJi = helper.getView(R.id.odvAwayJi);
        TwoTextView odvDrawJi = helper.getView(R.id.odvDrawJi);

        View divider = helper.getView(R.id.divider);

        // A recycled holder may show another row's state, so each bind restores this row's own.
        boolean collapsed = collapsedPositions.contains(position);
        // Home team visibility stands for the whole row's state. Example: the holder shows an
        // expanded row (VISIBLE, so the left side is false) and this position is collapsed (true);
        // false != true, so the row toggles closed. If both agree, nothing changes.
        if ((tvHomeTeam.getVisibility() != View.VISIBLE) != collapsed) {
            toggleDetailRow(tvHomeTeam, ivDoOpenOrClose, tvAwayTeam, tvIndexValue, tvChu,
                    odvHomeChu, odvAwayChu, odvDrawChu, tvJi, odvHomeJi, odvAwayJi, odvDrawJi,
                    divider, ivDoOpenOrClose);
        }

        tvAwayTeam.setImageLoaderFactory(imageLoaderFactory);
        tvHomeTeam.setImageLoaderFactory(imageLoaderFactory);

        // Only sportId 1 (football) and 2 (basketball) change draw visibility, and only on an
        // expanded row. Any other value leaves whatever visibility the recycled view already had.
        if (matchItem != null && !collapsed) {
            // Needed after the toggle above, because expanding a row always makes both draw views
            // visible, even for basketball.
            if (String.valueOf(matchItem.sportId).equals("1")) {//足球
                if (odvDrawChu != null) {
                    odvDrawChu.setVisibility(View.VISIBLE);
                }
                if (odvDrawJi != null) {
                    odvDrawJi.setVisibility(View.VISIBLE);
                }
            } else if (String.valueOf(matchItem.sportId).equals("2")) {//篮球
                if (odvDrawChu != null) {
                    odvDrawChu.setVisibility(View.GONE);
                }
                if (odvDrawJi != null) {
                    odvDrawJi.setVisibility(View.GONE);
                }
            }
        }

        // Set on every bind, so a recycled view always gets the helper's current typeface.
        tvIndexValue.setTypeface(TextSpanHelper.getTypeface());

        // 玩法
        helper.setText(R.id.tvPlayType, item.playName);

        // Both lines are always bound; each method decides for itself whether its odds show, based
        // on matchStatus.
        bindLiveOdds(odvHomeJi, odvAwayJi, odvDrawJi, item);
        bindPreMatchOdds(odvHomeChu, odvAwayChu, odvDrawChu, item);

        // 指数
        if (item.data != null) {
            // Every hyphen is stripped, so "-0.5" shows as "0.5" and "-1-2" as "12"; an empty or
            // null ovalue shows "-".
            if (!TextUtils.isEmpty(item.data.ovalue)) {
                tvIndexValue.setText(item.data.ovalue.replace("-", ""));
            } else {
                tvIndexValue.setText("-");
            }

            // Each case pairs a pre-match id with a live id ("2"/"128", "3"/"122", "1"/"121").
            // Whichever of the pair the item carries, the Chu views are tagged with the first id
            // and the Ji views with the second, and both use the same ovalue as odds index. Draw
            // views get a listener only for "2"/"128"; any other typeId clears all six listeners.
            switch (item.data.getTypeId()) {
                case "2":
                case "128":
                    bindBetClick(odvHomeChu, "胜", GsBtManager.dyName, "2", item.data.getOvalue());
                    bindBetClick(odvAwayChu, "负", GsBtManager.dyName, "2", item.data.getOvalue());
                    bindBetClick(odvDrawChu, "平", GsBtManager.dyName, "2", item.data.getOvalue());

                    bindBetClick(odvHomeJi, "胜", GsBtManager.dyName, "128", item.data.getOvalue());
                    bindBetClick(odvAwayJi, "负", GsBtManager.dyName, "128", item.data.getOvalue());
                    bindBetClick(odvDrawJi, "平", GsBtManager.dyName, "128", item.data.getOvalue());
                    break;
                case "3":
                case "122":
                    bindBetClick(odvHomeChu, "大", GsBtManager.daxqName, "3", item.data.getOvalue());
                    bindBetClick(odvAwayChu, "小", GsBtManager.daxqName, "3", item.data.getOvalue());
                    bindBetClick(odvDrawChu, null, null, null, null);
                    bindBetClick(odvHomeJi, "大", GsBtManager.daxqName, "122", item.data.getOvalue());
                    bindBetClick(odvAwayJi, "小", GsBtManager.daxqName, "122", item.data.getOvalue());
                    bindBetClick(odvDrawJi, null, null, null, null);
                    break;
                case "1":
                case "121":
                    bindBetClick(odvHomeChu, "主队", GsBtManager.rangName, "1", item.data.getOvalue());
                    bindBetClick(odvAwayChu, "客队", GsBtManager.rangName, "1", item.data.getOvalue());
                    bindBetClick(odvDrawChu, null, null, null, null);

                    bindBetClick(odvHomeJi, "主队", GsBtManager.rangName, "121", item.data.getOvalue());
                    bindBetClick(odvAwayJi, "客队", GsBtManager.rangName, "121", item.data.getOvalue());
                    bindBetClick(odvDrawJi, null, null, null, null);
                    break;
                default:
                    bindBetClick(odvHomeChu, null, null, null, null);
                    bindBetClick(odvAwayChu, null, null, null, null);
                    bindBetClick(odvDrawChu, null, null, null, null);

                    bindBetClick(odvHomeJi, null, null, null, null);
                    bindBetClick(odvAwayJi, null, null, null, null);
                    bindBetClick(odvDrawJi, null, null, null, null);
                    break;
            }

        }

        // Logos and names come from the shared match, not the row item, so every row shows the
        // same two teams.
        if (matchItem != null) {
            tvHomeTeam.setDrawableRight(matchItem.hostTeamLogo);
            tvHomeTeam.setText(matchItem.getHostTeamFullName());
            tvAwayTeam.setDrawableLeft(matchItem.guestTeamLogo);
            tvAwayTeam.setText(matchItem.getGuestTeamFullName());
        }

        // The lambda captures the position from this bind. The collapsed set is updated from the
        // visibility that results after the toggle, not from the old one.
        ivDoOpenOrClose.setOnClickListener(v -> {
            toggleDetailRow(tvHomeTeam,
                ivDoOpenOrClose,
                tvAwayTeam,
                tvIndexValue,
                tvChu,
                odvHomeChu,
                odvAwayChu,
                odvDrawChu,
                tvJi,
                odvHomeJi,
                odvAwayJi,
                odvDrawJi,
                divider,
                v);
            if (tvHomeTeam.getVisibility() == View.VISIBLE) {
                collapsedPositions.remove(position);
            } else {
                collapsedPositions.add(position);
            }
            // Expanding always sets the draw views visible, so basketball rows hide them again
            // right away. Collapsing needs no extra step because everything is already GONE.
            if (tvHomeTeam.getVisibility() == View.VISIBLE && matchItem != null
                    && String.valueOf(matchItem.sportId).equals("2")) {//篮球
                if (odvDrawChu != null) {
                    odvDrawChu.setVisibility(View.GONE);
                }
                if (odvDrawJi != null) {
                    odvDrawJi.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A null view is skipped. A null bettingItem only removes the listener and leaves earlier tags
     * in place; with no listener they are never read. The tags (second: bet label, third: play
     * name, fourth: typeId, fifth: odds index) are what onBetClicked reads back.
     */
    private void bindBetClick(TwoTextView view, String bettingItem, String playType, String typeId, String odIndex) {
        if (view == null) {
            return;
        }

        if (bettingItem == null) {
            view.setOnClickListener(null);
            return;
        }

        view.setTag(R.id.tag_second, bettingItem);
        view.setTag(R.id.tag_third, playType);
        view.setTag(R.id.tag_fourth, typeId);
        view.setTag(R.id.tag_fifth, odIndex);

        view.setOnClickListener(this::onBetClicked);
    }

    /**
     * Bet values are read from the clicked view at click time. The odds come from its current
     * text2, so a later refresh that changes the text also changes what gets posted.
     */
    private void onBetClicked(View clickedView) {
        if (!isLoggedIn()) {
            openLoginPage(clickedView);
            return;
        }

        if (clickedView instanceof TwoTextView) {
            TwoTextView clickedSpv = (TwoTextView) clickedView;
            BtingRequest requestItem = new BtingRequest();
            requestItem.setBttingItem((String) clickedSpv.getTag(R.id.tag_second));
            requestItem.setOdIndex((String) clickedSpv.getTag(R.id.tag_fifth));
            requestItem.setOd(clickedSpv.getText2());
            requestItem.setPlayType((String) clickedSpv.getTag(R.id.tag_third));
            requestItem.setTypeId((String) clickedSpv.getTag(R.id.tag_fourth));
            // Without a match set, the request is still posted, only without sport and match ids.
            if (matchItem != null){
                requestItem.setSportId(matchItem.getSportId());
                requestItem.setMatchId(matchItem.getMatchId());
            }
            // The request goes only to whoever observes "KEY_GS_BT"; nothing here waits for a
            // result.
            LiveEventBus.get("KEY_GS_BT", BtingRequest.class).post(requestItem);
        }
    }

    /**
     * Switches the whole detail block by the home team's current visibility: VISIBLE collapses
     * everything, anything else expands everything. The icon comes from SkinCompatResources, so it
     * follows the active skin. Draw views are null-checked because a layout may omit them.
     */
    private static void toggleDetailRow(
            PowerTextView tvHomeTeam,
            ImageView ivDoOpenOrClose,
            PowerTextView tvAwayTeam,
            TextView tvIndexValue,
            TextView tvChu,
            TwoTextView odvHomeChu,
            TwoTextView odvAwayChu,
            TwoTextView odvDrawChu,
            TextView tvJi,
            TwoTextView odvHomeJi,
            TwoTextView odvAwayJi,
            TwoTextView odvDrawJi,
            View divider,
            View clickedView) {

        if (tvHomeTeam.getVisibility() == View.VISIBLE) {//收起
            ivDoOpenOrClose.setImageDrawable(SkinCompatResources.getDrawable(
                    ivDoOpenOrClose.getContext(), R.drawable.ic_index_closed));
            tvHomeTeam.setVisibility(View.GONE);
            tvAwayTeam.setVisibility(View.GONE);
            tvIndexValue.setVisibility(View.GONE);
            tvChu.setVisibility(View.GONE);
            odvHomeChu.setVisibility(View.GONE);
            odvAwayChu.setVisibility(View.GONE);
            if (odvDrawChu != null) {
                odvDrawChu.setVisibility(View.GONE);
            }
            tvJi.setVisibility(View.GONE);
            odvHomeJi.setVisibility(View.GONE);
            odvAwayJi.setVisibility(View.GONE);
            if (odvDrawJi != null) {
                odvDrawJi.setVisibility(View.GONE);
            }
            divider.setVisibility(View.GONE);
        } else {//展开
            ivDoOpenOrClose.setImageDrawable(SkinCompatResources.getDrawable(
                    ivDoOpenOrClose.getContext(), R.drawable.ic_index_opened));
            tvHomeTeam.setVisibility(View.VISIBLE);
            tvAwayTeam.setVisibility(View.VISIBLE);
            tvIndexValue.setVisibility(View.VISIBLE);
            tvChu.setVisibility(View.VISIBLE);
            odvHomeChu.setVisibility(View.VISIBLE);
            odvAwayChu.setVisibility(View.VISIBLE);
            if (odvDrawChu != null) {
                odvDrawChu.setVisibility(View.VISIBLE);
            }
            tvJi.setVisibility(View.VISIBLE);
            odvHomeJi.setVisibility(View.VISIBLE);
            odvAwayJi.setVisibility(View.VISIBLE);
            if (odvDrawJi != null) {
                odvDrawJi.setVisibility(View.VISIBLE);
            }
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the live line. Labels are set whatever the match status is, but odds values appear
     * only while matchStatus is 2. Without index data, all three views hide their odds and keep
     * their old labels.
     */
    private void bindLiveOdds(
            TwoTextView odvHomeJi,
            TwoTextView odvAwayJi,
            TwoTextView odvDrawJi,
            DetailsIndexItem indexItem) {

        if (indexItem.data == null) {
            odvHomeJi.hideOdds();
            odvAwayJi.hideOdds();
            if (odvDrawJi != null) {
                odvDrawJi.hideOdds();
            }

            return;
        }

        // Checked in order: typeId "122" gives over/under labels; otherwise a non-empty value2
        // means a handicap; only then does "128" give win/draw/lose labels. A "128" item with a
        // value2 is therefore labelled as a handicap.
        if ("122".equals(indexItem.data.getTypeId())) { // 大小
            odvHomeJi.setText1("大");
            odvAwayJi.setText1("小");
        } else if (!TextUtils.isEmpty(indexItem.data.getValue2())) { //让球
            String ovalue = indexItem.data.getOvalue();
            // Positive handicaps get a plus sign: "0.5" becomes "+0.5", while "-0.5" and "0" stay
            // as they are.
            if (!ovalue.contains("-") && !ovalue.equals("0")) {
                ovalue = "+" + ovalue;
            }
            odvHomeJi.setText1(ovalue);

            String value2 = indexItem.data.getValue2();
            if (!value2.contains("-") && !value2.equals("0")) {
                value2 = "+" + value2;
            }
            odvAwayJi.setText1(value2);
        } else if ("128".equals(indexItem.data.getTypeId())) { // 胜平负
            odvHomeJi.setText1("主胜");
            odvAwayJi.setText1("客胜");

            if (odvDrawJi != null) {
                odvDrawJi.setText1("平");
            }

        } else {
            // Unknown types clear the home and away labels; the draw label is left as the recycled
            // view had it.
            odvHomeJi.setText1(null);
            odvAwayJi.setText1(null);
        }


        // Each side is checked on its own, so one side can show odds while another hides them.
        // Home and away show their Europe-format values; the draw shows its raw value.
        if (matchItem != null && matchItem.matchStatus == 2 && indexItem.data.valueForType1 != null) {
            odvHomeJi.showOdds();
            odvHomeJi.setText2(indexItem.data.getValueForType1ForEurope());
            applyOdsChange(odvHomeJi, indexItem.data.getHomeOdsChange());
        } else {
            odvHomeJi.hideOdds();
        }

        if (matchItem != null && matchItem.matchStatus == 2 && indexItem.data.valueForType2 != null) {
            odvAwayJi.showOdds();
            odvAwayJi.setText2(indexItem.data.getValueForType2ForEurope());
            applyOdsChange(odvAwayJi, indexItem.data.getAwayOdsChange());
        } else {
            odvAwayJi.hideOdds();
        }

        if (odvDrawJi != null) {
            if (matchItem != null && matchItem.matchStatus == 2 && indexItem.data.valueForTypeX != null) {
                odvDrawJi.showOdds();
                odvDrawJi.setText2(indexItem.data.getValueForTypeX());
                applyOdsChange(odvDrawJi, indexItem.data.getDrawOdsChange());
            } else {
                odvDrawJi.hideOdds();
            }
        }

    }

    /**
     * Same as bindLiveOdds for the pre-match line, with over/under typeId "3", win/draw/lose
     * typeId "2", and odds shown only while matchStatus is 1.
     */
    private void bindPreMatchOdds(
            TwoTextView odvHomeChu,
            TwoTextView odvAwayChu,
            TwoTextView odvDrawChu,
            DetailsIndexItem indexItem) {

        if (indexItem.data == null) {
            odvHomeChu.hideOdds();
            odvAwayChu.hideOdds();
            if (odvDrawChu != null) {
                odvDrawChu.hideOdds();
            }

            return;
        }

        // Same priority as the live line: over/under first, then any non-empty value2 as a
        // handicap, then win/draw/lose.
        if ("3".equals(indexItem.data.getTypeId())) { // 大小
            odvHomeChu.setText1("大");
            odvAwayChu.setText1("小");
        } else if (!TextUtils.isEmpty(indexItem.data.getValue2())) { //让球
            String ovalue = indexItem.data.getOvalue();
            if (!ovalue.contains("-") && !ovalue.equals("0")) {
                ovalue = "+" + ovalue;
            }
            odvHomeChu.setText1(ovalue);

            String value2 = indexItem.data.getValue2();
            if (!value2.contains("-") && !value2.equals("0")) {
                value2 = "+" + value2;
            }
            odvAwayChu.setText1(value2);
        } else if ("2".equals(indexItem.data.getTypeId())) { // 胜平负
            odvHomeChu.setText1("主胜");
            odvAwayChu.setText1("客胜");

            if (odvDrawChu != null) {
                odvDrawChu.setText1("平");
            }

        } else {
            odvHomeChu.setText1(null);
            odvAwayChu.setText1(null);
        }


        // Pre-match odds show only at matchStatus 1, so once the match moves on, this line keeps
        // its labels but hides its values.
        if (matchItem != null && matchItem.matchStatus == 1 && indexItem.data.valueForType1 != null) {
            odvHomeChu.showOdds();
            odvHomeChu.setText2(indexItem.data.getValueForType1ForEurope());
            applyOdsChange(odvHomeChu, indexItem.data.getHomeOdsChange());
        } else {
            odvHomeChu.hideOdds();
        }

        if (matchItem != null && matchItem.matchStatus == 1 && indexItem.data.valueForType2 != null) {
            odvAwayChu.showOdds();
            odvAwayChu.setText2(indexItem.data.getValueForType2ForEurope());
            applyOdsChange(odvAwayChu, indexItem.data.getAwayOdsChange());
        } else {
            odvAwayChu.hideOdds();
        }

        if (odvDrawChu != null) {
            if (matchItem != null && matchItem.matchStatus == 1 && indexItem.data.valueForTypeX != null) {
                odvDrawChu.showOdds();
                odvDrawChu.setText2(indexItem.data.getValueForTypeX());
                applyOdsChange(odvDrawChu, indexItem.data.getDrawOdsChange());
            } else {
                odvDrawChu.hideOdds();
            }
        }
    }

    /**
     * Logged in means LoginManager returns user info; any non-null value counts.
     */
    private boolean isLoggedIn() {
        return LoginManager.getUserInfo() != null;
    }

    /**
     * The clicked view's context must be an Activity, or the cast throws. The result comes back
     * with request code 3000 to that Activity.
     */
    private void openLoginPage(View v) {
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .navigation((Activity) v.getContext(), 3000);
    }

    /**
     * Only -1 and 1 start a flash. Any other value, such as 0, leaves the current styling,
     * including a flash still waiting for its reset.
     */
    private void applyOdsChange(TwoTextView view, int change) {
        switch (change) {
            case -1:
                flashDownOds(view);
                break;
            case 1:
                flashUpOds(view);
                break;
        }
    }

    /**
     * Any pending reset stored in tag_first is cancelled first, so a new change restarts the
     * 3-second window. Example: a drop at 0 s and a rise at 2 s gives up-styling that resets at 5
     * s, not at 3 s.
     */
    private void flashDownOds(TwoTextView odsView) {
        Object tag = odsView.getTag(R.id.tag_first);
        if (tag instanceof ResetOdsUiAction) {
            odsView.removeCallbacks((ResetOdsUiAction) tag);
        }

		odsView.setText2Color(R.color.ods_down, false);
        odsView.setArrowIcon(R.drawable.ic_ods_down_arrow,false);
        odsView.setBackgroundResource(R.drawable.bg_ods_down);

        // 隐藏小箭头
        tag = new ResetOdsUiAction(odsView);

        // Posted before it is stored, so the tag always holds the reset that is still pending for
        // this view.
        odsView.postDelayed((ResetOdsUiAction) tag, 3000);
        odsView.setTag(R.id.tag_first, tag);
    }

    /**
     * Mirror of flashDownOds with the up colour, arrow and background; both share tag_first, so a
     * rise cancels a pending reset from a drop and the other way round.
     */
    private void flashUpOds(TwoTextView odsView) {
        Object tag = odsView.getTag(R.id.tag_first);
        if (tag instanceof ResetOdsUiAction) {
            odsView.removeCallbacks((ResetOdsUiAction) tag);
        }

		odsView.setText2Color(R.color.ods_up, false);
        odsView.setArrowIcon(R.drawable.ic_ods_up_arrow, false);
        odsView.setBackgroundResource(R.drawable.bg_ods_up);

        // 隐藏小箭头
        tag = new ResetOdsUiAction(odsView);

        odsView.postDelayed((ResetOdsUiAction) tag, 3000);
        odsView.setTag(R.id.tag_first, tag);
    }

    /**
     * Returns a flashed odds view to its normal colour, no arrow and the normal background. The
     * weak reference keeps a pending callback from holding on to the view.
     */
    private static class ResetOdsUiAction implements Runnable {
        private WeakReference<TwoTextView> viewRef;

        public ResetOdsUiAction(TwoTextView odsView) {
            viewRef = new WeakReference<>(odsView);
        }

        @Override
        public void run() {
            try {
                // The view may already have been collected by the time the 3-second delay runs
                // out, and then the reset is skipped.
                if (viewRef == null || viewRef.get() == null) {
                    return;
                }

                TwoTextView odsView = viewRef.get();

                // The normal colour comes from a skin colour resource, and icon 0 removes the
                // arrow.
                odsView.setText2Color(R.color.skin_74829B_99ffffff, false);
                odsView.setArrowIcon(0, false);
                odsView.setBackgroundResource(R.drawable.bg_ods_normal);
            } catch (Exception e) {
                Log.e("ResetOdsUiAction", "run() error ", e);
            }
        }
    }

    /**
     * Shared by every row and read on each bind and each click. The setter does not refresh the
     * list, so rows already on screen show a new match only after they bind again.
     */
    private MatchItemBean matchItem;

    public void setMatchItem(MatchItemBean matchItem) {
        this.matchItem = matchItem;
    }
}
