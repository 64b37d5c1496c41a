// Stand-in for BannerView's page holder (not served): gives a page's layout, binds its data and is
// told of clicks on the page.
package com.pingerx.banner.holder;

import android.view.View;

public interface BaseBannerHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data);

    void onPageClick(View view, int position, T data);
}
