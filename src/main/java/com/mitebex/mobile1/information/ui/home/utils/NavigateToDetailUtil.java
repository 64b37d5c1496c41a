/*
 * Static navigation helpers shared by the information, community and material lists. Most of them
 * build an ARouter route with string extras and call navigation; a few start an explicit Intent.
 * Actions that need an account check LoginManager first and open the login route instead. No state
 * is kept between calls. News detail routes are built only in newsPostcard, so opening a detail
 * directly and opening it for a result carry the same extras.
 */
package com.mitebex.mobile1.information.ui.home.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.common.manager.LoginManager;
import com.mitebex.mobile1.common.sharesdk.ShareSdkParamBean;
import com.mitebex.mobile1.common.sharesdk.ShareSdkUtils;
import com.mitebex.mobile1.common.utils.BannerClickManager;
import com.mitebex.mobile1.information.data.MaterialDetailParams;
import com.mitebex.mobile1.information.ui.community.view.CollectionActivity;
import com.mitebex.mobile1.information.ui.home.view.TagSortActivity;
import com.mitebex.mobile1.information.widget.GoodView;
import com.mitebex.mobile1.material.view.ui.activity.MaterialExpertListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯、社区、有料各列表的跳转：登录、个人主页、资讯详情、图片浏览、视频、比赛详情、收藏、分享、点赞动画。
 */
public class NavigateToDetailUtil {

    /**
     * Text and video news details are separate routes, and newsPostcard picks one by the isVideo
     * flag.
     */
    private static final String PATH_NEWS_TEXT = "/INFORMATION/NewsTextDetailActivity";
    private static final String PATH_NEWS_VIDEO = "/INFORMATION/InformationDetailActivity";

    /**
     * Delegates to LoginManager; canShowPublish returns the same value.
     */
    public static boolean isLoggedIn() {
        return LoginManager.isLoggedIn();
    }

    public static void toLogin(Context context) {
        // Navigates by route path, so the login page must be registered with ARouter under this
        // exact path.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context);
    }

    /**
     * 是否是当前登录用户自己。
     */
    public static boolean isCurrentUser(String userId) {
        // The uid is turned into a string before the comparison, so only its exact decimal text
        // matches; for example, "007" does not match uid 7. A null or empty id, or a signed-out
        // user, gives false.
        return LoginManager.isLoggedIn() && !TextUtils.isEmpty(userId)
                && userId.equals(String.valueOf(LoginManager.getUid2()));
    }

    /**
     * 我的收藏，index 0 资讯、1 帖子。
     */
    public static void navigateToCollection(Context context, int index) {
        // Signed-out users are sent to login, and this call does not open the collection
        // afterwards.
        if (!isLoggedIn()) {
            toLogin(context);
            return;
        }
        CollectionActivity.start(context, index);
    }

    /**
     * 图片浏览，可分享（标题、链接、描述、资讯/帖子 id 与分享类型）。
     */
    public static void toImagePreview(Context context, List<String> images, int index, String title,
                                      String titleUrl, String text, String url, String id, String shareType) {
        // A null or empty image list opens nothing.
        if (images == null || images.isEmpty()) {
            return;
        }
        // The images are copied into a new ArrayList because withStringArrayList takes an
        // ArrayList. HIDDEN_SHARE is false here, and the share extras that follow go with it.
        ARouter.getInstance().build("/INFORMATION/InformationGalleryActivity")
                .withStringArrayList("IMG_ARRAY", new ArrayList<>(images))
                .withInt("IMG_INDEX", index)
                .withBoolean("HIDDEN_SHARE", false)
                .withString("TITLE", title)
                .withString("TITLE_URL", titleUrl)
                .withString("TEXT", text)
                .withString("URL", url)
                .withString("ID", id)
                .withString("SHARE_URL_TYPE", shareType)
                .navigation(context);
    }

    /**
     * 图片浏览，不带分享。
     */
    public static void toImagePreview(Context context, List<String> images, int index) {
        if (images == null || images.isEmpty()) {
            return;
        }
        // Same gallery route as above, with HIDDEN_SHARE set to true and no share extras.
        ARouter.getInstance().build("/INFORMATION/InformationGalleryActivity")
                .withStringArrayList("IMG_ARRAY", new ArrayList<>(images))
                .withInt("IMG_INDEX", index)
                .withBoolean("HIDDEN_SHARE", true)
                .navigation(context);
    }

