// Replacement for the maker's smsnotifier library, which no registry serves: offers the
// subscription of the operator that serves the phone's carrier.
package com.welvirix.smsnotifier;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.List;

public abstract class SMSSender {
    final Activity activity;
    private final List<MessageOperator> operators;
    private final Param param;
    private final String permission;

    SMSSender(Activity activity, List<MessageOperator> operators, Param param, String permission) {
        this.activity = activity;
        this.operators = operators;
        this.param = param;
        this.permission = permission;
    }

    abstract void send(MessageOperator operator);

    /** Runs done, where it is not null, after the request is sent. */
    public void smsNotify(Runnable done, String appName) {
        String provider = SMSNotifireUtils.getServiceProvider(activity);
        for (MessageOperator operator : operators) {
            if (operator.serves(provider)) {
                if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    // The activity calls smsNotify again when code 101 is granted.
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, 101);
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle(appName)
                        .setMessage(operator.alertMsg + "\n" + operator.charge)
                        .setPositiveButton(param.yes, (dialog, which) -> {
                            send(operator);
                            if (done != null) {
                                done.run();
                            }
                        })
                        .setNegativeButton(param.no, null)
                        .show();
                return;
            }
        }
    }
}
