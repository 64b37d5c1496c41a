package com.mitebex.mobile1.information.ui.home.adapter;

/**
 * 点赞的 Helper 类
 */
public class InfoPraiseAdapterHelper {

}
