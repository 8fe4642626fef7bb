/*
 * Groups generic callback interfaces taking zero to five parameters, each with a single onCallBack
 * method, plus a shared no-op instance for each arity that callers can pass instead of null.
 */
package com.duowan.makefriends.animplayer.common;

public interface ICallBackTemplate {

    public static interface IP0 {
        public void onCallBack();
    }

    public static interface IP1<P1> {
        public void onCallBack(P1 p1);
    }

    public static interface IP2<P1, P2> {
        public void onCallBack(P1 p1, P2 p2);
    }

    public static interface IP3<P1, P2, P3> {
        public void onCallBack(P1 p1, P2 p2, P3 p3);
    }

    public static interface IP4<P1, P2, P3, P4> {
        public void onCallBack(P1 p1, P2 p2, P3 p3, P4 p4);
    }

    public static interface IP5<P1, P2, P3, P4, P5> {
        public void onCallBack(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5);
    }

    /**
     * The empty instances are raw-typed, so one shared object fits any type arguments and does
     * nothing when called.
     */
    public static IP0 emptyCallBackP0 = new IP0() {
        @Override
        public void onCallBack() {
        }
    };

    public static IP1 emptyCallBackP1 = new IP1() {
        @Override
        public void onCallBack(Object p1) {
        }
    };

    public static IP2 emptyCallBackP2 = new IP2() {
        @Override
        public void onCallBack(Object p1, Object p2) {
        }
    };

    public static IP3 emptyCallBackP3 = new IP3() {
        @Override
        public void onCallBack(Object p1, Object p2, Object p3) {
        }
    };

    public static IP4 emptyCallBackP4 = new IP4() {
        @Override
        public void onCallBack(Object p1, Object p2, Object p3, Object p4) {
        }
    };

    public static IP5 emptyCallBackP5 = new IP5() {
        @Override
        public void onCallBack(Object p1, Object p2, Object p3, Object p4, Object p5) {
        }
    };
}
