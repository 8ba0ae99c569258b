package com.galtaria.billpay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import com.galtaria.billpay.tools.ResourceUtil;

/**
 * Payment-failed notice that closes itself. Use setOnDismissListener to continue the flow after it
 * closes.
 */
public class FailedDialog {
    private Activity mActivity;
    private Dialog mDialog;
    private View baseView;

    public FailedDialog(Activity mActivity) {
        this.mActivity = mActivity;
        // 初始化dialog
        int dialog = ResourceUtil.getStyleId(mActivity,"dialog");
        mDialog = new Dialog(mActivity, dialog);

        //加载布局view
        int layout_payfailed = ResourceUtil.getLayoutId(mActivity,"layout_payfailed");
        baseView = mActivity.getLayoutInflater().inflate(layout_payfailed, null);
    }


    public void show() {
        mDialog.setContentView(baseView);
        mDialog.show();
        // 2秒后自动关闭
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // The dialog may already be closed by then. The check avoids dismissing it twice.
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
