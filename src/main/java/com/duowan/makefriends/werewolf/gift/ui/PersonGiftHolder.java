/*
 * A gift item for the person-gift list that reuses GiftHolder's binding and selection logic but
 * unregisters its observer on a different detach type.
 */
package com.duowan.makefriends.werewolf.gift.ui;

import android.view.View;

import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.werewolf.gift.DontProguardClass;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.yy.androidlib.util.notification.NotificationCenter;

@DontProguardClass
public class PersonGiftHolder extends GiftHolder implements IWWGiftCallback.ISelectedGiftChanged, HolderDetached {

    public PersonGiftHolder(View itemView, BaseRecyclerAdapter baseRecyclerAdapter) {
        super(itemView, baseRecyclerAdapter);
    }

    @Override
    public void onHolderDetached(int type) {
        // Type 1 belongs to this list, whereas the base holder unregisters on type 2, so each
        // list's holders detach independently.
        if(type == 1) {
            NotificationCenter.INSTANCE.removeObserver(this);
        }
    }

}
