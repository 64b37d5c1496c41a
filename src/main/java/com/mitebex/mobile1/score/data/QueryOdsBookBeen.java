/*
 * Odds company with an int id; both fields have getters only.
 */
package com.mitebex.mobile1.score.data;

/**
 * 指数公司：ID 与名称。
 */
public class QueryOdsBookBeen {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
