/*
 * Wraps a list of seasons; the list is null until assigned.
 */
package com.mitebex.mobile1.information.ui.profile.data;

import java.util.List;

public class SeasonData {
	public List<SeasonBean> seasons;
}
