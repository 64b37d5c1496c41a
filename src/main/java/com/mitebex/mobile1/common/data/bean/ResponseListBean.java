package com.mitebex.mobile1.common.data.bean;

import java.util.List;

/**
 * 分页列表的返回体：当前页数据、总条数、总页数。各列表实体继承它并给出元素类型。
 */
public class ResponseListBean<T> {

    public List<T> list;

    public int totalCount;

    public int totalPage;
}
