package com.mitebex.mobile1.information.ui.profile.data;

/**
 * 冠军球队
 */
public class ChampionBean {
}
