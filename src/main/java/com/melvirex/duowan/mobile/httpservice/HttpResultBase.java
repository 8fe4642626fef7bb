/*
 * Lists the results an HTTP call reports: success, four failure kinds, or no content.
 */
package com.melvirex.duowan.mobile.httpservice;

public class HttpResultBase {

	public enum Result {
		Success, Fail_InvalidContent, Fail_Exception, Fail_Server, Fail_Unknown, No_Content;
	}
}
