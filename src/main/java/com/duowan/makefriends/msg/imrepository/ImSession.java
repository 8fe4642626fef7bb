/*
 * Represents one chat entry in the message list, stored by ORMLite with its id as primary key and
 * its latest ImMessage as a foreign reference. Ids take two forms: "uid_type" for one-to-one chats
 * and a bare number for groups, and equality and hashing follow the id alone. The encounter, greet
 * and tribe-recommend flags and a cached weight live only in memory and drive compareTo: flagged
 * sessions come first by weight, and the rest by newest send time. getContent builds the preview
 * line and adds the sender's name for group, encounter and greet sessions.
 */
package com.duowan.makefriends.msg.imrepository;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.PKGameMessage;
import com.duowan.makefriends.msg.bean.Session;
import com.duowan.makefriends.person.PersonModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

@DatabaseTable
public class ImSession extends Session implements Comparable<ImSession> {

    /**
     * Primary key; parseId and parseGroupId build its two shapes, and equals, hashCode and
     * isGroupImSession all read it.
     */
    @DatabaseField(id = true)
    private String id;

    @Override
    public String toString() {
        // The hash comes from the id, so equal sessions print the same prefix.
        return hashCode() + "@" + LogUtil.jsonForDebug(this);
    }

    public String getId() {
        return id;
    }

    public static String parseId(long uid, int type) {
        // For example uid 123 and type 1 give "123_1"; the underscore is what separates a
        // one-to-one id from a group id.
        return uid + "_" + type;
    }

    public static String parseGroupId(long groupId) {
        return groupId + "";
    }

    public boolean isGroupImSession() {
        // A null id counts as not a group; any id without an underscore, such as "456" from
        // parseGroupId, counts as one.
        return id != null && !id.contains("_");
    }

    public Long getGroupId() {
        // Parses the bare numeric id; a non-group session gives 0, autoboxed to Long.
        return isGroupImSession() ? Long.parseLong(id) : 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    @DatabaseField(index = true)
    private long uid;

    @DatabaseField
    private String draft;

    @DatabaseField
    private String extra;

    @DatabaseField(index = true)
    private int fake;

    @DatabaseField(foreign = true)
    private ImMessage imMessage;

    @DatabaseField(defaultValue = "0")
    private int fromType = 0;

    /**
     * Computed lazily by getWeight, where 0 means not yet computed. This field and the three flags
     * below have no DatabaseField, so ORMLite neither stores nor loads them.
     */
    private long mWeight = 0;
    //假如是推荐部落
    private boolean isTribeRecommend = false;

    private boolean isEncounter = false;

    private boolean isGreet = false;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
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
        // With no message, the current wall-clock time divided by 1000 (seconds) stands in as the
        // send time.
        return imMessage == null ? System.currentTimeMillis() / 1000 : imMessage.getSendTime();
    }

    public boolean isAssist() {
        return uid == 10L;
    }

    public boolean isNewFriendMsg() {
        return imMessage != null && imMessage.getMsgType() == 402;
    }

    public boolean isTribeNotification() {
        return imMessage != null && imMessage.getMsgType() == 404;
    }

    public boolean isTribeRecommend() {
        return isTribeRecommend;
    }

    public static ImSession createTribeRecommendSession() {
        // Has no id and no message; getContent returns a fixed text for it, and compareTo ranks it
        // with the top-level sessions.
        ImSession imSession = new ImSession();
        imSession.isTribeRecommend = true;
        return imSession;
    }

