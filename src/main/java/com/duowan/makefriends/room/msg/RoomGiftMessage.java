/*
 * Gift message that travels as JSON text in a chat message. getGiftText encodes the count,
 * receiver uid and gift id. format parses them back out of an ImMessage's msgText before init
 * runs. getListViewType binds these messages to RoomGiftListType for display.
 */
package com.duowan.makefriends.room.msg;

import com.duowan.makefriends.vl.VLListView;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomGiftMessage extends RoomMessage {
    private static final String KEY_COUNT = "count";
    private static final String KEY_GIFT_ID = "giftId";
    private static final String KEY_RECV_UID = "receiveUid";

    private long giftId;
    private long receiveUid;
    private long count;

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public long getReceiveUid() {
        return receiveUid;
    }

    public void setReceiveUid(long receiveUid) {
        this.receiveUid = receiveUid;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    @Override
    public Class<? extends VLListView.VLListViewType> getListViewType() {
        return RoomGiftListType.class;
    }

    /**
     * Returns an empty string, after logging, if building the JSON throws.
     */
    public static String getGiftText(long giftId, long toUid, long giftCount) {
        String result = "";
        try {
            JSONObject giftJson = new JSONObject();
            giftJson.put(KEY_COUNT, giftCount);
            giftJson.put(KEY_RECV_UID, toUid);
            giftJson.put(KEY_GIFT_ID, giftId);

            result = giftJson.toString();
        } catch (JSONException e) {
            LogFacade.error("RoomGiftMessage", "getGiftText e,,%s", e.getMessage());
        }
        return result;
    }

    /**
     * Always returns a RoomGiftMessage. On any JSONException, such as text that is not JSON or a
     * missing key, it logs the error and returns a fresh message with zero gift id, receiver and
     * count. That message is still initialised from the item, and any field parsed before the
     * failure is discarded.
     */
    public static RoomMessage format(Types.ImMessage item) {
        RoomGiftMessage room;
        try {
            room = new RoomGiftMessage();
            JSONObject jsonObject = new JSONObject(item.msgText);

            // The count is read with getInt while the two ids use getLong.
            room.count = jsonObject.getInt(KEY_COUNT);
            room.giftId = jsonObject.getLong(KEY_GIFT_ID);
            room.receiveUid = jsonObject.getLong(KEY_RECV_UID);

            room.init(item);
        } catch (JSONException e) {
            LogFacade.error("RoomGiftMessage", "format error  text : %s, error msg:%s ", item.msgText, e.getMessage());
            room = new RoomGiftMessage();
            room.init(item);
        }
        return room;
    }
}
