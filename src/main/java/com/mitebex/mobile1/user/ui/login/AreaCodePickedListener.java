/*
 * Handles a country pick on the login screen by storing its state code as the host's area code,
 * resetting the phone length limit, showing the name and "+code", and clearing the phone number
 * and other inputs; host must be assigned before a pick arrives.
 */
package com.mitebex.mobile1.user.ui.login;

import com.mitebex.mobile1.baselib.data.UserAreaNo;
import com.mitebex.mobile1.baselib.widget.countryCodePicker.CountryCodePickerPopWin;

class AreaCodePickedListener implements CountryCodePickerPopWin.OnCodePickedListener{
    UserLoginActivity host;

    @Override
    public void onCodePicked(UserAreaNo userAreaNo) {
        this.host.areaCode = userAreaNo.getStateCode() + "";
        host.applyPhoneLengthFilter(host.areaCode);
        host.countryText.setText(userAreaNo.getZhName());
        host.areaCodeText.setText("+" + host.areaCode);
        host.phoneInput.setText("");
        host.clearInputs();
    }
}
