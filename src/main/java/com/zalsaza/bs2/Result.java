/*
 * Exception carrying a numeric error code and a text description; the int constructor looks the
 * description up in a static table keyed by the code's decimal string, and the exception
 * constructor uses ERROR_UNKNOWN with that exception's toString.
 */
package com.zalsaza.bs2;

import java.util.HashMap;

/**
 * 文件描述：BS2的错误原因类..
 */
public class Result extends Exception {
	
	private static final long serialVersionUID = 5482590384056522748L;
	
	public static final int OK = 0;
	public static final int ERROR_UNKNOWN = 40100;
	public static final int IO_ERROR = 40101;
	public static final int AUTH_ERROR = 40102;
	public static final int FILE_NOTFOUND = 40103;
	public static final int FILE_TOOBIG = 40104;	
	public static final int HTTP_INTERNAL_ERROR = 40105;
	public static final int ERROR_PERMISSION = 40106;
	public static final int ERROR_PARAMETERS = 40107;
	public static final int ERROR_TIMEOUT = 40108;
	public static final int ERROR_FILE_EXIST = 40109;//文件已经存在
	public static final int ERROR_TOKEN_EXPIRED = 40110;

	
	private int mErrorCode = 0;

	private String mDescription = "";

	/**
	 * Keys are String.valueOf of the codes, so new Result(40103) gets "file notfound error";
	 * ERROR_TOKEN_EXPIRED has no entry and gets a null description.
	 */
	public static HashMap<String, String> errorDescriptionList = new HashMap<String, String>() {

		private static final long serialVersionUID = 2077113475390396088L;

		{
			put(String.valueOf(OK), "success");
			put(String.valueOf(ERROR_UNKNOWN), "unknown error");
			put(String.valueOf(IO_ERROR), "io error");
			put(String.valueOf(AUTH_ERROR), "auth error");
			put(String.valueOf(FILE_NOTFOUND), "file notfound error");
			put(String.valueOf(FILE_TOOBIG), "file too big error");
			put(String.valueOf(HTTP_INTERNAL_ERROR), "http error");
			put(String.valueOf(ERROR_PERMISSION), "permission error");
			put(String.valueOf(ERROR_PARAMETERS), "parameters error");
			put(String.valueOf(ERROR_TIMEOUT), "timeout error");
			put(String.valueOf(ERROR_FILE_EXIST), "file has exist");
		}
	};

	public Result(int errorCode) {
		mErrorCode = errorCode;
		mDescription = getErrorDescription(errorCode);
	}

	public Result(Exception e) {
		mErrorCode = ERROR_UNKNOWN;
		mDescription = e.toString();
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public String getDescription() {
		return mDescription;
	}

	/**
	 * Reads only the static table, so codes without an entry yield null.
	 */
	public String getErrorDescription(int errorCode) {
		return errorDescriptionList.get(String.valueOf(errorCode));
	}
	
	@Override
	public String toString() {
		// A null description prints as the word null, as happens for codes missing from the table.
		return "errorCode:" + mErrorCode + "\n" + "error Description:" + (mDescription==null?"null":mDescription);
	}

}
