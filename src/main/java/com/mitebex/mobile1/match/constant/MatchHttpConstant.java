/*
 * Holds the e-sports score endpoint strings as static final fields. Each is built by joining
 * StringChartEncrypt.url_dd with a fixed "-esport-score/data/api/..." path, so the values are
 * computed once when the class initializes. matchDetailUrl and matchLogUrl also splice
 * StringChartEncrypt.ods in after "match/". withBaseUrl is a separate helper that puts
 * BaseHttpApi.getBaseUrl() in front of whatever path it is given; none of the constants call it.
 */
package com.mitebex.mobile1.match.constant;

import com.mitebex.mobile1.common.api.BaseHttpApi;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;

public class MatchHttpConstant {

    /**
     * Match list paths with no game segment: the tournament list, the match list, the world-cup
     * list and followed matches.
     */
    public static final String tournamentListUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/tournament/list";
    public static final String matchesUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/matches";
    public static final String worldCupMatchesUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/worldCupmatches";
    public static final String matchFollowsUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/match/follows";
    /**
     * Both the detail and log paths place StringChartEncrypt.ods right after "match/"; the log
     * path only adds "/log" after it.
     */
    public static final String matchDetailUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/match/" + StringChartEncrypt.ods;
    public static final String matchLogUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/match/" + StringChartEncrypt.ods + "/log";

    /**
     * Paths under a "csgo" segment cover the map bp, battles, team and player data for one match,
     * plus totals and records for both teams.
     */
    public static final String csgoMapBpUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/match/map/bp";
    public static final String csgoBattlesUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/match/battles";
    public static final String csgoTeamPlaysDataUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/match/team/playsdata";
    /**
     * Team info here and player info below use the api/v2 prefix, while the other csgo match paths
     * use v1.
     */
    public static final String csgoTeamInfoV2Url = StringChartEncrypt.url_dd + "-esport-score/data/api/v2/csgo/match/team/info";
    public static final String csgoMatchEventUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/match/event";
    public static final String csgoTeamPlayersUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/match/team/players";
    public static final String csgoBothTeamBattleTotalUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/both/team/battle/total";
    public static final String csgoBothTeamMatchRecordUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/both/team/match/record";
    public static final String csgoBothTeamRecentTotalUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/both/team/recent/total";
    public static final String csgoBothTeamMatchRecentRecordUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/both/team/match/recent/record";
    public static final String csgoPlayerInfoV2Url = StringChartEncrypt.url_dd + "-esport-score/data/api/v2/csgo/match/player/info";

    /**
     * The only dota match path; the dota tournament paths appear further down beside the other
     * games.
     */
    public static final String dotaTeamPlayersUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/dota/match/team/players";

    /**
     * Paths under "moba" carry no single game name; team info and player info use v2 and the rest
     * use v1.
     */
    public static final String mobaTeamInfoV2Url = StringChartEncrypt.url_dd + "-esport-score/data/api/v2/moba/match/team/info";
    public static final String mobaTeamBanPickUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/moba/match/team/banpick";
    public static final String mobaPlayersUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/moba/match/players";
    public static final String mobaTeamStatisticsUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/moba/match/team/statistics";
    public static final String mobaLineupUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/moba/match/lineup";
    public static final String mobaEconomicXpUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/moba/match/economic/xp";
    public static final String mobaBothTeamBattleTotalUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/moba/both/team/battle/total";
    public static final String mobaBothTeamMatchRecordUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/moba/both/team/match/record";
    public static final String mobaBothTeamRecentBattleUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/moba/both/team/recent/battle";
    public static final String mobaBothTeamMatchRecentRecordUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/moba/both/team/match/recent/record";
    /**
     * lol team players uses v2, and kogTeamInfoV3Url further down is the only v3 path in the
     * class.
     */
    public static final String lolTeamPlayersV2Url = StringChartEncrypt.url_dd + "-esport-score/data/api/v2/lol/match/team/players";
    public static final String kogBothTeamBattleUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/kog/both/team/battle";
    /**
     * Schedule, team rank and player rank each come as four paths that differ only in the game
     * segment (dota, lol, csgo or kog); hero rank exists for dota, lol and kog, and map rank
     * exists only for csgo.
     */
    public static final String dotaTournamentScheduleUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/dota/tournament/schedule";
    public static final String lolTournamentScheduleUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/lol/tournament/schedule";
    public static final String csgoTournamentScheduleUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/tournament/schedule";
    public static final String kogTournamentScheduleUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/kog/tournament/schedule";
    public static final String kogTeamInfoV3Url = StringChartEncrypt.url_dd + "-esport-score/data/api/v3/kog/match/team/info";
    public static final String mobaPlayerInfoV2Url = StringChartEncrypt.url_dd + "-esport-score/data/api/v2/moba/match/player/info";
    /**
     * Game-level tournament data list; the team data list, data info and match data list paths
     * further down share the same "game/tournament" prefix.
     */
    public static final String gameTournamentDataListUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/game/tournament/data/list";
    public static final String dotaTournamentTeamRankUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/dota/tournament/team/rank";
    public static final String csgoTournamentTeamRankUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/tournament/team/rank";
    public static final String lolTournamentTeamRankUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/lol/tournament/team/rank";
    public static final String kogTournamentTeamRankUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/kog/tournament/team/rank";
    public static final String gameTournamentTeamDataListUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/game/tournament/team/data/list";
    public static final String dotaTournamentPlayerRankUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/dota/tournament/player/rank";
    public static final String csgoTournamentPlayerRankUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/tournament/player/rank";
    public static final String lolTournamentPlayerRankUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/lol/tournament/player/rank";
    public static final String kogTournamentPlayerRankUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/kog/tournament/player/rank";
    public static final String csgoTournamentMapRankUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/csgo/tournament/map/rank";
    public static final String dotaTournamentHeroRankUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/dota/tournament/hero/rank";
    public static final String lolTournamentHeroRankUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/lol/tournament/hero/rank";
    public static final String kogTournamentHeroRankUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/kog/tournament/hero/rank";
    /**
     * World and t1 team ranks each come as a pair: a "rank/type" path and the "rank" path itself.
     */
    public static final String worldTeamRankTypeUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/world/rank/type";
    public static final String worldTeamRankUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/world/rank";
    public static final String t1TeamRankTypeUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/t1/rank/type";
    public static final String t1TeamRankUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/t1/rank";
    public static final String gameTournamentDataInfoUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/game/tournament/data/info";
    public static final String gameTournamentMatchDataListUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/game/tournament/match/data/list";
    /**
     * Team paths for tournament info, finished and upcoming matches, honors and transfer records;
     * the upcoming path's segment is spelled "uncoming", so search by that text.
     */
    public static final String teamTournamentInfoUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/tournament/info";
    public static final String teamFinishMatchUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/finish/match";
    public static final String teamUpcomingMatchUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/uncoming/match";
    public static final String teamMatchHonorInfoUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/match/honor/info";
    public static final String teamTransfersRecordUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/transfers/record";
    public static final String teamMatchHonorStatisticsUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/team/match/honor/statistics";
    /**
     * The promote path below is this stage path with "/promote" added.
     */
    public static final String statTournamentStageUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/stat/tournament/stage";
    public static final String statTournamentStagePromoteUrl = StringChartEncrypt.url_dd + "-esport-score/data/api/v1/stat/tournament/stage/promote";

    /**
     * Plain concatenation with no separator added, so any slash between base and path must come
     * from one of the two strings; a null path appends the text "null".
     */
    public static String withBaseUrl(String path) {
        return BaseHttpApi.getBaseUrl() + path;
    }
}
