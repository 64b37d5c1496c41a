package com.mitebex.mobile1.common.data.bean;

import java.util.List;

/**
 * 作者认证任务：任务名、当前进度与目标数、说明文字，以及当前用户是否已是作者。
 */
public class MissionAuthorBean {

    private String name;
    private int value;
    private int totalNumberOfGoals;
    private boolean author;
    private List<String> content;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public int getTotalNumberOfGoals() {
        return totalNumberOfGoals;
    }

    public boolean getAuthor() {
        return author;
    }

    public List<String> getContent() {
        return content;
    }
}
