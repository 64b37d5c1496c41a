// Stand-in for com.bfw.tydomain.provider.bean.DomainBean (private domain-provider SDK, not
// served): one server line the app may use: its domain, a second address for it, the name of the
// CDN in front of it and that CDN's key (the app builds these from hidden strings).
package com.bfw.tydomain.provider.bean;

public class DomainBean {

    private final String domain;
    private final String backupDomain;
    private final String cdnName;
    private final String cdnKey;

    public DomainBean(String domain, String backupDomain, String cdnName, String cdnKey) {
        this.domain = domain;
        this.backupDomain = backupDomain;
        this.cdnName = cdnName;
        this.cdnKey = cdnKey;
    }

    public String getDomain() {
        return domain;
    }

    public String getCdnKey() {
        return cdnKey;
    }
}
