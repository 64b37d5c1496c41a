/*
 * A NestedScrollView that passes each scroll change to an optional listener, giving the old and
 * the new vertical offset. The listener is set and read through the paired accessors. With no
 * listener set, scrolling behaves like a plain NestedScrollView.
 */
package com.mitebex.mobile1.information.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class CompatibleScrollView extends NestedScrollView{

  public interface OnScrollistener{
    void onScroll(final int oldTop, final int top);
  }

  private OnScrollistener listener;

  public CompatibleScrollView(Context context) {
    super(context);
  }

  public CompatibleScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CompatibleScrollView(Context context, AttributeSet attrs, int defStyle){
    super(context, attrs, defStyle);
  }

  public OnScrollistener getOnScrollistener() {
    return listener;
  }

  @Override
  protected void	onScrollChanged(int l, int t, int oldl, int oldt){
    if (listener != null) {
      // The old offset comes first and the new one second; horizontal offsets are not passed on.
      // The listener runs before the superclass handles the change.
      listener.onScroll(oldt, t);
    }
    super.onScrollChanged(l, t, oldl, oldt);
  }

  public void setOnScrollistener(OnScrollistener listener) {
    this.listener = listener;
  }


}
