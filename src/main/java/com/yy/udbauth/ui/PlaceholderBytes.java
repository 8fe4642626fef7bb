/*
 * Declares five private static byte arrays, each initialised to an empty array.
 */
package com.yy.udbauth.ui;

public class PlaceholderBytes {
	private static byte[] placeholderBytes1 = {};
	private static byte[] placeholderBytes2 = {};
	private static byte[] placeholderBytes3 = {};
	private static byte[] placeholderBytes4 = {};
	private static byte[] placeholderBytes5 = {};
}
