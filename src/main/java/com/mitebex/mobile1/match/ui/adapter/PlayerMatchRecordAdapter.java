/*
 * Shows a player's match history as an expandable list of title rows, match rows and per-battle
 * child rows. getItemType routes each node to one of three providers, by view type 0, 1 or 2.
 * Record nodes carry their own type, so a record can be either a title row or a content row.
 * Tapping a content row makes the node adapter expand or collapse it, and the arrow icon follows
 * the same expanded flag on each bind. Child rows show either a CS block or a MOBA block, and
 * DOTA-specific views are toggled inside the MOBA block.
 */
package com.mitebex.mobile1.match.ui.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseNodeAdapter;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.chad.library.adapternew.base.provider.BaseNodeProvider;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.mitebex.mobile1.base.utils.TextTinter;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.DefaultV;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.match.R;
import com.mitebex.mobile1.match.model.PlayerDetailMatchBattleInfo;
import com.mitebex.mobile1.match.model.PlayerDetailMatchRecord;
import com.mitebex.mobile1.match.ui.activity.CsDetailESportsActivity;
import com.mitebex.mobile1.match.ui.adapter.dota.DotaEquipmentRcvAdapter;
import com.mitebex.mobile1.match.widget.HistoryPercentLayout;
import com.mitebex.mobile1.match.widget.PercentThreeColorLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PlayerMatchRecordAdapter extends BaseNodeAdapter {

    public PlayerMatchRecordAdapter() {
        addNodeProvider(new TittleProvider());
        addNodeProvider(new ContentProvider());
        addNodeProvider(new ChildProvider());
    }

    /**
     * A record returns whatever itemType it holds, which must be 0 or 1 to reach a provider.
     * Battle info nodes always map to 2. Any other node yields -1, and no provider registered here
     * handles that type.
     */
    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> list, int i) {
        BaseNode baseNode = list.get(i);
        if (baseNode instanceof PlayerDetailMatchRecord) {
            return ((PlayerDetailMatchRecord) baseNode).itemType;
        } else if(baseNode instanceof PlayerDetailMatchBattleInfo) {
            return 2;
        } else {
            return -1;
        }
    }

    /**
     * Title row: the record's match time is formatted to month-day and shown next to the
     * tournament name.
     */
    static class TittleProvider  extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.o_d;
        }

        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
            PlayerDetailMatchRecord playerDetailMatchRecord = (PlayerDetailMatchRecord) baseNode;
            // matchTime is first converted to a millisecond timestamp, because formatTime takes a
            // long. The content row repeats this step with an hour-minute pattern.
            long timestamp = TimeUtils.toTimestamp(playerDetailMatchRecord.matchTime);
            String timeStr = TimeUtil.formatTime(timestamp, "MM-dd");
            baseViewHolder.setText(R.id.tv_time_title, timeStr);
            baseViewHolder.setText(R.id.tv_match_name, playerDetailMatchRecord.tournamentName);
        }
    }

    /**
     * Content row for one match: both team names and logos, a tinted score, and an expand arrow
     * whose icon depends on the node's expanded state.
     */
    static class ContentProvider extends BaseNodeProvider {
        public ContentProvider() {
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.o_b;
        }

        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
            PlayerDetailMatchRecord item = (PlayerDetailMatchRecord) baseNode;
            long timestamp = TimeUtils.toTimestamp(item.matchTime);
            String timeStr = TimeUtil.formatTime(timestamp, "HH:mm");
            baseViewHolder.setText(R.id.tv_time_title, timeStr);
            baseViewHolder.setText(R.id.tv_home_team_name, item.homeTeamName);
            ImgLoadUtil.loadImageWithOiPlaceholder(this.getContext(), item.hostLogo, (ImageView)baseViewHolder.getView(R.id.iv_home_logo));
            ImgLoadUtil.loadImageWithOiPlaceholder(this.getContext(), item.awayLogo, (ImageView)baseViewHolder.getView(R.id.iv_away_logo));
            baseViewHolder.setText(R.id.tv_away_team_name, item.awayTeamName);
            // Both scores pass through orZero before buildScoreSpan parses them as integers to
            // decide which side lost.
            baseViewHolder.setText(R.id.tv_score, this.buildScoreSpan(DefaultV.orZero(item.hostScore), DefaultV.orZero(item.awayScore)));
            baseViewHolder.setVisible(R.id.iv_expand, true);
            // The icon is recomputed from isExpanded on every bind, so it follows the node's state
            // and not whatever the reused view showed before.
            baseViewHolder.setImageResource(R.id.iv_expand, item.isExpanded() ? R.drawable.e_dm : R.drawable.e_og);
        }

        @Override
        public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode baseNode, int i) {
            // i is the adapter position of the tapped row. The node adapter uses it to toggle that
            // record's child nodes.
            getAdapter().expandOrCollapse(i);
        }

        // The separator goes with the losing side; the higher score gets the highlight color
        private SpannableStringBuilder buildScoreSpan(String homeScoreStr, String awayScoreStr) {
            int homeScore = StringParser.toInt(homeScoreStr);
            int awayScore = StringParser.toInt(awayScoreStr);
            boolean homeLose = homeScore < awayScore;
            if (homeLose) {
                homeScoreStr = homeScoreStr + " - ";
            } else {
                awayScoreStr = " - " + awayScoreStr;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            int homeColor = homeLose ? -6710887 : -898745;
            int awayColor = homeLose ? -898745 : -6710887;
            builder.append(TextTinter.tint(homeScoreStr, homeColor));
            builder.append(TextTinter.tint(awayScoreStr, awayColor));
            return builder;
        }
    }

    /**
     * Child row for a single battle. It hides both layout blocks, then shows either the CS block
     * or the MOBA block, chosen by matchType.
     */
    static class ChildProvider extends BaseNodeProvider {
        /**
         * Numerals for games one to nine. The array length caps the labels that getGameNumberText
         * can produce.
         */
        private final char[] chineseNumerals = new char[]{'一', '二', '三', '四', '五', '六', '七', '八', '九'};

        private void openMatchRoute(PlayerDetailMatchBattleInfo data, View view) {
            RouterIntent.openESportMatch(this.getContext(), data.matchType, data.matchId, data.battleId, null);
        }

        /**
         * Only the last character of the battle id is parsed, so the id must be non-null and
         * non-empty. A parsed 3 picks the third numeral and returns "第三局". A parsed 0, or any
         * value outside 1 to 9, returns an empty string.
         */
        private String getGameNumberText(String roomNumber) {
            String numberStr = roomNumber.substring(roomNumber.length() - 1);
            int index = StringParser.toInt(numberStr);
            if (index < 1 || index > this.chineseNumerals.length) {
                return "";
            }
            String suffix = this.chineseNumerals[index - 1] + "局";
            return "第" + suffix;
        }

        private void openCsDetail(PlayerDetailMatchBattleInfo match, View view) {
            CsDetailESportsActivity.launchBattle(this.getContext(), match.matchId, match.battleId);
        }

        @Override
        public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode baseNode, int i) {
            // This only delegates to the base provider. Navigation comes from the click listeners
            // that convert sets on each block.
            super.onClick(baseViewHolder, view, baseNode, i);
        }

        @Override
        public int getItemViewType() {
            return 2;
        }

        @Override
        public int getLayoutId() {
            return R.layout.a_f;
        }

        @Override
        public void convert(@NotNull BaseViewHolder baseViewHolder, BaseNode baseNode) {
            PlayerDetailMatchBattleInfo data = (PlayerDetailMatchBattleInfo) baseNode;
            // Both blocks are hidden first because holders are reused. Without this, a block left
            // visible by a row of the other game type would stay on screen.
            baseViewHolder.setGone(R.id.cl_moba, true);
            baseViewHolder.setGone(R.id.cl_csgo, true);
            int resultBgResId;
            // CS battles open the CS detail screen with matchId and battleId. Every other
            // matchType goes through the router with matchType, matchId and battleId.
            if (data.matchType == MatchEnum.CS.code) {
                // The listener is reassigned on every bind, so the lambda captures the current
                // data and not the item a reused holder showed before.
                baseViewHolder.getView(R.id.cl_csgo).setOnClickListener(v -> this.openCsDetail(data, v));
                baseViewHolder.setGone(R.id.cl_csgo, false);
                // The background and the result text both follow data.win: q_ct with the first
                // label, or q_ca with the second.
                resultBgResId = data.win ? R.drawable.q_ct : R.drawable.q_ca;
                baseViewHolder.setBackgroundResource(R.id.tv_cs_match_result, resultBgResId);
                baseViewHolder.setText(R.id.tv_cs_match_result, data.win ? "胜利" : "失败");
                baseViewHolder.setText(R.id.tv_cs_match_num, this.getGameNumberText(data.battleId));
                // kpr and dpr appear twice: as slash-joined text here and as the two sides of the
                // percent bar below, both through orZero.
                baseViewHolder.setText(R.id.tv_kd, "K/D " + DefaultV.orZero(data.kd));
                baseViewHolder.setText(R.id.tv_avg, "AVG-" + DefaultV.orZero(data.avg));
                baseViewHolder.setText(R.id.tv_kd_desc, DefaultV.orZero(data.kpr) + "/" + DefaultV.orZero(data.dpr));
                baseViewHolder.setText(R.id.tv_rating, DefaultV.orZero(data.rating));
                baseViewHolder.setText(R.id.tv_adr, DefaultV.orZero(data.adr));
                HistoryPercentLayout percentKd = (HistoryPercentLayout)baseViewHolder.getView(R.id.percent_kd);
                percentKd.setShowAll(true);
                percentKd.setLeftValue(DefaultV.orZero(data.kpr));
                percentKd.setRightValue(DefaultV.orZero(data.dpr));
                percentKd.setGradientColors(-609491, -609491, -12091688, -12091688);
            } else {
                baseViewHolder.getView(R.id.cl_moba).setOnClickListener(v -> this.openMatchRoute(data, v));
                baseViewHolder.setGone(R.id.cl_moba, false);
                resultBgResId = data.win ? R.drawable.q_ct : R.drawable.q_ca;
                baseViewHolder.setBackgroundResource(R.id.tv_match_result, resultBgResId);
                baseViewHolder.setText(R.id.tv_match_result, data.win ? "胜利" : "失败");
                baseViewHolder.setText(R.id.tv_match_num, this.getGameNumberText(data.battleId));
                baseViewHolder.setText(R.id.tv_hero_name, data.heroName);
                baseViewHolder.setText(R.id.tv_kda, "KDA " + DefaultV.orZero(data.kda));
                baseViewHolder.setText(R.id.tv_kda_desc, DefaultV.orZero(data.statKill) + "/" + DefaultV.orZero(data.statDeath) + "/" + DefaultV.orZero(data.statAssists));
                // For DOTA, the generic hero logo, hero level and both summoner icons are hidden,
                // and the DOTA logo and level are shown. For any other non-CS game it is the
                // reverse, so exactly one hero block is visible.
                baseViewHolder.setGone(R.id.iv_hero_logo, data.matchType == MatchEnum.DOTA.code);
                baseViewHolder.setGone(R.id.tv_hero_level, data.matchType == MatchEnum.DOTA.code);
                baseViewHolder.setGone(R.id.iv_summoner0, data.matchType == MatchEnum.DOTA.code);
                baseViewHolder.setGone(R.id.iv_summoner1, data.matchType == MatchEnum.DOTA.code);
                baseViewHolder.setGone(R.id.iv_dota_hero_logo, data.matchType != MatchEnum.DOTA.code);
                baseViewHolder.setGone(R.id.tv_dota_level, data.matchType != MatchEnum.DOTA.code);
                if (data.matchType == MatchEnum.DOTA.code) {
                    ImgLoadUtil.loadImageWithOxPlaceholder(this.getContext(), data.heroImg, (ImageView)baseViewHolder.getView(R.id.iv_dota_hero_logo));
                    baseViewHolder.setText(R.id.tv_dota_level, DefaultV.orZero(data.statLevel));
                } else {
                    ImgLoadUtil.loadImageWithOxPlaceholder(this.getContext(), data.heroImg, (ImageView)baseViewHolder.getView(R.id.iv_hero_logo));
                    ImgLoadUtil.loadImageWithOrPlaceholder(this.getContext(), data.summonerSpellsOneImg, (ImageView)baseViewHolder.getView(R.id.iv_summoner0));
                    ImgLoadUtil.loadImageWithOrPlaceholder(this.getContext(), data.summonerSpellsTwoImg, (ImageView)baseViewHolder.getView(R.id.iv_summoner1));
                    baseViewHolder.setText(R.id.tv_hero_level, DefaultV.orZero(data.statLevel));
                }

                PercentThreeColorLayout percentKda = (PercentThreeColorLayout)baseViewHolder.getView(R.id.percent_kda);
                // The raw kill, death and assist stats feed the three-part bar directly, without
                // the orZero fallback used for the text above.
                percentKda.setValues(data.statKill, data.statDeath, data.statAssists);
                // The equipment grid is rebuilt when the list has items and cleared otherwise. It uses three
                // columns, and the last size is dp_20 for DOTA and dp_16 for other games.
                if (data.equipmentImgList != null && !data.equipmentImgList.isEmpty()) {
                    // A new GridLayoutManager and a new DotaEquipmentRcvAdapter are built on every
                    // bind, so the nested grid only ever holds the current battle's equipment
                    // list.
                    RecyclerView rcvEquipments = (RecyclerView)baseViewHolder.getView(R.id.rcv_equipment);
                    rcvEquipments.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
                    rcvEquipments.setAdapter(new DotaEquipmentRcvAdapter(this.getContext(), data.equipmentImgList, data.equipmentImgList.size(),
                            this.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_16),
                            data.matchType == MatchEnum.DOTA.code ? this.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_20) : this.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_16)));
                } else {
                    ((RecyclerView)baseViewHolder.getView(R.id.rcv_equipment)).setAdapter(null);
                }
            }
        }
    }
}
