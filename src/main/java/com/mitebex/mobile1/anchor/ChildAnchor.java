/*
 * Immutable row model: both fields are final and set once in the constructor. The list reference
 * is kept as passed, so the title row and the list row built from one list share it.
 */
package com.mitebex.mobile1.anchor;

import java.util.List;

/**
 * 热门赛事分组下的一行：title 为 true 时是"N位主播在播"标题行，否则是该赛事的主播列表行；两者共用同一份主播列表。
 */
public class ChildAnchor {

    private final boolean title;
    private final List<Anchor> anchorList;

    public ChildAnchor(boolean title, List<Anchor> anchorList) {
        this.title = title;
        this.anchorList = anchorList;
    }

    public boolean isTitle() {
        return title;
    }

    public List<Anchor> getAnchorList() {
        return anchorList;
    }
}
