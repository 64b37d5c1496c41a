/*
 * Spreads screen-on, screen-off and user-present events to registered listeners through a lazily
 * created singleton. Whoever observes these events calls the matching notify method. Each notify
 * method calls one method on every listener, in registration order, on the caller's thread.
 */
package com.mitebex.mobile1.manager;

import java.util.ArrayList;
import java.util.List;

public class ScreenManager {
    private static ScreenManager instance = null;
    private ScreenManager() {

    }

    /**
     * The second null check inside the lock stops two threads that both passed the outer check
     * from each creating an instance.
     */
    public static ScreenManager getInstance() {
        if (instance == null) {
            synchronized (ScreenManager.class) {
                if (instance == null) {
                    instance = new ScreenManager();
                }
            }
        }
        return instance;
    }
    public interface OnScreenChangeListener {
        void onScreenOn();
        void onScreenOff();
        void userPresent();
    }
    /**
     * Never reassigned, so the null checks always pass. A listener registered twice is notified
     * twice. Listeners must not register or unregister from inside a callback, because the list is
     * being iterated while the callbacks run.
     */
    private List<OnScreenChangeListener> listeners = new ArrayList<>();
    public void notifyScreenOff() {
        if (listeners != null) {
            for (OnScreenChangeListener listener : listeners) {
                listener.onScreenOff();
            }
        }
    }
    public void notifyScreenOn() {
        if (listeners != null) {
            for (OnScreenChangeListener listener : listeners) {
                listener.onScreenOn();
            }
        }
    }
    public void notifyUserPresent() {
        if (listeners != null) {
            for (OnScreenChangeListener listener : listeners) {
                listener.userPresent();
            }
        }
    }
    public void registerListener(OnScreenChangeListener listener) {
        if (listeners != null) {
            this.listeners.add(listener);
        }
    }
    /**
     * Removes only the first matching entry, so a listener that was added twice stays registered
     * once.
     */
    public void unRegisterListener(OnScreenChangeListener listener) {
        if (listeners != null) {
            this.listeners.remove(listener);
        }
    }
}
