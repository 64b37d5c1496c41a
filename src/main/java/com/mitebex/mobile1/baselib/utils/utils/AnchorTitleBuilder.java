/*
 * Builds TitleInfo values for live titles: buildTitle appends 直播 to the given title and picks an
 * icon from the anchor code, while the basketball variant uses fixed text and icon.
 */
package com.mitebex.mobile1.baselib.utils.utils;

import androidx.annotation.DrawableRes;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.baselib.data.live.data.entity.TitleInfo;

public class AnchorTitleBuilder {
    public static TitleInfo buildTitle(String title, String anchorTitle) {
        // A null title becomes empty, so the text is just 直播.
        if(title == null) {
            title = "";
        }
        return new TitleInfo(title+"直播", getIconResByType(anchorTitle), "");
    }

    public static TitleInfo buildBasketballTitle() {
        return new TitleInfo( "篮球直播", R.drawable.q_ph,"");
    }

    @DrawableRes
    public static int getIconResByType(String anchorTitle) {
        // Codes are compared as strings, so any other value, null included, gets the default icon;
        // "2" gives the same icon as buildBasketballTitle.
        if("1".equals(anchorTitle)){
            return R.drawable.q_pa;
        } else if("2".equals(anchorTitle)){
            return R.drawable.q_ph;
        } else if("5".equals(anchorTitle)){
            return R.drawable.q_vx;
        } else if("3".equals(anchorTitle)){
            return R.drawable.q_py;
        } else if("7".equals(anchorTitle)){
            return R.drawable.e_5w;
        } else if("14".equals(anchorTitle)){
            return R.drawable.e_ol;
        }
        return R.drawable.q_p7;
    }
}
