/*
 * A package-private base activity that wires up the common title bar. initTitleBar sets the centre
 * text from getTitleText, re-applies any custom centre view, installs a click listener, and shows
 * or hides the bar according to isTitleBarVisible. Subclasses supply the bar through
 * getCommonTitleBar; if it returns null, none of this setup happens.
 */
package com.mitebex.mobile1.common.base.template;

import android.view.View;

import com.mitebex.mobile1.common.base.BaseRefreshActivity;
import com.mitebex.mobile1.common.widget.CommonTitleBar;

abstract class TitleBarActivity extends BaseRefreshActivity {

    protected abstract String getTitleText();

    protected boolean isTitleBarVisible() {
        return true;
    }

    protected void initTitleBar() {
        if (getCommonTitleBar() != null) {
            if (getCommonTitleBar().getCenterTextView() != null) {
                getCommonTitleBar().getCenterTextView().setText(getTitleText());
            }
            View centerCustomView = getCommonTitleBar().getCenterCustomView();
            if (centerCustomView != null) {
                getCommonTitleBar().setCenterView(centerCustomView);
            }
            // Action values other than 1 to 4 and 9 are ignored.
            getCommonTitleBar().setListener(new CommonTitleBar.OnTitleBarListener() {
                @Override
                public void onClicked(View view, int action, String extra) {
                    // 动作 1、2、3、4 关闭页面，9 交给子类处理
                    if (action == 2 || action == 1) {
                        closeActivity();
                    } else if (action == 4 || action == 3) {
                        closeActivity();
                    } else if (action == 9) {
                        onTitleBarRightClick();
                    }
                }
            });
            if (isTitleBarVisible()) {
                getCommonTitleBar().setVisibility(View.VISIBLE);
            } else {
                getCommonTitleBar().setVisibility(View.GONE);
            }
        }
    }

    protected void onTitleBarRightClick() {

    }

    /**
     * All four closing actions go through here, so a subclass can override it to change how the
     * title bar closes the screen.
     */
    protected void closeActivity() {
        finish();
    }

    @Override
    protected abstract CommonTitleBar getCommonTitleBar();
}
