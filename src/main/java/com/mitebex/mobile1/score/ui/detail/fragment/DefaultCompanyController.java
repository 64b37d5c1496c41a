/*
 * A do-nothing ICompanyController: adding, removing and clearing have no effect, getData returns
 * null rather than an empty list, and hasData always reports false.
 */
package com.mitebex.mobile1.score.ui.detail.fragment;

import com.mitebex.mobile1.baselib.api.entity.CusDataBean;

import java.util.List;

public class DefaultCompanyController implements ICompanyController {
    @Override
    public void addItem(CusDataBean cusDataBean) {
    }

    @Override
    public List<CusDataBean> getData() {
        return null;
    }

    @Override
    public void clearData() {
    }

    @Override
    public void removeItem(CusDataBean cusDataBean) {
    }

    @Override
    public boolean hasData() {
        return false;
    }
}
