/*
 * Computes MD5 digests of files and strings and renders them as lowercase hex, two digits per
 * byte.
 */
package com.duowan.makefriends.common.util;

import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {
	public static String fileMd5(String path){
		File file = new File(path);
		return fileMd5(file);
	}
	/**
	 * Streams the file through the digest in 4 KB chunks. On any failure it logs and returns "",
	 * because md5 stays null and bytesToHexString(null) gives an empty string. A null file returns
	 * null.
	 */
	public static String fileMd5(File file) {
		String hex = null;
		byte[] md5 = null;
		if (file != null) {
			FileInputStream input = null;
			try {
				input = new FileInputStream(file);

				// buffer大小为1024*4
				byte[] buffer = new byte[4096];
				int length;
				MessageDigest md5Digest = MessageDigest.getInstance("MD5");
				while ((length = input.read(buffer)) > 0) {
					md5Digest.update(buffer, 0, length);
				}
				md5 = md5Digest.digest();

			} catch (Exception exception) {
				LogFacade.exception(Md5.class, exception);
			} finally {
				if (input != null) {
					try {
						input.close();
					} catch (IOException ignore) {
					}
				}
			}
			hex = bytesToHexString(md5);
		}
		return hex;
	}
	/**
	 * Hashes the bytes of the platform default charset. If MD5 is unavailable it logs and returns
	 * "".
	 */
	public static String strMd5(String str) {
		StringBuffer md5StrBuff = new StringBuffer();
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(str.getBytes());
			byte[] result = md5.digest();
			md5StrBuff.append(bytesToHexString(result));
		} catch (NoSuchAlgorithmException e) {
			LogFacade.exception(Md5.class, e);
		}
		return md5StrBuff.toString();
	}

	public static String bytesToHexString(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder();
		if (src != null) {
			for (int i = 0; i < src.length; i++) {
				// Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 to
				// keep the zero pad: byte 0x0A gives 0x10A, "10a", then "0a"; byte -1 gives 255 +
				// 256 = 511, "1ff", then "ff".
				stringBuilder.append(Integer.toString((src[i] & 0xFF) + 0x100, 16).substring(1));
			}
		}
		return stringBuilder.toString();
	}

}
