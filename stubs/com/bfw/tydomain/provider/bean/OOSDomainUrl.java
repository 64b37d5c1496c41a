// Stand-in for com.bfw.tydomain.provider.bean.OOSDomainUrl (private domain-provider SDK, not
// served): an address from which the SDK may download the list of server lines, with its kind
// (the app passes 1 for the environment's own address and 2 for the mirrors).
package com.bfw.tydomain.provider.bean;

public class OOSDomainUrl {

    private final String url;
    private final int type;

    public OOSDomainUrl(String url, int type) {
        this.url = url;
        this.type = type;
    }
}
