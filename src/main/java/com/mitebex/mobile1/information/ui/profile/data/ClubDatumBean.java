package com.mitebex.mobile1.information.ui.profile.data;

/**
 * 球队信息
 */
public class ClubDatumBean {
}
