/*
 * Defines single-method callback interfaces that take zero to four generically typed arguments,
 * plus one shared instance of each that does nothing. A caller can pass one of these empty
 * instances where a callback is required but no reaction is wanted.
 */
package com.duowan.makefriends.common;

public interface ICallBackTemplate {
    public static interface IP0 {
        public void onCallBack();
    }

    public static interface IP1<P1> {
        public void onCallBack(final P1 value);
    }

    public static interface IP2<P1, P2> {
        public void onCallBack(final P1 value1, final P2 value2);
    }

    public static interface IP3<P1, P2, P3> {
        public void onCallBack(final P1 value1, final P2 value2, final P3 value3);
    }

    public static interface IP4<P1, P2, P3, P4> {
        public void onCallBack(final P1 value1, final P2 value2, final P3 value3, final P4 value4);
    }

    public final static IP0 emptyCallBackP0 = new IP0() {
        @Override
        public void onCallBack() {
        }
    };

    /**
     * This is declared with the raw IP1 type, so it can be assigned to an IP1 of any argument type
     * with an unchecked warning. The same holds for the IP2, IP3 and IP4 instances below.
     */
    public final static IP1 emptyCallBackP1 = new IP1() {
        @Override
        public void onCallBack(final Object p1) {
        }
    };

    public final static IP2 emptyCallBackP2 = new IP2() {
        @Override
        public void onCallBack(final Object p1, final Object p2) {
        }
    };

    public final static IP3 emptyCallBackP3 = new IP3() {
        @Override
        public void onCallBack(final Object p1, final Object p2,
                final Object p3) {
        }
    };

    public final static IP4 emptyCallBackP4 = new IP4() {
        @Override
        public void onCallBack(final Object p1, final Object p2,
                final Object p3, final Object p4) {
        }
    };
}
