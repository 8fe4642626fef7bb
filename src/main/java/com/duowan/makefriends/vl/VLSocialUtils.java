/*
 * Declares an empty class with no members.
 */
package com.duowan.makefriends.vl;

public class VLSocialUtils {
}
