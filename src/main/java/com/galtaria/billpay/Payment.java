/*
 * Dispatches one validated request to a confirmation flow chosen by PAYTYPE, then gives that flow
 * a new SmsMethod built from the same activity and params to do the sending.
 */
package com.galtaria.billpay;

import android.app.Activity;

import com.galtaria.billpay.base.BasePay;
import com.galtaria.billpay.listener.PayCallback;

import java.util.Map;

public class Payment {

    private PayCallback callback;
    private Map<String, String> params;
    private Activity mActivity;

    public Payment(Activity activity, Map<String, String> params, PayCallback callback) {
        mActivity = activity;
        this.params = params;
        this.callback = callback;
    }

    public void pay() {
        String payType = params.get(BestPay.PAYTYPE);
        BasePay pay = null;
        if (payType.equals(BestPay.TYPE_VERIFYCODE_PAY)) {
            pay = new VerifyPayment(mActivity, params, callback);
        } else if (payType.equals(BestPay.TYPE_TWICEVERIFY_PAY)) {
            pay = new TwiceConfrimPayment(mActivity, params, callback);
        } else if(payType.equals(BestPay.TYPE_STRAIGHT_PAY)){
            pay = new DirectPayment(mActivity, params, callback);
        }else{
            callback.payFailed(params, BestPay.ERRORCODE_PAYTYPE, "支付类型错误");
            return;
        }
        SmsMethod smsMethod = new SmsMethod(mActivity, params);
        pay.pay(smsMethod);
    }
}
