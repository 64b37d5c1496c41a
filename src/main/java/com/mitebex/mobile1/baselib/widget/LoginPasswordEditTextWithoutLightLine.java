/*
 * An AppCompatEditText with no background and a masked password input type, both applied in the
 * three-argument constructor that the other two chain to.
 */
package com.mitebex.mobile1.baselib.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 登录页密码输入框：内容隐藏，无下划线
 */
public class LoginPasswordEditTextWithoutLightLine extends AppCompatEditText {

    public LoginPasswordEditTextWithoutLightLine(Context context) {
        this(context, null);
    }

    public LoginPasswordEditTextWithoutLightLine(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LoginPasswordEditTextWithoutLightLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(null);
        // Set after super, so it overrides any inputType given in XML attributes.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
