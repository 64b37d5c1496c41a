/*
 * Names the item type codes; CommunityHotCircle defaults to 0 and CommunityBestPostList to 1.
 */
package com.mitebex.mobile1.information.ui.community.data;

public class CommunityHotConstant {
    public static final int TYPE_HOT_CIRCLES = 0;
    public static final int TYPE_BEST_POST = 1;
    public static final int TYPE_CONTENT_POST = 2;


}
