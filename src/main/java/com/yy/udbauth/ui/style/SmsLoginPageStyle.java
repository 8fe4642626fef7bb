package com.yy.udbauth.ui.style;

/**
 * Sms login page style
 */
public class SmsLoginPageStyle extends PageStyle {

    /**
     * A fixed id keeps saved instances of this style deserializable after edits.
     */
    private static final long serialVersionUID = -523263132653560528L;
}
