/*
 * ORMLite-mapped row for one tribe notification, also used directly as an adapter item and as a
 * Serializable value. createTribeNotification copies the server notify fields into a new row and
 * sets the read flag given by the caller.
 */
package com.duowan.makefriends.tribe.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.INoProGuard;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import nativemap.java.Types;

/**
 * 群通知消息类
 */

@DatabaseTable
public class TribeNotification implements INoProGuard, BaseAdapterData, Serializable {

    /**
     * msgId is the primary key. TribeRepository removes duplicates and runs createOrUpdate by this
     * value.
     */
    @DatabaseField(id = true)
    public String msgId;
    @DatabaseField
    public int type;
    /**
     * Indexed because TribeRepository sorts by timestamp, newest first, when paging.
     */
    @DatabaseField(index = true)
    public long timestamp;
    @DatabaseField
    public long groupId;
    @DatabaseField
    public long uid;
    @DatabaseField
    public String reason;
    /**
     * Indexed because the unread count filters on isRead = false.
     */
    @DatabaseField(index = true)
    public boolean isRead;
    /**
     * The factory never sets this field, so rows built from a server notify have a null extra.
     */
    @DatabaseField
    public String extra;

    /**
     * The server field gid is stored as groupId.
     */
    public static TribeNotification createTribeNotification(Types.STribeNotify notification, boolean isRead) {
        TribeNotification notificationDb = new TribeNotification();
        notificationDb.msgId = notification.msgId;
        notificationDb.type = notification.type;
        notificationDb.timestamp = notification.timestamp;
        notificationDb.groupId = notification.gid;
        notificationDb.uid = notification.uid;
        notificationDb.reason = notification.reason;
        notificationDb.isRead = isRead;
        return notificationDb;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_tribe_notification;
    }
}
