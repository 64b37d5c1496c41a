/*
 * One season's id and display name, both kept as strings.
 */
package com.mitebex.mobile1.information.ui.profile.data;

public class SeasonBean {
	public String seasonId;
	public String seasonName;
}
