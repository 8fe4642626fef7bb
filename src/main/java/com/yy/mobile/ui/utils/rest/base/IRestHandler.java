/*
 * Handles a URI given as a Uri or string, optionally with a RestParam; each call may throw
 * RestAPINotSupportException, and matchCode maps a string to an int.
 */
package com.yy.mobile.ui.utils.rest.base;

import android.net.Uri;

import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;

public interface IRestHandler {
    void handleUri(Uri uri) throws RestAPINotSupportException;
    void handleUri(Uri uri, RestParam param) throws RestAPINotSupportException;
    void handleUriString(String uri) throws RestAPINotSupportException;
    void handleUriString(String uri, RestParam param) throws RestAPINotSupportException;
    int matchCode(String uri);
}
