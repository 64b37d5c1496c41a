// Stand-in for com.reyun.solar.engine.OnAttributionListener (closed attribution SDK, not served):
// hears where the install was attributed to, or why that failed.
package com.reyun.solar.engine;

import org.json.JSONObject;

public interface OnAttributionListener {

    void onAttributionSuccess(JSONObject attribution);

    void onAttributionFail(int errCode);
}
