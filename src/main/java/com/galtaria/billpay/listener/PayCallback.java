package com.galtaria.billpay.listener;

import java.util.Map;

/**
 * 支付结果回调接口
 */
public interface PayCallback {

    /**
     * 支付成功
     *
     * @param map 提交给服务期的参数
     */
    void paySuccess(Map<String, String> map);

    /**
     * 支付失败
     *
     * @param map 提交给服务期的参数
     */
    void payFailed(Map<String, String> map, int msgCode, String msg);

    /**
     * 支付关闭
     *
     * @param map 提交给服务期的参数
     */
    void payCancel(Map<String, String> map);
}
