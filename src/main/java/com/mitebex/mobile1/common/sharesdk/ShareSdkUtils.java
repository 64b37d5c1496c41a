/*
 * Static entry points that open one of the share panels for a ShareSdkParamBean. Most first ask
 * SystemShareManager whether system sharing is enabled; if so, they hand it the bean and show no
 * panel. showShareDialog and showTestDialog skip that check and always open their dialog.
 */
package com.mitebex.mobile1.common.sharesdk;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.mitebex.mobile1.baselib.R;
import com.mitebex.mobile1.common.sharesdk.system.SystemShareManager;

public class ShareSdkUtils {

    /**
     * Builds and shows the micro-video panel. The three flags go straight to MicroVideoShareDialog
     * and choose its items, and clickLister receives taps on types 6 to 9.
     */
    public static void showShareDialog(Activity context,
                                       ShareSdkParamBean paramBean,
                                       boolean useAltChannel,
                                       boolean showWeibo,
                                       boolean showWechatItem,
                                       MicroVideoShareDialog.OnOtherItemClickLister clickLister) {
        MicroVideoShareDialog shareDialog = new MicroVideoShareDialog(context, paramBean, useAltChannel, showWeibo, showWechatItem);
        shareDialog.setOtherItemClickListener(clickLister);
        shareDialog.show();
    }

    /**
     * Opens the info panel with fixed sample values; the content ends with the current time in
     * milliseconds, so each call produces a different text.
     */
    public static void showTestDialog(Activity context) {
        ShareSdkParamBean shareSdkParamBean = new ShareSdkParamBean();
        shareSdkParamBean.setTitle("测试分享的标题");
        shareSdkParamBean.setLink("https://www.baidu.com");
        shareSdkParamBean.setContent("测试分享内容" + System.currentTimeMillis() + "https://www.baidu.com");
        shareSdkParamBean.setImageUrl("http://pic.sc.chinaz.com/files/pic/pic9/201809/zzpic14004.jpg");
        shareSdkParamBean.setShortUrl("https://www.baidu.com");
        InfoShareDialog dialog = new InfoShareDialog(context, shareSdkParamBean);
        dialog.show();
    }

    public static void shareWithInfoDialog(Activity context, ShareSdkParamBean paramBean) {
        if (SystemShareManager.getInstance().isSystemShareEnabled()) {
            SystemShareManager.getInstance().share(context, paramBean);
            return;
        }

        // Each setter writes back the value just read, so the bean's content reaches
        // InfoShareDialog unchanged.
        paramBean.setTitle(paramBean.getTitle());
        paramBean.setLink(paramBean.getLink());
        paramBean.setContent(paramBean.getContent());
        paramBean.setImageUrl(paramBean.getImageUrl());
        paramBean.setShortUrl(paramBean.getShortUrl());
        InfoShareDialog dialog = new InfoShareDialog(context, paramBean);
        dialog.show();
    }

    /**
     * Same flow and panel as shareWithInfoDialog.
     */
    public static void shareWithInfoDialog2(Activity context, ShareSdkParamBean paramBean) {
        if (SystemShareManager.getInstance().isSystemShareEnabled()) {
            SystemShareManager.getInstance().share(context, paramBean);
            return;
        }

        paramBean.setTitle(paramBean.getTitle());
        paramBean.setLink(paramBean.getLink());
        paramBean.setContent(paramBean.getContent());
        paramBean.setImageUrl(paramBean.getImageUrl());
        paramBean.setShortUrl(paramBean.getShortUrl());
        InfoShareDialog dialog = new InfoShareDialog(context, paramBean);
        dialog.show();
    }

    /**
     * style is passed to TopicDetailShareDialog unchanged; shareTopic passes
     * R.style.common_dialog.
     */
    public static void showTopicShareDialog(AppCompatActivity context, ShareSdkParamBean paramBean, int style, TopicDetailShareDialog.OnOtherItemClickLister clickLister) {
        if (SystemShareManager.getInstance().isSystemShareEnabled()) {
            SystemShareManager.getInstance().share(context, paramBean);
            return;
        }
        TopicDetailShareDialog shareDialog = new TopicDetailShareDialog(context, paramBean, style);
        shareDialog.setOtherItemClickListener(clickLister);
        shareDialog.show();
    }

    /**
     * Does nothing for a null bean. Otherwise, unless system sharing takes over, it writes the
     * three visibility flags onto the bean and opens the topic panel, which reads them. Note the
     * argument order: showUrl, showWechat, clickLister, showQq. The bean is changed in place, so
     * the caller sees the new flags afterwards.
     */
    public static void shareTopic(
            AppCompatActivity context,
            ShareSdkParamBean paramBean,
            boolean showUrl,
            boolean showWechat,
            TopicDetailShareDialog.OnOtherItemClickLister clickLister,
            boolean showQq) {
        if (paramBean == null) {
            return;
        }

        if (SystemShareManager.getInstance().isSystemShareEnabled()) {
            SystemShareManager.getInstance().share(context, paramBean);
            return;
        }

        paramBean.setShowLink(showUrl);
        paramBean.setShowWechat(showWechat);
        paramBean.setShowQq(showQq);
        ShareSdkUtils.showTopicShareDialog(context, paramBean, R.style.common_dialog, clickLister);
    }
}
