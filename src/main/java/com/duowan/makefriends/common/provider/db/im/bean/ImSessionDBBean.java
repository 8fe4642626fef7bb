/*
 * Room entity for the ImSession table, keyed by uid, whose uid and msgId pair must match an
 * ImMessage row through its foreign key.
 */
package com.duowan.makefriends.common.provider.db.im.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;

@Entity(tableName = "ImSession",
        primaryKeys = "uid",
        foreignKeys = {
                @ForeignKey(entity = ImMessageDBBean.class, parentColumns = {"uid", "msgId"}, childColumns = {"uid", "msgId"})
        })
public class ImSessionDBBean {
}
