package com.galtaria.billpay.base;

import android.app.Activity;

import java.util.Map;

/**
 * Keeps the activity and the shared params map that a payment method reads and writes.
 */
public abstract class AbstractMethod implements BaseMethod {
    protected Activity mActivity;
    protected Map<String, String> params;
    public AbstractMethod(Activity activity,Map<String, String> params) {
        mActivity = activity;
        this.params = params;
    }
}
