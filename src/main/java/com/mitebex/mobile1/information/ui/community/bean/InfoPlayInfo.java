/*
 * Adapts an InfoNews item to PlayInfo: the thumbnail comes from its image URL, the title from its
 * title, and the video URL from its play URL. A null argument or any other type returns an empty
 * string.
 */
package com.mitebex.mobile1.information.ui.community.bean;

import com.mitebex.mobile1.information.data.InfoNews;

public class InfoPlayInfo implements PlayInfo {


    @Override
    public String getThumbUrl(Object o) {
        if (o == null) return "";
        if (o instanceof InfoNews) {
            return ((InfoNews) o).getImgUrl();
        }

        return "";
    }

    @Override
    public String getTitle(Object o) {
        if (o == null) return "";
        if (o instanceof InfoNews) {
            return ((InfoNews) o).getTitle();
        }

        return "";
    }

    @Override
    public String getVideoUrl(Object o) {
        if (o == null) return "";
        if (o instanceof InfoNews) {
            return ((InfoNews) o).getPlayUrl();
        }

        return "";
    }
}
