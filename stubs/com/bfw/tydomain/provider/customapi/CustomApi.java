// Stand-in for com.bfw.tydomain.provider.customapi.CustomApi (private domain-provider SDK, not
// served): the app's own request for the list of server lines (path, host and extra parameters).
package com.bfw.tydomain.provider.customapi;

import java.util.Map;

public interface CustomApi {

    String getApi();

    String getHost();

    Map<String, String> getParams();
}
