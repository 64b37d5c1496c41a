/*
 * Base for a three-column grid of price chips with single selection. A subclass supplies the chips
 * through createPriceList. initView builds the grid, works out spacing from the screen width and
 * wires item clicks to onItemClick. onItemClick ignores disabled chips, clears every flag, marks
 * the tapped chip and remembers it for getSelectedPrice. clearSelection and setMaxInput change the
 * adapter data afterwards.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.MaterialPublishPrice;
import com.mitebex.mobile1.material.view.ui.adapter.MaterialPublishPriceAdapter;

import java.util.List;

public abstract class MaterialPriceBaseSelectorView extends LinearLayout {

    public MaterialPriceBaseSelectorView(Context context) {
        this(context, null);
    }

    public MaterialPriceBaseSelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialPriceBaseSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // createPriceList is called from here during super-construction, before subclass
        // constructors run, so it must not depend on subclass fields.
        initView();
    }

    /**
     * Set only by onItemClick. It stays null until a chip is tapped, and getSelectedPrice then
     * returns "".
     */
    private MaterialPublishPrice selectedPrice;

    public MaterialPublishPriceAdapter adapter;

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.q_ib, this, true);
        RecyclerView rv = findViewById(R.id.rv_price);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rv.setLayoutManager(gridLayoutManager);

        float ds = getResources().getDimension(R.dimen.dp_1);
        // The content width is three 106dp columns plus two 12dp gaps, and the remainder is split
        // as side spacing. For example, with 1dp equal to 3px on a 1080px screen, w is 1026 and
        // h_space is 27.
        float w = ds * 106 * 3 + 12 * ds * 2;
        int h_space = (int) ((ScreenUtils.getScreenWidth(getContext()) - w) / 2);
        rv.addItemDecoration(new BaseFilterView.GridSpaceItemDecoration(3, (int) (ds * 12), h_space));

        rv.setAdapter(adapter = new MaterialPublishPriceAdapter(createPriceList()));
        adapter.setOnItemClickListener((adapter, view, position) -> MaterialPriceBaseSelectorView.this.onItemClick(adapter, view, position));
    }

    protected abstract List<MaterialPublishPrice> createPriceList();

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //选择价格
        List<MaterialPublishPrice> list = this.adapter.getData();
        // Taps on disabled chips are ignored, so the previous selection stays.
        if (!list.get(position).isEnable()) {
            return;
        }
        for (MaterialPublishPrice price : list) {
            price.setSelected(false);
        }
        // Every flag was cleared first, so exactly one chip in the list is selected after a tap.
        selectedPrice = list.get(position);
        selectedPrice.setSelected(true);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * clear
     */
    public void clearSelection() {
        // Clears the flags on the chips only. selectedPrice is left as is, so getSelectedPrice
        // keeps returning the last tapped chip's price.
        List<MaterialPublishPrice> list = this.adapter.getData();
        for (MaterialPublishPrice price : list) {
            price.setSelected(false);
        }
        this.adapter.notifyDataSetChanged();
    }


    public String getSelectedPrice() {
        if (selectedPrice != null) {
            return selectedPrice.getPrice();
        }
        return "";
    }

    /**
     * 根据系统金额最大值设置
     */
    public void setMaxInput(long max) {
        // Disables chips whose price, parsed with StringParser.toInt, exceeds max. The adapter
        // data is then replaced with a fresh list from createPriceList.
        List<MaterialPublishPrice> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            MaterialPublishPrice price = list.get(i);
            if (StringParser.toInt(price.getPrice()) > max) {
                price.setEnable(false);
            }
        }
        adapter.setNewData(createPriceList());
        adapter.notifyDataSetChanged();

    }


}
