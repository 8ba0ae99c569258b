package com.galtaria.billpay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import com.galtaria.billpay.tools.ResourceUtil;

/**
 * Payment-success notice that closes itself after 2 seconds. The dismiss listener is the hook for
 * continuing the flow.
 */
public class SuccessDialog {
    private Activity mActivity;
    private Dialog mDialog;
    private View baseView;

    public SuccessDialog(Activity mActivity) {
        this.mActivity = mActivity;
        // 初始化dialog
        int dialog = ResourceUtil.getStyleId(mActivity,"dialog");
        mDialog = new Dialog(mActivity, dialog);

        //加载布局view
        int layout_paysuccess = ResourceUtil.getLayoutId(mActivity,"layout_paysuccess");
        baseView = mActivity.getLayoutInflater().inflate(layout_paysuccess, null);
    }

    public void show() {
        mDialog.setContentView(baseView);
        mDialog.show();
        // 2秒后自动关闭
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Skip the dismiss if the dialog was already closed.
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }, 2000);

    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        mDialog.setOnDismissListener(dismissListener);
    }

}
