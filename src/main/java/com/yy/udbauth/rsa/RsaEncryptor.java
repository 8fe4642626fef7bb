/*
 * Builds a public-key cipher from a hex-encoded X.509 key in one call.
 */
package com.yy.udbauth.rsa;

public class RsaEncryptor {
	public static  RsaCipher createPublicCipher(String publicKey) throws RSAException {
		RsaCipher cipher = new RsaPublicCipher();
		cipher.setPublicKey(publicKey);
		return cipher;
	}
}
