/*
 * A PKGameActivity subclass whose two onCreate overrides only call the superclass, adding no
 * behaviour of its own.
 */
package com.duowan.makefriends.pkgame;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;

public class PKGameHostActivity extends PKGameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState,
                         @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }
}
