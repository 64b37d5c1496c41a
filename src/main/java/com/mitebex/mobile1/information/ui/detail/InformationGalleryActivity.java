/*
 * Shows a swipeable gallery of image URLs passed in the launching Intent. getIntentData reads and
 * clamps the extras, initView builds the ViewPager and the page counter from them, and bindEvent
 * wires page changes, image taps and the share button. The fields set in getIntentData must
 * therefore be ready before initView runs. The adapter and the pager share the current position,
 * and share() reads it to pick the image to share.
 */
package com.mitebex.mobile1.information.ui.detail;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitebex.mobile1.common.base.BaseActivity;
import com.mitebex.mobile1.common.sharesdk.ShareSdkParamBean;
import com.mitebex.mobile1.common.sharesdk.ShareSdkUtils;
import com.mitebex.mobile1.information.R;

import java.util.ArrayList;

/**
 * 图片浏览：左右翻看 IMG_ARRAY 中的图片，从 IMG_INDEX 开始，顶部显示“第几张/共几张”，点图片关闭。
 * HIDDEN_SHARE 为 false 时可分享（标题、链接、描述与资讯/帖子 id 由打开方传入）。
 */
@Route(path = "/INFORMATION/InformationGalleryActivity")
public class InformationGalleryActivity extends BaseActivity {

    /**
     * Never null after getIntentData, because a missing extra becomes an empty list.
     */
    private ArrayList<String> images;
    private int index;
    private boolean hiddenShare;
    private ViewPager viewPager;
    private TextView indexView;
    private ImagesAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_gallery;
    }

    @Override
    protected void getIntentData() {
        images = getIntent().getStringArrayListExtra("IMG_ARRAY");
        if (images == null) {
            images = new ArrayList<>();
        }
        // Clamps the start index into the list. For example, IMG_INDEX 7 with 3 images gives
        // min(7, 2) = 2, and an empty list gives max(0, -1) = 0.
        index = Math.max(0, Math.min(getIntent().getIntExtra("IMG_INDEX", 0), images.size() - 1));
        // Defaults to true, so the share button stays hidden unless the caller explicitly passes
        // false.
        hiddenShare = getIntent().getBooleanExtra("HIDDEN_SHARE", true);
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.vp_gallery);
        indexView = findViewById(R.id.tv_gallery_index);
        findViewById(R.id.iv_gallery_share).setVisibility(hiddenShare ? View.GONE : View.VISIBLE);
        adapter = new ImagesAdapter(images, getLayoutInflater(), this);
        viewPager.setAdapter(adapter);
        // Passing false skips the scroll animation. The counter for the starting page is then set
        // directly.
        viewPager.setCurrentItem(index, false);
        showIndex(index);
    }

    @Override
    protected void bindEvent() {
        adapter.setOnClickListener((v, position) -> finish());
        findViewById(R.id.iv_gallery_share).setOnClickListener(v -> share());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the adapter's current position in step with the pager on every swipe.
                adapter.setCurrentPosition(position);
                showIndex(position);
            }
        });
    }

    private void showIndex(int position) {
        // The counter is one-based, so position 0 of 3 images shows "1/3". It is blank when there
        // are no images.
        indexView.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    private void share() {
        // Without images there is no URL at the current item to share.
        if (images.isEmpty()) {
            return;
        }
        // The text fields come straight from the Intent extras, so any extra the caller did not
        // pass is null here. Only the image URL comes from the page currently shown.
        ShareSdkParamBean paramBean = new ShareSdkParamBean(
                getIntent().getStringExtra("TITLE"),
                getIntent().getStringExtra("TITLE_URL"),
                getIntent().getStringExtra("TEXT"),
                adapter.getUrl(viewPager.getCurrentItem()),
                getIntent().getStringExtra("URL"),
                getIntent().getStringExtra("ID"),
                getIntent().getStringExtra("SHARE_URL_TYPE"));
        ShareSdkUtils.shareWithInfoDialog(this, paramBean);
    }
}
