// Stand-in for BannerView's holder factory (not served): makes one holder per page.
package com.pingerx.banner.holder;

public interface BannerHolderCreator<T, VH extends BaseBannerHolder<T>> {
    VH createViewHolder();
}
