/*
 * Holds the current login session's values in one lazily created shared instance: user id, ticket,
 * token, password, user name, image token, cookie and a server time difference. Plain setters and
 * getters; nothing is derived or validated.
 */
package com.im.login;

public class LoginData {
    private long mUserID;
    private byte[]  mTicket;
    private byte[] mToken;
    private byte[] mPassword;
    private String mUserName;
    private String mImageToken;
    private byte[] mCookie;
    /**
     * Created on the first instance() call; the check-then-create is not synchronized.
     */
    private static LoginData mInstance = null;
    /**
     * Stays 0 until setTimeDiff is called.
     */
    private int mTimeDiff = 0;
    private LoginData() {

    }
    public static  LoginData instance() {
        if(mInstance == null) {
            mInstance = new LoginData();
        }
        return  mInstance;
    }

    public void setUserID(long userID) {
        mUserID = userID;
    }

    public long getUserID() {
        return  mUserID;
    }

    /**
     * Stores the caller's array reference as is, so later changes the caller makes to the array
     * are visible here; the other byte[] setters behave the same.
     */
    public void setTicket(byte[] ticket) {
        mTicket = ticket;
    }
    public byte[] getTicket() {
        return  mTicket;
    }
    public void setToken(byte[] token) {
        mToken = token;
    }

    public byte[] getToken() {
        return mToken;
    }

    public void setPassword(byte[] password) { mPassword = password; }
    public byte[] getPassword() { return  mPassword; }

    public void setUserName(String userName) { mUserName = userName; }
    public String getUserName() { return mUserName; }

    public void setCookie(byte[] cookie) {mCookie = cookie;}
    public  byte[] getCookie() {return mCookie;}
    public void setImgToken(String token) {mImageToken = token;}
    public String getImgToken() {return mImageToken;}

    public void setTimeDiff(int timediff) {mTimeDiff = timediff; }
    public int getTimeDiff() {return  mTimeDiff; }
}
