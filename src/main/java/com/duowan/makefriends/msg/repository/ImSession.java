/*
 * Persisted conversation row keyed by the composite id "uid_fake", holding a draft, extra text and
 * a foreign reference to the latest ImMessage. setUid and setFake each rebuild the id, and parseId
 * builds the same string for lookups. Send time and content come from the linked message, with
 * defaults when none is linked.
 */
package com.duowan.makefriends.msg.repository;

import android.content.Context;

import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.Session;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ImSession extends Session {
    /**
     * Never set directly; it is derived from uid and fake, so it matches only after both have been
     * set through their setters.
     */
    @DatabaseField(id = true)
    private String id;

    @DatabaseField(index = true)
    private long uid;

    @DatabaseField
    private String draft;

    @DatabaseField(index = true)
    private int fake;

    /**
     * As an ORMLite foreign field, the row stores only the message's id.
     */
    @DatabaseField(foreign = true)
    private ImMessage imMessage;

    @DatabaseField
    private String extra;

    public String getId() {
        return id;
    }

    public static String parseId(long uid, int fake) {
        // uid 100 and fake 1 give "100_1"; this must match setId.
        return uid + "_" + fake;
    }

    private void setId() {
        this.id = uid + "_" + fake;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
        setId();
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public int getFake() {
        return fake;
    }

    public void setFake(int fake) {
        this.fake = fake;
        setId();
    }

    public ImMessage getImMessage() {
        return imMessage;
    }

    public void setImMessage(ImMessage imMessage) {
        this.imMessage = imMessage;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getSendTime() {
        // 0 when no message is linked.
        return imMessage == null ? 0 : imMessage.getSendTime();
    }

    public boolean isAssist() {
        // True only for uid 10.
        return uid == 10;
    }

    public CharSequence getContent(Context context) {
        return imMessage == null ? "" : imMessage.getSessionContent(context);
    }
}
