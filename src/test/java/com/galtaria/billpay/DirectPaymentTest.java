package com.galtaria.billpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.telephony.SmsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DirectPaymentTest extends PayTestBase {

    @Test
    public void confirmSendsThePaySmsAndReportsSuccessWhenTheSuccessDialogCloses() throws Exception {
        pay(BestPay.TYPE_STRAIGHT_PAY);
        assertNotNull(findText("Galaxy Run"));
        assertNotNull(findText("金币"));
        // ORDERAMOUNT 100 is shown divided by 100: ¥1.00元.
        assertNotNull(findText("¥1.00元"));

        click("确认支付");
        assertEquals("11888", sms().getLastSentTextMessageParams().getDestinationAddress());
        // The %s slot is the pay type, 1 here; the field before GOODSCODE stays empty without a
        // code.
        assertEquals(String.format(PAY_SMS, "1"), sms().getLastSentTextMessageParams().getText());

        reportSent(Activity.RESULT_OK);
        assertNotNull(findText("支付成功"));
        // Success waits for the success dialog to close, so nothing is reported yet.
        assertTrue(results.isEmpty());
        idleFor(2);
        assertEquals(Collections.singletonList("success"), results);
    }

    @Test
    public void aFailedSendShowsTheFailedDialogThenReportsSendFailed() throws Exception {
        pay(BestPay.TYPE_STRAIGHT_PAY);
        click("确认支付");

        // A radio error, here no service, shows the failed dialog and reports 108 once it closes.
        reportSent(SmsManager.RESULT_ERROR_NO_SERVICE);
        assertNotNull(findText("支付失败"));
        idleFor(2);
        assertEquals(Collections.singletonList("failed 108 短信发送失败"), results);
        // A failed pay does not hold off the next one.
        pay(BestPay.TYPE_STRAIGHT_PAY);
        assertNotNull(findText("确认支付"));
    }

    @Test
    public void notNowCancelsWithoutSending() {
        pay(BestPay.TYPE_STRAIGHT_PAY);
        click("暂不购买");

        assertNull(sms().getLastSentTextMessageParams());
        assertEquals(Collections.singletonList("cancel"), results);
    }
}
