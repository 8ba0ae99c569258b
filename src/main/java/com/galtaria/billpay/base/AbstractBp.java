package com.galtaria.billpay.base;

import android.app.Activity;
import android.content.DialogInterface;

import com.galtaria.billpay.dialog.BProgressDialog;
import com.galtaria.billpay.dialog.FailedDialog;
import com.galtaria.billpay.dialog.SuccessDialog;
import com.galtaria.billpay.listener.PayCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the shared state for a pay flow. It wraps the caller's PayCallback so that success and
 * failure are shown in a dialog first and forwarded when that dialog closes.
 */
public abstract class AbstractBp implements BasePay {
	protected Activity mActivity;
	protected PayCallback mPayCallbck;
	protected BProgressDialog mProgressDialog;
	protected Map<String, String> params;
	private List<Runnable> mRunnableList = new ArrayList<Runnable>();

	public AbstractBp(Activity activity, Map<String, String> params,
			PayCallback callback) {
		this.mActivity = activity;
		this.params = params;
		this.mPayCallbck = callback;
		this.mProgressDialog = new BProgressDialog(mActivity);
	}

	/**
	 * Runs the queued forwarding task when a result dialog is dismissed.
	 */
	private DialogInterface.OnDismissListener mDismissListener = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
			for (Runnable run : mRunnableList) {
				run.run();
			}
		}
	};

	protected PayCallback mCallback = new PayCallback() {

		@Override
		public void paySuccess(final Map<String, String> params) {
		    mProgressDialog.dismiss();
			SuccessDialog sd = new SuccessDialog(mActivity);
			sd.setOnDismissListener(mDismissListener);
			sd.show();
			// Clearing first keeps only the latest result, so the caller is notified once per
			// dismissal.
			mRunnableList.clear();
			mRunnableList.add(new Runnable() {
				@Override
				public void run() {
					mPayCallbck.paySuccess(params);
				}
			});
		}

		@Override
		public void payFailed(final Map<String, String> params,
				final int errorcode, final String errorMsg) {
		    mProgressDialog.dismiss();
			FailedDialog fd = new FailedDialog(mActivity);
			fd.setOnDismissListener(mDismissListener);
			fd.show();
			mRunnableList.clear();
			mRunnableList.add(new Runnable() {
				@Override
				public void run() {
					mPayCallbck.payFailed(params, errorcode, errorMsg);
				}
			});

		}

		@Override
		public void payCancel(final Map<String, String> params) {
            mProgressDialog.dismiss();
            mPayCallbck.payCancel(params);
		}
	};
}
