/*
 * Binds each LuckyBox to one grid cell made of a box image and a short label. It picks the
 * picture, its scale, the label text, the colours and the background from the box's open status,
 * then from its type and its isNext and isLast flags. Nothing is kept between calls, and every
 * branch writes its own values.
 */
package com.mitebex.mobile1.main.widget;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.data.live.data.entity.LuckyBox;
import com.mitebex.mobile1.baselib.utils.DateUtil;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.main.R;

import java.util.List;

public class LuckyBoxAdapter extends BaseQuickAdapter<LuckyBox, BaseViewHolder> {

    public LuckyBoxAdapter(@Nullable List<LuckyBox> data) {
        // Every row inflates the same R.layout.t_x, whose iv_box and tv_box views are filled in by
        // convert.
        super(R.layout.t_x, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyBox item, int position) {
        // A null entry leaves the recycled views exactly as they were last bound.
        if (item == null) return;

        ImageView boxImg = helper.getView(R.id.iv_box);
        TextView boxTips = helper.getView(R.id.tv_box);

        // Status is compared as a string: "1" and "2" get their own branches, and any other value,
        // including null, falls to the last branch.
        String status = item.getOpenStatus();

        if ("1".equals(status)) {

            String type = item.getType();
            // Types "2" and "3" show the box's own name and remote image at normal size. Any other
            // type shows the price followed by "球票" over a fixed drawable enlarged 1.5 times.
            if ("2".equals(type) || "3".equals(type)) {
                boxTips.setText(item.getName());
                ImgLoadUtil.loadImage(mContext, item.getImgUrl(), boxImg);
                // Scale is set in every branch because row views are recycled, and a scale left
                // from another item would otherwise carry over.
                boxImg.setScaleY(1);
                boxImg.setScaleX(1);
            } else {
                boxImg.setScaleY(1.5f);
                boxImg.setScaleX(1.5f);
                boxTips.setText(item.getPrice() + "球票");
                boxImg.setImageResource(R.drawable.q_my);
            }
            // The label is cut to its first four characters plus "...". A price of 100 gives
            // "100球票", which has five characters and is shown as "100球...". A price of 10 gives
            // "10球票" and stays whole.
            String text = boxTips.getText().toString();
            if (!TextUtils.isEmpty(text) && text.length() > 4) {
                boxTips.setText(text.substring(0, 4) + "...");
            }
            boxTips.setTextColor(Color.parseColor("#343434"));
            // A background of 0 clears any drawable the other branches put behind the label when
            // this view was bound to a different item.
            boxTips.setBackgroundColor(0);
        } else if ("2".equals(status)) {
            boxTips.setText("开宝箱");
            boxTips.setTextColor(Color.parseColor("#ffffff"));
            boxTips.setBackgroundResource(R.drawable.d_z);

            boxImg.setScaleY(1.5f);
            boxImg.setScaleX(1.5f);
            // isLast only picks which drawable is loaded; the label and the scale are the same
            // either way.
            if (item.isLast()) {
                ImgLoadUtil.loadResourceImage(mContext, R.drawable.q_m3, boxImg);
            } else {
                ImgLoadUtil.loadResourceImage(mContext, R.drawable.q_mo, boxImg);
            }
        } else {
            boxImg.setScaleY(1);
            boxImg.setScaleX(1);
            if (item.isNext()) {
                // openTime is parsed to a long and formatted as minutes and seconds.
                // LuckyBoxDialog.updateCountdown repeats this formatting to refresh the label
                // without rebinding the row.
                String mTime = DateUtil.formatDate(StringParser.toLong(item.getOpenTime()), "mm:ss");
                boxTips.setText(mTime);
                boxTips.setTextColor(Color.parseColor("#ffffff"));
                boxTips.setBackgroundResource(R.drawable.d_m);
                if (item.isLast()) {
                    boxImg.setImageResource(R.drawable.q_m0);
                } else {
                    boxImg.setImageResource(R.drawable.q_mw);
                }
            } else {
                // Boxes that are neither open nor next show the same grey "再等一下" label; isLast
                // changes only the image.
                if (item.isLast()) {
                    boxTips.setText("再等一下");
                    boxTips.setTextColor(0xffb6bccb);
                    boxTips.setBackgroundResource(R.drawable.i_h);

                    boxImg.setImageResource(R.drawable.q_ms);
                } else {
                    boxTips.setText("再等一下");
                    boxTips.setTextColor(0xffb6bccb);
                    boxTips.setBackgroundResource(R.drawable.i_h);
                    boxImg.setImageResource(R.drawable.q_mh);
                }
            }
        }
    }
}
