package com.mitebex.mobile1.information.ui.profile.data;

import com.mitebex.mobile1.baselib.api.data.MatchPlanBean;

/**
 * 俱乐部赛季赛程赛果的一场比赛，字段同资料库球队赛程的 MatchPlanBean
 */
public class ClubSeasonAgendaBean extends MatchPlanBean {
}
