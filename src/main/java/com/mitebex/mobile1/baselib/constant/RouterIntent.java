/*
 * Central place for opening screens. openMatchPageWithTab sends e-sports codes on to
 * openESportMatch. For other sports it asks the application's LoaderClassFactory for an activity
 * class name, builds an explicit Intent with the match id and an optional tab, and starts it
 * through start. Login, wallet and league-detail screens go through ARouter route paths instead.
 * The fragment factories put a MatchInfo into the arguments Bundle under KEY_MATCH_INFO.
 */
package com.mitebex.mobile1.baselib.constant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.baselib.data.MatchEnum;
import com.mitebex.mobile1.common.baseapp.AppContext;
import com.mitebex.mobile1.common.baseapp.LoaderClassFactory;
import com.mitebex.mobile1.common.data.bean.MatchInfo;
import com.mitebex.mobile1.match.ui.fragment.MatchOdsESportsFragment;
import com.mitebex.mobile1.match.ui.fragment.cs.CsgoLeagueESportsFragment;
import com.mitebex.mobile1.match.ui.fragment.dota.DotaLeagueESportsFragment;
import com.mitebex.mobile1.match.ui.fragment.kog.KogDataESportsFragment;
import com.mitebex.mobile1.match.ui.fragment.kog.KogLeagueESportsFragment;
import com.mitebex.mobile1.match.ui.fragment.lol.LolLeagueESportsFragment;

import java.util.ArrayList;

/**
 * 页面跳转：比赛详情（按项目选页面）、电竞详情及其页签、登录、钱包、数据库联赛详情。
 */
public class RouterIntent {

    /** 比赛详情页读取的参数 */
    public static final String KEY_MATCH_ID = "matchId";
    /**
     * These extra keys must match the keys the detail screens read; if one is renamed here, those
     * screens get no value.
     */
    public static final String KEY_SPORT_TYPE = "sportType";
    public static final String KEY_BATTLE_ID = "battleId";
    public static final String KEY_TAB_NAME = "tabName";
    /** 电竞页签 fragment 的参数 */
    public static final String KEY_MATCH_INFO = "MATCH_INFO";

    /**
     * ARouter route paths; navigation only works if a page is registered under the same string.
     */
    private static final String PATH_LOGIN = "/USER/LoginRegisterActivity";
    private static final String PATH_WALLET = "/USER/WalletActivity";
    private static final String PATH_GAME_DATA_DETAIL = "/E_MATCH/TEAM_DATA_DETAIL_ACTIVITY";

    /**
     * 打开比赛详情
     *
     * @param sportType 1 足球，2 篮球，3 棒球，5 网球，电竞见 {@link MatchEnum}
     */
    public static void openMatchPage(Context context, int matchId, int sportType) {
        openMatchPageWithTab(context, matchId, sportType, null);
    }

