// Stand-in for com.bfw.tydomain.provider.callback.WarningCallback (private domain-provider SDK, not
// served): told when no server line can be reached.
package com.bfw.tydomain.provider.callback;

public interface WarningCallback {

    void onCallback();
}
