package com.yy.mobile.http;

/**
 * The stack requests use unless one is set: the Apache HttpClient stack.
 */
public class DefaultHttpStack extends HttpClientStack {
}
