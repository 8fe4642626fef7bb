/*
 * Serializable data holder for one account's profile and session strings plus a loginTime number;
 * every field is public and unvalidated.
 */
package com.yy.udbauth.ui.info;

import java.io.Serializable;

/**
 * Account Info class for sdk ui usage
 */
public class AccountInfo implements Serializable {
    
    private static final long serialVersionUID = -6718992225749735884L;

    public String username;
    public String nickname;
    public String logo;
    public String detail;
    public String uid;
    public String sid;
    public String extern;
    public long loginTime;
}
