/*
 * Static helpers for HTTP transfers. Some turn a URL or a file into a 32-character lowercase hex
 * MD5, and one picks an upload host from characters of such a hash. Others take a file extension
 * or build a URL-encoded form body from a task's parameters. uploadAvator chains these: it hashes
 * the file, builds the upload URL and the name the server receives, adds the Base64 cookie, and
 * queues a POST through HttpManager. The byte constants are pieces of a multipart/form-data body.
 */
package com.duowan.makefriends.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import com.duowan.makefriends.http.ThreadPoolTask.TaskInfo;

import nativemap.java.NativeMapModel;

public class HttpHelper {

	public HttpHelper() {
	}

	
	public static String getMd5CacheFileName(String url){
		// Lowercasing makes URLs that differ only in case map to the same name.
		url = url.toLowerCase();
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
		byte[] originalBytes = new byte[0];
		// If MD5 is unavailable the digest stays empty and the method returns "".
		if (md != null)
			originalBytes = md.digest(url.getBytes());
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < originalBytes.length; i++) {
			// Masking turns a signed byte into 0..255, and values below 16 get a leading zero to
			// keep two digits each: byte -1 gives "ff", byte 10 gives "0a".
			int t = originalBytes[i] & 0xff;
			if (t < 16) {
				sb.append("0");
			}
			sb.append(Integer.toHexString(t));
		}
		return sb.toString();
	}
	
	public static String getFileMd5(String filePath) {
		File file = new File(filePath);
		// Returns "" for a missing path or a directory, and also below on a short read or any
		// caught exception.
		if (file.isFile() == false)
			return "";
		byte[] buffer = null;
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(file);
			long fileLength = file.length();
			// The whole file is read into one array sized by its length cast to int.
			buffer = new byte[(int) fileLength];
			if (fileInputStream.read(buffer) != fileLength)
				return "";

			byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < digest.length; i++) {
				int t = digest[i] & 0xff;
				if (t < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(t));
			}
			return sb.toString();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} finally {
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}
	
	/**
	 * Returns the suffix including the dot: "a/b.jpg" gives ".jpg", while a name ending in "." or
	 * having no dot gives "".
	 */
	public static String getExtensionName(String url) {
		if ((url != null) && (url.length() > 0)) {
			int dot = url.lastIndexOf('.');
			if ((dot >-1) && (dot < (url.length() - 1))) {
				return url.substring(dot);
			}
		}
		return "";
	}
	
	/**
	 * Needs a hash of at least 32 characters and returns "" otherwise. The host begins with the
	 * character at index 30 and carries a digit from '1' to '8' derived from the character at
	 * index 31.
	 */
	public static String makeDownloadDomain(String md5){
		String domainUrl = "";
		if (!md5.isEmpty() && md5.length() >= 32){
			int index1 = 30;
			int index2 = 31;
			//根据md5第32位取模决定下载池
			String t1 = md5.substring(index1, index1 + 1);
			int code = md5.charAt(index2);
			char t2;
			// The hex value of that character mod 8, added to '1': '0' gives '1', '7' gives '8',
			// and 'c' (12) gives 12 % 8 = 4, so '5'. Upper and lower case give the same digit.
			if (code >= '0' && code <= '9'){
				int icode = code - 48;
				icode %= 8;
				t2 = (char)(49 + icode);
			}
			else if (code >= 'a' && code <= 'f'){
				int icode = code - 'a';
				icode += 10;
				icode %= 8;
				t2 = (char)(49 + icode);
			}
			else if (code >= 'A' && code <= 'F'){
				int icode = code - 'A';
				icode += 10;
				icode %= 8;
				t2 = (char)(49 + icode);
			}
			else
				return "";
			domainUrl = "http://" + t1 ;
			domainUrl += ".files" + t2 + ".uploads.example:80";
		}
		return domainUrl;
	}
	
	/**
	 * Pieces for writing a multipart/form-data body, held as bytes in the platform default
	 * charset.
	 */
	public static byte[] prefix = "--".getBytes();
	public static byte[] newLine = "\r\n".getBytes();
	public static byte[] contentDispos = "Content-Disposition: form-data;name=\"".getBytes();
	public static byte[] fenHao = "\"".getBytes();
	public static byte[] unknown = "Content-Type: content/unknown\r\n\r\n".getBytes();
	public static byte[] fileName = ("Content-Disposition: form-data; name=\"screenshot\"; filename=\"").getBytes();
	public static byte[] jpg = ("Content-Type: image/jpeg\r\n\r\n").getBytes();
	
	/**
	 * Reads a task's local file whole, returning an empty array if the file does not exist or the
	 * read returns fewer bytes than its length.
	 */
	private static byte[] getFileContent(TaskInfo t) {
		byte[] fileContent = new byte[0];
		FileInputStream fileInputStream = null;
		try {
            File file = new File(t.localFile);
            if(!file.exists()){
                 return fileContent;
            }
            long fileLength = file.length();
            fileContent = new byte[(int) fileLength];
            fileInputStream = new FileInputStream(t.localFile);
			int lenght = fileInputStream.read(fileContent);
            
            if (lenght != fileLength) {
                fileContent = new byte[0];
            } 

        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
		return fileContent;
	}
	
	/**
	 * Builds "key=value&..." with only the values URL-encoded in UTF-8, in the map's iteration
	 * order, e.g. {a: "x y"} gives "a=x+y". A null or empty map gives an empty array.
	 */
	public static byte[] getPostData(TaskInfo t){
		StringBuffer sb = new StringBuffer();
        if (t.parameter != null && !t.parameter.isEmpty()) {
	        for (Map.Entry<String, String> entry : t.parameter.entrySet()) {
	            try {
					sb.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "utf-8")).append("&");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
	        }
        }
        if (sb.length() > 0) {
            // Drops the trailing "&" left by the last entry.
            sb.deleteCharAt(sb.length() - 1);
        }
		return sb.toString().getBytes();
	}

	/**
	 * The upload host is chosen from the file's own MD5, so the same content always goes to the
	 * same host.
	 */
	public static void uploadAvator(String  filePath, HttpResponse callback){
		String filePathMd5 = getFileMd5(filePath);
		String uploadPath = makeDownloadDomain(filePathMd5) + "/user_upl.php";
		// The server receives the content hash plus the original extension, e.g. "<md5>.jpg".
		String fileNameSendToServer = filePathMd5 + HttpHelper.getExtensionName(filePath);
		String cookie = NativeMapModel.getBase64Cookie();
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("cookie", cookie);
		HttpManager.getManager().postData(uploadPath, filePath, fileNameSendToServer, parameters, callback);
	}
}
