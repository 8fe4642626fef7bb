/*
 * Encrypts and decrypts byte arrays with AES, loading the key from the app asset "guk" through
 * Java serialization on every call. Errors from key loading or from the cipher are logged and
 * turned into a null return, so callers must null-check results instead of catching exceptions.
 */
package com.yy.mobile.guid;

import android.util.Log;

import com.yy.mobile.config.AppConfig;
import com.yy.mobile.util.log.LogFacade;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.security.Key;

import javax.crypto.Cipher;

/**
 * AES的 加解密实现
 */
public class AesCrypto implements Crypto {

    protected static final String ALGORITHM = "AES";


    @Override
    public byte[] encrypt(byte[] data) {
        try {
            // The plain "AES" transformation uses the provider's default mode and padding, so data
            // written here can be read back only through the same transformation and key.
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            // If getKey failed it returns null, init then throws, and the catch makes encrypt
            // return null.
            cipher.init(Cipher.ENCRYPT_MODE, getKey());
            return cipher.doFinal(data);
        } catch (Exception e) {
            LogFacade.exception(GuidLogConstants.TAG, "Encode error.", e);
        } finally {
            closeOutputStream(null);
        }
        return null;
    }

    protected void closeOutputStream(OutputStream input) {
        if (null != input) {
            try {
                input.close();
            } catch (IOException e) {
                Log.e("AESCrypto", "Empty Catch on safeOsClose", e);
            }
        }
    }

    @Override
    public byte[] decrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, getKey());
            return cipher.doFinal(data);
        } catch (Exception e) {
            LogFacade.exception(GuidLogConstants.TAG, "Decode error.Data len=" + data.length, e);
        } finally {
            closeInputStream(null);
        }
        return null;
    }

    /**
     * Opens and deserializes the asset each time without caching; a missing asset, an unreadable
     * stream or an object that is not a Key all end in null.
     */
    private Key getKey() {
        InputStream iss = null;
        ObjectInputStream oos = null;
        try {
            InputStream keyStr = AppConfig.getInstance().getContext().getAssets().open("guk");
            iss = keyStr;
            oos = new ObjectInputStream(keyStr);
            return (Key) oos.readObject();
        } catch (Exception e) {
            LogFacade.exception(GuidLogConstants.TAG, "Get key error.", e);
        } finally {
            closeInputStream(oos);
            closeInputStream(iss);
        }

        return null;
    }

    /**
     * Closes the stream when it is non-null and logs an IOException instead of propagating it.
     */
    protected void closeInputStream(InputStream input) {
        if (null != input) {
            try {
                input.close();
            } catch (IOException e) {
                Log.e("AESCrypto", "Empty Catch on safeIsClose", e);
            }
        }
    }
}
