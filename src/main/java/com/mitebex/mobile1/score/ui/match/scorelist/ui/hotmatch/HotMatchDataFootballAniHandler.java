/*
 * Binds a hot-match football row that plays a live animation page inside a MatchWebView above the
 * match header. bindAniItem resets the web view's listeners and error/loading views on every bind.
 * It reloads the page only when the view last showed another match or its page has not loaded. It
 * then stores the matchId on the view as a tag and calls bindMatchInfo, which fills the league,
 * time, status, tags, background and online count. getItemTypes registers view type 11 with its
 * layout.
 */
package com.mitebex.mobile1.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.match.ConstantStatusCode;
import com.mitebex.mobile1.baselib.data.match.MatchScheduleListItemBean;
import com.mitebex.mobile1.baselib.utils.TimeUtils;
import com.mitebex.mobile1.baselib.widget.FlickerClock;
import com.mitebex.mobile1.common.webview.MatchWebView;
import com.mitebex.mobile1.score.R;
import com.mitebex.mobile1.score.common.utils.Utils;
import com.mitebex.mobile1.score.data.HotMatchScoreBean;
import com.mitebex.mobile1.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.mitebex.mobile1.score.utils.Constants;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HotMatchDataFootballAniHandler extends HotMatchDataHandler {

    /**
     * Static, so every instance shares it; the HH:mm pattern gives 24-hour kickoff times such as
     * 19:05 in the device's default locale.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public HotMatchDataFootballAniHandler(Context context) {
        super(context);
    }

    /**
     * Adds a _tt parameter holding the current time in milliseconds so each load gets a URL not
     * seen before: "page.html" becomes "page.html?_tt=<millis>", while "page.html?id=3" gets
     * "&_tt=<millis>" because it already has a query. A null or empty URL gives "".
     */
    private String appendCacheBuster(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (TextUtils.isEmpty(Uri.parse(url).getQuery())) {
            return url + "?_tt=" + System.currentTimeMillis();
        }
        return url + "&_tt=" + System.currentTimeMillis();
    }

    /**
     * Above 9999 the count turns into the red text "9999+", and the static icon is swapped for the
     * playing Lottie animation; at 9999 or below it shows the plain number in the skin color with
     * the icon. For example, hot = 10000 gives "9999+" and hot = 9999 gives "9999".
     */
    private void updateOnlineCount(BaseViewHolder helper, int hot) {
        TextView tvOnlinePeopleNum = helper.getView(R.id.tv_online_people_num);
        ImageView ivOnlinePeopleIcon = helper.getView(R.id.iv_online_num_icon);
        LottieAnimationView lavHotAnimation = helper.getView(R.id.lav_hot_animation);
        if (hot > 9999) {
            tvOnlinePeopleNum.setText("9999+");
            tvOnlinePeopleNum.setTextColor(Color.parseColor("#ff4343"));
            ivOnlinePeopleIcon.setVisibility(View.GONE);
            lavHotAnimation.setVisibility(View.VISIBLE);
            lavHotAnimation.playAnimation();
        } else {
            tvOnlinePeopleNum.setText(hot + "");
            tvOnlinePeopleNum.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_99FFFFFF));
            tvOnlinePeopleNum.setVisibility(View.VISIBLE);
            ivOnlinePeopleIcon.setVisibility(View.VISIBLE);
            lavHotAnimation.setVisibility(View.GONE);
        }
    }

    /**
     * Used as the page-error retry action; it reloads the same match's animation through a fresh
     * cache-busting URL, so a failed page is fetched again rather than served from cache.
     */
    private void reloadAnimation(MatchWebView webView, MatchScheduleListItemBean match, View errorView) {
        String reloadUrl = appendCacheBuster(match.animUrl);
        webView.loadAnimUrl(reloadUrl, match.sportType, false);
    }

    /**
     * Records the clicked match through MatchAdapterHelper before routing to the match page for
     * match.matchId with page argument 1.
     */
    private void openMatchDetail(MatchScheduleListItemBean match, View clickView) {
        MatchAdapterHelper.saveClickedMatch(match);
        RouterIntent.openMatchPage(context, match.matchId, 1);
    }

    public List<ItemType> getItemTypes() {
        List<ItemType> res = new ArrayList<ItemType>();
        res.add(new ItemType(11, R.layout.item_hot_match_football_ani));
        return res;
    }

    public void bindAniItem(final BaseViewHolder helper, final HotMatchScoreBean item, final int position) {
        final MatchScheduleListItemBean match = item.getMatch();
        if (match == null) {
            return;
        }
        HotMatchDataFootballAniHandler handler = this;
        final MatchWebView matchWebView = helper.getView(R.id.matchWebView);
        // The holder is recycled, so the web view is reset and its loading and error views are
        // turned off before this match's listeners replace those of the row it showed before.
        matchWebView.reset();
        matchWebView.setLoadingEnabled(false);
        matchWebView.setErrorViewEnabled(false, null);
        matchWebView.setPageErrorRetryListener(view -> handler.reloadAnimation(matchWebView, match, view));
        matchWebView.setClickViewListener((view) -> handler.openMatchDetail(match, view));
        // The tag holds the matchId this web view was last bound to; a missing or non-Integer tag
        // means it has not yet loaded any match.
        if (matchWebView.getTag() != null && matchWebView.getTag() instanceof Integer) {
            try {
                Integer matchId = (Integer) matchWebView.getTag();
                // 判断matchId是否更改 即匹配到错误的动画
                // matchId不变但是动画显示错误也需要重新拉取 此类会缓存当前网页播放的比赛ID
                if (match.matchId != matchId || (match.matchId == matchId && !matchWebView.isPageLoaded())) {
                    matchWebView.loadAnimUrl(appendCacheBuster(match.animUrl), match.sportType, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No previous match is recorded, so the page is always loaded.
            matchWebView.loadAnimUrl(appendCacheBuster(match.animUrl), match.sportType, false);
        }
        // Set after the reload decision so the next bind compares against this match.
        matchWebView.setTag(match.matchId);
        bindMatchInfo(helper, item, position);
    }

    /**
     * Fills the header of the animation row; a bean without a match leaves the views as they were.
     */
    public void bindMatchInfo(BaseViewHolder helper, HotMatchScoreBean bean, int position) {
        MatchScheduleListItemBean item = bean.getMatch();
        if (item == null) {
            return;
        }
        TextView tv_match_name = helper.getView(R.id.tv_match_name);
        TextView tv_match_time = helper.getView(R.id.tv_match_time);
        TextView tv_match_live_time = helper.getView(R.id.tv_match_live_time);

        tv_match_name.setText(Utils.getLocalizedName(Constants.ScoreSetConstant.Companion.getSetCount(), item.leagueName, item.tcLeagueName, item.enLeagueName, 0, 0));
        tv_match_name.setTextColor(Utils.parseColor(item.getLeagueColor(), SkinCompatResources.getColor(context, R.color.skin_505B71_CCFFFFFF)));
        tv_match_time.setText(TimeUtils.formatTime(item.matchTime, timeFormat));

        // For a status-2 match the flicker tag follows isFlickerStatus on statusLable.
        if (item.status == 2) {
            boolean isShow = MatchAdapterHelper.isFlickerStatus(item.statusLable);
            helper.setGone(R.id.tvScoreTag, isShow);
            ((FlickerClock) helper.getView(R.id.tvScoreTag)).setFlickering(isShow);
        }
        tv_match_live_time.setText(ConstantStatusCode.getSCString(item.matchTime, item.status, item.statusCode, (int) item.timePlayed, item.getTimeInjuryAdd(), 1));

        // Status 2 colors the kickoff time red (0xfff26161); any other status uses the skin's
        // muted color.
        tv_match_time.setTextColor(item.status == 2 ? 0xfff26161 : SkinCompatResources.getColor(context, R.color.skin_9BA7BD_66ffffff));
        MatchAdapterHelper.setJcRound(helper, R.id.tv_jc, item.getJcRound());
        MatchAdapterHelper.setTipsTag(helper, R.id.tv_tip, item.getHasTips());
        MatchAdapterHelper.setHotTag(helper, R.id.tv_material, item.getHasHot());
        // Applied for every status, so the flicker tag ends visible and flickering only when
        // isFlickerStatus accepts statusLable.
        boolean isShow = MatchAdapterHelper.isFlickerStatus(item.statusLable);

        helper.setGone(R.id.tvScoreTag, isShow);
        ((FlickerClock) helper.getView(R.id.tvScoreTag)).setFlickering(isShow);
        MatchAdapterHelper.bindStatusViews(item, helper, context);
        MatchAdapterHelper.applyItemBackground(helper.getView(R.id.adapterRoot), item, 1);
        updateOnlineCount(helper, item.getHotValue());
    }

}
