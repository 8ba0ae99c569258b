package com.galtaria.billpay.create;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galtaria.billpay.tools.ResourceUtil;

import java.util.Map;

/**
 * Builds the views that go into the payment dialog. Layouts and ids are looked up by name through
 * ResourceUtil, so those resource names must exist in the host app.
 */
public class ViewCreator {

    /**
     * 创建商品信息View
     *
     * @param mActivity
     * @return
     */
    public static View createGoodInfo(Activity mActivity, Map<String, String> params) {
        int good_infoId = ResourceUtil.getLayoutId(mActivity, "good_info");
        View baseView = LayoutInflater.from(mActivity).inflate(good_infoId, null);
        int tv_GameId = ResourceUtil.getId(mActivity, "tv_gname");
        TextView tv_Game = (TextView) baseView.findViewById(tv_GameId);
        int tv_goodnameId = ResourceUtil.getId(mActivity, "tv_goodname");
        TextView tv_GoodName = (TextView) baseView.findViewById(tv_goodnameId);
        int tv_goodpriceId = ResourceUtil.getId(mActivity, "tv_goodprice");
        TextView tv_price = (TextView) baseView.findViewById(tv_goodpriceId);

        tv_Game.setText(params.get("GAMENAME"));
        tv_GoodName.setText(params.get("GOODSNAME"));
        // The price is shown as "¥" + formatted amount + "元". Only the number part carries the
        // color and size spans.
        SpannableStringBuilder ssb = new SpannableStringBuilder("¥");
        // ORDERAMOUNT must be present and numeric. A null or non-numeric value throws from
        // Double.parseDouble.
        ssb.append(createAmount(params.get("ORDERAMOUNT"), mActivity));
        ssb.append("元");
        tv_price.setText(ssb);
        return baseView;
    }

    /**
     * 创建下端的TextView
     *
     * @param mActivity
     * @return
     */
    public static TextView createBelowTextView(Activity mActivity) {
        int tvLayoutId = ResourceUtil.getLayoutId(mActivity, "below_textview");
        TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(tvLayoutId, null);
        return tv;
    }

    /**
     * 创建验证码的View
     *
     * @param mActivity
     * @param params
     * @return
     */
    public static View createSecuritycode(Activity mActivity, Map<String, String> params) {

        int security_codeId = ResourceUtil.getLayoutId(mActivity, "security_code");
        View baseView = LayoutInflater.from(mActivity).inflate(security_codeId, null);
        int tvId = ResourceUtil.getId(mActivity, "tv");
        TextView tv = (TextView) baseView.findViewById(tvId);
        tv.setText("亲,本次费用将通过当月话费支付,请输入验证码完成支付");
        return baseView;
    }

    /**
     * 将金额格式化,并设置指定的大小与颜色
     *
     * @param amount
     * @param mActivity
     * @return
     */
    public static SpannableString createAmount(String amount, Activity mActivity) {
        // The amount is in fen (cents). Dividing by 100 with two decimals turns "120000" into
        // "1200.00" and "5" into "0.05".
        double d = Double.parseDouble(amount);// 120000
        SpannableString ss = new SpannableString(String.format("%.2f", d / 100));// 1200.00
        int amount_textColorId = ResourceUtil.getColorId(mActivity, "amont_text");
        int color = mActivity.getResources().getColor(amount_textColorId);
        // 设置颜色
        ss.setSpan(new ForegroundColorSpan(color), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int amonut_size = ResourceUtil.getDimen(mActivity, "amonut_size");
        ss.setSpan(new AbsoluteSizeSpan(mActivity.getResources().getDimensionPixelSize(amonut_size)), 0, ss
                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 大小
        return ss;
    }

}
