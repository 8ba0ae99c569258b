package com.galtaria.billpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;

import com.galtaria.billpay.stubs.SmsInboxProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VerifyPaymentTest extends PayTestBase {
    /** The code request for {@link #params}: MAC characters 1 to 5 of md5("MERCHANTID=...&KEY=testkey"). */
    private static final String CODE_REQUEST = "SQYZM&02440103011234&bb4e6";

    private SmsInboxProvider inbox;
    private long requestTime;

    @Before
    public void setUpInbox() {
        // Registers SmsInboxProvider under authority sms, so the code watcher's inbox queries and
        // change notices reach it.
        inbox = Robolectric.setupContentProvider(SmsInboxProvider.class, "sms");
    }

    @After
    public void closeInbox() {
        // Closes the in-memory database this test's provider created.
        inbox.shutdown();
    }

    /** Pays with PAYTYPE "2" and confirms the ask dialog, which requests the code. */
    private void payAndRequestCode() {
        pay(BestPay.TYPE_VERIFYCODE_PAY);
        assertNotNull(findText("Galaxy Run"));
        // Taken just before confirming; replies are dated against it, since only newer ones fill
        // the code.
        requestTime = System.currentTimeMillis();
        click("确认购买");
    }

    /** A message arriving in the phone's inbox, as the 11888 gateway (or another sender) sends it. */
    private void receive(String address, long date, String body) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("body", body);
        values.put("date", date);
        // Type 1 marks a received message, as in the phone's inbox.
        values.put("type", 1);
        activity.getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
        // Lets the watcher react to the insert's change notice before the test checks the field.
        idle();
    }

    private EditText codeField() {
        return latestDialog().findViewById(R.id.et_securitycode);
    }

    private Button getCodeButton() {
        return latestDialog().findViewById(R.id.btn_getcode);
    }

    @Test
    public void theCodeFromTheReplySmsIsFilledInAndPaidWith() throws Exception {
        payAndRequestCode();
        assertNotNull(findText("应付金额：¥1.00元"));
        assertEquals("11888", sms().getLastSentTextMessageParams().getDestinationAddress());
        // The code request carries only the merchant id and a MAC over it and the key.
        assertEquals(CODE_REQUEST, sms().getLastSentTextMessageParams().getText());

        // The digits after 验证码为: are taken; the text around them is ignored.
        receive("1065911888", requestTime + 1000, "您本次支付的验证码为:135790，请勿泄露。");
        assertEquals("135790", codeField().getText().toString());

        click("确认支付");
        // The code fills the fourth field; the MAC equals PAY_SMS's, so neither the code nor the
        // pay type enters it.
        assertEquals("ZDZF&02440103011234&100&135790&G001&1&2&ORDER0001&ad96c",
                sms().getLastSentTextMessageParams().getText());
        reportSent(Activity.RESULT_OK);
        idleFor(2);
        assertEquals(Collections.singletonList("success"), results);
    }

    @Test
    public void onlyANewerReplyFrom11888FillsTheCode() {
        payAndRequestCode();

        // Dated a minute before the request, so ignored even from the gateway's number.
        receive("1065911888", requestTime - 60000, "验证码为:111111");
        // Newer, but from another sender, so ignored.
        receive("10086", requestTime + 1000, "验证码为:222222");
        assertEquals("", codeField().getText().toString());

        // Plain 11888 counts as the sender, as does 1065911888.
        receive("11888", requestTime + 2000, "验证码为:333333");
        assertEquals("333333", codeField().getText().toString());
    }

    @Test
    public void anEmptyCodeIsRefusedAndNothingIsSent() {
        payAndRequestCode();
        click("确认支付");

        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // The last text is still the code request, so no pay SMS was sent, the dialog stays and no
        // result is reported.
        assertEquals(CODE_REQUEST, sms().getLastSentTextMessageParams().getText());
        assertTrue(latestDialog().isShowing());
        assertTrue(results.isEmpty());
    }

    @Test
    public void theGetCodeButtonCountsDown90SecondsThenRequestsAgain() {
        payAndRequestCode();
        Button button = getCodeButton();
        // The countdown starts at the request: 89 shows at once, then one less each second, with
        // the button unclickable.
        assertFalse(button.isClickable());
        assertEquals("89秒后重新获取", button.getText().toString());

        for (int left = 88; left > 0; left--) {
            idleFor(1);
            assertEquals(left + "秒后重新获取", button.getText().toString());
            assertFalse(button.isClickable());
        }
        // After 90 seconds the button reads 重新获取 and can request again.
        idleFor(1);
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isClickable());

        // No reply came to the first request: only the second request's watcher may be left.
        requestTime = System.currentTimeMillis();
        button.performClick();
        receive("11888", requestTime + 1000, "验证码为:444444");
        receive("11888", requestTime + 2000, "验证码为:555555");
        // The field keeps the first code after the second request; the later 555555 does not
        // replace it.
        assertEquals("444444", codeField().getText().toString());
    }

    @Test
    public void eitherStepCancels() {
        pay(BestPay.TYPE_VERIFYCODE_PAY);
        click("稍后再说");
        payAndRequestCode();
        click("暂不支付");

        assertEquals(Arrays.asList("cancel", "cancel"), results);
    }
}
