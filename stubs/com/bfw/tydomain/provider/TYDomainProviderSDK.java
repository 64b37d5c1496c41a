// Stand-in for com.bfw.tydomain.provider.TYDomainProviderSDK (private domain-provider SDK, not
// served): picks the server lines the app talks to. The stand-in probes and downloads nothing: the
// lines it gives back are the ones the app configured it with at init (kept until clearCache), so
// the app keeps using the base URL it is set up with. Before init, or after clearCache, it has
// none (null).
package com.bfw.tydomain.provider;

import android.content.Context;

import com.bfw.tydomain.provider.bean.DomainBean;
import com.bfw.tydomain.provider.bean.OOSDomainUrl;
import com.bfw.tydomain.provider.callback.WarningCallback;
import com.bfw.tydomain.provider.customapi.CustomApi;
import com.bfw.tydomain.provider.http.signature.IParamsSignature;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TYDomainProviderSDK {

    private static volatile List<DomainBean> sDomainList;

    private final Builder config;

    private TYDomainProviderSDK(Builder config) {
        this.config = config;
    }

    public static void init(TYDomainProviderSDK provider) {
        List<DomainBean> domains = provider.config.domainList;
        sDomainList = domains == null ? null : new ArrayList<>(domains);
    }

    /**
     * The lines in use (a copy), or null when there are none.
     */
    public static List<DomainBean> getDomainList() {
        List<DomainBean> domains = sDomainList;
        return domains == null ? null : new ArrayList<>(domains);
    }

    public static void clearCache() {
        sDomainList = null;
    }

    public static class Builder {
        private Context context;
        private boolean compatMode;
        private boolean onlineEnvironment;
        private boolean release;
        private List<DomainBean> domainList;
        private Map<String, String> headers;
        private Set<String> cdnNames;
        private Set<OOSDomainUrl> oosDomainUrls;
        private IParamsSignature paramsSignature;
        private WarningCallback warningCallback;
        private CustomApi customApi;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setCompatMode(boolean compatMode) {
            this.compatMode = compatMode;
            return this;
        }

        public Builder setOnlineEnvironment(boolean onlineEnvironment) {
            this.onlineEnvironment = onlineEnvironment;
            return this;
        }

        public Builder setRelease(boolean release) {
            this.release = release;
            return this;
        }

        public Builder setDomainList(List<DomainBean> domainList) {
            this.domainList = domainList;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setCdnNames(Set<String> cdnNames) {
            this.cdnNames = cdnNames;
            return this;
        }

        public Builder setOosDomainUrls(Set<OOSDomainUrl> oosDomainUrls) {
            this.oosDomainUrls = oosDomainUrls;
            return this;
        }

        public Builder setParamsSignature(IParamsSignature paramsSignature) {
            this.paramsSignature = paramsSignature;
            return this;
        }

        public Builder setWarningCallback(WarningCallback warningCallback) {
            this.warningCallback = warningCallback;
            return this;
        }

        public Builder setCustomApi(CustomApi customApi) {
            this.customApi = customApi;
            return this;
        }

        public TYDomainProviderSDK build() {
            return new TYDomainProviderSDK(this);
        }
    }
}
