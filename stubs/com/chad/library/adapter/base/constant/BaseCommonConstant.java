// Stand-in for com.chad.library.adapter.base.constant.BaseCommonConstant (app constants kept in the
// private adapter fork, not served). Their real values can't be recovered: each has the plainest
// value its uses need; production domains, suffixes and monitor keys are left empty.
package com.chad.library.adapter.base.constant;

/**
 * Holds shared string constants: cache folder names, date patterns, the proxy system property
 * names with "-1" for no port, Android intent category and action names, the names used to look up
 * the status bar height dimen in the android package, URL scheme prefixes, and the Chinese
 * messages shown for sharing, third-party login and anchor applications.
 */
public class BaseCommonConstant {

    // 监控 SDK 参数（按环境：测试、灰度、正式、其它）
    public static final String TY_MONITOR_TEST_ID = "";
    public static final String TY_MONITOR_TEST_KEY = "";
    public static final String TY_MONITOR_BETA_ID = "";
    public static final String TY_MONITOR_BETA_KEY = "";
    public static final String TY_MONITOR_RELEASE_ID = "";
    public static final String TY_MONITOR_RELEASE_KEY = "";
    public static final String TY_MONITOR_OTHER_ID = "";
    public static final String TY_MONITOR_OTHER_KEY = "";

    // 缓存目录名
    public static final String HTTP_CACHE_DIR = "http-cache";
    public static final String SVGA_CACHE_DIR = "svga-cache";

    // 日期格式
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_DAY_FORMAT = "yyyy-MM-dd";
    /** 数字大小与日期先后一致 */
    public static final String DATE_DAY_NUMBER_FORMAT = "yyyyMMdd";

    // 代理检测用的系统属性
    public static final String PROXY_HOST_PROPERTY = "http.proxyHost";
    public static final String PROXY_PORT_PROPERTY = "http.proxyPort";
    public static final String NO_PROXY_PORT = "-1";

    // Intent
    public static final String CATEGORY_LAUNCHER = "android.intent.category.LAUNCHER";
    public static final String CATEGORY_DEFAULT = "android.intent.category.DEFAULT";
    public static final String CATEGORY_BROWSABLE = "android.intent.category.BROWSABLE";
    public static final String ACTION_MAIN = "android.intent.action.MAIN";
    public static final String ACTION_VIEW = "android.intent.action.VIEW";
    public static final String EXTRA_LAUNCH_BUNDLE = "launch_bundle";
    public static final String EXTRA_UPDATE_INFO = "update_info";

    // 状态栏高度资源
    public static final String STATUS_BAR_HEIGHT_NAME = "status_bar_height";
    public static final String RES_TYPE_DIMEN = "dimen";
    public static final String RES_PACKAGE_ANDROID = "android";

    // 接口域名（按环境：开发、测试、灰度、正式）与路径后缀
    public static final String API_DOMAIN_DEV = "";
    public static final String API_DOMAIN_TEST = "";
    public static final String API_DOMAIN_BETA = "";
    public static final String API_DOMAIN_RELEASE = "";
    public static final String API_PATH_SUFFIX = "";
    // 领航者域名（按环境：开发、测试、灰度、正式）与 H5 静态页默认域名
    public static final String NAV_DOMAIN_DEV = "";
    public static final String NAV_DOMAIN_TEST = "";
    public static final String NAV_DOMAIN_BETA = "";
    public static final String NAV_DOMAIN_RELEASE = "";
    public static final String H5_STATIC_DOMAIN = "";

    // 网页里的地址
    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";
    /** 交给系统打开的地址（应用市场） */
    public static final String EXTERNAL_URL_PREFIX = "market://";

    // 分享与第三方登录提示
    public static final String NOT_INSTALLED_WECHAT = "请先安装微信";
    public static final String NOT_INSTALLED_QQ = "请先安装QQ";
    public static final String NOT_INSTALLED_WEIBO = "请先安装微博";
    public static final String NOT_INSTALLED_HUAWEI = "请先安装华为移动服务";
    public static final String LOGIN_FAILED = "登录失败";
    public static final String SHARE_SUCCESS = "分享成功";
    public static final String SHARE_CANCEL = "分享已取消";
    public static final String SHARE_FAILED = "分享失败";
    public static final String SHARE_CHOOSER_TITLE = "分享到";
    public static final String SHARE_ITEM_TIMELINE = "朋友圈";
    public static final String SHARE_ITEM_TIMELINE_LABEL = "推荐";
    public static final String SHARE_ITEM_COPY_LINK = "复制链接";
    public static final String SHARE_ITEM_QQ = "QQ";
    public static final String SHARE_LINK_LOADING = "链接获取中，请稍后再试";
    public static final String COPY_SUCCESS = "复制成功";

    /** 主播申请检查失败且服务端没有给出原因时的提示 */
    public static final String ANCHOR_APPLY_CHECK_FAILED = "检查失败，请稍后再试";
}
