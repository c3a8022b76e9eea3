// Replacement for the maker's smsnotifier library: subscribes by SMS.
package com.welvirix.smsnotifier;

import android.Manifest;
import android.app.Activity;
import android.telephony.SmsManager;

import java.util.List;

public class AppSMSSender extends SMSSender {
    public AppSMSSender(Activity activity, List<MessageOperator> operators, Param param) {
        super(activity, operators, param, Manifest.permission.SEND_SMS);
    }

    @Override
    void send(MessageOperator operator) {
        SmsManager.getDefault().sendTextMessage(operator.number, null, operator.smsMsg, null, null);
    }
}
