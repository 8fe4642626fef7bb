/*
 * Declares an empty final class; it has no members at all.
 */
package com.duowan.makefriends.sdkp.crashreport;

public final class CrashSdkTools {

}
