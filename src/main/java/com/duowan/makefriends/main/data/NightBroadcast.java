package com.duowan.makefriends.main.data;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * One round of night-tease messages shown on the find page: the messages of one server reply,
 * identified by the id of its first message. count is the number of senders whose name and sex
 * have been loaded so far.
 */
public class NightBroadcast {

    public long nightBroadcastId;
    public int count;
    public List<NightMsg> mNightBroadcastList = new ArrayList<>();

    /** A single night-tease message with its sender's name and sex once loaded. */
    public static class NightMsg {
        private long uid;
        private Types.SRoomId roomId;
        private Types.TNightTeaseMsgType type;
        private String content;
        private String name;
        private boolean women;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public Types.SRoomId getRoomId() {
            return roomId;
        }

        public void setRoomId(Types.SRoomId roomId) {
            this.roomId = roomId;
        }

        public Types.TNightTeaseMsgType getType() {
            return type;
        }

        public void setType(Types.TNightTeaseMsgType type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isWomen() {
            return women;
        }

        public void setWomen(boolean women) {
            this.women = women;
        }
    }
}
