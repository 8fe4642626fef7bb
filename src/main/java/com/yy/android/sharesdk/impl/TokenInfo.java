package com.yy.android.sharesdk.impl;

/** The access token a share platform granted; saved as one string (zipInfo / unzipInfo). */
public interface TokenInfo {
    String zipInfo();

    boolean unzipInfo(String info);

    boolean isTokenValid();

    String getCode();

    String getAccess();

    String getSnsUid();
}
