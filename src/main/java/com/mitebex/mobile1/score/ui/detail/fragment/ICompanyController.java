/*
 * Contract for holding CusDataBean items: check for data, read the list, add or remove one item,
 * or clear all.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import com.mitebex.mobile1.baselib.api.entity.CusDataBean;

import java.util.List;

public interface ICompanyController {

    boolean hasData();

    List<CusDataBean> getData();

    void addItem(CusDataBean item);

    void removeItem(CusDataBean item);

    void clearData();

}
