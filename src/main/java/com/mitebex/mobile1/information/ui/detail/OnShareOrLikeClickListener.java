/*
 * Callback for share or like taps, carrying the row position and the view that was tapped.
 */
package com.mitebex.mobile1.information.ui.detail;

import android.view.View;

public interface OnShareOrLikeClickListener extends View.OnClickListener {

    void onItemChildClick(int position, View shareOrLikeView);
}
