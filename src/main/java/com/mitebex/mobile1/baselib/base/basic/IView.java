/*
 * Adds no members; implementers only provide View.OnClickListener's onClick.
 */
package com.mitebex.mobile1.baselib.base.basic;

import android.view.View;

public interface IView extends View.OnClickListener {
}
