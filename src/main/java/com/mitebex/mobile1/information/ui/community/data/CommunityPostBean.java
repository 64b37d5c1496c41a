/*
 * Binds ResponseListBean to CommunityPost so parsing sees a concrete element type.
 */
package com.mitebex.mobile1.information.ui.community.data;

import com.mitebex.mobile1.common.data.bean.ResponseListBean;
import com.mitebex.mobile1.information.data.CommunityPost;

public class CommunityPostBean extends ResponseListBean<CommunityPost> {
}
