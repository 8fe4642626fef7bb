/*
 * Declares an empty public class with no fields or methods.
 */
package com.duowan.makefriends.httputil;

public class HttpConfig {
}
