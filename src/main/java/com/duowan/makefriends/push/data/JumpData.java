/*
 * Base for push jump payloads: a subclass supplies its jump type, and jump stores the push id on
 * the object, then hands the object as a Parcelable extra, with that type, to the splash
 * provider's home-activity launch.
 */
package com.duowan.makefriends.push.data;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.duowan.makefriends.common.provider.setting.api.ISplash;
import com.duowan.makefriends.framework.moduletransfer.Transfer;

public abstract class JumpData implements Parcelable {

    public String pushId;

    public abstract int getJumpType();


    protected void jump(Context context, String pushId) {
        this.pushId = pushId;

        ISplash splashProvider = Transfer.getImpl(ISplash.class);
        Intent intent = splashProvider.newIntent(context);
        intent.putExtra("jumpType", getJumpType());
        intent.putExtra("JumpData", this);
        splashProvider.toHomeActivity(context, intent);
    }
}
