/*
 * Declares the callback through which a best-post tap reports the post and its position.
 */
package com.mitebex.mobile1.information.widget

import com.mitebex.mobile1.information.ui.community.CommunityBestPost

interface BestItemChildClickListener {
    fun onChildClick(bean: CommunityBestPost, position: Int)
}
