/*
 * Sends text messages through the platform SmsManager from one eagerly created instance, and
 * splits long messages into SMS-sized parts. When a receiver is passed, the calling Activity
 * registers it for the two action strings that the sent and delivered PendingIntents broadcast.
 */
package com.galtaria.billpay.sms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import java.util.List;

public class BSmsManager {

	public static String SMS_SENDFILITER = "SMS_SENDFILITER";

	public static String SMS_RECEIVERFILITER = "SMS_RECEIVERFILITER";

	private BSmsManager() {
	}

	private static BSmsManager mSmsManager = new BSmsManager();

	public static BSmsManager getInstance() {
		return mSmsManager;
	}

	/**
	 * 发送短信
	 */
	public void sendMessage(Activity mContext, String phoneNumber,
			String message, BroadcastReceiver mSendReceiver) {

		SmsManager smsManager = SmsManager.getDefault();
		PendingIntent sendIntent = null;
		PendingIntent deliverIntent = null;

		// Without a receiver both intents stay null, so no sent or delivered broadcasts are
		// requested.
		if (mSendReceiver != null) {
			sendIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(
					SMS_SENDFILITER), 0);
			deliverIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(
					SMS_RECEIVERFILITER), 0);
			// One receiver is registered for both actions, so it has to tell sent from delivered
			// by the intent action.
			mContext.registerReceiver(mSendReceiver, new IntentFilter(
					SMS_SENDFILITER));
			mContext.registerReceiver(mSendReceiver, new IntentFilter(
					SMS_RECEIVERFILITER));
		}

		List<String> divideMessages = SmsManager.getDefault().divideMessage(
				message);
		for (String text : divideMessages) {
			// Every part shares the same two intents, so the receiver gets one broadcast per part.
			smsManager.sendTextMessage(phoneNumber, null, text, sendIntent,
					deliverIntent);
		}
	}

	public interface SendMessageCallback {
		public void sendResult(Context con, int result);

		public void receiveResult(int result);
	}
}
