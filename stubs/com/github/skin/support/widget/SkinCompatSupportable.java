// Stand-in for the skin library's interface (not served): a view or activity that re-reads its
// colours and drawables when the skin changes. SkinCompatManager calls applySkin on every such
// view in a live activity's window, and on the activity itself.
package com.github.skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
