/*
 * Builds the outgoing requests of the peer-to-peer message channel. Each nested class stores its
 * constructor arguments and reports a fixed rtype through reqType. Its marshall pushes the fields
 * in a set order and then returns what super.marshall produces. That push order is the wire
 * layout, and it does not always follow the field or constructor-parameter order. Edits therefore
 * need to keep the marshall sequence, not the declarations, in step with the reader. Classes
 * without fields contribute only their request type.
 */
package com.im.protocol.channel;

import com.im.base.Marshallable;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class IMP2PMsgRequest extends IMChannelRequest {
    /**
     * 发送p2p消息给服务器
     */
    public static class IMReqSendP2PChatMsg extends IMChannelBaseReq {
        /**
         * Each request class here has its own rtype; 7 and 11 are not used. A duplicate value
         * would make two request kinds report the same reqType.
         */
        public static final int rtype = 2;

        private long mSDKMsgID;
        private String mToUserAccount;
        private int mMsgType;
        private String mLoadInfo;

        /**
         * This constructor leaves the id and type at zero and the account and load null.
         */
        public IMReqSendP2PChatMsg() {
        }

        public IMReqSendP2PChatMsg(long sdkMsgID, String toUserAccount, int msgType, String loadInfo) {
            this.mSDKMsgID = sdkMsgID;
            this.mToUserAccount = toUserAccount;
            this.mMsgType = msgType;
            this.mLoadInfo = loadInfo;
        }

        @Override
        public int reqType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushInt64(mSDKMsgID);
            // The recipient account uses pushString16 while the load uses pushString32; swapping
            // them changes the encoding of every byte after them.
            pushString16(mToUserAccount);
            pushInt(mMsgType);
            pushString32(mLoadInfo);
            // super.marshall is called after all pushes, so the fields above are already in place
            // when the bytes are returned.
            return super.marshall();
        }
    }

    public static class IMReqPullMsg extends IMChannelBaseReq {
        public static final int rtype = 3;

        private int mPushType;
        private int mSrcGroupID;
        private long mNotifySeqID;
        private int mPullCount;

        /**
         * There is no no-argument constructor, so all four pull parameters must be supplied.
         */
        public IMReqPullMsg(int pushtype, int srcGroupID, long notifySeqID, int pullCount) {
            this.mPushType = pushtype;
            this.mSrcGroupID = srcGroupID;
            this.mNotifySeqID = notifySeqID;
            this.mPullCount = pullCount;
        }

        @Override
        public int reqType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushInt(mPushType);
            pushInt(mSrcGroupID);
            // The notify sequence id is the only field pushed with pushInt64; the other three go
            // through pushInt.
            pushInt64(mNotifySeqID);
            pushInt(mPullCount);
            return super.marshall();
        }
    }

    public static class IMReqSetCommPushFlag extends IMChannelBaseReq {
        public static final int rtype = 4;
        private int mSetFlag;
        private Collection<Long> mSDKMsgID;

        public IMReqSetCommPushFlag(int setFlag, Collection<Long> SDKMsgID) {
            this.mSetFlag = setFlag;
            // The collection is stored by reference, so changes the caller makes to it before
            // marshall are what get pushed.
            this.mSDKMsgID = SDKMsgID;
        }

        @Override
        public int reqType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            pushInt(mSetFlag);
            // Pushed without a length type argument, unlike IMReqUploadReadInfo and
            // IMReqMultiPeerMessage, which pass E_SHORT.
            pushCollection(mSDKMsgID, Long.class);
            return super.marshall();
        }
    }

    public static class IMReqDataBaseTest extends IMChannelBaseReq {
        public static final int rtype = 5;

        public IMReqDataBaseTest() {
        }

        @Override
        public int reqType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            // No fields of its own are pushed, so the request is identified by rtype alone.
            return super.marshall();
        }
    }
    public static class IMReqAppTransNormalReq extends IMChannelBaseReq {
        public static final int rtype = 6;

        private short mSubAppKey;
        private int   mAppPacketType;
        private String mOriAppPacket;

        public IMReqAppTransNormalReq(short  subAppKey, int appPacketType, String oriAppPacket){
            this.mSubAppKey = subAppKey;
            this.mAppPacketType = appPacketType;
            this.mOriAppPacket = oriAppPacket;
        }
        @Override
        public int reqType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            // The sub-app key goes through pushShort to match its short type, ahead of the int
            // packet type and the packet string.
            pushShort(mSubAppKey);
            pushInt(mAppPacketType);
            pushString32(mOriAppPacket);
            return super.marshall();
        }
    }
    public static class IMReqGetCIMSignatureReq extends IMChannelBaseReq {
        public static final int rtype = 9;
        private String mToAccount;
        private byte[] mAppSignature;
        private long mGenTimeStamp;
        private byte[] mGenNonus;
        private int mAppSignType;

        public IMReqGetCIMSignatureReq(String toAccount, byte[] appSignature, long genTimeStamp, 
            byte[] genNonus, int appSignType){
            mToAccount = toAccount;
            mAppSignature = appSignature;
            mGenTimeStamp = genTimeStamp;
            // The signature and nonce arrays are kept by reference, not copied.
            mGenNonus = genNonus;
            mAppSignType = appSignType;
        }

        @Override
        public int reqType() {
            return rtype;
        }
        @Override
        public byte[] marshall() {
            // Signature and nonce are both byte arrays pushed with pushBytes, with the timestamp
            // between them; IMReqMultiPeerMessage carries its nonce as a String instead.
            pushString16(mToAccount);
            pushBytes(mAppSignature);
            pushInt64(mGenTimeStamp);
            pushBytes(mGenNonus);
            pushInt(mAppSignType);
            return super.marshall();
        }
    }
    public static class IMReqP2PChatMsgWithSignReq extends IMChannelBaseReq{
        /**
         * rtype 8 belongs to this class even though it is declared after the class using 9.
         */
        public static final int rtype = 8;
        private long mSdkMsgID;
        private String mToAccount;
        private int    mMsgType;
        private String mLoadInfo;
        private String mNickName;

        private Map<String, Integer>   mMapExtraInt;
        private Map<String, Boolean>   mMapExtraBool; 
        private Map<String, String>    mMapExtraString;

        /**
         * This shorter constructor leaves mNickName and the three extra maps null, so marshall
         * passes null to pushString32 and to each pushMap.
         */
        public IMReqP2PChatMsgWithSignReq(long sdkMsgID, String toAccount, int msgType, String loadInfo){
            this.mToAccount = toAccount;
            this.mSdkMsgID = sdkMsgID;
            this.mMsgType = msgType;
            this.mLoadInfo = loadInfo;
        }
        public IMReqP2PChatMsgWithSignReq(long sdkMsgID, String toAccount, int msgType, String loadInfo, 
            Map<String, Boolean>   mapExtraBool,
            Map<String, Integer>   mapExtraInt,
            Map<String, String>    mapExtraString,
            String nickName){
            this.mToAccount = toAccount;
            this.mSdkMsgID = sdkMsgID;
            this.mMsgType = msgType;
            this.mLoadInfo = loadInfo;
            this.mNickName = nickName;

            this.mMapExtraBool = mapExtraBool;
            this.mMapExtraInt = mapExtraInt;
            this.mMapExtraString = mapExtraString;
        }
        @Override
        public int reqType() {
            return rtype;
        }
        @Override
        public byte[] marshall() {
            pushInt64(mSdkMsgID);
            pushString16(mToAccount);
            pushInt(mMsgType);
            pushString32(mLoadInfo);
            // The nickname is pushed right after the load and before the maps, so it stays in the
            // layout even when the short constructor left it null.
            pushString32(mNickName);

            // The maps are pushed in the order bool, int, string, which follows the constructor
            // parameters rather than the field declarations.
            pushMap(mMapExtraBool, Boolean.class);
            pushMap(mMapExtraInt, Integer.class);
            pushMap(mMapExtraString, String.class);
            return super.marshall();
        }
    }

    public static class IMReqGetImageUploadHttpToken extends IMChannelBaseReq{
        public static final int rtype = 10;
        public IMReqGetImageUploadHttpToken(){
        }
        @Override
        public int reqType() {
            return rtype;
        }
        @Override
        public byte[] marshall() {
            return super.marshall();
        }

    }
    /**
     * There is no explicit constructor; the default one is used, and the request carries only its
     * type.
     */
    public static class IMReqUploadReadedMsgBeforeImOut extends IMChannelBaseReq{
        public static final int rtype = 12;
        @Override
        public int reqType() {
            return rtype;
        }
        @Override
        public byte[] marshall() {
            return super.marshall();
        }

    }
    public static class IMReqUploadReadInfo extends IMChannelBaseReq {
        public static final int rtype = 13;
        public Set<String> mPeerAccounts;
        public IMReqUploadReadInfo(Set<String> peerAccounts){
            this.mPeerAccounts = peerAccounts;
        }
        @Override
        public int reqType() {
            return rtype;
        }
        @Override
        public byte[] marshall() {
            // Passes E_SHORT as the length type for the account set, while IMReqSetCommPushFlag
            // pushes its collection without one.
            pushCollection(mPeerAccounts, String.class, Marshallable.ELenType.E_SHORT);
            return super.marshall();
        }
    }
    public static class IMReqSetLoginPullOfflineMsgCount extends IMChannelBaseReq {
        public static final int rtype = 14;
        /**
         * mCount is public and is read only when marshall runs, so a change after construction is
         * what gets sent.
         */
        public int mCount;
        public IMReqSetLoginPullOfflineMsgCount(int count){
            this.mCount = count;
        }
        @Override
        public int reqType() {
            return rtype;
        }
        @Override
        public byte[] marshall() {
            pushInt(mCount);
            return super.marshall();
        }
    }
    public static class IMReqMultiPeerMessage extends IMChannelBaseReq {
        public static final int rtype = 15;
        private long mSdkMsgID;
        private Set<String> mToAccounts;
        private int mMsgType;
        private String mLoadInfo;
        private byte[] mAppSignature;
        private long   mGenTimeStamp;
        private String  mGenNonus;
        private Map<String, Integer>   mMapExtraInt;
        private Map<String, Boolean>   mMapExtraBool; 
        private Map<String, String>    mMapExtraString;


        /**
         * The constructor takes the maps in the order bool, int, string, the same order marshall
         * pushes them.
         */
        public IMReqMultiPeerMessage(long sdkMsgId,
                Set<String> toAccs, 
                int msgType,
                String loadInfo,
                byte[] sign,
                long ts,
                String nonce, 
                Map<String, Boolean>   mapExtraBool,
                Map<String, Integer>   mapExtraInt,
                Map<String, String>    mapExtraString)
        {
            this.mSdkMsgID = sdkMsgId;
            this.mMsgType  = msgType;
            this.mLoadInfo = loadInfo;
            this.mAppSignature = sign;
            this.mGenTimeStamp = ts;
            this.mGenNonus = nonce;
            this.mToAccounts = toAccs;

            this.mMapExtraBool = mapExtraBool;
            this.mMapExtraInt = mapExtraInt;
            this.mMapExtraString = mapExtraString;
        }

        @Override
        public int reqType() {
            return rtype;
        }

        @Override
        public byte[] marshall() {
            // Unlike IMReqP2PChatMsgWithSignReq, the type follows the id directly and the
            // recipients come after the signature fields. For a send to two accounts, the bytes
            // hold id, type, load, signature, timestamp and nonce, then the two-element account
            // set, then the three maps.
            pushInt64(mSdkMsgID);
            pushInt(mMsgType);
            pushString32(mLoadInfo);
            pushBytes(mAppSignature);
            pushInt64(mGenTimeStamp);
            // The nonce is a String here, pushed with pushString16, whereas
            // IMReqGetCIMSignatureReq sends its nonce as raw bytes.
            pushString16(mGenNonus);
            pushCollection(mToAccounts, String.class, Marshallable.ELenType.E_SHORT);
            pushMap(mMapExtraBool, Boolean.class);
            pushMap(mMapExtraInt,  Integer.class);
            pushMap(mMapExtraString,  String.class);

            return super.marshall();
        }
    }

}
