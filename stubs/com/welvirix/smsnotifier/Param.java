// Replacement for the maker's smsnotifier library: the prompt's two button labels.
package com.welvirix.smsnotifier;

public class Param {
    final String yes;
    final String no;

    public Param(String yes, String no) {
        this.yes = yes;
        this.no = no;
    }
}
