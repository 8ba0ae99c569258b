package com.galtaria.billpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.galtaria.billpay.verify.Verify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

/** The checks that BestPay.pay makes before any dialog, and Verify's parameter rules. */
@RunWith(RobolectricTestRunner.class)
public class BestPayChecksTest extends PayTestBase {

    @Test
    public void aPayWithin40SecondsOfASuccessfulOneIsRefused() throws Exception {
        pay(BestPay.TYPE_STRAIGHT_PAY);
        click("确认支付");
        reportSent(Activity.RESULT_OK);
        // Success reaches the callback only after the success dialog's delay; 2 seconds covers it.
        idleFor(2);

        pay(BestPay.TYPE_STRAIGHT_PAY);
        assertEquals(Arrays.asList("success", "failed 109 支付失败：请勿频繁交易！"), results);

        // Moving lastPayTime back 41 seconds puts the next pay just past the 40-second hold.
        BestPay.lastPayTime = System.currentTimeMillis() - 41000;
        pay(BestPay.TYPE_STRAIGHT_PAY);
        assertNotNull(findText("确认支付"));
        // The dialog shows, and nothing more is reported until it is answered.
        assertEquals(2, results.size());
    }

    @Test
    public void aSimThatIsNotChinaTelecomsIsRefused() {
        // A code not in Tools' list fails with 105 before any dialog; 46011, in the list, reaches
        // the dialog.
        setSimOperator("46000");
        pay(BestPay.TYPE_STRAIGHT_PAY);
        assertEquals(Arrays.asList("failed 105 SIM卡错误"), results);

        setSimOperator("46011");
        pay(BestPay.TYPE_STRAIGHT_PAY);
        assertNotNull(findText("确认支付"));
    }

    @Test
    public void aBadParameterOrAnUnknownPayTypeIsRefusedBeforeAnyDialog() {
        Map<String, String> params = params(BestPay.TYPE_STRAIGHT_PAY);
        params.remove(BestPay.KEY);
        BestPay.getInstance().pay(activity, params, callback);
        // "4" fits PAYTYPE's one-character limit but is no known pay type, so it fails with 106.
        BestPay.getInstance().pay(activity, params("4"), callback);

        assertEquals(Arrays.asList("failed 104 KEY值不可以为空", "failed 106 支付类型错误"), results);
        assertNull(latestDialog());
        // A refused pay still keeps the callback it was given.
        assertEquals(callback, BestPay.getInstance().getPayCallback());
    }

    @Test
    public void verifyChecksEachParameterForPresenceAndLength() {
        Map<String, String> params = params(BestPay.TYPE_STRAIGHT_PAY);
        // Every value here is at its maximum length, and GOODSNAME may be absent.
        params.put(BestPay.MERCHANTID, "12345678901234567");
        params.put(BestPay.ORDERAMOUNT, "9999");
        // A Chinese character counts as two: 金币礼 is 6 of GOODSCODE's 6, 订单号一二三四5 is 15 of ATTACH's
        // 15.
        params.put(BestPay.GOODSCODE, "金币礼");
        params.put(BestPay.GOODSNUM, "999");
        params.put(BestPay.ATTACH, "订单号一二三四5");
        params.remove(BestPay.GOODSNAME);
        assertEquals("", Verify.verifyPayParams(params));

        Map<String, String> empty = params(BestPay.TYPE_STRAIGHT_PAY);
        // An empty value fails like a missing one, and the message names the key.
        empty.put(BestPay.GAMENAME, "");
        assertEquals("GAMENAME值不可以为空", Verify.verifyPayParams(empty));

        // Each row: key, a value one unit over its limit, and the limit the message names.
        String[][] tooLong = {
                {BestPay.MERCHANTID, "123456789012345678", "17"},
                {BestPay.ORDERAMOUNT, "10000", "4"},
                {BestPay.PAYTYPE, "11", "1"},
                {BestPay.GOODSCODE, "金币礼7", "6"},
                {BestPay.GOODSNUM, "1000", "3"},
                {BestPay.ATTACH, "订单号一二三四五", "15"},
        };
        for (String[] row : tooLong) {
            Map<String, String> over = params(BestPay.TYPE_STRAIGHT_PAY);
            over.put(row[0], row[1]);
            assertEquals(row[0], row[1] + "长度超过" + row[2], Verify.verifyPayParams(over));
        }
    }
}
