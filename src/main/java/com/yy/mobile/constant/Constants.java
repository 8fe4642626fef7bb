/*
 * Shared integer constants: two request codes numbered 1010 and 1011, and two platform
 * identifiers.
 */
package com.yy.mobile.constant;

public interface Constants {

    public static final int REQUEST_CODE_ONE_PIECE_BS2_GALLERY = 1010;
    public static final int REQUEST_CODE_ONE_PIECE_SELECT_PHOTO = 1011;

    public static final int PLATFORM_ANDROID = 1;
    public static final int PLATFORM_IPHONE = 2;

}
