/*
 * Stand-in for the phone's SMS service, which Robolectric lacks (SmsManager.divideMessage throws
 * "Sms is not supported" there). Texts are split into SMS parts by the framework's own SmsMessage:
 * up to 160 GSM characters a part, 70 when the text needs UCS-2 (e.g. Chinese), and fewer per part
 * once a text needs several. Robolectric's ShadowSmsManager keeps its record of the texts sent.
 * robolectric.properties names this shadow, so it is in force for every test.
 */
package com.galtaria.billpay.stubs;

import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;

@Implements(SmsManager.class)
public class ShadowSmsService extends ShadowSmsManager {

    @Implementation
    protected ArrayList<String> divideMessage(String text) {
        return SmsMessage.fragmentText(text);
    }
}
