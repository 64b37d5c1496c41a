/*
 * Row of up to four sport tabs, chosen by AnchorSortConfig flags checked in a fixed order:
 * football, basketball, tennis, baseball. Each enabled sport appends to three parallel lists
 * (name, normal icon, selected icon), so slot n shows the nth enabled sport and tabCount equals
 * the list size. initView builds the lists, reveals the first tabCount slots, wires the clicks and
 * selects slot 1. A tap restyles the slots through setViewState, then passes the sport's name to
 * the listener.
 */
package com.mitebex.mobile1.main.anchor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mitebex.mobile1.config.anchor.AnchorSortConfig;
import com.mitebex.mobile1.main.R;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.utils.LogUtil;

/**
 * 赛事类型筛选tab的view，在足球，篮球这种之间选择
 */
public class AnchorMatchTypeTab extends FrameLayout
{
    private FrameLayout rootLayout;
    private ConstraintLayout tabLayout1;
    private ConstraintLayout tabLayout2;
    private ConstraintLayout tabLayout3;
    private ConstraintLayout tabLayout4;
    private TextView nameText1;
    private TextView nameText2;
    private TextView nameText3;
    private TextView nameText4;
    private ImageView bgImage1;
    private ImageView bgImage2;
    private ImageView bgImage3;
    private ImageView bgImage4;
    private ImageView icon1;
    private ImageView icon2;
    private ImageView icon3;
    private ImageView icon4;

    /**
     * Parallel lists indexed by slot number minus one; all three grow together in initView.
     */
    private List<String> tabNames=new ArrayList<>();
    private List<Integer> iconResIds=new ArrayList<>();
    private List<Integer> selectedIconResIds=new ArrayList<>();
    /**
     * Number of enabled sports, from 0 to 4; it limits which slots are shown and styled.
     */
    private int tabCount=0;

    private OnMatchTabSelectedListener listener;

    /**
     * Each constructor calls initView once; they do not chain to each other.
     */
    public AnchorMatchTypeTab(@NonNull Context context)
    {
        super(context);
        initView(context);
    }

