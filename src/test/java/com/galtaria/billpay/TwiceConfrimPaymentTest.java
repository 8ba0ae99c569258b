package com.galtaria.billpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TwiceConfrimPaymentTest extends PayTestBase {

    @Test
    public void bothConfirmationsSendThePaySmsAndReportSuccess() throws Exception {
        pay(BestPay.TYPE_TWICEVERIFY_PAY);
        assertNotNull(findText("Galaxy Run"));
        click("确认购买");
        // Confirming the first dialog opens a second one that shows the amount.
        assertNotNull(findText("应付金额：¥1.00元"));

        click("马上支付");
        // The SMS goes out only after the second confirmation and carries pay type 3.
        assertEquals(String.format(PAY_SMS, "3"), sms().getLastSentTextMessageParams().getText());
        reportSent(Activity.RESULT_OK);
        idleFor(2);
        assertEquals(Collections.singletonList("success"), results);
    }

    @Test
    public void eitherStepCancels() {
        pay(BestPay.TYPE_TWICEVERIFY_PAY);
        click("稍后再说");

        // This run cancels from the second dialog, after the first was confirmed.
        pay(BestPay.TYPE_TWICEVERIFY_PAY);
        click("确认购买");
        click("暂不支付");

        assertNull(sms().getLastSentTextMessageParams());
        assertEquals(Arrays.asList("cancel", "cancel"), results);
    }
}
