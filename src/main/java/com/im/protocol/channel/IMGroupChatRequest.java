/*
 * Builds the request that sends a message to a group under code IMCHAN_SEND_GROUP_CHAT_MSG and
 * module 100. Callers pick one of two constructors, and marshall() writes every field in a fixed
 * order before handing off to the base class.
 */
package com.im.protocol.channel;

import java.util.Map;

public class IMGroupChatRequest extends IMChannelRequest {
    public static class IMReqGroupChatMsg extends IMChannelBaseReq {
        private long mSdkMsgID;
        private long mToGroupID;
        private int  mMsgType;
        private String  mLoadInfo;
        private String mNickName;
        private Map<String, String> mMapExtraString;
        private Map<String, Integer> mMapExtraInt;
        private Map<String, Boolean> mMapExtraBool;

        public static final int rtype = reqType.IMCHAN_SEND_GROUP_CHAT_MSG;

        /**
         * Leaves mNickName and the three extra maps null; marshall() still pushes all of them.
         */
        public IMReqGroupChatMsg(long sdkMsgId, long toGroupId, int msgType, String loadInfo) {
            mSdkMsgID = sdkMsgId;
            mToGroupID = toGroupId;
            mMsgType = msgType;
            mLoadInfo = loadInfo;
        }

        public IMReqGroupChatMsg(long sdkMsgId, long toGroupId, int msgType, String loadInfo,
                                 Map<String, Boolean> mapExtraBool,
                                 Map<String, Integer> mapExtraInt, Map<String, String> mapExtraString,
                                 String nickName) {
            mSdkMsgID = sdkMsgId;
            mToGroupID = toGroupId;
            mMsgType = msgType;
            mLoadInfo = loadInfo;
            mNickName = nickName;
            mMapExtraBool = mapExtraBool;
            mMapExtraInt = mapExtraInt;
            mMapExtraString = mapExtraString;
        }
        public int reqType() {
            return rtype;
        }

        /**
         * Wire order is message id, group id, message type, load, nickname, then the boolean,
         * integer and string maps. This differs from the long constructor, where the nickname is
         * the last argument. The strings use pushString32 rather than pushString16, so the reader
         * must use the matching variant.
         */
        public byte[] marshall() {
            pushInt64(mSdkMsgID);
            pushInt64(mToGroupID);
            pushInt(mMsgType);
            pushString32(mLoadInfo);
            pushString32(mNickName);
            pushMap(mMapExtraBool, Boolean.class);
            pushMap(mMapExtraInt, Integer.class);
            pushMap(mMapExtraString, String.class);
            return super.marshall();
        }
    }
}
