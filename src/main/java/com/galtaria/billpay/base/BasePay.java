package com.galtaria.billpay.base;

/**
 * Entry point that starts a payment flow with the given method.
 */
public interface BasePay {
    public void pay(BaseMethod method);
}
