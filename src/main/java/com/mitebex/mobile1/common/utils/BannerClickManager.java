/*
 * Turns a banner's relate type into a navigation action. handleClick takes a banner object, may
 * rewrite its type, records it and passes its fields to dispatchClick, while
 * handleClickWithoutTitle calls dispatchClick directly with an empty title. dispatchClick compares
 * the relate type against string codes and opens an article, user homepage, match, material
 * detail, web page, live or topic screen through ARouter or helper launchers. Codes 7 and 10, a
 * null code and any unmatched code open nothing. The link string carries the target identifier or
 * URL, depending on the code.
 */
package com.mitebex.mobile1.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitebex.mobile1.baselib.constant.RouterIntent;
import com.mitebex.mobile1.baselib.data.live.CommonBannerInfo;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.StringParser;
import com.mitebex.mobile1.baselib.web.WebActivity;
import com.mitebex.mobile1.config.zone.ZoneConfig;
import com.mitebex.mobile1.information.data.MaterialDetailParams;
import com.mitebex.mobile1.launcher.LiveLauncher;
import com.mitebex.mobile1.launcher.entity.LiveParams;

/**
 * Static utility class for handling banner click jump logic.
 */
public class BannerClickManager {

    /**
     * Holds the most recent banner handed to handleClick, after any type rewrite.
     */
    private static CommonBannerInfo lastBanner;

    /**
     * Main entry point - handles click with title from banner data.
     */
    public static void handleClick(Activity activity, CommonBannerInfo banner) {
        // A null banner is ignored and no navigation happens.
        if (banner == null) return;

        // Relate type 9 with transit 3 is opened as an in-app web page
        if (banner.getRelateType().equals("9") && banner.getTransit().equals("3")) {
            // The rewrite changes the caller's banner in place, so code reading it afterwards sees
            // relate type 5 and redirect type 1. Redirect 1 is not "2", so dispatch opens
            // WebActivity rather than the external browser. For example, relate 9 with transit 3
            // opens the link in-app, while relate 9 with transit 1 stays a topic and its link is
            // used as the topic id.
            banner.setRelateType("5");
            banner.setRedirectType("1");
        }

        lastBanner = banner;
        dispatchClick(activity, banner.getRelateType(), banner.getRedirectType(),
                banner.getLink(), banner.getSportType(), banner.getMediaType(), banner.getTitle());
    }

    /**
     * Handle click without a title.
     */
    public static void handleClickWithoutTitle(Activity activity, String relateType,
                                                String redirectType, String link,
                                                String sportType, String mediaType) {
        // The empty title makes the H5 branch start WebActivity with an empty title; the other
        // branches ignore the title.
        dispatchClick(activity, relateType, redirectType, link, sportType, mediaType, "");
    }

    /**
     * Core dispatch logic for all relate types.
     */
    public static void dispatchClick(Activity activity,
                                      String relateType, String redirectType,
                                      String link, String sportType,
                                      String mediaType, String title) {
        // The constants are on the left of equals, so a null relateType matches no branch and
        // nothing opens.
        if ("1".equals(relateType)) {
            // Article
            String articlePath = "1".equals(mediaType) ?
                    "/INFORMATION/InformationDetailActivity" :
                    "/INFORMATION/NewsTextDetailActivity";
            // The link is passed as the news id; NEWS_TYPE and IS_REVIEW are fixed values for
            // every banner click.
            ARouter.getInstance().build(articlePath)
                    .withString("NEWS_ID", link)
                    .withBoolean("NEWS_TYPE", true)
                    .withString("IS_REVIEW", "2")
                    .navigation();
        } else if ("2".equals(relateType)) {
            // User homepage
            if (!ZoneConfig.isZoneEnabled()) return;
            // Reached only when the zone feature is enabled; the link is used as the user id.
            ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                    .withString("userId", link)
                    .withInt("type", 3)
                    .navigation();
        } else if ("3".equals(relateType)) {
            // Match
            if (!TextUtils.isEmpty(sportType)) {
                // Runs only with a non-empty sport type; the link and sport type are both
                // converted to ints for the match page.
                RouterIntent.openMatchPageWithTab(activity,
                        StringParser.toInt(link),
                        StringParser.toInt(sportType),
                        "有料");
            }
        } else if ("4".equals(relateType)) {
            // Material detail
            MaterialDetailParams params = new MaterialDetailParams();
            // The link becomes the material id and is sent inside the serialized params object.
            params.setId(link);
            ARouter.getInstance().build("/INFORMATION/MaterialDetailActivity")
                    .withSerializable("params", params)
                    .navigation();
        } else if ("5".equals(relateType)) {
            // H5 link
            if ("2".equals(redirectType)) {
                // Redirect type "2" opens the link in the external browser; every other value,
                // including null, falls through to the in-app WebActivity.
                AppUtils.openBrowser(link);
            } else {
                // A null title is replaced with an empty string before WebActivity starts.
                WebActivity.start(activity, link,
                        TextUtils.isEmpty(title) ? "" : title,
                        true, WebActivity.RIGHT_CLOSE, "关闭");
            }
        } else if ("8".equals(relateType)) {
            // Live
            if (!TextUtils.isEmpty(link)) {
                // Only a non-empty link is passed on to LiveLauncher.
                LiveLauncher.launch(activity, new LiveParams(link));
            }
        } else if ("7".equals(relateType)) {
            // No action
        } else if ("9".equals(relateType)) {
            // Topic
            if (!TextUtils.isEmpty(link)) {
                // The link is the topic id; an empty link opens nothing.
                ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                        .withString("topicId", link)
                        .withBoolean("isToFirst", true)
                        .navigation();
            }
        } else if ("10".equals(relateType)) {
            // No action
        }
    }
}
