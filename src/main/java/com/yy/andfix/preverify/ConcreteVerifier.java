/*
 * Overrides the public and protected steps that verify dispatches to, calling the base version
 * first; base methods still log the base tag, since this tag field only shadows it.
 */
package com.yy.andfix.preverify;

import com.yy.andfix.util.HotfixLogger;

public class ConcreteVerifier extends BaseVerifier {

    String tag = "ConcreteVerifier";

    @Override
    public void verify() {
        super.verify();
    }

    @Override
    public void verifyPublicFunc() {
        super.verifyPublicFunc();
        HotfixLogger.debug(tag, "ConcreteVerifier verifyPublicFunc");
    }

    @Override
    protected void verifyProtectedFunc() {
        super.verifyProtectedFunc();
        HotfixLogger.debug(tag, "ConcreteVerifier verifyPublicFunc");
    }
}
