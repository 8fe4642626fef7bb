/*
 * Holds the logged-in user's uid, token and cookie in a lazily created process-wide instance. A
 * refresh queries the native SDK and decodes the returned bytes. The getters return the stored
 * arrays themselves, and a static helper renders bytes as hex.
 */
package com.bratevik.login;

import com.bratevik.db.ProtoTable;
import com.bratevik.jni.YYSdk;
import com.bratevik.outlet.SessMicProtocol;

public class LoginInfo {

    private static LoginInfo instance = null;
    private static final int mTableId = ProtoTable.TABLE_ID.E_TBL_LOGINUINFO
            .ordinal();
    private static final int mKey = 1;
    private long mUid = 0;
    private byte[] mCookie = null;
    private byte[] mToken = null;
    private int mCookieVer = -1;

    private LoginInfo() {
    }

    public static LoginInfo getInstance() {
        if (instance == null) {
            instance = new LoginInfo();
        }
        return instance;
    }

    /**
     * Returns null, not an empty string, for null or empty input; otherwise it gives two lowercase
     * hex digits per byte. For example, {0x0f, -1} gives "0fff": & 0xFF turns -1 into 255, and
     * values under 16 get a leading zero.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);
        }
        return sb.toString();
    }

    /**
     * The query, decode and store run under this instance's lock, so two concurrent refreshes
     * cannot interleave their fields.
     */
    public void loadFromSdk() {
        synchronized (this) {
            byte[] msg = null;

            // reads the current login info (uid, token, cookie) from the native SDK
            msg = YYSdk.queryInfo(0, 1, 0L);

            SessMicProtocol.SessMicInfo mySessInfo = new SessMicProtocol.SessMicInfo();
            mySessInfo.unmarshall(msg);

            // micId becomes the uid, micExtra the token and micData the cookie.
            this.setLoginInfo(mySessInfo.micId, mySessInfo.micExtra, mySessInfo.micData);
        }
    }

    /**
     * Stores the given arrays by reference without copying them.
     */
    public void setLoginInfo(long mUid, byte[] mToken, byte[] mCookie) {

        this.mUid = mUid;
        this.mToken = mToken;
        this.mCookie = mCookie;
    }

    /**
     * @return the mUid
     */
    public long getUid() {
        return mUid;
    }

    /**
     * @return the mCookie
     */
    public byte[] getCookie() {
        return mCookie;
    }

    /**
     * @return the mToken
     */
    public byte[] getToken() {
        return mToken;
    }

    /**
     * @return the mCookieVer
     */
    public int getCookieVer() {
        return mCookieVer;
    }
}
