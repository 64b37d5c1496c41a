/*
 * Binds AttentionItemData rows for the "no follows yet" list. Each row shows the name, fan count,
 * follow state and a 38dp avatar, plus one count line whose source depends on listType: article
 * count when it is 4, post count otherwise. formatCount shortens that count using Chinese
 * ten-thousand and hundred-million units.
 */
package com.mitebex.mobile1.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.widget.FollowLayout2;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.data.AttentionItemData;

import java.text.DecimalFormat;
import java.util.List;

public class AttentionNoneAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {
    /**
     * This stays 0 until setListType is called, so the post count is shown by default.
     */
    private int listType;

    public AttentionNoneAdapter(@Nullable List<AttentionItemData> data) {
        super(R.layout.q_7a, data); // 添加布局
    }

    /**
     * Empty or null input gives "0". Values of at least 10000 are divided and formatted to one
     * decimal place, so "123456" becomes "12.3万" and "150000000" becomes "1.5亿". Smaller numbers,
     * such as "9999", are returned unchanged. Non-numeric text is returned unchanged after its
     * stack trace is printed.
     */
    private String formatCount(String input) {
        if (TextUtils.isEmpty(input)) return "0";

        try {
            long count = Long.parseLong(input);
            DecimalFormat df = new DecimalFormat("0.0");

            if (count >= 100000000) {
                return df.format(count / 100000000.0) + "亿";
            } else if (count >= 10000) {
                return df.format(count / 10000.0) + "万";
            }
            return input;
        } catch (Exception e) {
            e.printStackTrace();
            return input;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionItemData item, int position) { // 在这里进行布局的设置
        helper.addOnClickListener(R.id.flow_none_attention);
        helper.setText(R.id.tv_name, item.getNickname());
        String rensi = com.mitebex.mobile1.common.utils.NumberFormat.formatLongCount(StringParser.toLong(item.getFansCount()));
        helper.setText(R.id.tv_fans_number, AppUtils.getString(R.string.q_5v) + rensi);

        FollowLayout2 view = helper.getView(R.id.flow_none_attention);
        view.setSelected(item.isIsAttention());
        ImgLoadUtil.loadImageWithDefaultResized(mContext, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.headerImage), (int) AppUtils.getDimension(R.dimen.dp_38), (int) AppUtils.getDimension(R.dimen.dp_38));

        // convert reads listType on every bind, so rows bound before setListType keep the post
        // label until they are rebound.
        if (listType == 4) {
            helper.setText(R.id.tv_type_post, AppUtils.getString(R.string.q_5a) + formatCount(item.getArticleCount()));
        } else {
            helper.setText(R.id.tv_type_post, AppUtils.getString(R.string.q_5z) + formatCount(item.getPostCount()));
        }
    }

    /**
     * Call this before the data is shown, or notify the adapter afterwards, so existing rows pick
     * up the new type.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }
}
