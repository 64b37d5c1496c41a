// Stand-in for com.dplib.updata.config.DataReturnConfig (private data-report SDK, not served): the
// parameters sent with every report (the app puts its channel in).
package com.dplib.updata.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataReturnConfig {

    private static final Map<String, String> sParams = new ConcurrentHashMap<>();

    public static Map<String, String> getParams() {
        return sParams;
    }
}
