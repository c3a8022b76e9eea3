// Replacement for the maker's smsnotifier library: reads the SIM's carrier.
package com.welvirix.smsnotifier;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SMSNotifireUtils {
    /** The SIM operator's name, or its MCC+MNC code where the name is empty. */
    public static String getServiceProvider(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager.getSimOperatorName();
        return name == null || name.isEmpty() ? manager.getSimOperator() : name;
    }
}
