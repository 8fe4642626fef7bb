package com.yy.mobile.util;

/**
 * Network state helpers (see {@link NetworkUtils2}).
 */
public class NetworkUtil extends NetworkUtils2 {
}
