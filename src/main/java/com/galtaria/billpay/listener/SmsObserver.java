package com.galtaria.billpay.listener;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;

import com.galtaria.billpay.constant.Constant;

/**
 * sms短信接收监听器
 */
public class SmsObserver extends ContentObserver {

    private Activity mActivity;
    private boolean read;
    private String address;

    private String time;

    private MessageCallback messageCallback;

    /**
     * address is used as a LIKE pattern. Without % or _ it matches the sender exactly. time is
     * compared against the provider's date column.
     */
    public SmsObserver(Handler handler, Activity activity, String address, boolean read, String time, MessageCallback messageCallback) {
        super(handler);
        this.mActivity = activity;
        this.address = address;
        this.read = read;
        this.time = time;
        this.messageCallback = messageCallback;
    }

    public SmsObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        if (read) {// 读取已读小心短信
        }
        StringBuffer selection = new StringBuffer();
        String[] selectionsArgs = null;
        ContentResolver cr = mActivity.getContentResolver();
        // 筛选指定发送人，短信类型为接收
        selection.append("type = ? AND ").append("address LIKE ? ");
        // With an empty time, every matching message qualifies and the newest one wins.
        if (!TextUtils.isEmpty(time)) {// 设置了有效时间
            selection.append("AND date > ?");
            selectionsArgs = new String[]{"1", address, time};
        } else { // 默认时间
            selectionsArgs = new String[]{"1", address};
        }
        String[] projection = {"_id", "address", "body", "read", "date", "type"};
        System.out.println(selection.toString());
        // Sorted newest first so the first row is the latest message.
        Cursor cursor = cr.query(Constant.URI_SMSCONTENT, projection, selection.toString(), selectionsArgs, "date desc");
        if (cursor != null) {
            System.out.println("游标长度:" + cursor.getCount());
            // Only the newest matching message is passed to the callback. An empty result calls
            // nothing.
            if (cursor.moveToFirst()) {
                String fromNum = cursor.getString(cursor.getColumnIndex("address"));
                String smsBody = cursor.getString(cursor.getColumnIndex("body"));
                messageCallback.callback(fromNum, smsBody);
            }
            // The cursor is closed on every non-null path.
            cursor.close();
            cursor = null;
        }
        super.onChange(selfChange);
    }


    public interface MessageCallback {
        void callback(String fromNum, String body);
    }
}
