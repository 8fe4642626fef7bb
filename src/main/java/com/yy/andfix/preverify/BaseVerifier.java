/*
 * Calls private, protected and public methods in turn, then an inner class that bumps the
 * enclosing instance's counter and a static nested class, logging each step; overrides of the
 * public and protected methods change what verify runs.
 */
package com.yy.andfix.preverify;

import com.yy.andfix.util.HotfixLogger;

public class BaseVerifier {

    String tag = "BaseVerifier";
    int count = 0;

    public void verify() {
        verifyPrivateFunc();
        verifyProtectedFunc();
        verifyPublicFunc();
        verifyAnonymous();
    }

    public void verifyPublicFunc() {
        HotfixLogger.debug(tag, "BaseVerifier verifyPublicFunc");
    }

    protected void verifyProtectedFunc() {
        HotfixLogger.debug(tag, "BaseVerifier verifyProtectedFunc");
    }

    private void verifyPrivateFunc() {
        HotfixLogger.debug(tag, "BaseVerifier verifyPrivateFunc");
    }

    public void verifyAnonymous() {
        int count = new InnerVerifier().verifyInner();
        HotfixLogger.debug(tag, "BaseVerifier verifyAnonymous, count=" + count);
    }

    class InnerVerifier {
        String tag = "InnerBaseVerifier";

        int verifyInner() {
            HotfixLogger.debug(tag, "InnerBaseVerifier verify, count=" + count);
            // count is the enclosing BaseVerifier's field, not a local, so it persists across
            // calls: the first call logs 0 and returns 1.
            count = count + 1;
            StaticVerifier staticVerifier = new StaticVerifier();
            staticVerifier.verify();
            return count;
        }
    }

    static class StaticVerifier {
        String tag = "StaticBaseVerifier";

        void verify() {
            HotfixLogger.debug(tag, "StaticBaseVerifier verify");
        }
    }
}
