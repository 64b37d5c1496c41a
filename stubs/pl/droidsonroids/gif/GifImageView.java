/*
 * Stand-in for android-gif-drawable's GifImageView (served, but it decodes GIFs in native code,
 * which can't run on the JVM under Robolectric): an ImageView that shows the resource as a plain
 * drawable, the first frame of a GIF.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
