/*
 * Holds one regex that captures each query parameter's name and value.
 */
package com.duowan.makefriends.framework.util;

import java.util.regex.Pattern;

public class UrlParseUtil {

    final static Pattern queryParamPattern = Pattern.compile("(\\?|&+)(.+?)=([^&]*)");


}
