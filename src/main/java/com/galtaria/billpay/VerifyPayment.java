package com.galtaria.billpay;

import android.app.Activity;
import android.content.ContentResolver;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galtaria.billpay.base.AbstractBp;
import com.galtaria.billpay.base.BaseMethod;
import com.galtaria.billpay.constant.Constant;
import com.galtaria.billpay.create.ViewCreator;
import com.galtaria.billpay.dialog.BDialog;
import com.galtaria.billpay.listener.PayCallback;
import com.galtaria.billpay.listener.SmsObserver;
import com.galtaria.billpay.log.L;
import com.galtaria.billpay.sms.BSmsManager;
import com.galtaria.billpay.toast.T;
import com.galtaria.billpay.tools.CryptTool;
import com.galtaria.billpay.tools.ResourceUtil;

import java.util.Map;

/**
 * Shows a purchase prompt, then a dialog where the SMS verification code is entered; the code is
 * requested by SMS to 11888 and filled in from the reply when it arrives.
 */
public class VerifyPayment extends AbstractBp {

	public VerifyPayment(Activity activity, Map<String, String> params,
			PayCallback callback) {
		super(activity, params, callback);
		mContentResolver = activity.getContentResolver();
	}

	private Button btn_getCode;
	public EditText et_code;
	protected BDialog askDialog;
	private BaseMethod method;
	protected BDialog securityDialog;
	private Handler mTimerHandler = new Handler();
	private int time = 0;
	private ContentResolver mContentResolver;
	private SmsObserver mSmsObserver;
	private Handler smsHandler = new Handler();

	@Override
	public void pay(BaseMethod method) {
		this.method = method;
		// The method reports back through mCallback, so results pass through the success and
		// failure dialogs before reaching the caller's callback.
		method.setCallback(mCallback);
		displayAskDialog();
	}

	/**
	 * First step: the user must confirm the purchase before any SMS is sent.
	 */
	private void displayAskDialog() {
		askDialog = new BDialog(mActivity);
		askDialog.setNegativeButton("稍后再说", askNegativeClickListener);
		askDialog.setPositiveButton("确认购买", askPositiveClickListener);

		TextView tv_below = ViewCreator.createBelowTextView(mActivity);
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append("点击");
		SpannableString ss = new SpannableString("[确认购买]");
		ssb.append(ss);
		ssb.append("获取短信验证码。");
		tv_below.setText(ssb);

		View aboveView = ViewCreator.createGoodInfo(mActivity, params);

		askDialog.addAboveView(aboveView);
		askDialog.addBelowView(tv_below);
		askDialog.show();
	}

	/**
	 * Built only after the ask dialog is confirmed; et_code and btn_getCode stay null until this
	 * runs, and the listeners that use them depend on that order.
	 */
	private void displaySecurityDialog() {
		securityDialog = new BDialog(mActivity);
		securityDialog.setNegativeButton("暂不支付", negativeClickListener);
		securityDialog.setPositiveButton("确认支付", positiveClickListener);

		// 应付金额
		int shouldPayMoneyId = ResourceUtil.getStringId(mActivity,
				"should_pay_money");
		SpannableStringBuilder ssb = new SpannableStringBuilder(
				mActivity.getString(shouldPayMoneyId));
		// ORDERAMOUNT is read from params as-is and formatted by ViewCreator.createAmount.
		String amount = params.get("ORDERAMOUNT");
		ssb.append("¥")
				.append(ViewCreator.createAmount(amount, mActivity))
				.append("元");

		int amontLayoutId = ResourceUtil.getLayoutId(mActivity, "amount");
		View view = LayoutInflater.from(mActivity).inflate(amontLayoutId, null);
		int tv_amountId = ResourceUtil.getId(mActivity, "tv_amount");
		TextView tv_amount = (TextView) view.findViewById(tv_amountId);

		tv_amount.setText(ssb);
		securityDialog.addAboveView(view);

		// 输入短信验证码
		View belowView = ViewCreator.createSecuritycode(mActivity, params);
		int et_securitycodeId = ResourceUtil.getId(mActivity, "et_securitycode");
		et_code = (EditText) belowView.findViewById(et_securitycodeId);
		et_code.setOnFocusChangeListener(editFocusChangeListener);
		int btn_getcodeId = ResourceUtil.getId(mActivity, "btn_getcode");
		btn_getCode = (Button) belowView.findViewById(btn_getcodeId);
		int whiteId = ResourceUtil.getColorId(mActivity, "white");
		int textColor = mActivity.getResources().getColor(whiteId);
		btn_getCode.setTextColor(textColor);
		btn_getCode.setOnClickListener(getCodeListener);

		securityDialog.addBelowView(belowView);
		securityDialog.show();
	}

