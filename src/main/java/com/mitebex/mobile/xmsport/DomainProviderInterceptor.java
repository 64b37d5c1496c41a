/*
 * An OkHttp interceptor that sends each request on unchanged and returns the downstream response
 * as is.
 */
package com.mitebex.mobile.xmsport;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 域名线路拦截器：不改写请求，原样放行。
 */
public class DomainProviderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
