/*
 * Reports whether the device has a connected active network, and can warn the user with a short
 * toast when it has none.
 */
package pro.zensatro.zensatro.support.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import pro.zensatro.zensatro.R;

public class NetworkUtils {

    @SuppressWarnings("deprecation")
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as having no network, so the method returns false
        // rather than failing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnlineWithMessage(Context context) {
        boolean online = isOnline(context);
        // The toast shows only when offline, and the same result is returned so a caller can warn
        // and branch in one call.
        if (!online) Toast.makeText(context, R.string.common_no_connection, Toast.LENGTH_SHORT).show();
        return online;
    }
}