	/**
	 * 生成获取验证码的短信内容：SQYZM&MERCHANTID&MAC片段，MAC=MD5(MERCHANTID=customerNo&KEY=key)
	 */
	public String getCodeMessage() {
		String msrId = params.get("MERCHANTID");
		String key = params.get("KEY");
		StringBuffer macBuffer = new StringBuffer();
		macBuffer.append("MERCHANTID=").append(msrId).append("&")
				.append("KEY=").append(key);
		String mac = macBuffer.toString();
		try {
			mac = CryptTool.md5Digest(mac);
		} catch (Exception e) {
			e.printStackTrace();
		}

		StringBuffer messageBuffer = new StringBuffer();
		// Characters at index 1 to 5 of the digest, so five characters go into the message.
		messageBuffer.append(Constant.SQYZM).append("&").append(msrId).append("&")
				.append(mac.substring(1, 6));

		return messageBuffer.toString();
	}

	private SmsObserver.MessageCallback messageCallback = new SmsObserver.MessageCallback() {

		@Override
		public void callback(String address, String message) {
			// 短信内容含验证码，不写入日志
			L.d("sms received", address);
			String str = "验证码为:";
			String code = null;
			if (message.contains(str)) {
				int strIndex = message.indexOf(str);
				if (strIndex > -1) {
					int codeIndex = strIndex + str.length();
					code = message.substring(codeIndex, codeIndex + 6);
				}
				et_code.setText(code);
			}
			// Unregistering here means a second request must register a new observer, which
			// getCodeListener does on each click.
			mContentResolver.unregisterContentObserver(mSmsObserver);
		}
	};

	/**
	 * Counts down 90 one-second ticks on the button, then resets time and makes the button
	 * clickable again. For example, on the 30th tick the button shows 60 seconds.
	 */
	private Runnable mTimerRunnable = new Runnable() {

		@Override
		public void run() {
			time++;
			int surplusTime = Constant.WAIT_VERIFY_CODE_TIMEOUT - time;
			int getCodeId = ResourceUtil.getStringId(mActivity, "re_get_code");
			btn_getCode.setText(surplusTime + "秒后" + mActivity.getString(getCodeId));
			if (surplusTime <= 0) {
				time = 0;
				mTimerHandler.removeCallbacks(mTimerRunnable);
				btn_getCode.setClickable(true);
				btn_getCode.setText(mActivity.getString(getCodeId));
			} else {
				mTimerHandler.postDelayed(this, 1000);
			}
		}
	};

	/** 获取短信验证码 */
	private View.OnClickListener getCodeListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The button stays unclickable until the countdown ends, which prevents a second SMS
			// request within 90 seconds.
			mTimerHandler.post(mTimerRunnable);
			v.setClickable(false);

			// A new observer is made per request, using the current time, and replaces the field;
			// an earlier one that no reply has unregistered is unregistered first.
			if (mSmsObserver != null) {
				mContentResolver.unregisterContentObserver(mSmsObserver);
			}
			mSmsObserver = new SmsObserver(smsHandler, mActivity, "%" + Constant.DEFAULTNUMBER,
					false, System.currentTimeMillis() + "", messageCallback);

			mContentResolver.registerContentObserver(Constant.URI_SMSCONTENT,
					true, mSmsObserver);

			BSmsManager.getInstance().sendMessage(mActivity, Constant.DEFAULTNUMBER,
					getCodeMessage(), null);
		}
	};

	private View.OnFocusChangeListener editFocusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				int getcode_select = ResourceUtil.getDrawableId(mActivity,
						"getcode_select");
				btn_getCode.setBackgroundResource(getcode_select);
			} else {
				int getcode = ResourceUtil.getDrawableId(mActivity, "getcode");
				btn_getCode.setBackgroundResource(getcode);
			}
		}
	};
	/** 取消ask */
	private View.OnClickListener askNegativeClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			askDialog.dismiss();
			mPayCallbck.payCancel(params);
		}
	};

	/** 确认购买 ，短信验证码验证 */
	private View.OnClickListener askPositiveClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			askDialog.dismiss();
			displaySecurityDialog();
			// The first code request is sent automatically, right after displaySecurityDialog
			// creates btn_getCode.
			getCodeListener.onClick(btn_getCode);
		}
	};

	/** 取消Security */
	private View.OnClickListener negativeClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			// Stops SMS watching and the countdown before cancelling, so neither touches the
			// dismissed dialog.
			mContentResolver.unregisterContentObserver(mSmsObserver);
			mTimerHandler.removeCallbacks(mTimerRunnable);
			securityDialog.dismiss();
			method.cancel();
		}
	};

	/** 确认Security，支付，短信验证码验证 */
	private View.OnClickListener positiveClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			String code = et_code.getText().toString();
			// An empty code never reaches method.logic(); the dialog stays open.
			if (TextUtils.isEmpty(code)) {
				T.show(mActivity, "验证码不能为空");
				return;
			}
			params.put("VERIFYCODE", code);
			mContentResolver.unregisterContentObserver(mSmsObserver);
			mTimerHandler.removeCallbacks(mTimerRunnable);
			// The result arrives through mCallback, which dismisses mProgressDialog.
			method.logic();
			mProgressDialog.show();
			securityDialog.dismiss();
		}
	};

}
