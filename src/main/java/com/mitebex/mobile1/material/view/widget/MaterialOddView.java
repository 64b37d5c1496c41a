/*
 * Lays out a fixed row of inflated text views as selectable odds options backed by a parallel list
 * of models, with a cap on how many can be selected at once. setData binds each child to the model
 * at the same index, sets its text, enabled state and visibility, and spaces the row by how many
 * options are visible. A tap toggles the child, mirrors the flag into its model, and records it in
 * selectedModels in selection order. When the count exceeds maxSelect, the oldest selection is
 * dropped. The listener then receives the selected models in list order.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.information.R;
import com.mitebex.mobile1.material.model.entity.MaterialOddViewModel;

import java.util.ArrayList;
import java.util.List;

public class MaterialOddView extends LinearLayout implements View.OnClickListener {

    private LinearLayout container;
    /**
     * Defaults to one selection; a later setData with a non-null list replaces it.
     */
    private int maxSelect = 1;
    /**
     * Kept in the order the items were selected, oldest first. The head is the entry dropped when
     * the cap is exceeded.
     */
    private List<MaterialOddViewModel> selectedModels = new ArrayList<>();
    private List<MaterialOddViewModel> models = new ArrayList<>();

    public MaterialOddView(Context context) {
        this(context, null);
    }

    public MaterialOddView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialOddView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.q_r7, this, true);
        container = findViewById(R.id.layout_container);

        // Every direct child gets this click handler. A child's index in the container is the
        // index of its model in models.
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = container.getChildAt(i);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    public TextView getItemView(int position) {
        // The child at this position must be a TextView, or the cast throws.
        return (TextView) container.getChildAt(position);
    }

    /**
     * A null list keeps the previous models and maxSelect but still rebinds the views. models must
     * hold at least as many entries as the container has children.
     */
    public void setData(List<MaterialOddViewModel> list, int maxSelect) {
        if (list != null) {
            this.models = list;
            this.maxSelect = maxSelect;
        }

        // Rebuilt from the models' own isSelected flags, so it follows list order rather than tap
        // order after each setData.
        selectedModels = new ArrayList<>();

        int count = container.getChildCount();
        int p = 0;
        for (int i = 0; i < count; i++) {
            MaterialOddViewModel model = models.get(i);
            if (model != null) {
                if (model.isSelected()) {
                    selectedModels.add(model);
                }
                TextView textView = (TextView) container.getChildAt(i);
                textView.setSelected(model.isSelected());
                String value = model.getValue();
                // The text is "title value". onClick later finds the view of a dropped selection
                // by matching this exact string.
                textView.setText(model.getTitle() + " " + value);

                textView.setEnabled(model.isCanSelect());
                model.isCanSelect();
                // p counts the visible options and picks the spacing branch below.
                if (model.isShow()) {
                    p++;
                    textView.setVisibility(VISIBLE);
                } else {
                    textView.setVisibility(GONE);
                }

            }
        }
        if (p == 3) {
            // With three visible options, every child is 112dp wide and the gap before children 1
            // onward is (screen width - count × 112dp - 24dp) / (count - 1).
            int width = (int) (ScreenUtils.getScreenWidth(getContext()) - count * getResources().getDimension(R.dimen.dp_112) - getResources().getDimension(R.dimen.dp_24)) / (count - 1);
            View tv = container.getChildAt(0);
            ViewGroup.LayoutParams params = tv.getLayoutParams();
            params.width = (int) getResources().getDimension(R.dimen.dp_112);
            tv.setLayoutParams(params);
            for (int i = 1; i < count; i++) {
                View tv1 = container.getChildAt(i);
                LayoutParams p1 = (LayoutParams) tv1.getLayoutParams();
                p1.width = (int) getResources().getDimension(R.dimen.dp_112);
                p1.leftMargin = width;
                tv1.setLayoutParams(p1);
            }

        } else {
            // Otherwise child 1 gets zero width, the others get 170dp, and only child 2 gets a
            // left gap. With p = 2 the gap is screen width - 2 × 170dp - 24dp; with p of 1 or less
            // it is 0.
            int width = p > 1 ? (int) (ScreenUtils.getScreenWidth(getContext()) - p * getResources().getDimension(R.dimen.dp_170) - getResources().getDimension(R.dimen.dp_24)) / (p - 1) : 0;
            for (int i = 0; i < count; i++) {
                View tv1 = container.getChildAt(i);
                LayoutParams p1 = (LayoutParams) tv1.getLayoutParams();
                if (i == 1) {
                    p1.width = 0;
                } else {
                    p1.width = (int) getResources().getDimension(R.dimen.dp_170);
                }
                if (i == 2) {
                    p1.leftMargin = width;
                } else {
                    p1.leftMargin = 0;
                }
                tv1.setLayoutParams(p1);
            }
        }


    }

    /**
     * 获取选中的奖赔项
     */
    public List<MaterialOddViewModel> getSelectList() {
        // Scans models rather than selectedModels, so the result is in list order and includes
        // every model whose flag is set.
        List<MaterialOddViewModel> list = new ArrayList<>();
        int count = models.size();
        for (int i = 0; i < count; i++) {
            MaterialOddViewModel model = models.get(i);
            if (model != null && model.isSelected()) {
                list.add(model);
            }
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        // The index is taken before the null check and is used to reach the model behind the
        // tapped child.
        int position = container.indexOfChild(v);
        if (v != null) {
            if (v.isSelected()) {
                v.setSelected(false);
            } else {
                v.setSelected(true);
            }

            if (!models.isEmpty() && position < models.size()) {
                // Mirrors the view's new selected flag into the model at the same index.
                models.get(position).setSelected(v.isSelected());
                MaterialOddViewModel model = models.get(position);
                //如果已经选中，就添加到队列中
                if (v.isSelected()) {
                    if (!selectedModels.contains(model)) {
                        selectedModels.add(model);
                    }
                } else {
                    if (selectedModels.contains(model)) {
                        selectedModels.remove(model);
                    }
                }
            }


            // Example: with maxSelect 1, A selected and then B tapped, selectedModels becomes [A,
            // B]. A is removed, its view is deselected by matching its text, and the first model
            // whose value equals A's value is cleared.
            if (selectedModels.size() > maxSelect) {
                MaterialOddViewModel model = selectedModels.remove(0);
                String value = model.getValue();

                String title = model.getTitle();
                for (int i = 0; i < container.getChildCount(); i++) {
                    TextView itemView = (TextView) container.getChildAt(i);
                    if (itemView != null) {
                        if (itemView.getText().equals(title + " " + value)) {
                            itemView.setSelected(false);
                            break;
                        }
                    }
                }

                //更新List
                for (int i = 0; i < models.size(); i++) {
                    MaterialOddViewModel model1 = models.get(i);
                    if (model1 != null) {
                        // Matches on value alone and stops at the first hit.
                        if (model1.getValue().equals(value)) {
                            model1.setSelected(false);
                            break;
                        }
                    }
                }
            }

            // Fired after any eviction, so the listener sees the list already trimmed to
            // maxSelect.
            if (selectListener != null) {
                List<MaterialOddViewModel> selectDatas = getSelectList();
                selectListener.onSelected(selectDatas);
            }
        }
    }

    private OnSelectListener selectListener;

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }


    public interface OnSelectListener {
        void onSelected(List<MaterialOddViewModel> list);
    }


}
