package com.yy.udbauth.rsa;

import java.security.Key;

public interface RsaCipher {
	/**
	 * 设置公钥
	 * @param key
	 */
	public void setPublicKey(String key) 	throws RSAException;
	
	/**
	 * 加密
	 * @param src
	 * @return
	 */
	public String encrypt(String src) throws RSAException;
	
	/**
	 * 解密
	 * @param src
	 * @return
	 */
	public String decrypt(String src) throws RSAException;
	
	/**
	 * 取加解密的key
	 * @return
	 */
	public abstract Key getKey();
}