    /**
     * 打开比赛详情并选中名为 tabName 的页签（如 "直播"、"有料"）
     */
    public static void openMatchPageWithTab(Context context, int matchId, int sportType, String tabName) {
        // A null context makes the call a silent no-op.
        if (context == null) {
            return;
        }
        if (isESport(sportType)) {
            // The int match id becomes a String because the e-sports screens receive matchId as a
            // string extra; no battle id is passed from here.
            openESportMatch(context, sportType, String.valueOf(matchId), null, tabName);
            return;
        }
        LoaderClassFactory factory = AppContext.getBaseApplication().getLoaderClassFactory();
        String className;
        // Any code other than 2, 3, 5 or an e-sports code opens the football screen, including 1,
        // unknown codes and E_SPORT's 6, which isESport does not match.
        if (sportType == 2) {
            className = factory.loadBasketballMatchActivity();
        } else if (sportType == 3) {
            className = factory.loadBaseballMatchActivity();
        } else if (sportType == 5) {
            className = factory.loadTennisballMatchActivity();
        } else {
            className = factory.loadFootballMatchActivity();
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        // Here matchId is an int extra, while openESportMatch puts a String under the same key, so
        // each receiver must read the matching type.
        intent.putExtra(KEY_MATCH_ID, matchId);
        intent.putExtra(KEY_SPORT_TYPE, sportType);
        // A null or empty tab name is left out, so the receiver finds no extra rather than an
        // empty string.
        if (!TextUtils.isEmpty(tabName)) {
            intent.putExtra(KEY_TAB_NAME, tabName);
        }
        start(context, intent);
    }

    /**
     * 打开电竞比赛详情
     *
     * @param gameType {@link MatchEnum#CS}、{@link MatchEnum#LOL}、{@link MatchEnum#KOG}、{@link MatchEnum#DOTA} 的编码
     * @param battleId 某一局的 id，可为空
     * @param tabName  选中的页签，可为空
     */
    public static void openESportMatch(Context context, int gameType, String matchId, String battleId, String tabName) {
        if (context == null) {
            return;
        }
        LoaderClassFactory factory = AppContext.getBaseApplication().getLoaderClassFactory();
        String className;
        // Codes other than the four game codes return without opening anything.
        if (gameType == MatchEnum.CS.code) {
            className = factory.loadCsDetailActivity();
        } else if (gameType == MatchEnum.DOTA.code) {
            className = factory.loadDotaDetailActivity();
        } else if (gameType == MatchEnum.KOG.code) {
            className = factory.loadKogDetailActivity();
        } else if (gameType == MatchEnum.LOL.code) {
            className = factory.loadLolDetailActivity();
        } else {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        intent.putExtra(KEY_MATCH_ID, matchId);
        // battleId is put even when null, so the extra exists with a null value.
        intent.putExtra(KEY_BATTLE_ID, battleId);
        if (!TextUtils.isEmpty(tabName)) {
            intent.putExtra(KEY_TAB_NAME, tabName);
        }
        start(context, intent);
    }

    private static boolean isESport(int sportType) {
        // Matches only the four game codes (101 to 104), not E_SPORT's 6.
        return sportType == MatchEnum.CS.code || sportType == MatchEnum.DOTA.code
                || sportType == MatchEnum.KOG.code || sportType == MatchEnum.LOL.code;
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 电竞数据库：联赛详情
     */
    public static void openGameDetail(Activity activity, long leagueId, int sportId, boolean isFollow,
                                      ArrayList<? extends Parcelable> matchLibs) {
        // The cast only changes the static type; because of erasure it succeeds for any Parcelable
        // element type.
        ARouter.getInstance().build(PATH_GAME_DATA_DETAIL)
                .withLong("leagueId", leagueId)
                .withInt("sportId", sportId)
                .withBoolean("isFollow", isFollow)
                .withParcelableArrayList("matchLibs", (ArrayList<Parcelable>) matchLibs)
                .navigation(activity);
    }


    /** 登录/注册 */
    public static void toLogin(Context context) {
        ARouter.getInstance().build(PATH_LOGIN).navigation(context);
    }

    /** 我的页的球票入口调用它：不打开任何页面 */
    public static void noOp(Context context) {
    }

    /** 钱包（充值球钻、兑换球票） */
    public static void openWallet(Context context) {
        ARouter.getInstance().build(PATH_WALLET).navigation(context);
    }

    // ---- 电竞详情页签 ----

    public static Fragment openEmatchOdsFragment(MatchInfo matchInfo) {
        // This tab uses the fragment's own newInstance, while the others below fill their
        // arguments through withMatchInfo.
        return MatchOdsESportsFragment.newInstance(matchInfo);
    }

    public static Fragment openDotaLeagueFragment(MatchInfo matchInfo) {
        return withMatchInfo(new DotaLeagueESportsFragment(), matchInfo);
    }

    public static Fragment openCsgoLeagueFragment(MatchInfo matchInfo) {
        return withMatchInfo(new CsgoLeagueESportsFragment(), matchInfo);
    }

    public static Fragment openLolLeagueFragment(MatchInfo matchInfo) {
        return withMatchInfo(new LolLeagueESportsFragment(), matchInfo);
    }

    public static Fragment openKogLeagueFragment(MatchInfo matchInfo) {
        return withMatchInfo(new KogLeagueESportsFragment(), matchInfo);
    }

    public static Fragment openKogDataFragment(MatchInfo matchInfo) {
        return withMatchInfo(new KogDataESportsFragment(), matchInfo);
    }

    private static Fragment withMatchInfo(Fragment fragment, MatchInfo matchInfo) {
        // Each call builds a new Bundle, and setArguments replaces any arguments the fragment
        // already had.
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_MATCH_INFO, matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }
}
