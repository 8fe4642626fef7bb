package com.dalremex.common;

/**
 * The app's signature of a message: signature bytes, when it was made and its nonce.
 */
public class AppSignature {
    public byte[] mAppSignature;
    public long mGenTs;
    public String mGenNonce;

    public AppSignature(byte[] appSignature, long genTs, String genNonce) {
        mAppSignature = appSignature;
        mGenTs = genTs;
        mGenNonce = genNonce;
    }
}
