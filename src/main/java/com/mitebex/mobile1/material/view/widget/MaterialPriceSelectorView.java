/*
 * A composite price picker. A top MaterialPriceSelector picks one of three price modes, and each
 * mode shows its own sub-selector with a matching tip text. Switching mode hides the other two
 * sub-selectors and clears all three selections, so a price picked under an earlier mode is never
 * reported. getPrice reads the sub-selector of the current mode, and getPayType turns the mode and
 * price into a code string. setPublishRule passes limits and data to the sub-selectors and then
 * returns to mode 0.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.widget.Selector;
import com.mitebex.mobile1.common.widget.SelectorCallbacks;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.MaterialPublishRule;

public class MaterialPriceSelectorView extends LinearLayout {

    private MaterialPriceSelector priceSwitch;
    private MaterialPriceQzSelectorView qzSelector;
    private MaterialPriceQzSelectorView bzfSelector;
    private MaterialPriceQpSelectorView qpSelector;
    private TextView tvTip;
    private TextView tvQz;
    private TextView tvBzf;
    public MaterialPriceSelectorView(Context context) {
        this(context,null);
    }

    public MaterialPriceSelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MaterialPriceSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();

    }

    private void initView() {
        // Attaching to this layout makes the inflated views children of this view, which the
        // findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.q_if, this, true);

        priceSwitch = findViewById(R.id.price_switch);
        qzSelector = findViewById(R.id.selector_qz);
        bzfSelector = findViewById(R.id.selector_bzf);
        qpSelector = findViewById(R.id.selector_qp);
        tvTip = findViewById(R.id.tv_tip);
        tvQz = findViewById(R.id.tvQz);
        tvBzf=findViewById(R.id.tvBzf);

        priceSwitch.setupItems();
        priceSwitch.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int index) {
                // Index 0 shows the qz selector, index 1 shows the bzf selector, and any other
                // index shows the qp selector.
                if(index == 0) {
                    qzSelector.setVisibility(View.VISIBLE);
                    bzfSelector.setVisibility(View.GONE);
                    qpSelector.setVisibility(View.GONE);
                    tvTip.setText(AppUtils.getString(R.string.a_w));
                }else if(index==1){
                    qzSelector.setVisibility(View.GONE);
                    bzfSelector.setVisibility(View.VISIBLE);
                    qpSelector.setVisibility(View.GONE);
                    tvTip.setText(AppUtils.getString(R.string.a_0));
                } else {
                    qzSelector.setVisibility(View.GONE);
                    bzfSelector.setVisibility(View.GONE);
                    qpSelector.setVisibility(View.VISIBLE);
                    tvTip.setText(AppUtils.getString(R.string.a_3));
                }
                // All three are cleared, including the one just shown, so the new mode starts with
                // no price picked.
                qzSelector.clearSelection();
                bzfSelector.clearSelection();
                qpSelector.clearSelection();
            }

            @Override
            public void onSelectionCleared() {
                // Here `this` is the anonymous listener, not the enclosing view.
                SelectorCallbacks.notifyCleared(this);
            }
        });
        // Starts the view in mode 0.
        priceSwitch.setSelectItem(0);
    }

    /**
     * Returns "0" whenever the price is empty or "0", whatever the mode. Otherwise it returns "2"
     * for mode 0, "3" for mode 1 and "1" for any other mode. For example, mode 1 with price "18"
     * gives "3", and mode 1 with no price picked gives "0".
     */
    public String getPayType() {
        String price = getPrice();
        if(TextUtils.isEmpty(price) || "0".equals(price)) {
            return "0";  //免费
        }
        if(priceSwitch.getCurrentSelected() == 0) {
            return "2";
        }else if(priceSwitch.getCurrentSelected() == 1) {
            return "3";
        }
        return "1";
    }

    /**
     * Returns the selected price string of the sub-selector that matches the current mode,
     * unchanged. Modes other than 0 and 1 read the qp selector.
     */
    public String getPrice() {
        int current = priceSwitch.getCurrentSelected();
        if(current == 0) {
            return qzSelector.getSelectedPrice();
        }else if(current==1){
            return bzfSelector.getSelectedPrice();
        }
        return qpSelector.getSelectedPrice();
    }


    /**
     * The qz limit caps both the qz and bzf selectors, and the qp limit caps only the qp selector.
     * Only qz and bzf rebuild their price lists and receive the rule's data. The switch is then
     * set back to mode 0.
     */
    public void setPublishRule(MaterialPublishRule rule) {
        long qz = StringParser.toLong(rule.getQzLimit());
        long qp = StringParser.toLong(rule.getQpLimit());
        qpSelector.setMaxInput(qp);
        qzSelector.setMaxInput(qz);
        bzfSelector.setMaxInput(qz);
        qzSelector.createPriceList();
        qzSelector.setNewData(rule);
        bzfSelector.createPriceList();
        bzfSelector.setNewData(rule);
        priceSwitch.setSelectItem(0);
    }
}
