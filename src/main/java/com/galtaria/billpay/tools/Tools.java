package com.galtaria.billpay.tools;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Tools {
    /**
     * 中国电信的SIM卡运营商代码(MCC+MNC)
     */
    private static final String[] TELECOM_OPERATORS = {"46003", "46005", "46011"};

    /**
     * SIM卡是否为中国电信的卡;没有SIM卡时为false
     */
    public static boolean isTelecom(Activity activity) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getSimOperator();
        for (String telecom : TELECOM_OPERATORS) {
            // Comparing from the constant side keeps a null operator from throwing.
            if (telecom.equals(operator)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 按给定格式输出当前时间
     */
    public static String formatTime(String pattern) {
        // A new formatter per call, as SimpleDateFormat is not thread-safe; the default locale
        // sets month names and digits.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
