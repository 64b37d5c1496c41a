package com.mitebex.mobile1.anchor;

import java.util.ArrayList;

/**
 * 热门赛事直播接口的返回：赛事列表。
 */
public class AnchorHotInfo extends ArrayList<AnchorHotInfoItem> {
}
