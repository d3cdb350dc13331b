/*
 * A static pass-through to SupportUtil for checking connectivity and showing the no-internet
 * toast.
 */
package letest.ncertbooks.result.utils;

import android.content.Context;

import letest.ncertbooks.utils.SupportUtil;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return SupportUtil.isConnected(context);
    }

    public static void showToastInternet(Context context) {
        SupportUtil.showToastInternet(context);
    }
}
