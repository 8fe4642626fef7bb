/*
 * Names each push channel with the string passed to TokenStore and the registration reporters, and
 * gives each channel a token mask value.
 */
package com.yy.pushsvc.thirdparty;

public class ThirdPartyPushType {
    public static final String PUSH_TYPE_XIAOMI   = "Xiaomi";
    public static final String PUSH_TYPE_UMENG    = "Umeng";
    public static final String PUSH_TYPE_HUAWEI   = "HUAWEI";
    public static final String PUSH_TYPE_GETUI    = "GeTui";
    public static final String PUSH_TYPE_XINGE    = "XINGE";
    public static final String PUSH_TYPE_MEIZU    = "Meizu";
    public static final String PUSH_TYPE_OPPO     = "OPPO";
    public static final String PUSH_TYPE_YYPUSH   = "yypush";

    /**
     * Each non-zero mask is its own bit (Xiaomi 1, Huawei 2, Umeng 4, GeTui 8, Meizu 16, OPPO 32),
     * so OR-ing Xiaomi and Meizu gives 0x11. TOKEN_YY is 0 and sets no bit.
     */
    public class TokenTypeMask {
        public static final int TOKEN_GETUI = 0x01 << 3;
        public static final int TOKEN_HUAWEI = 0x01 << 1;
        public static final int TOKEN_UMENG = 0x01 << 2;
        public static final int TOKEN_MEIZU = 0x01 << 4;
        public static final int TOKEN_YY = 0;
        public static final int TOKEN_OPPO = 0x01 << 5;
        public static final int TOKEN_XIAOMI = 0x01;
    }
}
