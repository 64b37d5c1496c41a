/*
 * Picks hosts and schemes for the build environment that DebugUtils reports: dev, test, beta or
 * release. Most builders use https for release and beta and http otherwise, and an environment
 * that matches none of the checks gets the release choice. The video referer and H5 static domain
 * are read from SharedPreferences first, with StringConstant or BaseCommonConstant defaults.
 * ResourceConfigApi writes the referer key after each config fetch. getDomains keeps one shared
 * host list that is filled lazily.
 */
package com.mitebex.mobile1.common.api;

import android.text.TextUtils;

import com.bfw.tydomain.provider.bean.OOSDomainUrl;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.mitebex.mobile1.baselib.utils.DebugUtils;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.api.encrypt.StringConstant;
import com.mitebex.mobile1.common.utils.SpUtil;
import com.mitebex.mobile1.skin.ServiceSettingManager;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class HttpApiConstant {

    /**
     * Beta and release use the https referer; dev and test use the http test form (see
     * getDefaultReferer).
     */
    public static final String httpsVideoLiveReferer = "https://" + StringConstant.VIDEO_LIVE_REFERER;
    public static final String httpVideoLiveTest = "http://" + StringConstant.VIDEO_LIVE_TEST;

    public static final String devDomain = StringConstant.DEV_DOMAIN;
    public static final String testDomain = StringConstant.TEST_DOMAIN;
    public static final String betaDomain = StringConstant.BETA_DOMAIN;
    public static final String releaseDomain = StringConstant.RELEASE_DOMAIN;
    public static final String releaseDomain2 = StringConstant.RELEASE_DOMAIN2;

    /**
     * 获取HTTP或HTTPS域名，根据环境而定
     */
    public static String withScheme(String domain) {
        if (DebugUtils.isRelease() || DebugUtils.isBeta()) {
            return "https://" + domain;
        }
        return "http://" + domain;
    }

    /**
     * 主接口域名
     */
    public static String getBaseDomain() {
        // The checks run dev, then test, then beta, so a build that matches none of them gets the
        // release API domain.
        if (DebugUtils.isDev()) {
            return BaseCommonConstant.API_DOMAIN_DEV;
        } else if (DebugUtils.isTest()) {
            return BaseCommonConstant.API_DOMAIN_TEST;
        } else if (DebugUtils.isBeta()) {
            return BaseCommonConstant.API_DOMAIN_BETA;
        }
        return BaseCommonConstant.API_DOMAIN_RELEASE;
    }

    /**
     * 主接口地址
     */
    public static String withSchemeAndSuffix(String domain) {
        // Uses the same scheme rule as withScheme, then appends the shared API path suffix
        // directly after the domain with nothing in between.
        if (DebugUtils.isRelease() || DebugUtils.isBeta()) {
            return "https://" + domain + BaseCommonConstant.API_PATH_SUFFIX;
        } else {
            return "http://" + domain + BaseCommonConstant.API_PATH_SUFFIX;
        }
    }

    public static String getHttpDomain() {
        // Unlike withScheme, this always uses http, whatever the environment.
        return "http://" + getBaseDomain();
    }

    /**
     * 主页地址
     */
    public static String getMobilePageUrl(String domain) {
        if (DebugUtils.isRelease() || DebugUtils.isBeta()) {
            return "https://" + domain + "/m/";
        }
        return "http://" + domain + "/m/";
    }

    /**
     * 视频直播地址
     */
    public static String getVideoLiveReferer() {
        // The stored value wins over the default. ResourceConfigApi.saveResourceConfig writes this
        // key from ResourceConfig.getVideoDomain().
        String referer = SpUtil.getString("KEY_VIDEO_LIVE_REFERER_", getDefaultReferer());
        // An empty stored value, or the literal text "null", counts as absent and is replaced by
        // the environment default.
        if (TextUtils.isEmpty(referer) || "null".equals(referer)) {
            referer = getDefaultReferer();
        }
        Logan.info("0xVideoReferer", "referer=" + DefaultV.orEmpty(referer));
        return DefaultV.orEmpty(referer);
    }

    /**
     * 默认地址
     */
    private static String getDefaultReferer() {
        if (DebugUtils.isDev()) {
            return httpVideoLiveTest;
        } else if (DebugUtils.isTest()) {
            return httpVideoLiveTest;
        } else if (DebugUtils.isBeta()) {
            return httpsVideoLiveReferer;
        }
        return httpsVideoLiveReferer;
    }

    public static List<String> getDomains() {
        try {
            // Filled only by the first call that finds the list empty, so the current and base
            // domains are captured at that moment and later domain changes are not picked up.
            // Every call returns the same list object.
            if (domains.size() == 0) {
                domains.add(StringConstant.VIDEO_LIVE_TEST);
                domains.add(getCurrentDomain());
                domains.add(getBaseDomain());
                domains.add("h5down." + StringChartEncrypt.qx + "1.com");
                domains.add("assets-one.example");
                domains.add("video-one.example");
                domains.add("storage-one.example");
                domains.add("storage-two.example");
                domains.add("assets-two.example");
                domains.add("assets-three.example");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return domains;
    }

    /**
     * 请求相关域名
     */
    public static String getRequestDomain() {
        // Release and beta use their own domains and test uses the test domain. Dev returns an
        // empty string, and any other environment gets the production domain.
        String reqDomain = "";
        if (DebugUtils.isRelease()) {
            reqDomain = StringConstant.REQUEST_DOMAIN_PRD;
        } else if (DebugUtils.isBeta()) {
            reqDomain = StringConstant.REQUEST_DOMAIN_BETA;
        } else {
            if (DebugUtils.isTest()) {
                reqDomain = StringConstant.REQUEST_DOMAIN_TEST;
            } else if (DebugUtils.isDev()) {
                return "";
            } else {
                reqDomain = StringConstant.REQUEST_DOMAIN_PRD;
            }
        }
        return reqDomain;
    }

    /**
     * Shared host list behind getDomains. Being copy-on-write, it gives iterating readers a stable
     * snapshot while entries are added.
     */
    private static final List<String> domains = new CopyOnWriteArrayList<>();

    public static Set<OOSDomainUrl> getOosDomainUrls() {
        // Holds one environment entry tagged 1, added only when an environment check matches, plus
        // five entries tagged 2 whose hosts end in the name from getEnvName. For example, in beta
        // all five tag-2 hosts end in "beta". A HashSet keeps no insertion order.
        Set<OOSDomainUrl> oosDomainUrlSet = new HashSet<>();
        if (DebugUtils.isRelease()) {
            oosDomainUrlSet.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_PRD, 1));
        } else if (DebugUtils.isBeta()) {
            oosDomainUrlSet.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_BETA, 1));
        } else if (DebugUtils.isTest()) {
            oosDomainUrlSet.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_TEST, 1));
        } else if (DebugUtils.isDev()) {
            oosDomainUrlSet.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_DEV, 1));
        }
        String env = getEnvName();
        oosDomainUrlSet.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_PRD_UNPKG + env, 2));
        oosDomainUrlSet.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_PRD_CNPM + env, 2));
        oosDomainUrlSet.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_PRD_TAOBAO + env, 2));
        oosDomainUrlSet.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_PRD_TENCENT + env, 2));
        oosDomainUrlSet.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_PRD_YARN + env, 2));
        return oosDomainUrlSet;
    }

    private static String getEnvName() {
        // Dev shares "test" with the test build, and an unmatched environment is treated as
        // "prod".
        if (DebugUtils.isRelease()) {
            return "prod";
        } else if (DebugUtils.isBeta()) {
            return "beta";
        } else {
            if (DebugUtils.isTest()) {
                return "test";
            } else if (DebugUtils.isDev()) {
                return "test";
            } else {
                return "prod";
            }
        }
    }

    /**
     * 获取当前领航者域名
     */
    private static String getCurrentDomain() {
        // A non-empty domain from ServiceSettingManager overrides the per-environment navigation
        // domain.
        if (!TextUtils.isEmpty(ServiceSettingManager.getInstance().getDomain())) {
            return ServiceSettingManager.getInstance().getDomain();
        }
        String domain = "";
        if (DebugUtils.isDev()) {
            domain = BaseCommonConstant.NAV_DOMAIN_DEV;
        } else if (DebugUtils.isTest()) {
            domain = BaseCommonConstant.NAV_DOMAIN_TEST;
        } else if (DebugUtils.isBeta()) {
            domain = BaseCommonConstant.NAV_DOMAIN_BETA;
        } else {
            domain = BaseCommonConstant.NAV_DOMAIN_RELEASE;
        }
        return domain;
    }

    /**
     * 获取领航者域名
     */
    public static String getH5StaticDomain() {
        // The stored value under KEY_H5_STATIC_DOMAIN is preferred, with
        // BaseCommonConstant.H5_STATIC_DOMAIN as the default. Unlike getVideoLiveReferer, an empty
        // or "null" stored value is not replaced here.
        String domain = SpUtil.getString("KEY_H5_STATIC_DOMAIN", BaseCommonConstant.H5_STATIC_DOMAIN);
        Logan.info("0xH5Domain", "get/domain=" + DefaultV.orEmpty(domain));
        return DefaultV.orEmpty(domain);
    }

    /**
     * 获取领航者html文件根目录
     */
    public static String getH5BaseUrl() {
        // Only release, or an environment matching no check, gets https here. Beta uses http,
        // unlike withScheme and getMobilePageUrl.
        if (DebugUtils.isDev()) {
            return "http://" + getCurrentDomain();
        } else if (DebugUtils.isTest()) {
            return "http://" + getCurrentDomain();
        } else if (DebugUtils.isBeta()) {
            return "http://" + getCurrentDomain();
        }
        return "https://" + getCurrentDomain();
    }

    /**
     * 获取商品管理的地址
     */
    public static String getLiveProductUrl(String domain) {
        if (DebugUtils.isRelease() || DebugUtils.isBeta()) {
            return "https://" + domain + "/live-product";
        }
        return "http://" + domain + "/live-product";
    }

}
