/*
 * ORMLite table holding one chat session per group: draft, latest message reference, extra text
 * and owner uid.
 */
package com.duowan.makefriends.groupim;

import com.duowan.makefriends.msg.bean.Session;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class GroupImSession extends Session {

    /**
     * Primary key, so each group has at most one row.
     */
    @DatabaseField(id = true)
    public long      groupId;

    @DatabaseField
    public String    draft;

    @DatabaseField(foreign = true)
    public GroupImMessage    imMessage;


    @DatabaseField
    public String extra;

    @DatabaseField
    public long uid;

    public GroupImSession() {
    }
}
