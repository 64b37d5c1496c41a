/*
 * Declares the callback type through which a picked country or area code is delivered as a
 * UserAreaNo.
 */
package com.mitebex.mobile1.baselib.widget.countryCodePicker;

import com.mitebex.mobile1.baselib.data.UserAreaNo;

/**
 * 国家/地区区号选择弹窗
 */
public class CountryCodePickerPopWin {

    /** 选中某个区号 */
    public interface OnCodePickedListener {
        void onCodePicked(UserAreaNo userAreaNo);
    }
}
