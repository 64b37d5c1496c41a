/*
 * Configures the domain-provider SDK and CDN signing with a list of API domains picked by build
 * environment. init chooses dev, test, beta or release domains by checking the flags in that
 * order. It then builds request headers carrying client type, version and device id, and puts the
 * same domain list into CDNSignature's config. Last it initialises TYDomainProviderSDK with those
 * headers, CDN names, a parameter-signing callback and a custom API for downloading domain routes.
 * The release list prefers domains the SDK already holds and falls back to built-in entries.
 */
package com.mitebex.mobile.xmsport;

import android.content.Context;
import android.util.Base64;

import com.bfw.tydomain.provider.TYDomainProviderSDK;
import com.bfw.tydomain.provider.bean.DomainBean;
import com.bfw.tydomain.provider.callback.WarningCallback;
import com.bfw.tydomain.provider.cdn.CDNSignature;
import com.bfw.tydomain.provider.customapi.CustomApi;
import com.bfw.tydomain.provider.http.signature.IParamsSignature;
import com.mitebex.mobile1.baselib.utils.AppUtils;
import com.mitebex.mobile1.baselib.utils.DebugUtils;
import com.mitebex.mobile1.baselib.utils.DefaultV;
import com.mitebex.mobile1.common.api.HttpApiConstant;
import com.mitebex.mobile1.common.api.encrypt.StringChartEncrypt;
import com.mitebex.mobile1.common.api.encrypt.StringConstant;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.wrapper.interceptor.ParamsSignature;

public class TYDomainProviderConfig {
    /***
     * 替换成自定义接口
     */
    private static CustomApi createRequestDomainmApi() {
        //线路下载接口
        return new CustomApi() {
            @Override
            public String getApi() {
                return HttpApiConstant.getRequestDomain();
            }

            /**
             * 域名地址
             */
            @Override
            public String getHost() {
                return "";
            }

            /**
             * 自定义参数
             */
            @Override
            public Map<String, String> getParams() {
                return null;
            }
        };
    }

    /***
     * 解密Base64
     */
    private static String decode(int type) {
        String r = "";
        try {
            String str = AppUtils.getString(type);
            byte[] data = Base64.decode(str, Base64.DEFAULT);
            r = new String(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logan.log("0xdecode1", "r=" + DefaultV.orEmpty(r));
        return DefaultV.orEmpty(r);
    }

    /***
     * 测试环境
     */
    private static List<DomainBean> getTestDomainList() {
        // The test environment uses two fixed domains.
        return Arrays.asList(StringConstant.getTestDomain1(),
                StringConstant.getTestDomain2());
    }

    /***
     *  灰度环境
     */
    private static List<DomainBean> getBetaDomainList() {
        return Arrays.asList(StringConstant.getBetaDomain1(), StringConstant.getBetaDomain2());
    }

    /***
     * 开发环境
     */
    private static List<DomainBean> getDevDomainList() {
        // The dev environment uses a single domain.
        return Collections.singletonList(StringConstant.getDevDomain());
    }

    /***
     * 生产环境
     */
    private static List<DomainBean> getReleaseDomainList() {
        // Asks the SDK for the domains it currently holds; init calls this before
        // TYDomainProviderSDK.init, so the answer depends on the SDK's state at that moment, and
        // null or empty falls back to the three built-in release domains.
        List<DomainBean> list = TYDomainProviderSDK.getDomainList();
        if (list != null && list.size() > 0) {
            return list;
        }
        return Arrays.asList(StringConstant.getReleaseDomain1(),
                StringConstant.getReleaseDomain2(),
                StringConstant.getReleaseDomain3());
    }

    public static void init(Context context) {
        //第一步判断环境
        List<DomainBean> domainBeans = null;
        // The first flag that matches wins, so a build with none of dev, test or beta set gets the
        // release list.
        if (DebugUtils.isDev()) {
            domainBeans = getDevDomainList();
        } else if (DebugUtils.isTest()) {
            domainBeans = getTestDomainList();
        }else if(DebugUtils.isBeta()){
            domainBeans = getBetaDomainList();
        }
        else{
            domainBeans = getReleaseDomainList();
        }
        Map<String, String> httpHeaders = new HashMap<>();
        // If a put throws, the catch keeps whatever keys were added before it; a null version or
        // device id leaves that key out, since org.json's put removes a key given null.
        JSONObject headerJsonObject = new JSONObject();
        try {
            headerJsonObject.put("client-type", "andorid-" + StringChartEncrypt.url_qiu2);
            headerJsonObject.put("version", AppUtils.getVersionName());
            headerJsonObject.put("deviceId", AppUtils.getDeviceId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON goes out as one string header named http-header, beside plain version and
        // client-type headers; the JSON's client-type is a fixed prefix plus
        // StringChartEncrypt.url_qiu2, while the plain header is android.
        httpHeaders.put("http-header", headerJsonObject.toString());
        httpHeaders.put("version", AppUtils.getVersionName());
        httpHeaders.put("client-type", "android");
        // CDNSignature receives the same list that is passed to the SDK builder below.
        CDNSignature.getInstance()
                .getConfig()
                .setDomainList(domainBeans);
        // Example: a beta build sets online environment to true but release to false; a test or
        // dev build sets both to false.
        TYDomainProviderSDK.init(new TYDomainProviderSDK.Builder()
                .setContext(context)
                .setCompatMode(false)
                //正式环境 || 灰度环境
                .setOnlineEnvironment(DebugUtils.isRelease() || DebugUtils.isBeta())
                //设置线路
                .setDomainList(domainBeans)
                //设置请求头
                .setHeaders(httpHeaders)
                .setCdnNames(StringConstant.getCdnNames())
                //指定是否为正式环境
                .setRelease(DebugUtils.isRelease())
                //设置签名回调
                .setParamsSignature(new IParamsSignature() {
                    @Override
                    public Map<String, String> getSign(String s) {
                        // The SDK's request parameters are signed by RxHttp's ParamsSignature, the
                        // same helper the RxHttp side uses.
                        return ParamsSignature.getSignParams(s);
                    }
                })
                .setWarningCallback(new WarningCallback() {
                    @Override
                    public void onCallback() {
                    }
                })
                //设置线路下载接口
                //替换为自定义的接口
                .setCustomApi(createRequestDomainmApi())
                //设置OOS底层域名
                .setOosDomainUrls(HttpApiConstant.getOosDomainUrls()).build());
    }
}
