package com.galtaria.billpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtaria.billpay.listener.PayCallback;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A host activity with a China Telecom SIM, the order a game would pass, and a callback that
 * records what reaches the game.
 */
public abstract class PayTestBase {
    /** The pay SMS for {@link #params}: MAC characters 1 to 5 of md5("MERCHANTID=..&ORDERAMOUNT=..&GOODSCODE=..&GOODSNUM=..&KEY=testkey"). */
    static final String PAY_SMS = "ZDZF&02440103011234&100&&G001&1&%s&ORDER0001&ad96c";

    protected Activity activity;
    protected final List<String> results = new ArrayList<>();
    protected final PayCallback callback = new PayCallback() {
        public void paySuccess(Map<String, String> map) {
            results.add("success");
        }

        public void payFailed(Map<String, String> map, int msgCode, String msg) {
            results.add("failed " + msgCode + " " + msg);
        }

        public void payCancel(Map<String, String> map) {
            results.add("cancel");
        }
    };

    @Before
    public void setUpHost() {
        // lastPayTime is static, so without this reset a success in one test would refuse the next
        // test's pay for 40 seconds.
        BestPay.lastPayTime = 0;
        // SmsManager.getDefault() is one instance for the whole sandbox, and so is its record.
        sms().clearLastSentTextMessageParams();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A code in Tools' list, so pay passes the SIM check unless a test changes it.
        setSimOperator("46003");
    }

    protected void setSimOperator(String operator) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperator(operator);
    }

    /**
     * A fresh mutable map per call, so a test may put or remove keys without touching other tests.
     */
    protected static Map<String, String> params(String payType) {
        Map<String, String> params = new HashMap<>();
        params.put(BestPay.MERCHANTID, "02440103011234");
        params.put(BestPay.KEY, "testkey");
        params.put(BestPay.ORDERAMOUNT, "100");
        params.put(BestPay.PAYTYPE, payType);
        params.put(BestPay.GOODSCODE, "G001");
        params.put(BestPay.GOODSNAME, "金币");
        params.put(BestPay.GOODSNUM, "1");
        params.put(BestPay.GAMENAME, "Galaxy Run");
        params.put(BestPay.ATTACH, "ORDER0001");
        return params;
    }

    protected void pay(String payType) {
        BestPay.getInstance().pay(activity, params(payType), callback);
        // Runs whatever pay queued on the main looper, so dialogs and results are in place before
        // the test checks.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long seconds) {
        // Advances the main looper's clock, running delayed tasks such as a dialog's timed close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The view in the showing dialog whose text is exactly {@code text}, or null. */
    protected static TextView findText(String text) {
        Dialog dialog = latestDialog();
        // A dismissed latest dialog counts as none, so text in a closed dialog is not found.
        return dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        // Matches the whole text, depth-first, returning the first match; buttons are TextViews,
        // so they are found too.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void click(String buttonText) {
        TextView button = findText(buttonText);
        if (button == null) {
            // Fails with a clear message instead of a null-pointer error when the button is
            // missing or the dialog has closed.
            throw new AssertionError("no button \"" + buttonText + "\" in the showing dialog");
        }
        button.performClick();
        idle();
    }

    protected static ShadowSmsManager sms() {
        return shadowOf(SmsManager.getDefault());
    }

    /** The SMS service's sent report for the last text: resultCode as the radio would give it. */
    protected void reportSent(int resultCode) throws Exception {
        // Fires the sent intent pay gave with the text, carrying this resultCode; throws if no
        // text was sent or it has no sent intent.
        sms().getLastSentTextMessageParams().getSentIntent().send(activity, resultCode, null);
        idle();
    }
}
