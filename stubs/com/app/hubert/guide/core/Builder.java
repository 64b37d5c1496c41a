// Stand-in for NewbieGuide's builder (not served): collects the label, pages, show rules and
// listener of a guide, and shows it.
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    final Activity activity;
    String label;
    boolean alwaysShow;
    int showCounts = 1;
    final List<GuidePage> guidePages = new ArrayList<>();
    OnGuideChangedListener onGuideChangedListener;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    /** 引导的标识，用来记已显示的次数 */
    public Builder setLabel(String label) {
        // The real library throws when no label is set; this stub accepts a null or empty label.
        this.label = label;
        return this;
    }

    /** 为 true 时不管已显示过几次都显示 */
    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    /** 同一标识最多显示的次数，默认 1；0 或负数为不限 */
    public Builder setShowCounts(int showCounts) {
        this.showCounts = showCounts;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.onGuideChangedListener = listener;
        return this;
    }

    /** 显示引导（按显示规则可能不显示） */
    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
