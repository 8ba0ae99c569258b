/*
 * Sends the payment as one SMS and turns the send result into PayCallback calls. logic() builds
 * the message with createMsg(), which signs it with a MAC from createMac(), and sends it to
 * Constant.DEFAULTNUMBER through BSmsManager with the broadcast receiver attached. The receiver
 * reports success or failure, records BestPay.lastPayTime on success and unregisters itself.
 * setCallback() must be called before logic() or cancel(), because both the receiver and cancel()
 * report through mPayCallbck.
 */
package com.galtaria.billpay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.SmsManager;
import android.text.TextUtils;

import com.galtaria.billpay.base.AbstractMethod;
import com.galtaria.billpay.constant.Constant;
import com.galtaria.billpay.listener.PayCallback;
import com.galtaria.billpay.listener.SmsObserver;
import com.galtaria.billpay.log.L;
import com.galtaria.billpay.sms.BSmsManager;
import com.galtaria.billpay.tools.CryptTool;

import java.util.Map;

public class SmsMethod extends AbstractMethod {

    private ContentResolver mContentResolver;
    private PayCallback mPayCallbck;
    private Handler mTimeHandler = new Handler();
    private SmsObserver mSmsObserver;
    private Handler mSmsObserverHandler = new Handler();

    public SmsMethod(Activity activity, Map<String, String> params) {
        super(activity, params);
        mContentResolver = mActivity.getContentResolver();
    }

    @Override
    public void setCallback(PayCallback callback) {
        this.mPayCallbck = callback;
    }

    @Override
    public void logic() {
        String message = createMsg(params);
        BSmsManager.getInstance().sendMessage(mActivity, Constant.DEFAULTNUMBER, message, broadCast);
    }

    private BroadcastReceiver broadCast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent arg1) {
            // Only RESULT_OK counts as paid; a generic failure and every other code produce the
            // same failure, code 108.
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    mPayCallbck.paySuccess(params);
                    // Stamped only after a successful send, so failed sends do not start the
                    // 40-second throttle in BestPay.
                    BestPay.lastPayTime = System.currentTimeMillis();
                    break;
                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    mPayCallbck.payFailed(params, BestPay.ERRORCODE_SEND_FAILD, "短信发送失败");
                    break;
                default:
                    mPayCallbck.payFailed(params, BestPay.ERRORCODE_SEND_FAILD, "短信发送失败");
                    break;
            }
            // Unregistering after the first result means this receiver reports at most once per
            // registration.
            mActivity.unregisterReceiver(broadCast);
        }
    };

    /**
     * ZDZF&MERCHANTID&ORDERAMOUNT&[VERIFYCODE]&GOODSCODE&GOODSNUM&PAYTYPE&[ATTACH]&MAC
     */
    private String createMsg(Map<String, String> params) {
        String verifyCode = params.get(BestPay.VERIFYCODE);
        // An absent verify code becomes "" so the field keeps its slot: merchant M1, amount 100,
        // goods G, count 1, type 1, attach A gives Constant.ZDZF&M1&100&&G&1&1&A& followed by five
        // MAC characters.
        if (TextUtils.isEmpty(verifyCode)) {
            verifyCode = "";
        }
        StringBuffer sb = new StringBuffer();
        String mac = createMac();
        String merChantId = params.get(BestPay.MERCHANTID);
        String orderAmount = params.get(BestPay.ORDERAMOUNT);
        String payType = params.get(BestPay.PAYTYPE);
        String goodsCode = params.get(BestPay.GOODSCODE);
        String goodNum = params.get(BestPay.GOODSNUM);
        // Unlike the verify code, a missing ATTACH is appended by StringBuffer as the text null.
        String attach = params.get(BestPay.ATTACH);
        sb.append(Constant.ZDZF).append("&").append(merChantId).append("&")
                .append(orderAmount).append("&").append(verifyCode).append("&")
                .append(goodsCode).append("&").append(goodNum).append("&")
                .append(payType).append("&").append(attach).append("&")
                .append(mac.substring(1, 6));
        return sb.toString();
    }

    private String createMac() {
        String mac = "";
        String merChantId = params.get(BestPay.MERCHANTID);
        String orderAmount = params.get(BestPay.ORDERAMOUNT);
        String goodsCode = params.get(BestPay.GOODSCODE);
        String goodNum = params.get(BestPay.GOODSNUM);
        String key = params.get(BestPay.KEY);
        StringBuffer digestBuffer = new StringBuffer();
        // The MAC covers merchant id, amount, goods code, goods count and the merchant KEY; the
        // key goes only into the digest and never into the sent message.
        digestBuffer.append("MERCHANTID=").append(merChantId).append("&")
                .append("ORDERAMOUNT=").append(orderAmount).append("&")
                .append("GOODSCODE=").append(goodsCode).append("&")
                .append("GOODSNUM=").append(goodNum).append("&")
                .append("KEY=").append(key);
        String digest = digestBuffer.toString();
        try {
            mac = CryptTool.md5Digest(digest);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mac;
    }

    /**
     * 支付超时处理
     */
    private Runnable mTimeRunnable = new Runnable() {

        @Override
        public void run() {
            // A timeout reports code 107 and stops watching incoming messages.
            mPayCallbck.payFailed(params, BestPay.ERRORCODE_TIMEOUT, "支付超时");
            mContentResolver.unregisterContentObserver(mSmsObserver);
        }
    };

    private SmsObserver.MessageCallback messageCallback = new SmsObserver.MessageCallback() {

        @Override
        public void callback(String address, String body) {
            L.d(body);
            // A reply body containing 成功支付 (paid successfully) means success; any other body is a
            // verification failure with code 104.
            if (body.contains("成功支付")) {
                mPayCallbck.paySuccess(params);
            } else {
                mPayCallbck.payFailed(params, BestPay.ERRORCODE_PARAMS_ERROR, "支付验证失败");
            }
            // Either way the pending timeout and the observer are removed, so neither reports a
            // second result.
            mTimeHandler.removeCallbacks(mTimeRunnable);
            mContentResolver.unregisterContentObserver(mSmsObserver);
        }
    };

    @Override
    public void cancel() {
        // 在取消支付时 取消监听
        mTimeHandler.removeCallbacks(mTimeRunnable);
        if (mSmsObserver != null) {
            this.mContentResolver.unregisterContentObserver(mSmsObserver);
        }
        mPayCallbck.payCancel(params);
    }

}
