// Stand-in for com.bfw.lib.preloader.listener.DataListener (private preloader library, not
// served): hears, on the main thread, the result of a preload.
package com.bfw.lib.preloader.listener;

public interface DataListener<T> {

    void onDataArrived(T data);
}
