/*
 * Wheel option for choosing an odds company: it carries a display name and an id, and the picker
 * shows only the name through IWheelEntity.
 */
package com.mitebex.mobile1.score.data;

import com.mitebex.mobile1.common.widget.picker.wheel.IWheelEntity;

/**
 * 指数公司滚轮选项：滚轮显示公司名，按 bookId 判断是否同一家。
 */
public class CompanyWheel implements IWheelEntity {
    private String bookName;
    private String bookId;

    public CompanyWheel(String bookName, String bookId) {
        this.bookName = bookName;
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookId() {
        return bookId;
    }

    @Override
    public String getWheelText() {
        return bookName;
    }
}
