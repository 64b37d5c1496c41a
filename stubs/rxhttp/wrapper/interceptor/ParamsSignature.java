// Stand-in for rxhttp.wrapper.interceptor.ParamsSignature (part of a private RxHttp fork, not
// served): the signature parameters (timestamp and sign) for a request path, made with the
// ISignature the app set in DefaultConfig.
package rxhttp.wrapper.interceptor;

import java.util.Map;

import rxhttp.RxHttp;

public class ParamsSignature {

    /** 没有设置签名时返回空 Map */
    public static Map<String, String> getSignParams(String url) {
        return RxHttp.signParams(url, new java.util.HashMap<>());
    }
}
