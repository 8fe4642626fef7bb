/*
 * Holds the numeric event types shared by all channel events, together with the common base event
 * class. The constants are grouped by range: 0 to 9 for chat, 200s for group messages, 300s for
 * group management, 400s for media, 501 to 509 for peer relations and 550 to 556 for buddy groups.
 * Subclasses of IMEvtChannelBase set mEvtType in their constructors, and eventType() reports that
 * value. modType() reports the same fixed module value for every subclass.
 */
package com.im.protocol.channel;

import com.im.base.ProtoEvent;

public class IMChannelEvent {


    /**
     * The values only need to be unique per event; the gaps between ranges separate the feature
     * areas.
     */
    public static class evtType {
        public static final int EVENT_CHAT_SENDP2PMSGRES = 0;
        public static final int EVENT_CHAT_SENDP2PMSGTIMEOUT = 1;
        public static final int EVENT_CHAT_RECVP2PMSG = 2;

        public static final int EVENT_CHAT_ASK_APP_SIGNATURE = 3;
        public static final int EVENT_CHAT_SEND_P2P_MSG_RES_WITH_SING = 4;
        public static final int EVENT_CHAT_GET_IMAGE_UPLOAD_HTTP_TOKEN = 5;

        public static final int EVENT_CHAT_RECVP2PMSG_WITH_UNREAD = 6;

        public static final int EVENT_CHAT_SEND_MULTI_MSG_RES_WITH_SIGN = 7;

        public static final int EVENT_CHAT_APP_SYS_MSG = 8;
        public static final int EVENT_CHAT_PULLED_SYSMSG = 9;


        public static final int EVENT_GROUP_MSG_RES = 200;
        public static final int EVENT_GROUP_RECV_MSG = 201;


        public static final int EVENT_GROUP_LIST_RES = 300;
        public static final int EVENT_GROUP_MEMBER_LIST_RES = 301;

        public static final int EVENT_GROUP_OP_NEWGROUP_NOTIFY = 302;
        public static final int EVENT_GROUP_OP_DELGROUP_NOTIFY = 303;
        public static final int EVENT_GROUP_OP_COMMONGROUP_NOTIFY = 304;
        public static final int EVENT_GROUP_OP_ADDMEMBER_NOTIFY = 305;
        public static final int EVENT_GROUP_OP_DELMEMBER_NOTIFY = 306;

        public static final int EVENT_GROUP_NEWGROUP_RES = 307;
        public static final int EVENT_GROUP_DELGROUP_RES = 308;
        public static final int EVENT_GROUP_ADDMEMBER_INV_RES = 309;
        public static final int EVENT_GROUP_DELMEMBER_RES = 310;
        public static final int EVENT_GROUP_AGREE_JOINGROUP_RES = 311;
        public static final int EVENT_GROUP_OP_MYSELF_JOIN_NOTIFY = 312;

        public static final int EVENT_GROUP_OP_MYSELF_LEAVE_NOTIFY = 313;


        public static final int EVENT_MEDIA_LOGIN_DATA_RES = 400;

        public static final int EVENT_MEDIA_GET_LOGIN_DATA_FAILED = 401;


        public static final int EVENT_MEDIA_PEER_NOTIFY = 402;


        //==============================================================================================
        //========通道业务、关系链

        public static final int EVENT_PEER_GET_LIST_RES = 501;
        /**
         * The 501 to 509 range is set by the peer events in IMBuddyEvent.
         */
        public static final int EVENT_PEER_UPDATE_PEER_REMARK = 502;
        public static final int EVENT_PEER_ADD_SERVER_ACK = 503;
        public static final int EVENT_PEER_ADD_RES_SERVER_ACK = 504;
        public static final int EVENT_PEER_DEL_SERVER_ACK = 505;
        public static final int EVENT_PEER_ADD_PEER_RES = 506;
        public static final int EVENT_PEER_ADD_NEW_NOTIFY = 507;
        public static final int EVENT_PEER_ADD_REQ = 508;
        public static final int EVENT_PEER_DEL_NOTIFY = 509;


        /**
         * The 550 to 556 range is set by the buddy group result events in IMBuddyEvent.
         */
        public static final int EVENT_PEER_CREATE_GROUP_RES = 550;
        public static final int EVENT_PEER_ADD_TO_GROUP_RES = 551;
        public static final int EVENT_PEER_DELETE_GROUP_RES = 552;
        public static final int EVENT_PEER_DEL_OF_GROUP_RES = 553;
        public static final int EVENT_PEER_CHANGE_NAME_OF_GROUP_RES = 554;
        public static final int EVENT_PEER_GET_GROUP_INFO_RES = 555;
        public static final int EVENT_PEER_GET_MEMBER_OF_GROUP_RES = 556;

    }


    public static class IMEvtChannelBase extends ProtoEvent {
        /**
         * If a subclass constructor does not assign this field, it keeps the int default 0, which
         * equals EVENT_CHAT_SENDP2PMSGRES.
         */
        protected int mEvtType;

        public IMEvtChannelBase() {
        }

        @Override
        public int eventType() {
            return mEvtType;
        }

        /**
         * Returns the same value for every channel event that does not override it.
         */
        @Override
        public int modType() {
            return 100;
        }

        /**
         * Decodes nothing beyond the superclass. Subclasses call this first and then pop their own
         * fields.
         */
        @Override
        public void unmarshall(byte[] body) {
            super.unmarshall(body);

        }
    }
}
