/*
 * Masks password text as asterisks by giving the view a CharSequence wrapper in place of the real
 * text.
 */
package com.mitebex.mobile1.user.widget;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence charSequence, View view) {
        return new PasswordCharSequence(charSequence);
    }

    // Shows every character of the wrapped text as '*'.
    private static class PasswordCharSequence implements CharSequence {
        private CharSequence text;

        /**
         * The wrapper keeps a reference rather than a copy, so its length follows later edits to
         * the source text.
         */
        public PasswordCharSequence(CharSequence charSequence) {
            this.text = charSequence;
        }

        @Override
        public int length() {
            return this.text.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return this.text.subSequence(start, end);
        }

        @Override
        public char charAt(int index) {
            return '*';
        }
    }
}
