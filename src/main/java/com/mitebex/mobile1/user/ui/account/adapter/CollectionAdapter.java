/*
 * Renders a mixed list of collected or visited news, community posts and micro videos. The row
 * layout is chosen by the item type registered in the constructor. Types 11 and 12 get no data,
 * type 0 rows are date headers, and other rows fill content by the item's concrete class. The star
 * icon reports the item id and type to itemClickListener. Titles and thumbnails open detail
 * screens through ARouter routes. The public pageNum and pageSize are sent along when opening a
 * micro video so the player screen can continue paging.
 */
package com.mitebex.mobile1.user.ui.account.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.common.utils.ImgLoadUtil;
import com.mitebex.mobile1.common.utils.NumberFormat;
import com.mitebex.mobile1.common.utils.ScreenUtils;
import com.mitebex.mobile1.common.utils.TimeUtil;
import com.mitebex.mobile1.common.widget.multiview.ImageInfo;
import com.mitebex.mobile1.common.widget.multiview.NineGridView;
import com.mitebex.mobile1.common.widget.multiview.NineGridViewClickAdapter;
import com.mitebex.mobile1.user.R;
import com.mitebex.mobile1.user.entity.CollectionNewsList;
import com.mitebex.mobile1.user.entity.CommunityPostList;
import com.mitebex.mobile1.user.entity.MicroVideoList;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import kotlin.jvm.functions.Function2;

/**
 * 收藏 适配器
 */
