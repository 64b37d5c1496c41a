/*
 * Spreads network connectivity changes to registered listeners through a lazily created singleton.
 * NetworkStatusImpl receives ConnectivityManager callbacks and reduces them to a single connected
 * flag: onAvailable sends true, and onLost and onUnavailable send false. notifyNetworkChanged then
 * calls each listener in registration order, on the thread that delivered the callback. Capability
 * changes are logged by transport type but reach no listener.
 */
package com.mitebex.mobile1.manager;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;

public class NetworkManager {
    private static NetworkManager instance = null;
    private NetworkManager() {

    }

    /**
     * Creates the instance on the first call. The second null check inside the lock stops two
     * threads that both passed the outer check from each building an instance.
     */
    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }
    public interface OnNetworkChangeListener {
        void onNetworkChanged(boolean isConnected);
    }
    /**
     * Initialised once and never reassigned, so the null checks in the methods below always pass.
     * Registering the same listener twice adds it twice, and it is then notified twice.
     */
    private List<OnNetworkChangeListener> listeners = new ArrayList<>();
    /**
     * Listeners must not register or unregister from inside onNetworkChanged, because the list is
     * being iterated while the callbacks run.
     */
    public void notifyNetworkChanged(boolean isConnected) {
        if (listeners != null) {
            for (OnNetworkChangeListener listener : listeners) {
                listener.onNetworkChanged(isConnected);
            }
        }
    }
    public void registerListener(OnNetworkChangeListener listener) {
        if (listeners != null) {
            this.listeners.add(listener);
        }
    }
    /**
     * ArrayList.remove drops only the first matching entry, so a listener that was added twice
     * stays registered once.
     */
    public void unRegisterListener(OnNetworkChangeListener listener) {
        if (listeners != null) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Calls super first in each override, then logs the event. Only onAvailable, onLost and
     * onUnavailable reach the listeners.
     */
    private static class NetworkStatusImpl extends ConnectivityManager.NetworkCallback {
        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            Logan.log("onAvailable");
            NetworkManager.getInstance().notifyNetworkChanged(true);
        }

        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            Logan.log("onCapabilitiesChanged");
            // Wi-Fi is tested before cellular, so a network that reports both transports is logged
            // as Wi-Fi.
            if ( networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ){
                Logan.log("onCapabilitiesChanged: 网络类型为WIFI");
            } else if ( networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)){
                Logan.log("onCapabilitiesChanged: 蜂窝网络");
            } else {
                Logan.log("onCapabilitiesChanged: 其他网络");
            }
        }

        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
            Logan.log("onLost");
            NetworkManager.getInstance().notifyNetworkChanged(false);
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            Logan.log("onUnavailable");
            NetworkManager.getInstance().notifyNetworkChanged(false);
        }
    }
}
