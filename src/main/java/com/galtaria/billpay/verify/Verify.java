package com.galtaria.billpay.verify;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class Verify {

	private static final String[] verifyParams = { "MERCHANTID", "ORDERAMOUNT",
			"GOODSCODE", "PAYTYPE", "GOODSNUM", "ATTACH", "GAMENAME", "KEY" };

	/**
	 * Returns an empty string when every check passes, otherwise the first error message.
	 */
	public static String verifyPayParams(Map<String, String> params) {

		String format = "%s长度超过%s";

		String merChantId = params.get("MERCHANTID");
		String orderAmount = params.get("ORDERAMOUNT");
		String payType = params.get("PAYTYPE");
		String goodsCode = params.get("GOODSCODE");
		String goodNum = params.get("GOODSNUM");
		String attach = params.get("ATTACH");

		// Every key, including GAMENAME and KEY, must be non-empty before any length check, which
		// also keeps the later length() calls off null.
		for (String key : verifyParams) {
			String value = params.get(key);
			if (TextUtils.isEmpty(value)) {
				return key + "值不可以为空";
			}
		}
		if (merChantId.length() > 17) {
			return String.format(format, merChantId, 17);
		}

		if (orderAmount.length() > 4) {
			return String.format(format, orderAmount, 4);
		}

		if (payType.length() > 1) {
			return String.format(format, payType, 1);
		}

		// length measured in GB2312 bytes
		int length = 0;
		try {
			// Each GB2312 byte maps to one ISO-8859-1 char, so this counts bytes: two Chinese
			// characters give 4.
			length = new String(goodsCode.getBytes("gb2312"), "iso-8859-1")
					.length();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "未知错误";
		}
		if (length > 6) {
			return String.format(format, goodsCode, 6);
		}

		if (goodNum.length() > 3) {
			return String.format(format, goodNum, 3);
		}

		int leng = 0;
		try {
			leng = new String(attach.getBytes("gb2312"), "iso-8859-1").length();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (leng > 15) {
			return String.format(format, attach, 15);
		}

		return "";
	}

}
