// Stand-in for rxhttp.DefaultConfig (part of a private RxHttp fork, not served): the app-wide
// settings of the HTTP layer (interceptors, DNS, request signature, server clock, SSO handler).
package rxhttp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;
import okhttp3.Interceptor;
import rxhttp.wrapper.parse.SSOHandle;
import rxhttp.wrapper.utils.ISignature;

public class DefaultConfig {

    /** 相对地址（不以 http 开头）前面拼的默认域名 */
    public interface DefaultDomain {
        String getBaseURL();
    }

    /** 服务器当前时间（毫秒），签名用 */
    public interface CurrentServerTime {
        long getCurrentServerTime();
    }

    /** 服务端返回 code != 200 时回调 */
    public interface ResponseCodeListener {
        void onResult(int code, String msg);
    }

    static final List<Interceptor> interceptors = new ArrayList<>();
    static volatile Dns dns;
    static volatile ISignature signature;
    static volatile CurrentServerTime currentServerTime;
    static volatile SSOHandle ssoHandle;

    public static synchronized void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        RxHttp.resetClient();
    }

    public static void setDns(Dns value) {
        dns = value;
        RxHttp.resetClient();
    }

    public static void setSignature(ISignature value) {
        signature = value;
    }

    public static void setCurrentServerTime(CurrentServerTime value) {
        currentServerTime = value;
    }

    /** 收到 code != 200 的响应时，把原始响应文字交给它 */
    public static void setSSOHandle(SSOHandle value) {
        ssoHandle = value;
    }

    /** 服务器时间，没有设置时用本机时间 */
    static long serverTime() {
        CurrentServerTime time = currentServerTime;
        return time != null ? time.getCurrentServerTime() : System.currentTimeMillis();
    }
}
