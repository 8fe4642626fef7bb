/*
 * Hex conversion and block-wise RSA helpers for the cipher classes; block sizes follow keySize,
 * which nothing here changes from 512.
 */
package com.yy.udbauth.rsa;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import javax.crypto.Cipher;

public class RsaUtil {
	private static int keySize		= 512;

	
	public static byte[] hexToBytes(String hs) {
		byte[] b = null;
		if (hs != null) {
			int k = hs.length();
			// Null or odd-length input yields null, which makes later decryption fail with an
			// RSAException.
			if (k % 2 == 0) {
				b = new byte[k / 2];
				for (int i = 0; i != k / 2; i++) {
					b[i] = (byte) Integer.parseInt(
							hs.substring(i * 2, i * 2 + 2), 16);
				}
			}
		}
		return b;
	}

	public static String bytesToHex(byte[] bs) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bs) {
			String toHexString = Integer.toHexString(b & 0xFF);
			// Pads single digits: 0x0F gives "f", then "0f", uppercased to "0F".
			if(toHexString.length() == 1) {
				sb.append("0");
			}
			sb.append(toHexString);
		}
		return sb.toString().toUpperCase(Locale.getDefault());
	}

	public static String encodeHex(byte[] bytes) {
		return bytesToHex(bytes);
	}

	public static byte[] decodeHex(String hex) {
		return hexToBytes(hex);
	}
	
	public static byte[] encryptBlocks(Cipher cipher, byte[] src) throws RSAException {
		// PKCS#1 padding uses 11 of the 64 key bytes, leaving 53.
		int blockSize 		= 53; // 512位--》KEY: byte[64] MAX: byte[53]
		switch(getKeySize()) {
			case 1024 : {
				blockSize 	= 117; // 1024位--》KEY: byte[128] MAX: byte[117]
				break;
			}
			default: { break; }
		}
		return doBlocks(cipher, src, blockSize);
	}
	
	public static byte[] decryptBlocks(Cipher cipher, byte[] src) throws RSAException {
		// Decryption reads whole 64-byte blocks, matching what encryptBlocks produces for the same
		// key size.
		int blockSize 	= 64; // 512位--》KEY: byte[64] MAX: byte[53]
		switch(getKeySize()) {
			case 1024 : {
				blockSize 	= 128; // 1024位--》KEY: byte[128] MAX: byte[117]
				break;
			}
			default: { break; }
		}
		return doBlocks(cipher, src, blockSize);
	}

	/**
	 * 分块加解密
	 * @param cipher
	 * @param src
	 * @param blockSize
	 * @return
	 */
	private static byte[] doBlocks(Cipher cipher, byte[] src, int blockSize) throws RSAException {
		try {
			int length 		= src.length;
			byte[] buffer 	= null;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int blockIndex = 0;
			// Example with 53: a 120-byte input is cut at offsets 0, 53 and 106 into 53, 53 and 14
			// bytes, giving three 64-byte blocks, 192 bytes. An empty input runs no block and
			// returns an empty array.
			for(int offset = 0; (length - offset) > 0; offset = blockIndex * blockSize) {
				if((length - offset) > blockSize) {
					buffer 	=  cipher.doFinal(src, offset, blockSize);
				} else {
					buffer 	=  cipher.doFinal(src, offset, length - offset);
				}
			    out.write(buffer, 0, buffer.length);
			    blockIndex++;
			}
			byte[] data = out.toByteArray();
			out.close();
			return data;
		} catch (Exception e) {
			throw new RSAException(e);
		}
	}

	public static int getKeySize() {
		return keySize;
	}

}
