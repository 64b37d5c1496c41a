/*
 * This section view shows a horizontal row of hot anchors under a title, plus an optional
 * two-column grid of rookie anchors. The type string given at construction decides, inside
 * initViews, whether the rookie grid is set up or hidden. Callers then feed data through setGroup
 * and updateRookieList and attach click listeners. The rookie setters do nothing when the grid was
 * never set up.
 */
package com.mitebex.mobile1.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.mobile1.anchor.AnchorInfo;
import com.mitebex.mobile1.baselib.data.live.data.entity.AnchorHotGroup;
import com.mitebex.mobile1.baselib.data.live.data.entity.TitleInfo;
import com.mitebex.mobile1.baselib.utils.utils.AnchorTitleBuilder;
import com.mitebex.mobile1.main.R;
import com.mitebex.mobile1.main.anchor.adapter.AnchorsAdapter;
import com.mitebex.mobile1.main.ui.adapter.AnchorHotAdapter;

import java.util.ArrayList;
import java.util.List;

public class AnchorHotLayout extends FrameLayout {

    /**
     * This is null when the view comes from XML, because only the Context-and-type constructor
     * sets it. Null counts as a type without a rookie grid.
     */
    private String type;
    /**
     * Created only for types 1, 2 and 7. It stays null for every other type, which makes the
     * rookie setters do nothing.
     */
    private AnchorsAdapter rookieAdapter;
    private RecyclerView rookieRecyclerView;
    private ImageView rookieIcon;
    private TextView rookieTitleName;
    private View rookieTitleLayout;//新秀主播标题栏
    private View titleLayout;
    private View titleIcon;
    private TextView titleName;
    private TextView hotNameText;
    private TextView moreText;
    private AnchorHotAdapter hotAdapter;
    private RecyclerView recyclerView;
    private View layoutContent;

    public AnchorHotLayout(@NonNull Context context,String type) {
        super(context);
        // type must be assigned before initViews, because initViews reads it to choose the rookie
        // setup.
        this.type = type;
        initViews();
    }

    public AnchorHotLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AnchorHotLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        // 创建布局
        LayoutInflater.from(getContext()).inflate(R.layout.b_l, this, true);
        layoutContent = findViewById(R.id.layout_content);
        recyclerView = findViewById(R.id.recyclerView);
        titleLayout = findViewById(R.id.layout_title);
        hotNameText = findViewById(R.id.tv_hot_name);
        ImageView icon2 = findViewById(R.id.iv_icon2);
        // The name and icon are looked up inside their own title layouts because both title
        // layouts reuse the tv_name and iv_icon ids.
        titleName = titleLayout.findViewById(R.id.tv_name);
        titleIcon = titleLayout.findViewById(R.id.iv_icon);
        rookieTitleLayout = findViewById(R.id.layout_title_rookie);
        rookieRecyclerView = findViewById(R.id.recyclerView_rookie);
        rookieIcon = rookieTitleLayout.findViewById(R.id.iv_icon);
        rookieTitleName = rookieTitleLayout.findViewById(R.id.tv_name);
        // The more button starts visible, and hideRookieSection hides it again for types without a
        // rookie grid.
        moreText = rookieTitleLayout.findViewById(R.id.tv_more);
        moreText.setVisibility(VISIBLE);// 显示更多按钮
        rookieTitleName.setText("新秀主播");
        rookieIcon.setImageResource(AnchorTitleBuilder.getIconResByType("14"));
        // Resource 0 clears any background, so only the image set above shows.
        rookieIcon.setBackgroundResource(0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The hot anchors scroll sideways in a single row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        hotAdapter = new AnchorHotAdapter(getContext());
        recyclerView.setAdapter(hotAdapter);

        // 仅对类型为1、2、7的主播显示新秀列表
        if ("1".equals(type) || "2".equals(type) || "7".equals(type)) {
            // 设置新秀列表的RecyclerView
            rookieRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            rookieAdapter = new AnchorsAdapter(new ArrayList<>());
            rookieRecyclerView.setAdapter(rookieAdapter);
        } else {
            // 隐藏新秀列表相关视图
            hideRookieSection();
        }
    }

    /**
     * 隐藏新秀列表相关视图
     */
    private void hideRookieSection() {
        rookieTitleLayout.setVisibility(View.GONE);
        rookieRecyclerView.setVisibility(View.GONE);
        moreText.setVisibility(View.GONE);
        // 如果是新秀主播类型，调整Hot列表的标题
        if ("14".equals(type)) {
            hotNameText.setText("新秀主播");
        }
    }


    public void setGroup(AnchorHotGroup group) {
        // A null group, a null hot list or an empty hot list hides the whole content area and
        // leaves the adapter's earlier items in place.
        if (group == null || group.getHots() == null || group.getHots().isEmpty()) {
            layoutContent.setVisibility(GONE);
            return;
        }
        layoutContent.setVisibility(VISIBLE);
        TitleInfo titleInfo= group.getTitleInfo();
        // Without title info, the icon and name from an earlier group stay as they were.
        if(titleInfo!=null){
            titleIcon.setBackgroundResource(titleInfo.getResId());
            titleName.setText(titleInfo.getName());
        }
        hotAdapter.setNewData(group.getHots());
    }

    /**
     * 更新新秀主播列表
     * @param rookieData 新秀主播数据列表
     */
    public void updateRookieList(List<AnchorInfo> rookieData) {
        if (rookieData == null || rookieData.isEmpty()) {
            // Empty data hides only the title bar. The grid keeps its earlier items and its
            // visibility.
            rookieTitleLayout.setVisibility(GONE);
        } else if (rookieAdapter != null) {
            rookieTitleLayout.setVisibility(VISIBLE);
            rookieAdapter.setNewData(rookieData);
        }
    }

    public void setMoreOnClickListener(OnClickListener listener) {
        if (moreText != null) {
            moreText.setOnClickListener(listener);
        }
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        // A null listener is ignored, so an existing listener cannot be cleared through this
        // method.
        if(null!=listener && null!=hotAdapter){
            hotAdapter.setOnItemClickListener(listener);
        }
    }

    public void setRookieOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        if (listener != null && rookieAdapter != null) {
            rookieAdapter.setOnItemClickListener(listener);
        }
    }

    public void setTitleLayoutVisible(boolean isVisible) {
        titleLayout.setVisibility(isVisible?VISIBLE:GONE);
    }
}
