/*
 * Activity that finishes right after the base onCreate runs, so it never stays on screen itself.
 */
package com.duowan.makefriends.common;

import android.os.Bundle;

import com.duowan.makefriends.MakeFriendsActivity;

public class JumpActivity extends MakeFriendsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
