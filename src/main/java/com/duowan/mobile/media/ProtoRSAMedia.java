/*
 * Creates one 2048-bit RSA key pair with exponent 65537 at construction and keeps a private-key
 * decrypt cipher for the object's lifetime. Callers export the public key, whole or as modulus and
 * exponent bytes with their lengths, then pass ciphertext to decryptData. If setup throws a caught
 * exception, the valid flag stays false and the accessors return null or 0.
 */
package com.duowan.mobile.media;

import android.util.Log;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class ProtoRSAMedia {

	/**
	 * Set last in the constructor, so it is true only once both keys and the cipher exist.
	 */
	private boolean mKeyIsValid;
	private RSAPublicKey mRSAPublickey;
	private RSAPrivateKey mRSAPrivatekey;
	private Cipher mDecryptCipher;
	
	public ProtoRSAMedia() {
		mKeyIsValid = false;
		mRSAPublickey = null;
		mRSAPrivatekey = null;
		mDecryptCipher = null;
		
		try {
			KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");   
            // F4 is the public exponent 65537.
            RSAKeyGenParameterSpec spec = new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4);  
            keyGen.initialize(spec);

	        KeyPair keyPair = keyGen.generateKeyPair();
	        mRSAPublickey = (RSAPublicKey)keyPair.getPublic();
	        mRSAPrivatekey = (RSAPrivateKey)keyPair.getPrivate();
	        
	        mDecryptCipher = Cipher.getInstance("RSA/None/PKCS1Padding");
	        mDecryptCipher.init(Cipher.DECRYPT_MODE, mRSAPrivatekey);
	        	        
	        mKeyIsValid = true;
        } catch (NoSuchAlgorithmException e) {
        	Log.e("ProtoRSAMedia", e.getMessage());
        } catch (InvalidAlgorithmParameterException e) {
        	Log.e("ProtoRSAMedia", e.getMessage());
        } catch (NoSuchPaddingException e) {
        	Log.e("ProtoRSAMedia", e.getMessage());
        } catch (InvalidKeyException e) {
        	Log.e("ProtoRSAMedia", e.getMessage());
        }
	}
	
	public boolean keyIsValid() {
		return mKeyIsValid;
	}
	
	public RSAPublicKey getPublicKey() {
		return mKeyIsValid ? mRSAPublickey : null;
	}
	
	public byte[] getN() {
		// toByteArray is signed big-endian, so a 2048-bit modulus, whose top bit is set, yields
		// 257 bytes with a leading zero.
		return mKeyIsValid ? mRSAPublickey.getModulus().toByteArray() : null;
	}
	
	public byte[] getE() {
		return mKeyIsValid ? mRSAPublickey.getPublicExponent().toByteArray() : null;
	}
	
	public int getLengthOfN() {
		return mKeyIsValid ? mRSAPublickey.getModulus().toByteArray().length : 0;
	}
	
	public int getLengthOfE() {
		// Exponent 65537 encodes as 0x01 0x00 0x01, so this returns 3.
		return mKeyIsValid ? mRSAPublickey.getPublicExponent().toByteArray().length : 0;
	}
	
	/**
	 * Synchronized because one Cipher instance is shared across calls. Input longer than 256 bytes
	 * or with bad padding gives null, as does an invalid key.
	 */
	public synchronized byte[] decryptData(byte[] cipherData) {
		byte[] plainData = null;
		
		if (mKeyIsValid) {
			try {
				plainData = mDecryptCipher.doFinal(cipherData);
			} catch (IllegalBlockSizeException e) {
				Log.e("ProtoRSAMedia", e.getMessage());
			} catch (BadPaddingException e) {
				Log.e("ProtoRSAMedia", e.getMessage());
			}
		}
		
		return plainData;
	}
}
