/*
 * A two-tab bar that names its tabs by the codes 55 and 66 rather than positions, plus a
 * description icon and text pair. A tab tap reports the view and code to the
 * onMaterialClickListener, then highlights that tab using skin-aware colors and drawables. Tab 55
 * is highlighted at construction without notifying anyone. The caller supplies the description
 * icon's click handler, and setDescVisible shows or hides the icon and text together.
 */
package com.mitebex.mobile1.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.mitebex.mobile1.information.R;

public class MaterialTabLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * The constructor's context, used both for inflation and for every SkinCompatResources lookup.
     */
    private Context context;

    /**
     * The int passed to onItemClick is the tab code, 55 or 66, not an index.
     */
    public interface onMaterialClickListener {
        void onItemClick(View view, int i);
    }

    private onMaterialClickListener clickListener;

    private TextView tvTab5;
    private TextView tvTab6;
    private ImageView ivShowDesc;
    private TextView tvShowDesc;

    public MaterialTabLayout(Context context) {
        this(context, null);
    }

    public MaterialTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.g_7, this, true);

        tvTab5 = findViewById(R.id.tv_tab_5);
        tvTab5.setOnClickListener(this);
        tvTab6 = findViewById(R.id.tv_tab_6);
        tvTab6.setOnClickListener(this);
        ivShowDesc = findViewById(R.id.iv_show_desc);
        tvShowDesc = findViewById(R.id.tv_show_desc);

        // Highlights tab 55 at start. The click listener is not called here.
        updateTabSelection(55);
    }

    /**
     * Both tabs are reset to the unselected color and background first, so at most one is
     * highlighted. Any code other than 55 or 66 leaves both unselected.
     */
    private void updateTabSelection(int i) {
        tvTab5.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_99FFFFFF));
        tvTab6.setTextColor(SkinCompatResources.getColor(context, R.color.skin_9BA7BD_99FFFFFF));
        tvTab5.setBackground(null);
        tvTab6.setBackground(null);

        if(i == 55) {
            tvTab5.setTextColor(SkinCompatResources.getColor(context, R.color.color_ffffff));
            tvTab5.setBackground(SkinCompatResources.getDrawable(context, R.drawable.p_m));
        }else if(i == 66) {
            tvTab6.setTextColor(SkinCompatResources.getColor(context, R.color.color_ffffff));
            tvTab6.setBackground(SkinCompatResources.getDrawable(context, R.drawable.p_m));
        }
    }

    public void setMaterialClickListener(onMaterialClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Sets the click handler of the description icon only, replacing any earlier one. The
     * description text gets no handler.
     */
    public void addDialogShowListener(OnClickListener listener) {
        if(ivShowDesc != null) {
            ivShowDesc.setOnClickListener(listener);
        }
    }

    /**
     * The icon and its text always share one visibility. GONE also removes their space from the
     * layout.
     */
    public void setDescVisible(boolean visible) {
        ivShowDesc.setVisibility(visible ? VISIBLE : GONE);
        tvShowDesc.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        if(view == null) {
            return;
        }

        int id = view.getId();
        if(id == R.id.tv_tab_5) {
            // The listener is called before the highlight changes and without a null check, so
            // setMaterialClickListener must run before any tab tap.
            clickListener.onItemClick(view, 55);
            updateTabSelection(55);
        } else if(id == R.id.tv_tab_6) {
            clickListener.onItemClick(view, 66);
            updateTabSelection(66);
        }
    }
}
