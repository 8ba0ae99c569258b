package com.galtaria.billpay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galtaria.billpay.tools.ResourceUtil;

/**
 * Wraps a Dialog that is not cancelable. Callers fill the upper and lower areas and up to two
 * buttons before calling show().
 */
public class BDialog {
    private LinearLayout mAboveViewGroup, mBelowViewGroup;
    private RelativeLayout mButtonViewGroup;
    private Activity mActivity;
    private Dialog mDialog;
    private View baseView;


    public BDialog(Activity mActivity) {
        this.mActivity = mActivity;
        // 初始化dialog
        int layoutId = ResourceUtil.getLayoutId(mActivity, "layout_dialog");
        baseView = LayoutInflater.from(mActivity).inflate(layoutId, null);
        int ll_abovegroup = ResourceUtil.getId(mActivity,"ll_abovegroup");
        mAboveViewGroup = (LinearLayout) baseView.findViewById(ll_abovegroup);
        int ll_belowgroup = ResourceUtil.getId(mActivity,"ll_belowgroup");
        mBelowViewGroup = (LinearLayout) baseView.findViewById(ll_belowgroup);
        int rl_buttonGroup = ResourceUtil.getId(mActivity,"rl_buttonGroup");
        mButtonViewGroup = (RelativeLayout) baseView.findViewById(rl_buttonGroup);
        int dialog = ResourceUtil.getStyleId(mActivity,"dialog");
        mDialog = new Dialog(mActivity, dialog);
        // Back and outside taps cannot close the dialog. Only a button or dismiss() can.
        mDialog.setCancelable(false);
    }

    /**
     * 添加上面的布局
     *
     * @param child
     */
    public void addAboveView(View child) {
        mAboveViewGroup.addView(child);
    }

    /**
     * 添加下面的布局
     *
     * @param child
     */
    public void addBelowView(View child) {
        mBelowViewGroup.addView(child);
    }

    /**
     * 设置肯定按钮的文字，监听
     *
     * @param text
     * @param clickListener
     */
    public void setPositiveButton(String text, View.OnClickListener clickListener) {
        Button positiveButton = new Button(mActivity);
        int confirm = ResourceUtil.getDrawableId(mActivity,"confirm");
        positiveButton.setBackgroundResource(confirm);
        int confirm_text = ResourceUtil.getColorId(mActivity,"confirm_text");
        positiveButton.setTextColor(mActivity.getResources().getColor(confirm_text));
        positiveButton.setText(text);
        // A null listener falls back to simply dismissing the dialog.
        positiveButton.setOnClickListener(clickListener == null ? defaultListener : clickListener);
        // The first button added takes the default position in the RelativeLayout. Any later
        // button is inserted at index 1 and aligned to the parent's right. Call order, not the
        // positive/negative choice, decides which button sits on the right.
        if (mButtonViewGroup.getChildCount() > 0) {
            mButtonViewGroup.addView(positiveButton, 1);
            // Only after addView are the layout params RelativeLayout.LayoutParams, so the cast
            // must come after it.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) positiveButton.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            positiveButton.setLayoutParams(params);
        } else {
            mButtonViewGroup.addView(positiveButton);
        }
    }





    /**
     * 设置否定按钮的文字，监听
     *
     * @param text
     * @param clickListener
     */
    public void setNegativeButton(String text, View.OnClickListener clickListener) {
        Button negativeButton = new Button(mActivity);
        int cancel = ResourceUtil.getDrawableId(mActivity,"cancel");
        negativeButton.setBackgroundResource(cancel);
        int cancel_text = ResourceUtil.getColorId(mActivity,"cancel_text");
        negativeButton.setTextColor(mActivity.getResources().getColor(cancel_text));
        negativeButton.setText(text);
        negativeButton.setOnClickListener(clickListener == null ? defaultListener : clickListener);
        // Same placement rule as the positive button: whichever setter runs second puts its button
        // on the right.
        if (mButtonViewGroup.getChildCount() > 0) {
            mButtonViewGroup.addView(negativeButton, 1);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) negativeButton.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            negativeButton.setLayoutParams(params);
        } else {
            mButtonViewGroup.addView(negativeButton);
        }
    }

    /**
     * 默认的点击事件，点击后关闭dialog
     */
    private View.OnClickListener defaultListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * 展示对话框
     */
    public void show() {
        mDialog.show();
        // The content view is set on the window after show(), so the dialog style applies first
        // and baseView then replaces the window content.
        Window window = mDialog.getWindow();
        window.setContentView(baseView);
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        mDialog.dismiss();
    }
}
