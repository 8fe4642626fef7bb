/*
 * Declares an empty public class with no fields or methods.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

public class MediaPlaceholder {
}
