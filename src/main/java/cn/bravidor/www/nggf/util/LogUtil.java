package cn.bravidor.www.nggf.util;

import android.util.Log;

/**
 * Description: The log util.<br>
 */
public class LogUtil {
    private static final String TAG = "cn.bravidor.www.xg";

    /**
     * This is a compile-time false, so every method here logs nothing.
     */
    private static final boolean isDebug = false;

    public static void d(String tag, Object msg) {
        if (isDebug) {
            // A null message prints as "null"; the other methods give the same text through string
            // concatenation.
            Log.d(TAG + tag, msg == null ? "null" : msg.toString());
        }
    }

    public static void e(String tag, Object msg) {
        if (isDebug) {
            Log.e(TAG + tag,msg + "");
        }
    }

    public static void i(String tag, Object msg) {
        if (isDebug) {
            Log.i(TAG + tag, msg + "");
        }
    }

    public static void v(String tag, Object msg) {
        if (isDebug) {
            Log.v(TAG + tag, msg + "");

        }
    }

    public static void w(String tag, Object msg) {
        if (isDebug) {
            Log.w(TAG + tag, msg + "");
        }
    }
}