    public CharSequence getContent(Context context) {
        if (isTribeRecommend()) {
            return "召集好友，约玩大神，尽在部落群聊中！";
        }
        if (imMessage == null) {
            LogFacade.error(this, "[getContent] null message");
            return "";
        }
        // Looks up the sender of the latest message; if the lookup gives null, the plain session
        // content is returned with no name.
        Types.SPersonBaseInfo info = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(imMessage.getUid());

        if (info != null) {
            String name = info.nickname;
            // Nicknames longer than six characters are cut to their first six, e.g. an
            // eight-character name keeps characters 0 to 5.
            if (name.length() > 6) {
                name = (new StringBuffer(name)).substring(0, 6);
            }
            // An encounter session whose latest message is a PK game message gets an HTML line
            // with the game name inside a coloured font tag.
            if (isEncounter() && PKGameMessage.isPKGameMessageType(imMessage.getMsgType())
                    && imMessage instanceof PKGameMessage) {
                return name + "和你在<font color=\'#3094f2\'>[" + (((PKGameMessage) imMessage).gameName) + "]</font>中邂逅";
            }
            // Only group, encounter or greet sessions with a positive sender uid get a sender
            // prefix; messages sent by the current user use "我:" instead of the nickname.
            if ((imMessage.isGroup() || isEncounter() || isGreet()) && imMessage.getUid() > 0) {
                if (imMessage.getUid() == NativeMapModel.myUid())
                    return "我:" + imMessage.getSessionContent(context);
                else return name + ":" + imMessage.getSessionContent(context);
            }
        }

        return imMessage.getSessionContent(context);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImSession session = (ImSession) o;

        // Only the id is compared, so two sessions with the same id but different messages or
        // flags are equal, and two sessions with null ids are equal too.
        return id != null ? id.equals(session.id) : session.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public long getWeight() {
        // Once computed, the value is cached and is at least 1000000, so later changes to flags or
        // the message are not reflected. Encounter alone gives 1100000 and greet alone 1010000, so
        // encounter outranks greet.
        if (mWeight == 0) {
            // one decimal digit per flag, earlier flags weigh more
            mWeight = 1;
            mWeight *= 10;
            if (isEncounter()) {
                mWeight += 1;
            }
            mWeight *= 10;
            if (isGreet()) {
                mWeight += 1;
            }
            mWeight *= 10;
            if (isGroupImSession()) {
                mWeight += 1;
            }
            mWeight *= 10;
            if (isTribeNotification()) {
                mWeight += 1;
            }
            mWeight *= 10;
            if (isNewFriendMsg()) {
                mWeight += 1;
            }
            mWeight *= 10;
            if (isAssist()) {
                mWeight += 1;
            }
        }
        return mWeight;
    }

    @Override
    public int compareTo(@NonNull ImSession another) {

        // A null argument sorts this session first.
        if(another!=null)
        {
            // Top-level sessions (tribe recommend, encounter, greet) come before all others.
            if((isTopLevelMsg()||another.isTopLevelMsg()))
            {
                if(isTopLevelMsg()&&!another.isTopLevelMsg())
                {
                    return -1;
                }
                else if(!isTopLevelMsg()&&another.isTopLevelMsg())
                {
                    return 1;
                }
                else {
                    // Between two top-level sessions the higher weight comes first, which gives a
                    // descending order.
                    if(getWeight() > another.getWeight())
                        return -1;
                    return getWeight() < another.getWeight() ? 1 : 0;
                }
            }
            else
            {
                // When neither session is top-level, the later send time comes first.
                return compareSendTime(another.getSendTime());
            }
        }
        return -1;
    }

    @IntRange(from = -1, to = 1)
    private int compareSendTime(long anotherSendTime) {
        // The difference is cast to int before its sign is taken; e.g. 1000 against 900 gives 100
        // and returns -1, which puts this newer session first.
        int t = (int) (getSendTime() - anotherSendTime);
        return t > 0 ? -1 : (t == 0) ? 0 : 1;
    }

    private boolean isTopLevelMsg(){
        // Tribe recommend counts as top-level here but adds no digit in getWeight, so a bare
        // recommend session weighs 1000000 and ranks below encounter or greet sessions.
        return isTribeRecommend()||isEncounter()||isGreet();
    }

    public void setEncounter(boolean isEncounter) {
        this.isEncounter = isEncounter;
    }

    public void setGreet(boolean greet) {
        isGreet = greet;
    }

    public boolean isEncounter() {
        return isEncounter;
    }

    public boolean isGreet() {
        return isGreet;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
