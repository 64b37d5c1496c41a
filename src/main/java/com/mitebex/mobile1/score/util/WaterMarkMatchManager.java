/*
 * Holds one eagerly created instance whose init takes no action and keeps no state.
 */
package com.mitebex.mobile1.score.util;

/**
 * 比赛水印管理：主页 onCreate 时 init。现有代码里没有读取水印比赛的地方，init 因此没有要准备的数据。
 */
public final class WaterMarkMatchManager {

    public static final WaterMarkMatchManager INSTANCE = new WaterMarkMatchManager();

    private WaterMarkMatchManager() {
    }

    public void init() {
    }
}
