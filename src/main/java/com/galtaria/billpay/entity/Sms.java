package com.galtaria.billpay.entity;

/**
 * 读取sms的实体类
 */
public class Sms {

    /**
     * Values are kept as raw strings from the SMS provider.
     */
    public String address ;//发送地址

    public String body ;//发送的信息

    /**
     * Receive date as text.
     */
    public String date ;//接受日期
}
