// Stand-in for PhotoView 2.x's listener (not served): a tap on the image, x and y as fractions
// (0..1) of the shown image's width and height.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
