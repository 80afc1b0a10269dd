package com.peltabex.BabyPrincessCarphone;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection, so network loads can be skipped without one.
 */
public class CheckNetConnection {

    public static boolean checkInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no active network, and a network that
        // exists but is still connecting counts as no connection too.
        return networkInfo != null && networkInfo.isConnected();
    }
}
