/*
 * Names the two multipart form modes, strict or browser compatible.
 */
package com.yy.mobile.http.form;

public enum HttpMultipartMode {
    STRICT, BROWSER_COMPATIBLE
}
