/*
 * Same three string fields as ClubTeamSeasonIdBean, but exposed publicly.
 */
package com.mitebex.mobile1.information.ui.profile.data;

public class SeasonIdFromTeamId {
	public String  seasonId;
	public String teamId;
	public String type;
}
