/*
 * Decodes a hex string into X.509 bytes and builds the RSA public key used by the inherited
 * encrypt and decrypt; any failure becomes an RSAException.
 */
package com.yy.udbauth.rsa;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

public class RsaPublicCipher extends AbstractRsaCipher {

	@Override
	public void setPublicKey(String key) throws RSAException {
		try {
			byte[] keyBytes = RsaUtil.decodeHex(key);
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			this.key = keyFactory.generatePublic(keySpec);
		} catch (Exception e) {
			throw new RSAException(e);
		} 
	}
}
