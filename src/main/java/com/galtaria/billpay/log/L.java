package com.galtaria.billpay.log;

import android.util.Log;

/**
 * 调试日志
 */
public class L {
    /**
     * Used only by d(msg); d(tag, msg) logs under the caller's tag.
     */
    private static final String TAG = "BestPay";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
