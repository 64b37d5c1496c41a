package com.mitebex.mobile.material;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mitebex.mobile.AppDriver;
import com.mitebex.mobile.R;
import com.mitebex.mobile.xmsport.ui.main.FdtyMainActivity;
import com.mitebex.mobile1.common.widget.TabSelector;
import com.mitebex.mobile1.material.view.ui.home.MaterialHomeFragment;

/** The way a user reaches the tips tab: start, agreement, main screen, tap 有料. */
final class TipsMain {

    private TipsMain() {
    }

    /** Taps the 有料 tab and waits until the tips home shows this text. */
    static MaterialHomeFragment openTipsTab(FdtyMainActivity main, String shown) {
        TabSelector<?> tabs = main.findViewById(R.id.tab_selector);
        tabs.getChildAt(3).performClick();
        MaterialHomeFragment[] home = new MaterialHomeFragment[1];
        assertTrue("tips tab shows " + shown, AppDriver.runUntil(() -> {
            Fragment f = AppDriver.visibleFragment(main);
            if (f instanceof MaterialHomeFragment && AppDriver.texts(f.getView()).contains(shown)) {
                home[0] = (MaterialHomeFragment) f;
                return true;
            }
            return false;
        }, 20_000));
        return home[0];
    }

    /** The views of this class below root, in layout order. */
    static <T extends View> java.util.List<T> viewsOf(View root, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View v, Class<T> type, java.util.List<T> found) {
        if (type.isInstance(v)) {
            found.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), type, found);
            }
        }
    }

    /** Taps the view showing this text, or the nearest parent that takes the tap (a tab around its title). */
    static boolean tapText(View root, String text) {
        return AppDriver.tapText(root, text) != null;
    }
}
