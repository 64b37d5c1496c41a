package com.mitebex.mobile1.information.ui.profile.data;

/**
 * 球员资料
 */
public class PlayerDatumBean {
}
