/*
 * Converts a MatchInfo, whose numbers arrive as strings, into the list-item fields inherited from
 * MatchScheduleListItemBean. Numeric fields are parsed through StringParser, while names, logos
 * and the anchor id are copied as they are.
 */
package com.mitebex.mobile1.baselib.data.match;

import com.mitebex.mobile1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.mitebex.mobile1.baselib.utils.StringParser;

/**
 * 搜索/热门赛程里的一场比赛：由接口返回的 MatchInfo 转成比分列表的比赛项
 */
public class SearchScheduleListItemBean extends MatchScheduleListItemBean {

    public SearchScheduleListItemBean(MatchInfo info) {
        // A null info skips every assignment, so the item is still built but keeps whatever values
        // the superclass constructor left.
        if (info == null) {
            return;
        }
        matchId = StringParser.toInt(info.getMatchId());
        sportType = StringParser.toInt(info.getSportType());
        leagueName = info.getLeagueName();
        // The match time goes through toLong rather than toInt, unlike the other numeric fields.
        matchTime = StringParser.toLong(info.getMatchTime());
        status = StringParser.toInt(info.getStatus());
        statusCode = StringParser.toInt(info.getStatusCode());
        hostTeamName = info.getHostTeamName();
        hostTeamLogo = info.getHostTeamLogo();
        hostTeamScore = StringParser.toInt(info.getHostTeamScore());
        guestTeamName = info.getGuestTeamName();
        guestTeamLogo = info.getGuestTeamLogo();
        guestTeamScore = StringParser.toInt(info.getGuestTeamScore());
        anchorId = info.getAnchorId();
    }
}
