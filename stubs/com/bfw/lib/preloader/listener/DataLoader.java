// Stand-in for com.bfw.lib.preloader.listener.DataLoader (private preloader library, not served):
// the work a preload runs, off the main thread.
package com.bfw.lib.preloader.listener;

public interface DataLoader<T> {

    T loadData();
}
