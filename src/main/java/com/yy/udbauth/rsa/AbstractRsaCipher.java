/*
 * Implements RSA with PKCS#1 padding over a key set by the subclass: encrypt turns UTF-8 text into
 * blocks, encrypts each and returns uppercase hex, decrypt reverses it, and any failure, including
 * an unset key, becomes an RSAException.
 */
package com.yy.udbauth.rsa;

import java.security.Key;

import javax.crypto.Cipher;

public abstract class AbstractRsaCipher implements RsaCipher, Cloneable {
	protected Key key 	= null;

	@Override
	public String encrypt(String src) throws RSAException {
		String result = "";
		try {
			// A new Cipher per call, so calls do not share cipher state.
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, getKey());
			byte[] data = src.getBytes("UTF-8");
			byte[] epdata = RsaUtil.encryptBlocks(cipher, data);
			result = RsaUtil.encodeHex(epdata);
		} catch (Exception e) {
			throw new RSAException(e);
		}
		return result;
	}
	
	@Override
	public String decrypt(String src) throws RSAException {
		String result = "";
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");	
			cipher.init(Cipher.DECRYPT_MODE, getKey());
			byte[] epdata = RsaUtil.decodeHex(src);
			byte[] data = RsaUtil.decryptBlocks(cipher, epdata);
			result = new String(data, "UTF-8");
		} catch (Exception e) {
			throw new RSAException(e);
		}
		return result;			
	}
	@Override
	public Key getKey() {
		return key;
	}
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy: the clone shares the same key object.
		return super.clone();
	}
}
