/*
 * Checks payment parameters from a map and returns a message for the first problem found, or an
 * empty string when all checks pass. Every key in verifyParams must be non-empty before any length
 * check runs. The goods code and attach values are measured in GB2312 bytes.
 */
package com.galtaria.billpay.verify;

import android.text.TextUtils;

import com.galtaria.billpay.constant.Constant;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class Verify {

	private static final String[] verifyParams = { "MERCHANTID", "ORDERAMOUNT",
			"GOODSCODE", "PAYTYPE", "GOODSNUM", "ATTACH", "GAMENAME", "KEY" };

	public static String verifyPayParams(Map<String, String> params) {

		String format = "%s长度超过%s";

		String merChantId = params.get("MERCHANTID");
		String orderAmount = params.get("ORDERAMOUNT");
		String payType = params.get("PAYTYPE");
		String goodsCode = params.get("GOODSCODE");
		String goodNum = params.get("GOODSNUM");
		String attach = params.get("ATTACH");

		// This check runs first, so the length checks below never see a null value.
		for (String key : verifyParams) {
			String value = params.get(key);
			if (TextUtils.isEmpty(value)) {
				return key + "值不可以为空";
			}
		}
		if (merChantId.length() > Constant.MERCHANTID_LENGTH) {
			// The message holds the value and the limit; for example, "12345" with a limit of 4
			// gives "12345长度超过4".
			return String.format(format, merChantId, Constant.MERCHANTID_LENGTH);
		}

		if (orderAmount.length() > Constant.ORDERAMOUNT_LENGTH) {
			return String.format(format, orderAmount, Constant.ORDERAMOUNT_LENGTH);
		}

		if (payType.length() > Constant.PAYTYPE_LENGTH) {
			return String.format(format, payType, Constant.PAYTYPE_LENGTH);
		}

		// length measured in GB2312 bytes
		int length = 0;
		try {
			// Decoding the GB2312 bytes as ISO-8859-1 gives one char per byte, so "ab中" counts as
			// 4.
			length = new String(goodsCode.getBytes("gb2312"), "iso-8859-1")
					.length();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "未知错误";
		}
		if (length > Constant.GODDCODE_GOODNAME_LENGTH) {
			return String.format(format, goodsCode, Constant.GODDCODE_GOODNAME_LENGTH);
		}

		if (goodNum.length() > Constant.GOODSNUM_LENRTH) {
			return String.format(format, goodNum, Constant.GOODSNUM_LENRTH);
		}

		int leng = 0;
		try {
			leng = new String(attach.getBytes("gb2312"), "iso-8859-1").length();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (leng > Constant.ATTACH_LENGTH) {
			return String.format(format, attach, Constant.ATTACH_LENGTH);
		}

		return "";
	}

}
