package com.galtaria.billpay.toast;

import android.app.Activity;
import android.widget.Toast;

public class T {

    public static void show(Activity activity, String msg) {
        // Call on a Looper thread, such as the UI thread; elsewhere makeText throws.
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
