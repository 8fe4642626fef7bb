/*
 * Immutable user profile event in two forms: an invalid placeholder or a populated, valid record.
 */
package com.yy.mobile.sdkwrapper.login.event;

public class LoginDetailEvent {
    /**
     * False only from the no-argument constructor; check it before using the other fields.
     */
    public final boolean valid;
    public final long uid;
    public final String name;
    public final String icon;
    public final String url;
    public final String mobile;
    public final String email;
    public final String address;
    public final String city;
    public final String remark;

    /**
     * Placeholder: uid 0 and every string empty, not null.
     */
    public LoginDetailEvent() {
        this.valid = false;
        this.uid = 0L;
        this.name = "";
        this.icon = "";
        this.url = "";
        this.mobile = "";
        this.email = "";
        this.address = "";
        this.city = "";
        this.remark = "";
    }

    /**
     * Strings are stored as passed, so null arguments stay null even though valid is true.
     */
    public LoginDetailEvent(long uid, String name, String icon, String url,
                          String mobile, String email, String address, String city,
                          String remark) {
        this.valid = true;
        this.uid = uid;
        this.name = name;
        this.icon = icon;
        this.url = url;
        this.mobile = mobile;
        this.email = email;
        this.address = address;
        this.city = city;
        this.remark = remark;
    }
}