    /**
     * 用系统播放器播放视频地址。
     */
    public static void openVideoPlayer(Context context, String videoUrl, String coverUrl) {
        if (context == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // An implicit view intent with a video MIME type, so any installed app that plays video
        // can handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(videoUrl), "video/*");
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // resolveActivity returns null when no app handles the intent. The call then does nothing
        // instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 点赞时在按钮上方飘出“+1”。
     */
    public static void playLikeAnim(Context context, View anchor) {
        if (context == null || anchor == null) {
            return;
        }
        // A new GoodView is created on each call and shown at the anchor view.
        GoodView goodView = new GoodView(context);
        goodView.setText("+1");
        goodView.show(anchor);
    }

    public static void toMatchDetail(Context context, int matchId, int sportId) {
        // All match navigation goes through RouterIntent.openMatchPage, which handleJump also
        // reaches for jumpType 3.
        RouterIntent.openMatchPage(context, matchId, sportId);
    }

    public static void toNewsDetail(Context context, String newsId, boolean isVideo) {
        // Review status 2 is the approved state, so this overload opens the detail as already
        // published.
        toNewsDetail(context, newsId, isVideo, 2);
    }

    /**
     * 资讯详情；reviewStatus 为审核状态（2 已通过），未通过的文章在详情页按审核中显示。
     */
    public static void toNewsDetail(Context context, String newsId, boolean isVideo, int reviewStatus) {
        if (TextUtils.isEmpty(newsId)) {
            return;
        }
        newsPostcard(newsId, isVideo, reviewStatus).navigation(context);
    }

    /**
     * 从列表页打开资讯详情并等待返回：视频资讯带上当前播放进度，详情页返回时把进度交回 onActivityResult。
     */
    public static void openDetail(Fragment fragment, String newsId, boolean isVideo, long playPosition, int requestCode) {
        // The fragment must be attached to a context, because the Intent is built from it;
        // otherwise nothing opens.
        if (TextUtils.isEmpty(newsId) || fragment.getContext() == null) {
            return;
        }
        // Carries the same extras as toNewsDetail, plus CurrentPosition so a video can resume
        // where the list left off.
        Postcard postcard = newsPostcard(newsId, isVideo, 2).withLong("CurrentPosition", playPosition);
        // completion fills in the route's destination class and extras, which are needed here to
        // build an explicit Intent.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(fragment.getContext(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        // Because the fragment starts the activity, the result comes back to this fragment's
        // onActivityResult with requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    private static Postcard newsPostcard(String newsId, boolean isVideo, int reviewStatus) {
        // NEWS_TYPE is always true, and IS_REVIEW is passed as text; for example, 2 becomes "2".
        return ARouter.getInstance().build(isVideo ? PATH_NEWS_VIDEO : PATH_NEWS_TEXT)
                .withString("NEWS_ID", newsId)
                .withBoolean("NEWS_TYPE", true)
                .withString("IS_REVIEW", String.valueOf(reviewStatus));
    }

    /**
     * 有料详情。
     */
    public static void toMaterialDetail(Activity activity, String materialId) {
        // The id is wrapped in a Serializable params object under the key params, not sent as a
        // plain string extra.
        MaterialDetailParams params = new MaterialDetailParams();
        params.setId(materialId);
        ARouter.getInstance().build("/INFORMATION/MaterialDetailActivity")
                .withSerializable("params", params)
                .navigation(activity);
    }

    /**
     * 专家列表（去关注专家），tabIndex 为打开时的页签。
     */
    public static void toExpertList(Activity activity, int tabIndex) {
        // Delegates to MaterialExpertListActivity, which takes the tab to open.
        MaterialExpertListActivity.startWithTab(activity, tabIndex);
    }

    /**
     * 热点页快讯、专题的跳转，jumpType 与广告位的关联类型相同：1 资讯，2 个人主页，3 比赛，4 有料，5 H5，8 直播，9 话题。
     */
    public static void handleJump(Context context, int jumpType, String jumpId, String jumpUrl, int matchId, int sportId) {
        // Match jumps are handled first because they do not need an Activity; every other type
        // does.
        if (jumpType == 3) {
            toMatchDetail(context, matchId, sportId);
            return;
        }
        // BannerClickManager.dispatchClick takes an Activity, so from any other context the jump
        // is dropped.
        if (!(context instanceof Activity)) {
            return;
        }
        // H5 jumps pass the page address and all other types pass the target id. For example,
        // jumpType 1 with jumpId "123" passes "123".
        String link = jumpType == 5 ? jumpUrl : jumpId;
        BannerClickManager.dispatchClick((Activity) context, String.valueOf(jumpType), "1", link,
                String.valueOf(sportId), "0", "");
    }

    /**
     * 点分享区域弹出分享面板。
     */
    public static void bindShareClick(View view, Context context, ShareSdkParamBean param) {
        if (view == null) {
            return;
        }
        // The Activity check runs at click time, so with a non-Activity context the click does
        // nothing. Any earlier click listener on the view is replaced.
        view.setOnClickListener(v -> {
            if (context instanceof Activity) {
                ShareSdkUtils.shareWithInfoDialog((Activity) context, param);
            }
        });
    }

    /**
     * 某一组标签的选择页：带上该组已选的 id、标签类型 tag 与组的位置 position。
     */
    public static void navigateToTagDetail(AppCompatActivity context, ArrayList<String> ids, int tag, int position) {
        // Started with startActivity, so the caller gets no result back, unlike
        // PublishBaseActivity.openTagSort, which waits for one. The "ids" key matches the one
        // openTagSort uses.
        Intent intent = new Intent(context, TagSortActivity.class);
        intent.putStringArrayListExtra("ids", ids);
        intent.putExtra("tag", tag);
        intent.putExtra("intent_param_position", position);
        context.startActivity(intent);
    }

    /**
     * 发布按钮只对已登录用户显示。
     */
    public static boolean canShowPublish() {
        // Same check as isLoggedIn.
        return LoginManager.isLoggedIn();
    }
}
