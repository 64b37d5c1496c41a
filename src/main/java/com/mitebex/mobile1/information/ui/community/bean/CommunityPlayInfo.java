/*
 * Adapts a CommunityPost to PlayInfo, so callers can read its image URL, title and video URL from
 * an untyped Object. A null argument or an object of any other type returns an empty string
 * instead of throwing.
 */
package com.mitebex.mobile1.information.ui.community.bean;

import com.mitebex.mobile1.information.data.CommunityPost;

public class CommunityPlayInfo implements PlayInfo {

    @Override
    public String getThumbUrl(Object o) {
        if (o == null) return "";
        if (o instanceof CommunityPost) {
            return ((CommunityPost) o).getImgUrl();
        }

        return "";
    }

    @Override
    public String getTitle(Object o) {
        if (o == null) return "";
        if (o instanceof CommunityPost) {
            return ((CommunityPost) o).getTitle();
        }

        return "";
    }

    @Override
    public String getVideoUrl(Object o) {
        if (o == null) return "";
        if (o instanceof CommunityPost) {
            return ((CommunityPost) o).getVideoUrl();
        }

        return "";
    }
}
