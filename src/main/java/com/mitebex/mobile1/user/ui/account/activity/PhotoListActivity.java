/*
 * Full-screen pager for browsing image URLs passed in an Intent, opened at a chosen index.
 * onBeforeCreate sets the full-screen window flag, initView builds the PhotoListAdapter with the
 * top and bottom toolbars and attaches it to the ViewPager, and initData reads the "image_list"
 * and "position" extras and hands them to showImages. The back control in the top toolbar closes
 * the activity.
 */
package com.mitebex.mobile1.user.ui.account.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.mitebex.mobile1.base.user.photopreview.PhotoListAdapter;
import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.base.SystemBarActivity;

import java.util.ArrayList;
import java.util.List;

/*图片列表页面*/
public class PhotoListActivity extends SystemBarActivity {
    private ArrayList<String> imageList;
    private PhotoListAdapter adapter;
    private ViewPager viewPager;
    /**
     * Start page index from the "position" extra, 0 when absent.
     */
    private int position = 0;

    @Override
    public int getLayoutId() {
        return R.layout.u_g;
    }

    @Override
    protected int getStatusBarColor() {
        return super.getStatusBarColor();
    }

    @Override
    protected void initData() {
        // Missing extras give position 0 and a null list, both passed straight to showImages.
        position = getIntent().getIntExtra("position", 0);
        imageList = getIntent().getStringArrayListExtra("image_list");
        showImages(imageList, position);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

    }

    @Override
    protected void initView() {
        LinearLayout bottom_toolbar = findViewById(R.id.bottom_toolbar);
        LinearLayout top_toolbar = findViewById(R.id.top_toolbar);
        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager = findViewById(R.id.viewpager);
        // The adapter receives both toolbars so it can act on them while pages are shown; the
        // activity itself never changes them.
        adapter = new PhotoListAdapter(bottom_toolbar, top_toolbar);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.setOnClickListener(PhotoListActivity::onViewPagerClick);
    }


    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        Window window = getWindow();
        // FLAG_FULLSCREEN hides the status bar so images use the whole screen; it is set here,
        // before the content view exists.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return false;
    }
    @Override
    protected void bindEvent() {

    }

    /**
     * Does nothing until initView has created the adapter; otherwise replaces the adapter data and
     * jumps to the given page without animation.
     */
    public void showImages(List<String> photoList, int position) {
        if (adapter != null) {
            adapter.setData(photoList);
            // The jump comes after setData so the pager already holds the pages; an index past the
            // end is clamped by ViewPager.
            viewPager.setCurrentItem(position, false);
        }
    }


    private static void onViewPagerClick(View view) {
    }

    @Override
    protected void processClick(View v) {

    }
}
