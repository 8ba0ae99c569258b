/*
 * Two-step confirmation for the twice-verify pay type. pay() stores the method, passes it the
 * callback and shows a first dialog with goods info asking whether to buy; confirming it opens a
 * second dialog showing the amount due and a phone-bill notice. Confirming the second dialog
 * dismisses it, calls method.logic() to send and shows the inherited progress dialog, while the
 * negative button on either dialog dismisses it and calls method.cancel(). Each dialog is built
 * once on first display and reused afterwards, so later shows keep their original content.
 */
package com.galtaria.billpay;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galtaria.billpay.base.AbstractBp;
import com.galtaria.billpay.base.BaseMethod;
import com.galtaria.billpay.create.ViewCreator;
import com.galtaria.billpay.dialog.BDialog;
import com.galtaria.billpay.listener.PayCallback;
import com.galtaria.billpay.tools.ResourceUtil;

import java.util.Map;

public class TwiceConfrimPayment extends AbstractBp {

    public TwiceConfrimPayment(Activity activity, Map<String, String> params, PayCallback callback) {
        super(activity, params, callback);
    }


    protected BDialog firstDialog;
    protected BDialog secondDialog;

    private BaseMethod method;

    @Override
    public void pay(BaseMethod method) {
        this.method = method;
        method.setCallback(mCallback);
        displayFirstDialog();
    }

    private void displayFirstDialog() {
        // Built only once; a repeated display reuses the same buttons and goods view.
        if (firstDialog == null) {
            firstDialog = new BDialog(mActivity);
            firstDialog.setNegativeButton("稍后再说", firstNegativeClickListener);
            firstDialog.setPositiveButton("确认购买", firstPositiveClickListener);
            View goodView = ViewCreator.createGoodInfo(mActivity, params);
            firstDialog.addAboveView(goodView);
            TextView tv = ViewCreator.createBelowTextView(mActivity);
            tv.setText("请确认是否购买。");
            firstDialog.addBelowView(tv);
        }
        firstDialog.show();
    }

    private void displaySecondDialog() {
        if (secondDialog == null) {
            secondDialog = new BDialog(mActivity);
            secondDialog.setNegativeButton("暂不支付", secondNegativeClickListener);
            secondDialog.setPositiveButton("马上支付", secondPositiveClickListener);

            // Resources are looked up by name, so the string should_pay_money, the layout amount
            // and the id tv_amount must exist under these names.
            int should_pay_moneyId = ResourceUtil.getStringId(mActivity, "should_pay_money");
            SpannableStringBuilder ssb = new SpannableStringBuilder(mActivity.getString(should_pay_moneyId));
            String amount = params.get(BestPay.ORDERAMOUNT);
            // The text reads as the label, then ¥, the ORDERAMOUNT as formatted by
            // ViewCreator.createAmount, and 元.
            ssb.append("¥").append(ViewCreator.createAmount(amount, mActivity)).append("元");
            int layoutId = ResourceUtil.getLayoutId(mActivity, "amount");
            // Inflated with a null parent and then added to the upper area of the dialog.
            View view = LayoutInflater.from(mActivity).inflate(layoutId, null);
            int tvAmontId = ResourceUtil.getId(mActivity, "tv_amount");
            TextView tv_amount = (TextView) view.findViewById(tvAmontId);
            tv_amount.setText(ssb);
            secondDialog.addAboveView(view);
            TextView tv_below = ViewCreator.createBelowTextView(mActivity);
            tv_below.setText("亲,本次费用将通过当月话费支付,请确认是否购买。");
            secondDialog.addBelowView(tv_below);
        }
        secondDialog.show();
    }


    private View.OnClickListener firstNegativeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            firstDialog.dismiss();
            method.cancel();
        }
    };


    private View.OnClickListener firstPositiveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The first dialog is closed before the second opens, so only one is on screen.
            firstDialog.dismiss();
            displaySecondDialog();
        }
    };

    private View.OnClickListener secondNegativeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            secondDialog.dismiss();
            method.cancel();
        }
    };


    private View.OnClickListener secondPositiveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Sending starts only after this second confirmation; its result comes back through
            // the callback, so only progress is shown here.
            secondDialog.dismiss();
            method.logic();
            mProgressDialog.show();
        }
    };
}
