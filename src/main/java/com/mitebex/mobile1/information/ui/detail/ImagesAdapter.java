/*
 * Pager adapter that shows one zoomable image per URL. Each page is inflated, starts its image
 * load with a progress listener keyed by that URL, and reports taps and long presses to the
 * listeners set on the adapter. Loading drives a circular progress view that is hidden once the
 * load finishes, fails or reports no length.
 */
package com.mitebex.mobile1.information.ui.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.mitebex.mobile1.baselib.widget.placeholder.PlaceholderView;
import com.mitebex.mobile1.common.glide.progress.CircleProgressView;
import com.mitebex.mobile1.common.glide.progress.ProgressInfo;
import com.mitebex.mobile1.common.glide.progress.ProgressListener;
import com.mitebex.mobile1.common.glide.progress.ProgressManager;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.information.R;

import java.util.ArrayList;
import java.util.List;

public class ImagesAdapter extends PagerAdapter {

    /**
     * Filled once from the constructor argument; a null or empty argument leaves it empty, giving
     * a count of zero.
     */
    private List<String> urls = new ArrayList<>();
    private int currentPosition = 0;
    private LayoutInflater inflater;

    public interface OnClickListener{
        void onItemClick(View v, int position);
    }

    public interface OnLongClickListener{
        void onItemLongClick(View v, int position);
    }

    private OnClickListener clickListener;
    private OnLongClickListener longClickListener;

    private Activity activity;

    public ImagesAdapter(List<String> urls, LayoutInflater inflater,Activity activity){
        if(urls!=null && urls.size()>0)
            this.urls.addAll(urls);
        this.inflater = inflater;
        this.activity = activity;
    }

    @SuppressLint("CheckResult")
    private void loadImage(Context context, int position, PlaceholderView placeholderView, PhotoView photoView, CircleProgressView circleProgressView){
        String url = urls.get(position);
        ProgressManager.getInstance().addListener(url, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                // Progress and error callbacks are ignored once the activity is finishing, so
                // views of a closing screen are not updated.
                if(activity.isFinishing()){
                    return;
                }
                circleProgressView.setProgress(progressInfo.getPercent());
                // A content length of -1 is handled the same as a finished load.
                if (progressInfo.isFinish()||progressInfo.getContentLength()==-1L) {
                    //加载完成,不管成功还是失败,都隐藏自定义的圆形进度条
                    circleProgressView.setVisibility(View.GONE);
                    photoView.setEnabled(true);//加载完成后设置图片点击事件和双击缩放才有效
                } else {
                    int percent = progressInfo.getPercent();
                    // While still loading, the spinner stays visible below 100 percent; for
                    // example 40 shows it and 100 hides it even before the finish flag arrives.
                    if(percent>=100){
                        circleProgressView.setVisibility(View.GONE);
                    }else {
                        circleProgressView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(long l, Exception e) {
                if(activity.isFinishing()){
                    return;
                }
                circleProgressView.setVisibility(View.GONE);
                photoView.setEnabled(true);
            }
        });
        ImgLoadUtil.loadImageWithoutPlaceholder(context,url,photoView);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself, so identity comparison is enough.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view handed back by instantiateItem; only when the object is not a view
        // does it fall back to removing the child at the position index.
        if(object!=null&&object instanceof View){
            container.removeView((View)object);
        }else {
            container.removeViewAt(position);
        }
    }

    public String getUrl(int position){
        return urls.get(position);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * 创建item
     *
     * @param container ViewGroup
     * @param position  item位置
     * @return View
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        // Inflated without a parent; the page is attached to the container explicitly at the end
        // of this method.
        View view = inflater.inflate(R.layout.item_image_pager,null,false);
        CircleProgressView circleProgressView = (CircleProgressView) view.findViewById(R.id.circleProgressView);
        PhotoView photoView = (PhotoView)view.findViewById(R.id.photoView);
        final PlaceholderView placeholderView = (PlaceholderView)view.findViewById(R.id.placeHolder);
        // Both the placeholder and its first child are made transparent so the placeholder does
        // not cover the image behind it.
        placeholderView.setBackgroundColor(inflater.getContext().getResources().getColor(com.mitebex.mobile1.information.R.color.transparent));
        placeholderView.getChildAt(0).setBackgroundColor(inflater.getContext().getResources().getColor(R.color.transparent));
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadImage(inflater.getContext(),position,placeholderView,photoView,circleProgressView);//重新加载图片
            }
        });

        loadImage(inflater.getContext(),position,placeholderView,photoView,circleProgressView);

        // Returning true consumes the long press whether or not a listener is set.
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(longClickListener!=null)
                    longClickListener.onItemLongClick(v,position);
                return true;
            }
        });

        // A tap outside the image reports the whole page view, while a tap on the image reports
        // the image view; both pass the page position.
        photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView photoView) {
                if(clickListener!=null)
                    clickListener.onItemClick(view,position);
            }
        });

        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView imageView, float x, float y) {
                if(clickListener!=null)
                    clickListener.onItemClick(imageView,position);
            }


        });

        // The view must be added to the container before it is returned, as PagerAdapter expects.
        container.addView(view);

        return view;
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnLongClickListener(OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }


}
