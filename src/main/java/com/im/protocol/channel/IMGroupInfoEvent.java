/*
 * Decodes group-information events carrying group ids, result codes, account strings and account
 * lists. The events are the caller's group list (300), a group's members (301), change
 * notifications (302 to 306, 312 and 313) and operation results (307 to 311). Each class sets its
 * event type in its constructor. In unmarshall() it lets IMEvtChannelBase read first and then pops
 * its own fields. Field order is not uniform across classes, so each reader must match its sender
 * exactly rather than a shared pattern.
 */
package com.im.protocol.channel;

import java.util.ArrayList;

public class IMGroupInfoEvent extends IMChannelEvent {
    public static class IMEvtGetMyGroupListRes extends IMEvtChannelBase {
        public ArrayList<Long> mMyGroupIDList;
        public int             mResCode;

        public IMEvtGetMyGroupListRes() {
            mEvtType = 300;
        }

        /**
         * The result code is read before the list here, whereas the result events further down
         * read the group id before the code.
         */
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mResCode = popInt();
            mMyGroupIDList = (ArrayList) popCollection(ArrayList.class, Long.class);
        }
    }

    public static class IMEvtGetGroupMemberListRes extends IMEvtChannelBase {
        public Long                mGid;
        public ArrayList<String>   mAccs;
        public int                 mResCode;

        public IMEvtGetGroupMemberListRes() {
            mEvtType = 301;
        }

        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mResCode = popInt();
            // popInt64 yields a long that is autoboxed into the Long field.
            mGid = popInt64();
            mAccs = (ArrayList) popCollection(ArrayList.class, String.class);
        }
    }

    public static class IMEvtGroupOpNewGroupNotify extends IMEvtChannelBase {
        public Long                 mGid;
        public String               mOpAccount;

        public IMEvtGroupOpNewGroupNotify() {
            mEvtType = 302;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mGid = popInt64();
            // mOpAccount is decoded with popString16 as UTF-8, after the group id.
            mOpAccount = popString16("utf-8");
        }
    }

    /**
     * Same layout as IMEvtGroupOpNewGroupNotify, a 64-bit group id and then a UTF-8 account; only
     * the event type, 303, tells the two apart.
     */
    public static class IMEvtGroupOpDelGroupNotify extends IMEvtChannelBase {
        public Long                 mGid;
        public String               mOpAccount;

        public IMEvtGroupOpDelGroupNotify() {
            mEvtType = 303;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mGid = popInt64();
            mOpAccount = popString16("utf-8");
        }
    }

    /**
     * General change notification: an int operation code, the group id, three UTF-8 strings and
     * finally an account list.
     */
    public static class IMEvtGroupOpCommNotify extends IMEvtChannelBase {
        public int                  mOp;
        public String               mOpAcc;
        public String               mContext;
        public String               mNotify;
        public Long                 mGid;
        public ArrayList<String>    mTargetAccs;

        public IMEvtGroupOpCommNotify() {
            mEvtType = 304;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mOp = popInt();
            mGid = popInt64();
            mOpAcc = popString16("utf-8");
            // mNotify is read before mContext, the reverse of their declaration order; keep this
            // order when changing either.
            mNotify = popString16("utf-8");
            mContext = popString16("utf-8");
            mTargetAccs = (ArrayList) popCollection(ArrayList.class, String.class);
        }
    }

    public static class IMEvtGroupOpAddMemberNotify extends IMEvtChannelBase {
        public Long                 mGid;
        public ArrayList<String>    mAddMembers;

        public IMEvtGroupOpAddMemberNotify() {
            mEvtType = 305;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mGid = popInt64();
            mAddMembers = (ArrayList) popCollection(ArrayList.class, String.class);
        }
    }

    /**
     * Same layout as the add-member notification above, a group id and then an account list, and
     * even the same field name, mAddMembers. Only the event type, 306, differs.
     */
    public static class IMEvtGroupOpDelMemberNotify extends IMEvtChannelBase {
        public Long                 mGid;
        public ArrayList<String>    mAddMembers;

        public IMEvtGroupOpDelMemberNotify() {
            mEvtType = 306;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mGid = popInt64();
            mAddMembers = (ArrayList) popCollection(ArrayList.class, String.class);
        }
    }

    /**
     * This class and the four that follow, through IMEvtGroupAgreeJoinRes, share one layout: a
     * 64-bit group id, then an int result code. They differ only in event type, 307 to 311.
     */
    public static class IMEvtGroupNewGroupRes extends IMEvtChannelBase {
        public Long                 mGid;
        public int                  mResCode;

        public IMEvtGroupNewGroupRes() {
            mEvtType = 307;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mGid = popInt64();
            mResCode = popInt();
        }
    }

    public static class IMEvtGroupDelGroupRes extends IMEvtChannelBase {
        public Long                 mGid;
        public int                  mResCode;

        public IMEvtGroupDelGroupRes() {
            mEvtType = 308;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mGid = popInt64();
            mResCode = popInt();
        }
    }

    public static class IMEvtGroupAddMemberInvRes extends IMEvtChannelBase {
        public Long                 mGid;
        public int                  mResCode;

        public IMEvtGroupAddMemberInvRes() {
            mEvtType = 309;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mGid = popInt64();
            mResCode = popInt();
        }
    }

    public static class IMEvtGroupDelMemberRes extends IMEvtChannelBase {
        public Long                 mGid;
        public int                  mResCode;

        public IMEvtGroupDelMemberRes() {
            mEvtType = 310;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mGid = popInt64();
            mResCode = popInt();
        }
    }

    public static class IMEvtGroupAgreeJoinRes extends IMEvtChannelBase {
        public Long                 mGid;
        public int                  mResCode;

        public IMEvtGroupAgreeJoinRes() {
            mEvtType = 311;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mGid = popInt64();
            mResCode = popInt();
        }
    }

    /**
     * Carries only a group id; IMEvtGroupOpMyselfLeaveNotify below has the same layout with event
     * type 313.
     */
    public static class IMEvtGroupOpMyselfJoinNotify extends IMEvtChannelBase {
        public Long                 mGid;

        public IMEvtGroupOpMyselfJoinNotify() {
            mEvtType = 312;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mGid = popInt64();
        }
    }

    public static class IMEvtGroupOpMyselfLeaveNotify extends IMEvtChannelBase {
        public Long                 mGid;

        public IMEvtGroupOpMyselfLeaveNotify() {
            mEvtType = 313;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            mGid = popInt64();
        }
    }

}
