/*
 * Fixes ResponseListBean's element type to CommunityPost, giving Gson a concrete class to build
 * each list entry from.
 */
package com.mitebex.mobile1.information.ui.personal.bean.community;

import com.mitebex.mobile1.common.data.bean.ResponseListBean;
import com.mitebex.mobile1.information.data.CommunityPost;

public class PostReleaseList extends ResponseListBean<CommunityPost> {
}
