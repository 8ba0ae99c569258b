/*
 * Declares an empty class with no fields or methods.
 */
package com.galtaria.billpay.sms;

public class SmsContentUtils {
}
