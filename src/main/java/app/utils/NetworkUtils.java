/*
 * Reports the active connection type and passes connectivity broadcasts on to a listener.
 * getNetworkType returns TYPE_MOBILE, TYPE_WIFI or TYPE_ETHERNET for a connected network of that
 * kind, and -1 otherwise. NetworkReceiver calls it on each CONNECTIVITY_ACTION broadcast and hands
 * the result to its NetworkChangeListener. registerNetworkListener builds, wires and registers
 * such a receiver.
 */
package app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import app.log.Logger;

public class NetworkUtils {

    /**
     * For example, a connected Wi-Fi network returns TYPE_WIFI. A connected network of any other
     * type, or no active network, returns -1.
     */
    public static int getNetworkType(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = cm.getActiveNetworkInfo();

        // A network that exists but is still connecting counts the same as no network.
        if (info != null && info.isConnected()) {

            int type = info.getType();

            Logger.info("Net type:" + info.getType());

            if (type == ConnectivityManager.TYPE_MOBILE ||
                    type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
                return type;
            }
        }

        return -1;
    }

    public static class NetworkReceiver extends BroadcastReceiver {

        /**
         * May be null. onReceive then only logs the change.
         */
        public NetworkChangeListener listener;

        public void setListener(NetworkChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            Logger.debug("NetBroadcastReceiver", "Network changed");
            // Broadcasts with any other action are logged and otherwise ignored.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                int netType = getNetworkType(context);

                if (null != listener) {
                    listener.onNetworkChanged(netType);
                }
            }
        }
    }

    public interface NetworkChangeListener {

        /**
         * Receives the value from getNetworkType, so -1 means there is no usable connection.
         */
        public void onNetworkChanged(int networkType);
    }

    /**
     * Returns the registered receiver, which the caller hands to unregisterReceiver when done;
     * null on earlier versions than N, where nothing is registered.
     */
    public static NetworkReceiver registerNetworkListener(Context context, NetworkChangeListener listener) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            NetworkReceiver receiver = new NetworkReceiver();
            receiver.setListener(listener);

            // The receiver stays registered on this context until the caller unregisters it. On
            // older versions the listener passed in is never called.
            context.registerReceiver(receiver, filter);
            return receiver;
        }
        return null;
    }
}
