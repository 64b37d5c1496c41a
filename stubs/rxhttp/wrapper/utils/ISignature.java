// Stand-in for rxhttp.wrapper.utils.ISignature (part of a private RxHttp fork, not served): signs a
// request from its path, its parameters and the server time.
package rxhttp.wrapper.utils;

import java.util.Map;

public interface ISignature {
    /**
     * @param routerUrl 请求路径
     * @param paramsMap 请求参数
     * @param timestamp 服务器时间（毫秒）
     * @return 签名
     */
    String signature(String routerUrl, Map<String, String> paramsMap, String timestamp);
}
