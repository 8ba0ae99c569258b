package com.galtaria.billpay.base;

import com.galtaria.billpay.listener.PayCallback;

/**
 * A payment step: logic() performs it and reports through the callback set beforehand.
 */
public interface BaseMethod {
    public void logic();
    public void cancel();
    public void setCallback(PayCallback callback);
}