    public AnchorMatchTypeTab(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public AnchorMatchTypeTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    private void initView(Context context){
        // attachToRoot true adds the inflated layout under this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.anchor_match_type_tab, this,true);
        rootLayout=findViewById(R.id.ll_root);
        tabLayout1=findViewById(R.id.cl1);
        tabLayout2=findViewById(R.id.cl2);
        tabLayout3=findViewById(R.id.cl3);
        tabLayout4=findViewById(R.id.cl4);
        nameText1=findViewById(R.id.tvName1);
        nameText2=findViewById(R.id.tvName2);
        nameText3=findViewById(R.id.tvName3);
        nameText4=findViewById(R.id.tvName4);
        bgImage1=findViewById(R.id.iv_bg1);
        bgImage2=findViewById(R.id.iv_bg2);
        bgImage3=findViewById(R.id.iv_bg3);
        bgImage4=findViewById(R.id.iv_bg4);
        icon1=findViewById(R.id.iv_icon1);
        icon2=findViewById(R.id.iv_icon2);
        icon3=findViewById(R.id.iv_icon3);
        icon4=findViewById(R.id.iv_icon4);
        //根据配置显示tab，包括显示什么tab，tab图标，tab图标的选中和非选中状态
        if (AnchorSortConfig.isFootballEnabled()){
            // Example: with football off and basketball and baseball on, the names are basketball
            // then baseball, tabCount is 2, slot 1 shows basketball and slot 2 shows baseball.
            tabCount++;
            tabNames.add("足球");
            iconResIds.add(R.drawable.ic_football_normal);
            selectedIconResIds.add(R.drawable.ic_football_selected);
        }
        if (AnchorSortConfig.isBasketballEnabled()){
            tabCount++;
            tabNames.add("篮球");
            iconResIds.add(R.drawable.ic_basketball_normal);
            selectedIconResIds.add(R.drawable.ic_basketball_selected);
        }
        if (AnchorSortConfig.isTennisEnabled()){
            tabCount++;
            tabNames.add("网球");
            iconResIds.add(R.drawable.ic_tennis_normal);
            selectedIconResIds.add(R.drawable.ic_tennis_selected);
        }
        if (AnchorSortConfig.isBaseballEnabled()){
            tabCount++;
            tabNames.add("棒球");
            iconResIds.add(R.drawable.ic_baseball_normal);
            selectedIconResIds.add(R.drawable.ic_baseball_selected);
        }
        // Two or three tabs switch the root to bg_match_type_tab; with one or four tabs the
        // layout's own background stays.
        if (tabCount==2){
            rootLayout.setBackgroundResource(R.drawable.bg_match_type_tab);
        }else if (tabCount==3){
            rootLayout.setBackgroundResource(R.drawable.bg_match_type_tab);
        }
        //根据tab配置情况，有多少tab就显示多少tab
        updateTabVisibility();
        // Slots beyond tabCount are GONE, so their listeners cannot fire.
        tabLayout1.setOnClickListener(this::onTab1Click);
        tabLayout2.setOnClickListener(this::onTab2Click);
        tabLayout3.setOnClickListener(this::onTab3Click);
        tabLayout4.setOnClickListener(this::onTab4Click);
        // A click listener makes the container clickable, so taps that land between tabs are
        // consumed here instead of reaching views beneath; onRootClick only logs.
        this.setOnClickListener(this::onRootClick);
        //默认选中第一个tab
        setViewState(1);
    }
    
    //根据有多少个显示的tab，进行初始化
    private void updateTabVisibility(){
        // All four slots are hidden first so each call starts from nothing; then only the first
        // tabCount slots are shown, each with its name and normal icon.
        tabLayout1.setVisibility(GONE);
        tabLayout2.setVisibility(GONE);
        tabLayout3.setVisibility(GONE);
        tabLayout4.setVisibility(GONE);
        // The catch covers list index errors; since initView builds the lists, their sizes equal
        // tabCount.
        try{
            if (tabCount>=1){
                tabLayout1.setVisibility(VISIBLE);
                nameText1.setText(tabNames.get(0));
                icon1.setImageResource(iconResIds.get(0));
            }
            if (tabCount>=2){
                tabLayout2.setVisibility(VISIBLE);
                nameText2.setText(tabNames.get(1));
                icon2.setImageResource(iconResIds.get(1));
            }
            if (tabCount>=3){
                tabLayout3.setVisibility(VISIBLE);
                nameText3.setText(tabNames.get(2));
                icon3.setImageResource(iconResIds.get(2));
            }
            if (tabCount>=4){
                tabLayout4.setVisibility(VISIBLE);
                nameText4.setText(tabNames.get(3));
                icon4.setImageResource(iconResIds.get(3));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Restyles first, then reports the sport name rather than the slot number; the try also
     * catches exceptions thrown by the listener itself.
     */
    private void onTab1Click(View view){
        setViewState(1);
        if (listener!=null){
            try{
                listener.onTabSelected(tabNames.get(0));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Same as slot 1, for index 1.
     */
    private void onTab2Click(View view){
        setViewState(2);
        if (listener!=null){
            try{
                listener.onTabSelected(tabNames.get(1));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as slot 1, for index 2.
     */
    private void onTab3Click(View view){
        setViewState(3);
        if (listener!=null){
            try{
                listener.onTabSelected(tabNames.get(2));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as slot 1, for index 3.
     */
    private void onTab4Click(View view){
        setViewState(4);
        if (listener!=null){
            try{
                listener.onTabSelected(tabNames.get(3));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    
    private void onRootClick(View view){
        // Only logs; the listener exists so the container consumes the tap.
        LogUtil.log("拦截事件");
    }

    //点击tab后，根据当前点击的是哪个tab，修改tab的选中状态
    private void setViewState(int pos){
        // Resets every slot to unselected: names GONE, backgrounds INVISIBLE and normal icons on
        // shown slots. Then only the chosen slot gets its background, name and selected icon, so
        // an unselected tab shows its icon alone.
        try{
            nameText1.setVisibility(GONE);
            nameText2.setVisibility(GONE);
            nameText3.setVisibility(GONE);
            nameText4.setVisibility(GONE);
            bgImage1.setVisibility(INVISIBLE);
            bgImage2.setVisibility(INVISIBLE);
            bgImage3.setVisibility(INVISIBLE);
            bgImage4.setVisibility(INVISIBLE);
            if (tabCount>=1){
                icon1.setImageResource(iconResIds.get(0));
            }
            if (tabCount>=2){
                icon2.setImageResource(iconResIds.get(1));
            }
            if (tabCount>=3){
                icon3.setImageResource(iconResIds.get(2));
            }
            if (tabCount>=4){
                icon4.setImageResource(iconResIds.get(3));
            }
            // pos counts from 1. With zero enabled sports, the default setViewState(1) calls
            // selectedIconResIds.get(0) on an empty list; the exception is caught after bg1 and
            // name1 are made visible inside a slot that stays GONE.
            if (pos==1){
                bgImage1.setVisibility(VISIBLE);
                nameText1.setVisibility(VISIBLE);
                icon1.setImageResource(selectedIconResIds.get(0));
            }else if (pos==2){
                bgImage2.setVisibility(VISIBLE);
                nameText2.setVisibility(VISIBLE);
                icon2.setImageResource(selectedIconResIds.get(1));
            }else if (pos==3){
                bgImage3.setVisibility(VISIBLE);
                nameText3.setVisibility(VISIBLE);
                icon3.setImageResource(selectedIconResIds.get(2));
            }else if (pos==4){
                bgImage4.setVisibility(VISIBLE);
                nameText4.setVisibility(VISIBLE);
                icon4.setImageResource(selectedIconResIds.get(3));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns tabCount, the number of enabled sports shown.
     */
    public int getNum() {
        return tabCount;
    }

    /**
     * tab点击事件的回调
     */
    public interface OnMatchTabSelectedListener{
        /**
         * Receives the tab's display name as added in initView.
         */
        void onTabSelected(String matchType);
    }
    
    /**
     * Holds one listener; a later call replaces it, and null stops notifications.
     */
    public void setOnMatchTabSelectedListener(OnMatchTabSelectedListener listener){
        this.listener=listener;
    }


}
