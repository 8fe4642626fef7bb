/*
 * Singleton holder with a private constructor and one eager instance, and no other members.
 */
package com.duowan.makefriends.sdkp.crashreport;

public final class MLogFiles {

    private static final MLogFiles INSTANCE = new MLogFiles();

    private MLogFiles() {
    }

}
