/*
 * Wraps a list of ComitBookBean entries in one Serializable object, storing and returning the list
 * reference as given.
 */
package com.mitebex.mobile1.baselib.api.entity;

import java.io.Serializable;
import java.util.List;

public class ComitBookReqBody implements Serializable {

    private List<ComitBookBean> comitBookList;

    public List<ComitBookBean> getComitBookList() {
        return comitBookList;
    }

    public void setComitBookList(List<ComitBookBean> comitBookList) {
        this.comitBookList = comitBookList;
    }
}
