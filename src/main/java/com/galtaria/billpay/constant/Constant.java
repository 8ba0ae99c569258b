package com.galtaria.billpay.constant;

import android.net.Uri;

/**
 * 支付过程中的常量
 */
public class Constant {
    public static final String SQYZM = "SQYZM";// 授权验证码
    public static final String ZDZF = "ZDZF";// 自动支付

    /**
     * Field widths for the order parameters, in characters.
     */
    public static final int MERCHANTID_LENGTH = 17;
    public static final int ORDERAMOUNT_LENGTH = 4;
    public static final int PAYTYPE_LENGTH = 1;
    public static final int GODDCODE_GOODNAME_LENGTH = 6;
    public static final int GOODSNUM_LENRTH = 3;

    /**
     * Time limit for waiting on the verification code, in seconds: the get-code button counts it
     * down.
     */
    public static final int WAIT_VERIFY_CODE_TIMEOUT = 90;// 等待验证码超时时间

    public static final String DATE_FORMAT = "yyyyMMddHHmmss";
    public static final int ATTACH_LENGTH = 15;

    /**
     * ===============================================================
     * SMS
     * ===============================================================
     */
    public static final Uri URI_SMSCONTENT = Uri.parse("content://sms/");
    /**
     * The gateway number that the SMS go to and that its replies come from.
     */
    public static final String DEFAULTNUMBER = "11888"; //默认接受短信的号码


}
