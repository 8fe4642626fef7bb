package com.yy.android.sharesdk.impl;

import android.content.Context;

import com.yy.android.sharesdk.entity.ErrorEntry;

/** Where the platform controllers keep tokens and report errors. */
public interface OnRecordListener {
    void saveToken(TokenInfo tokenInfo, int snsType);

    TokenInfo obtainToken(int snsType);

    boolean clearToken(int snsType);

    Context getContext();

    void addErrorEntry(ErrorEntry errorEntry);
}
