// Stand-in for com.reyun.solar.engine.OnInitializationCallback (closed attribution SDK, not
// served): hears the outcome of initialize (0: done).
package com.reyun.solar.engine;

public interface OnInitializationCallback {

    void onInitializationCompleted(int code);
}
