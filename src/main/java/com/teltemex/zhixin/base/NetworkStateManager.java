/*
 * registerNetworkCallback swaps in a fresh callback for networks with internet capability, and
 * that callback tracks every network that came up. Each onAvailable notifies the listener, so
 * several notices may arrive in a row, while onNetworkLost fires only when the last tracked
 * network goes. isNetworkAvailable is a separate one-off check through NetworkUtils that does not
 * use the callback.
 */
package com.teltemex.zhixin.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.util.HashSet;
import java.util.Set;

import app.util.NetworkUtils;

/**
 * Reports the device going on and off line through a ConnectivityManager network callback.
 */
public class NetworkStateManager {

    public interface NetworkStateListener {
        void onNetworkAvailable();

        void onNetworkLost();
    }

    private final Context context;
    private final ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    public NetworkStateManager(Context context) {
        // Keeps the application context so the manager holds no activity.
        this.context = context.getApplicationContext();
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void registerNetworkCallback(final NetworkStateListener listener) {
        // Drops any earlier registration so one manager never has two callbacks, and repeated
        // calls just replace the listener.
        unregisterNetworkCallback();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            // E.g. Wi-Fi and mobile both up gives two onAvailable calls; losing Wi-Fi leaves
            // mobile in the set, so no onNetworkLost is sent.
            private final Set<Network> networks = new HashSet<Network>();

            @Override
            public void onAvailable(Network network) {
                networks.add(network);
                listener.onNetworkAvailable();
            }

            @Override
            public void onLost(Network network) {
                networks.remove(network);
                if (networks.isEmpty()) {
                    listener.onNetworkLost();
                }
            }
        };
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    public void unregisterNetworkCallback() {
        if (networkCallback != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException ignored) {
                // already unregistered
            }
            networkCallback = null;
        }
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
