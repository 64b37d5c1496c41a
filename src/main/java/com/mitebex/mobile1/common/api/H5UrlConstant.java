/*
 * Builds the addresses of the web pages the app shows. The privacy policy and user agreement point
 * at HTML bundled in the app's assets, so they load without a network. Every other page is a fixed
 * path appended to HttpApiConstant.getH5StaticDomain(), so it follows whatever static domain is
 * stored when the method is called.
 */
package com.mitebex.mobile1.common.api;

/**
 * H5页面地址
 */

public class H5UrlConstant {

    /**
     * 隐私政策
     */
    public static String getPrivacyPolicyUrl() {
        return "file:///android_asset/html/privacy-policy.html";
    }

    /**
     * 用户服务协议
     */
    public static String getUserAgreementUrl() {
        return "file:///android_asset/html/user-agreement.html";
    }

    /**
     * 直播内容运营商认证管理办法
     */
    public static String getLiveContentManagementUrl(){
        // The domain is read on every call rather than cached, so a domain saved later under
        // KEY_H5_STATIC_DOMAIN changes the next URL built here. If the domain comes back empty,
        // the result is just the path starting with /html.
        return HttpApiConstant.getH5StaticDomain() + "/html/qtx-live-content-management.html";
    }

    /**
     * 直播服务协议
     */
    public static String getLiveBroadcastProtocolUrl(){
        return HttpApiConstant.getH5StaticDomain() + "/html/qtx-live-broadcast-protocol.html";
    }

    /**
     * 直播文案模板
     */
    public static String getLiveCopywritingUrl(){
        return HttpApiConstant.getH5StaticDomain() + "/html/zhibowenan.html";
    }

    /**
     * 分享的列表
     */
    public static String getSharedListUrl(){
        return HttpApiConstant.getH5StaticDomain() + "/html/sharedList/index.html";
    }

    /**
     * 分享的详情
     */
    public static String getShareActivityDetailUrl() {
        return HttpApiConstant.getH5StaticDomain() + "/html/shareActivityDetail.html";
    }

    /**
     * 充值服务协议
     */
    public static String getRechargeServiceAgreementUrl(){
        return HttpApiConstant.getH5StaticDomain() + "/html/recharge-service-agreement.html";
    }

    /**
     * 个人信息收集
     */
    public static String getPersonalInformationUrl() {
        return HttpApiConstant.getH5StaticDomain() + "/html/personalInformation/index.html";
    }

}
