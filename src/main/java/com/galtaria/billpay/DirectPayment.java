/*
 * Single-step confirmation for the straight-pay type: pay() stores the method, gives it the
 * callback and shows one dialog with goods info and a note that the charge goes on this month's
 * phone bill. Confirming calls method.logic() to send the payment and shows the inherited progress
 * dialog; declining dismisses and calls method.cancel(). pay() must run before either button is
 * clicked, since both listeners use the stored method.
 */
package com.galtaria.billpay;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galtaria.billpay.base.AbstractBp;
import com.galtaria.billpay.base.BaseMethod;
import com.galtaria.billpay.constant.Constant;
import com.galtaria.billpay.create.ViewCreator;
import com.galtaria.billpay.dialog.BDialog;
import com.galtaria.billpay.listener.PayCallback;
import com.galtaria.billpay.tools.Tools;

import java.util.Map;

public class DirectPayment extends AbstractBp {


    public DirectPayment(Activity activity, Map<String, String> params, PayCallback callback) {
        super(activity, params, callback);
    }

    protected BDialog mDialog;
    private BaseMethod method;

    @Override
    public void pay(BaseMethod method) {
        this.method = method;
        method.setCallback(mCallback);
        displayDialog();
    }

    private void displayDialog() {
        mDialog = new BDialog(mActivity);
        mDialog.setNegativeButton("暂不购买", negativeClickListener);
        mDialog.setPositiveButton("确认支付", positiveClickListener);
        View goodView = ViewCreator.createGoodInfo(mActivity, params);
        mDialog.addAboveView(goodView);
        TextView tv = ViewCreator.createBelowTextView(mActivity);
        tv.setText("亲,本次费用将通过当月话费支付,请确认是否购买。");
        mDialog.addBelowView(tv);
        mDialog.show();
    }


    private View.OnClickListener negativeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            mDialog.dismiss();
            method.cancel();
        }
    };

    private View.OnClickListener positiveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Tools.formatTime(Constant.DATE_FORMAT);
            // logic() only starts the send; the outcome arrives later through the callback set in
            // pay(), so a progress dialog is shown rather than a result.
            method.logic();
            mDialog.dismiss();
            mProgressDialog.show();
        }
    };
}
