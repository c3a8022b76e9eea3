// Replacement for the maker's smsnotifier library. The number is where the SMS goes, or "".
package com.welvirix.smsnotifier;

import java.util.Arrays;

public class MsgOperatorFactory {
    public static MessageOperator createMessageOperator(String number, String... operators) {
        return new MessageOperator(number, Arrays.asList(operators));
    }
}
