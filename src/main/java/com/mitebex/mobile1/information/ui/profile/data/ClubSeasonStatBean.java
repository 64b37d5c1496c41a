package com.mitebex.mobile1.information.ui.profile.data;

/**
 * 球会赛季数据
 */
public class ClubSeasonStatBean {
}
