/*
 * ApplicationLike subclass whose only addition is publishing itself to ApplicationContextHolder
 * when its base context attaches, so the patch setup can reach it.
 */
package com.duowan.makefriends.tpatch;

import android.content.Context;

import com.tencent.tinker.loader.app.ApplicationLike;

public class TPatchApplicationLike extends ApplicationLike {

    @Override
    public void onBaseContextAttached(Context base) {
        ApplicationContextHolder.setApplicationLike(this);
        super.onBaseContextAttached(base);
    }

    protected TPatchApplicationLike(){
        super (null, 0, false, 0, 0, null);
    }

}
