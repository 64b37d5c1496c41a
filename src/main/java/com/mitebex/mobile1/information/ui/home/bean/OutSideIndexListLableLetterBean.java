/*
 * Pairs a group title with its labels, both fixed in the constructor. The list is stored by
 * reference, so later changes to the caller's list show through.
 */
package com.mitebex.mobile1.information.ui.home.bean;

import java.util.List;

/**
 * 标签分组：组名（字母或分类名）与组内标签。
 */
public class OutSideIndexListLableLetterBean {

    private String title;
    private List<IndexLableLetterBean> list;

    public OutSideIndexListLableLetterBean(String title, List<IndexLableLetterBean> list) {
        this.title = title;
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public List<IndexLableLetterBean> getList() {
        return list;
    }
}
