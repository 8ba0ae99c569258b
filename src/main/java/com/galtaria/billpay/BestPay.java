/*
 * Singleton entry point for phone-bill payments: pay() runs its guard checks in order and, if all
 * pass, hands the request to Payment, which picks a confirmation flow by PAYTYPE. The String
 * constants are the keys callers put in the params map, and the int constants are error codes
 * passed to PayCallback.payFailed. lastPayTime is shared with SmsMethod, which sets it when the
 * payment SMS is reported sent, so a successful send drives the 40-second throttle checked here.
 */
package com.galtaria.billpay;

import android.app.Activity;

import com.galtaria.billpay.listener.PayCallback;
import com.galtaria.billpay.log.L;
import com.galtaria.billpay.tools.Tools;
import com.galtaria.billpay.verify.Verify;

import java.util.Map;

public class BestPay {
    private static BestPay bestPay;
    public static final String MERCHANTID = "MERCHANTID";//商户ID
    public static final String KEY = "KEY";// 商户秘钥,用于MAC签名
    public static final String ORDERAMOUNT = "ORDERAMOUNT";//商品价格
    public static final String VERIFYCODE = "VERIFYCODE";//验证码,可为空
    public static final String PAYTYPE = "PAYTYPE";//支付交易类型
    public static final String GOODSCODE = "GOODSCODE";//商品代码
    public static final String GOODSNAME = "GOODSNAME";//商品名称
    public static final String GOODSNUM = "GOODSNUM";//商品数量
    public static final String GAMENAME = "GAMENAME";//商户或游戏名
    public static final String ATTACH = "ATTACH";//商户自定义订单流水号
    public static final String TYPE_VERIFYCODE_PAY = "2";//验证码支付
    public static final String TYPE_STRAIGHT_PAY = "1";//直接支付
    public static final String TYPE_TWICEVERIFY_PAY = "3";//二次支付
    public static final int ERRORCODE_ACTIVITY_NULL = 100;//当前的Activity为空
    public static final int ERRORCODE_GOODSINFO_ERROE = 101;//商品信息非法
    public static final int ERRORCODE_PAYCALLBACK_NULL = 102;//PayCallback为空
    public static final int ERRORCODE_BESTPAY_NULL = 103;//BestPay未初始化
    public static final int ERRORCODE_PARAMS_ERROR = 104;//参数非法错误
    public static final int ERRORCODE_SIMERROR = 105;//SIM卡错误
    public static final int ERRORCODE_PAYTYPE = 106;//支付类型错误
    public static final int ERRORCODE_TIMEOUT = 107;//支付超时
    public static final int ERRORCODE_SEND_FAILD = 108;//短信发送失败
    public static final int ERRORCODE_TIME_SHORT= 109;//两次支付时间间隔过短
    private PayCallback mPayCallback;
    /**
     * Milliseconds since the epoch; starting at 0 makes the gap on the first call huge, so the
     * throttle never blocks it.
     */
    static long lastPayTime = 0;//上次支付的时间
    private BestPay() {
    }

    /**
     * Created lazily on the first call; later calls return that same instance.
     */
    public static BestPay getInstance() {
        if (bestPay == null) {
            bestPay = new BestPay();
        }
        return bestPay;
    }


    public PayCallback getPayCallback() {
        return mPayCallback;
    }

    public void pay(Activity activity, Map<String, String> params, PayCallback paycallback) {

        // With no callback there is nowhere to report a failure, so the request is dropped
        // silently.
        if (paycallback == null) {
            return;
        }
        mPayCallback = paycallback;

        long curTime = System.currentTimeMillis();
        // Throttle example: a payment sent at 1000 ms and a new request at 31000 ms gives 30000 <
        // 40000, so it fails with code 109.
        if (curTime - lastPayTime < 40000) {
            paycallback.payFailed(params,ERRORCODE_TIME_SHORT,"支付失败：请勿频繁交易！");
            return;
        }
        L.d("lastpaytime.","lasttime:"+lastPayTime);
        //校验sim卡是否存在
        boolean telecom = Tools.isTelecom(activity);
        if (!telecom){
            paycallback.payFailed(params,ERRORCODE_SIMERROR,"SIM卡错误");
            return;
        }

        if (params == null) {
            return;
        }
        // An empty result means the params passed verification; any other text is the reason
        // forwarded with code 104.
        String verify = Verify.verifyPayParams(params);
        if (!"".equals(verify)) {
            paycallback.payFailed(params, ERRORCODE_PARAMS_ERROR, verify);
            return;
        }

        Payment payment = new Payment(activity, params, paycallback);
        payment.pay();


    }


}
