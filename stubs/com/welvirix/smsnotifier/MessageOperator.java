// Replacement for the maker's smsnotifier library: an offer and the carriers that it serves.
package com.welvirix.smsnotifier;

import java.util.List;

public class MessageOperator {
    final String number;
    final List<String> names;
    String smsMsg;
    String alertMsg;
    String charge;

    MessageOperator(String number, List<String> names) {
        this.number = number;
        this.names = names;
    }

    boolean serves(String provider) {
        return names.stream().anyMatch(name -> name.equalsIgnoreCase(provider));
    }

    public void setSmsMsg(String smsMsg) {
        this.smsMsg = smsMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }
}
