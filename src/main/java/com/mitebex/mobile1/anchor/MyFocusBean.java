/*
 * Bundles two paged anchor lists, myFocus and recommend, both fixed by the constructor. With no
 * setters and no Gson keys, both references stay as passed.
 */
package com.mitebex.mobile1.anchor;

import rxhttp.wrapper.entity.PageList;

public class MyFocusBean {

    private PageList<AnchorInfo> myFocus;

    private PageList<AnchorInfo> recommend;

    public MyFocusBean(PageList<AnchorInfo> myFocus, PageList<AnchorInfo> recommend) {
        this.myFocus = myFocus;
        this.recommend = recommend;
    }

    public PageList<AnchorInfo> getMyFocus() {
        return myFocus;
    }

    public PageList<AnchorInfo> getRecommend() {
        return recommend;
    }


}
