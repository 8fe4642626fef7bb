/*
 * Declares a class with no fields or methods.
 */
package com.duowan.makefriends.common.provider.share.data;

public class ShareContentType {
}
