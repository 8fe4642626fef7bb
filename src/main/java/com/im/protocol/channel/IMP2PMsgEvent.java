/*
 * Decodes peer-to-peer message channel events from bytes: send results and timeouts, received
 * messages, signature requests, upload tokens, multi-send results and system messages. Each nested
 * event class sets its own mEvtType in its constructor. In unmarshall it calls the base unmarshall
 * first and then pops its own fields in a fixed order. That pop sequence is the payload layout, so
 * adding, removing or reordering one pop shifts every value read after it.
 */
package com.im.protocol.channel;

import com.im.protocol.base.IMP2PMsgProtocol;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IMP2PMsgEvent extends IMChannelEvent {
    /**
     * 发送消息给服务器，如果服务器超时没响应会返回这个错误事件
     */
    public static class IMEvtSendP2PMsgTimeOut extends IMEvtChannelBase{
        public String mPeerAccount;
        public long mSDKMsgID;
        public int mMsgType;
        public boolean mNeedCheckRelationship;
        public IMEvtSendP2PMsgTimeOut(){
            // Each event class in this file sets a different mEvtType, covering 0 through 9, so
            // the value tells which class the bytes were decoded into.
            mEvtType = 1;
        }
        /**
         * The peer account is read with popString32, while several events below use popString16
         * for accounts. Each variant must match how the payload was written, or every later field
         * is read from the wrong place.
         */
        public void unmarshall(byte[] input){
            // Every event calls the base unmarshall before its own pops, so its fields are read
            // after whatever the base class takes from the input.
            super.unmarshall(input);
            mPeerAccount = popString32();
            mSDKMsgID = popInt64();
            mMsgType = popInt();
            mNeedCheckRelationship = popBool();
        }
    }
    public static class IMEvtSendP2PMsgRes extends IMEvtChannelBase{
        public long mPeerUserID;
        public long mSDKMsgID;
        public int mMsgType;
        public IMEvtSendP2PMsgRes(){
            mEvtType = 0;
        }
        public void unmarshall(byte[] input){
            super.unmarshall(input);
            // Reports the peer as a numeric user id, whereas the timeout event above carries an
            // account string.
            mPeerUserID = popInt64();
            mSDKMsgID = popInt64();
            mMsgType = popInt();
        }
    }
    
    public static class IMEvtRecvP2PMsg extends IMEvtChannelBase{
        public Map<Long, IMP2PMsgProtocol.P2PMsgList> mMapP2PMsgList;
        public IMEvtRecvP2PMsg(){
            mEvtType = 2;
        }
        public void unmarshall(byte[] input){
            super.unmarshall(input);
            // The unchecked cast relies on popMap building Long keys and P2PMsgList values from
            // the two class arguments passed to it.
            mMapP2PMsgList = (Map<Long, IMP2PMsgProtocol.P2PMsgList>) popMap(Long.class, IMP2PMsgProtocol.P2PMsgList.class);
        }
    }
    public static class IMEvtRecvP2PMsg2 extends IMEvtChannelBase{
        public Map<Long, IMP2PMsgProtocol.P2PMsgList2> mMapP2PMsgList;
        public IMEvtRecvP2PMsg2(){
            mEvtType = 6;
        }
        public void unmarshall(byte[] input){
            super.unmarshall(input);
            // Same layout as IMEvtRecvP2PMsg, but with P2PMsgList2 values and event type 6.
            mMapP2PMsgList = (Map<Long, IMP2PMsgProtocol.P2PMsgList2>) popMap(Long.class, IMP2PMsgProtocol.P2PMsgList2.class);
        }
    }
    public static class IMEvtAskForAppSignature extends IMEvtChannelBase{
        public String mMyAccount;
        public long mAppKey;
        public ArrayList<String> mToAccounts;
        public IMEvtAskForAppSignature(){
            mEvtType = 3;
        }
        public void unmarshall(byte[] input){
            super.unmarshall(input);
            mMyAccount = popString16();
            mAppKey = popInt64();
            // popCollection is given ArrayList.class as the container, and the cast to
            // ArrayList<String> depends on that.
            mToAccounts = (ArrayList<String>)popCollection(ArrayList.class, String.class);
        }
    }
    public static class IMEvtSendP2PMsgResWithSign extends IMEvtChannelBase{
        public String mToAccount;
        public long mSdkMsgID;
        public int mMsgType; 
        public int mResCode;
        public IMEvtSendP2PMsgResWithSign(){
            mEvtType = 4;
        }
        public void unmarshall(byte[] input){
            super.unmarshall(input);
            mToAccount = popString16();
            mSdkMsgID  = popInt64();
            mMsgType   = popInt();
            mResCode   = popInt();
        }
    }
    public static class IMEvtGetImageUploadHttpToken extends IMEvtChannelBase{
        public String mToken;
        public IMEvtGetImageUploadHttpToken(){
            mEvtType = 5;
        }
        public void unmarshall(byte[] input){
            super.unmarshall(input);
            mToken = popString16();
        }
    }
    public static class IMEvtMultiSendMsgRes extends IMEvtChannelBase{
        public Set<String> mToAccs;
        public long mMsgId;
        public int mMsgType;
        public int mResCode;

        public IMEvtMultiSendMsgRes(){
            mEvtType = 7;
        }
        public void unmarshall(byte[] input){
            super.unmarshall(input);
            // The container passed here is HashSet.class, which matches the Set type of mToAccs.
            mToAccs = (Set<String>) popCollection(HashSet.class, String.class);
            mMsgId = popInt64();
            mMsgType = popInt();
            mResCode  = popInt();
        }
    }
    public static class IMEvtRecvAppSysMsg extends IMEvtChannelBase{
        public int mMsgType;
        public byte[] mMsgLoad;
        public IMEvtRecvAppSysMsg(){
            mEvtType = 8;
        }
        public void unmarshall(byte[] input){
            super.unmarshall(input);
            mMsgType = popInt();
            // The load stays a raw byte array; nothing in this class interprets it according to
            // mMsgType.
            mMsgLoad = popBytes();
        }

    }
    public static class IMEvtPullSysMsgRes extends IMEvtChannelBase{
        public int mIdcId;
        public long mPushSeqId;
        public ArrayList<IMP2PMsgProtocol.SysMsgItem> mSysMsgs;
        public IMEvtPullSysMsgRes(){
            mEvtType = 9;
        }
        public void unmarshall(byte[] input){
            super.unmarshall(input);
            mIdcId = popInt();
            mPushSeqId = popInt64();
            // The system message list comes after the IDC id and push sequence id, with each
            // element decoded as a SysMsgItem.
            mSysMsgs = (ArrayList<IMP2PMsgProtocol.SysMsgItem>) popCollection(ArrayList.class, IMP2PMsgProtocol.SysMsgItem.class);
        }
    }
}
