// Stand-in for the skin library's inflater interface (not served): given a layout tag, an
// inflater may create a skinnable view in place of the plain one, or return null to pass.
package com.github.skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
