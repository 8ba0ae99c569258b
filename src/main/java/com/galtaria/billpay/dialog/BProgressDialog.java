package com.galtaria.billpay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.galtaria.billpay.tools.ResourceUtil;

/**
 * Non-cancelable dialog that shows only an animated image.
 */
public class BProgressDialog {
    private Activity mActivity;
    private ImageView baseView;
    private Dialog mDialog;

    public BProgressDialog(Activity mActivity) {
        this.mActivity = mActivity;
        // 初始化dialog
        int dialog = ResourceUtil.getStyleId(mActivity,"dialog");
        mDialog = new Dialog(mActivity, dialog);
        mDialog.setCancelable(false);

        // 加载图片布局
        baseView = new ImageView(mActivity);
        int progress_delay = ResourceUtil.getDrawableId(mActivity,"progress_delay");
        baseView.setImageResource(progress_delay);
        // The progress_delay drawable must be an animation-list, or this cast fails. The animation
        // starts here, before the dialog is shown.
        AnimationDrawable ad = (AnimationDrawable) baseView.getDrawable();
        ad.start();
    }

    public void show() {
        // Setting the content again on every show() call reuses the same ImageView.
        mDialog.setContentView(baseView);
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

}
