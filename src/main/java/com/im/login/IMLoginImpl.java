/*
 * Login-module implementation that attaches its own event handler on construction and offers SHA-1
 * hashing of a password into lowercase hex ASCII bytes.
 */
package com.im.login;

import android.util.Log;

import com.im.base.ImImplBase;
import com.im.protomgr.IMProtoMgrImpl;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class IMLoginImpl extends ImImplBase {

    public IMLoginImpl(IMProtoMgrImpl mgr) {
        super(mgr);
        // Passes this instance to the handler, so decoded login events are dispatched through this
        // module.
        mEvtHander = new IMLoginEventHandler(this);
    }

    @Override
    public void systemInit() {
    }


    /**
     * Returns 40 bytes: two hex characters for each of the 20 SHA-1 digest bytes. It returns null
     * only when the SHA-1 algorithm is unavailable.
     */
    public byte[] getPasswdSha1(String password) {
        byte[] temp = null;
        byte[] result = null;
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("sha-1");    //创建一个提供信息摘要算法的对象，初始化为sha-1算法的对象
            byte[] inputByte = new byte[password.getBytes().length];
            // Encodes with the platform default charset, so non-ASCII passwords hash differently
            // across charsets.
            inputByte = password.getBytes();
            // An empty password skips update, and the digest of empty input is still produced.
            if (inputByte.length > 0) {
                messagedigest.update(inputByte, 0, inputByte.length);
            }
            temp = messagedigest.digest();    //摘要计算完成，通过digest（）函数得到摘要
            byte[] HEX_CHARS = "0123456789abcdef".getBytes();
            byte[] HEX_CHARSForByte = new byte["0123456789abcdef".length()];
            result = new byte[temp.length * 2];
            // 把密文转换成十六进制的字符串形式
            for (int i = 0; i < 20; i++) {
                // The high nibble goes first; for example, the digest byte 0xA3 yields 'a' at 2*i
                // and '3' at 2*i+1.
                result[2 * i] = HEX_CHARS[(temp[i] & 0xf0) >> 4];
                result[2 * i + 1] = HEX_CHARS[temp[i] & 0x0f];
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("YYSDK", "jdoe getPasswdSha1 exception");
            e.printStackTrace();
            return null;
        }

        return result;
    }

}