public class CollectionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Paging state kept by the host; this class only reads pageNum and pageSize, in
     * openMicroVideo.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Set once in the constructor. It is the micro video thumbnail width used both to scale the
     * height and as the decode width.
     */
    private int columnWidth;
    /**
     * Pool from which randomPlaceholderRes picks a placeholder for micro video covers.
     */
    private final int[] placeholderIds = new int[]{
            R.drawable.c_a,
            R.drawable.c_p,
            R.drawable.c_z,
            R.drawable.c_j,
            R.drawable.c_v
    };

    public CollectionAdapter(List<MultiItemEntity> data, Activity activity) {
        super(data);

        // Types 1 and 4 share one layout, and 2 and 5 share another. Types 4 and 5 differ from 1
        // and 2 only in that convert hides their star icon.
        addItemType(0, R.layout.q_7m);
        addItemType(1, R.layout.q_77);
        addItemType(2, R.layout.q_4x);
        addItemType(3, R.layout.q_4b);
        addItemType(4, R.layout.q_77);
        addItemType(5, R.layout.q_4x);
        addItemType(11, R.layout.q_74);
        addItemType(12, R.layout.q_4c);

        float widthScreen = ScreenUtils.getScreenWidth(activity);
        // Half the screen width minus dp_17. For example, a 1080 px screen with dp_17 at 51 px
        // gives 540 - 51 = 489.
        columnWidth = (int) (widthScreen * 1 / 2f - activity.getResources().getDimension(R.dimen.dp_17));
    }

    /**
     * Receives the item id and item type when a star icon is tapped; while it is null, taps do
     * nothing.
     */
    public Function2<String, Integer, Integer> itemClickListener;

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int pos) {
        // The layouts for types 11 and 12 take no data from the item.
        if (item.getItemType() == 11 || item.getItemType() == 12) {
            return;
        }
        if (item instanceof CollectionNewsList) {
            CollectionNewsList newsList = (CollectionNewsList) item;
            if (item.getItemType() == 0) {
                // For a header row, the footprint date is preferred and the created date is used
                // when it is empty.
                if (!TextUtils.isEmpty(newsList.getFootprintDate())) {
                    ((TextView) helper.getView(R.id.tv_colloction_datetime)).setText(formatDateWithWeekday(newsList.getFootprintDate()));
                } else {
                    ((TextView) helper.getView(R.id.tv_colloction_datetime)).setText(formatDateWithWeekday(newsList.getCreatedDate()));
                }
                return;
            }
            ((TextView) helper.getView(R.id.tv_colloction_title)).setText(newsList.getTitle());
            // The listener is replaced on every bind, so a recycled row reports the item it
            // currently shows.
            helper.getView(R.id.sb_hisfrStarIv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CollectionAdapter.this.itemClickListener != null) {
                        CollectionAdapter.this.itemClickListener.invoke(newsList.getId(), item.getItemType());
                    }
                }
            });

            if (item.getItemType() == 4 || item.getItemType() == 5) {//不能编辑删除
                helper.getView(R.id.sb_hisfrStarIv).setVisibility(View.GONE);
            }
            ((TextView) helper.getView(R.id.tv_colloction_num)).setText(newsList.getCommentCount() + "");
            ImageView iv = helper.getView(R.id.iv_colloction_img);
            // The cover picture is used when present; otherwise imgUrl is loaded.
            ImgLoadUtil.loadImageWithDefault(mContext, TextUtils.isEmpty(newsList.getCoverPicture()) ? newsList.getImgUrl() : newsList.getCoverPicture(), iv);
            helper.getView(R.id.tv_colloction_title).setOnClickListener(view -> {
                openNewsDetail(newsList, view);
            });
        }
        // Post rows bind the author, time, reply and like counts, plus either a video card, an
        // image grid or neither.
        if (item instanceof CommunityPostList) {
            CommunityPostList postList = (CommunityPostList) item;
            if (item.getItemType() == 0) {
                ((TextView) helper.getView(R.id.tv_colloction_datetime)).setText(formatDateWithWeekday(postList.getCreatedDate()));
                return;
            }
            ImgLoadUtil.loadImageWithDefault(mContext, postList.getHeadImgUrl(), (ImageView) helper.getView(R.id.iv_colloction_img));
            ((TextView) helper.getView(R.id.tv_colloction_title)).setText(postList.getContent());
            helper.getView(R.id.sb_hisfrStarIv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CollectionAdapter.this.itemClickListener != null) {
                        CollectionAdapter.this.itemClickListener.invoke(postList.getId(), item.getItemType());
                    }
                }
            });
            if (item.getItemType() == 4 || item.getItemType() == 5) {//不能编辑删除
                helper.getView(R.id.sb_hisfrStarIv).setVisibility(View.GONE);
            }
            //社区帖子

            ((TextView) helper.getView(R.id.name)).setText(postList.getNickname() + "");
            ((TextView) helper.getView(R.id.tv_time)).setText(TimeUtil.formatPostTime(postList.getCreatedDate()));
            ((TextView) helper.getView(R.id.tv_colloction_num)).setText(postList.getSonNum() + "");
            ((TextView) helper.getView(R.id.tv_dianzhan_num)).setText(postList.getLikeCount() + "");
            CardView cardVideo = helper.getView(R.id.cardVideo);//圆角边框的
            NewsPrepareView newsPrepareView = helper.getView(R.id.newsPrepareView);
            NineGridView nineGridView = helper.getView(R.id.nineGridView);
            // A post with a video URL shows the video card and hides the grid, even if it also has
            // images.
            if (!TextUtils.isEmpty(postList.videoUrl)) {//有视频
                ImageView thumb = newsPrepareView.findViewById(com.mitebex.mobile1.baselib.R.id.thumb);
                newsPrepareView.setThumbURL(postList.getImgUrl());
                // Lets the prepare view load its own thumbnail through the same image loader.
                newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
                    @Override
                    public void onLoadThumb(ImageView thumb, String thumbURL) {
                        ImgLoadUtil.loadImage(mContext, thumbURL, thumb);
                    }
                });
                ImgLoadUtil.loadImage(mContext, postList.getImgUrl(), thumb);
                // Only the visible block gets the dp_5 top margin; the hidden one gets 0, so no
                // gap is left.
                setVisibilityWithTopMargin(cardVideo, View.VISIBLE, (int) mContext.getResources().getDimension(R.dimen.dp_5));
                setVisibilityWithTopMargin(nineGridView, View.GONE, 0);
            } else if (postList.getPostImgLists() != null && !postList.getPostImgLists().isEmpty()) {//有图片
                List<ImageInfo> photos = new ArrayList<>();
                for (int i = 0; i < postList.getPostImgLists().size(); i++) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.thumbnailUrl = postList.getPostImgLists().get(i);
                    photos.add(imageInfo);
                }

                nineGridView.setAdapter(new NineGridViewClickAdapter(mContext, photos));
                setVisibilityWithTopMargin(cardVideo, View.GONE, 0);
                setVisibilityWithTopMargin(nineGridView, View.VISIBLE, (int) mContext.getResources().getDimension(R.dimen.dp_5));
            } else {//纯文字
                setVisibilityWithTopMargin(nineGridView, View.GONE, 0);
                setVisibilityWithTopMargin(cardVideo, View.GONE, 0);
            }
            helper.getView(R.id.tv_colloction_title).setOnClickListener(view -> {
                openTopicDetail(postList, view);
            });
        }
        // Micro video cells size the thumbnail to the video's aspect ratio at the fixed column
        // width.
        if (item instanceof MicroVideoList) {
            MicroVideoList microVideoList = (MicroVideoList) item;
            ImageView imageView = helper.getView(R.id.iv_thumb);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            int width = microVideoList.getWidth();
            int high = microVideoList.getHigh();
            if (width > 0 && high > 0) {
                // Example: high 1280, width 720 and columnWidth 489 give 1280 / 720 * 489 =
                // 869.33, truncated to 869.
                params.height = (int) ((high * 1f) / width * columnWidth);
            } else {
                // A fixed dp_217 is used when either dimension is zero or negative, which also
                // avoids dividing by zero.
                params.height = (int) (helper.itemView.getResources().getDimension(R.dimen.dp_217));
            }
            imageView.setLayoutParams(params);
            helper.setText(R.id.tv_title, microVideoList.getTitle());
            helper.setText(R.id.tv_dianzan_num, NumberFormat.formatCount(StringParser.toInt(microVideoList.getLikeCount())));
            helper.setText(R.id.tv_browse_num, NumberFormat.formatCount(StringParser.toInt(microVideoList.getPageViews())));
            // Decodes the cover at the same size the view is laid out to.
            ImgLoadUtil.loadImageResizedWithPlaceholder(mContext, microVideoList.getCoverPicture(), imageView, randomPlaceholderRes(), columnWidth, params.height);
            imageView.setOnClickListener(view -> {
                // The adapter position is forwarded so the player can start at this item.
                openMicroVideo(microVideoList, pos, view);
            });
        }
    }


    /**
     * 微视频 点击播放
     */
    private void openMicroVideo(MicroVideoList data, int pos, View view) {
        // Every value is sent as a string in one HashMap, serialized under "params". The keys are
        // used exactly as spelled.
        HashMap<String, String> params = new HashMap<>();
        params.put("frome", "2");
        params.put("authorId", data.getUserId());
        params.put("type", "3");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("isEnableLoadMore", "true");
        params.put("isReset", "false");
        params.put("position", pos + "");

        ARouter.getInstance().build("/INFORMATION/UserVedioDetail")
                .withSerializable("params", params)
                .navigation(mContext);
    }


    /**
     * 资讯详情
     */
    private void openNewsDetail(CollectionNewsList data, View view) {
        // Opens news detail for this id, with a fixed boolean NEWS_TYPE and IS_REVIEW of "2".
        ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivity")
                .withString("NEWS_ID", data.getId())
                .withBoolean("NEWS_TYPE", true)
                .withString("IS_REVIEW", "2")
                .navigation(mContext);
    }

    private void openTopicDetail(CommunityPostList data, View view) {
        // Opens the topic detail screen keyed by the post id.
        ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                .withString("topicId", data.getId())
                .navigation(mContext);
    }

    /**
     * Null becomes "". A date equal to today returns "date / 今天"; otherwise the Chinese weekday is
     * appended. An unparseable date still returns "date / " with an empty weekday, because the
     * exception is caught.
     */
    private String formatDateWithWeekday(String date) {
        if (null == date) {
            date = "";
        }
        if (isToday(date)) {
            return date + " / 今天";
        }
        String weekday = "";
        try {
            // getWeekdayIndex throws for text such as "" that does not start with a yyyy-MM-dd
            // date; the catch below keeps the weekday empty.
            switch (getWeekdayIndex(date)) {
                case 1:
                    weekday = "星期一";
                    break;
                case 2:
                    weekday = "星期二";
                    break;
                case 3:
                    weekday = "星期三";
                    break;
                case 4:
                    weekday = "星期四";
                    break;
                case 5:
                    weekday = "星期五";
                    break;
                case 6:
                    weekday = "星期六";
                    break;
                case 7:
                    weekday = "星期日";
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date + " / " + weekday;
    }

    /**
     * 获取周几
     *
     * @return 1 = 星期一, ... , 7=星期日
     * @throws Exception
     */
    public int getWeekdayIndex(String date) throws Exception {
        // DateFormat.parse(String) needs only a leading yyyy-MM-dd match, so a trailing time part
        // is ignored here. The device's default time zone is used.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(format.parse(date));
        // Calendar numbers Sunday 1 through Saturday 7. Sunday maps to 7 and every other day drops
        // by one, so Monday (2) becomes 1.
        return c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * True only when the string equals today's date in yyyy-MM-dd exactly, so a value with a time
     * part never matches.
     */
    private boolean isToday(String date) {
        if (null == date) {
            date = "";
        }
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String nowTime = dateFormat.format(now);
        if (date.equals(nowTime)) {
            return true;
        }
        return false;
    }

    /**
     * 随机选择占位图
     */
    private int randomPlaceholderRes() {
        // nextInt(5) returns 0 to 4, one index per placeholder.
        try {
            Random rd = new Random();
            int number = rd.nextInt(placeholderIds.length);
            return placeholderIds[number];
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback placeholder taken from the baselib module's resources.
            return com.mitebex.mobile1.baselib.R.drawable.c_z;
        }
    }

    //设置View的显隐和topMargin
    private void setVisibilityWithTopMargin(View view, int visibility, int topMargin) {
        // Visibility is applied before the margin. If the parent is not a LinearLayout, the cast
        // throws, the exception is caught and the margin is left as it was.
        view.setVisibility(visibility);
        try {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.topMargin = topMargin;
            view.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
