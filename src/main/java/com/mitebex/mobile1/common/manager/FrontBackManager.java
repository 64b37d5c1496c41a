/*
 * A singleton for the whole process that passes foreground and background events to registered
 * listeners. Callers invoke notifyFront or notifyBack, and each listener is called in registration
 * order. clearListeners sets the list to null, and no method creates it again, so after that call
 * registering, unregistering and notifying all do nothing for the rest of the process.
 */
package com.mitebex.mobile1.common.manager;

import java.util.ArrayList;
import java.util.List;

public class FrontBackManager {
    public static FrontBackManager instance;

    /**
     * The null check is repeated inside the class lock, so two threads that pass the first check
     * together still create only one instance.
     */
    public static FrontBackManager getInstance() {
        if (instance == null) {
            synchronized (FrontBackManager.class) {
                if (instance == null) {
                    instance = new FrontBackManager();
                }
            }
        }
        return instance;
    }

    private FrontBackManager() {

    }

    public interface OnFrontBackListener {
        void onFront();
        void onBack();
    }

    /**
     * A plain ArrayList allows duplicates, so a listener registered twice is called twice for each
     * event.
     */
    private List<OnFrontBackListener> listeners = new ArrayList<>();

    public void notifyBack() {
        if (listeners == null) {
            return;
        }
        // The loop walks the list directly, so a listener must not register or unregister itself
        // during a notify; the ArrayList iterator would throw ConcurrentModificationException.
        for (OnFrontBackListener listener : listeners) {
            listener.onBack();
        }
    }

    public void notifyFront() {
        if (listeners == null) {
            return;
        }
        for (OnFrontBackListener listener : listeners) {
            listener.onFront();
        }
    }
    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    public void registerListener(OnFrontBackListener listener) {
        if (listeners != null && listener != null) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(OnFrontBackListener listener) {
        if (listeners != null && listener != null) {
            listeners.remove(listener);
        }
    }
}
