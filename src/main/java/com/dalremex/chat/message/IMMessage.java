/*
 * Holds the state that every chat message shares and leaves delivery to subclasses through the
 * abstract send(). Constructors fill in the ID, the type and a private-chat default, and create
 * the three extra maps that the typed put/get helpers wrap. Subclasses read the protected fields
 * directly when they build requests, so setters must run before send(). The nested classes only
 * hold int constants for chat type, direction and status; the fields store plain ints with no
 * range check. compareTo orders messages by mMsgTime.
 */
package com.dalremex.chat.message;

import com.im.base.IMOutletBase;
import com.dalremex.common.AppSignature;
import com.dalremex.common.ImConst;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 消息父类，所有消息必须继承该类，可扩展属性请参照下类：
 * 
 * @see TextMessage
 * @see MediaMessage
 * @see ImageMessage
 *
 */
public abstract class IMMessage implements Comparable<IMMessage>  {

    /**
     * 消息类型定义
     *
     * @see TextMessage
     * @see ImageMessage
     * @see MediaMessage
     * @see VoiceMessage
     *
     */
	public static class MessageType implements ImConst.ImConstMsgType {
	}
	
	/**
	 * 消息聊天类型定义，单聊、群聊和多人聊天三种
	 *
	 * @see #PRIVATE_CHAT
	 * @see #GROUP_CHAT
	 * @see #MULTI_CHAT
	 *
	 */
	public static class ChatType {
		/**
		 * 私聊
		 */
		public static final int PRIVATE_CHAT = 0;
		/**
		 * 群聊
		 */
		public static final int GROUP_CHAT = 1;
		/**
		 * 多人聊天
		 */
		public static final int MULTI_CHAT = 2;
	}
	
	/**
	 * 消息传输方向，发送和接收两种方向
	 *
	 * @see #SEND
	 * @see #RECV
	 *
	 */
    public static class MsgDirection {
    	/**
    	 * 发送消息
    	 */
        public static final int SEND = 0x00;
        /**
         * 接收消息
         */
        public static final int RECV = 0x01;
    }

    /**
     * 消息状态，描述消息的发送状态
     *
     * @see #SUCCESS
     * @see #FAILED
     * @see #TIMEOUT
     * @see #UNSEND
     * @see #SENDING
     *
     */
    public static class MsgStatus {
    	/**
    	 * 发送成功
    	 */
        public static final int SUCCESS = 0x00;
        /**
         * 发送失败
         */
        public static final int FAILED = 0x01;
        /**
         * 发送超时
         */
        public static final int TIMEOUT = 0x02;
        /**
         * 未发送
         */
        public static final int UNSEND = 0x03;
        /**
         * 发送中
         */
        public static final int SENDING = 0x04;
    }

    /**
     * 目标账户，表示消息发送对象
     */
    protected String mAccount = "";
    /**
     * 昵称，表示消息发送对象的“昵称”，用户选填
     */
    protected String mNickName = "";
    /**
     * 目标群ID，表示消息发送的群
     */
    protected long mGroupId;
    /**
     * 多人聊天的目标账户集合
     */
    protected Set<String> mToAccounts;
    /**
     * 应用包签名
     */
    protected AppSignature mAppSign = null; // 应用包签名
    /**
     * 消息ID
     */
    protected long mMsgID;
    /**
     * 消息内容，在TextMessage表示文字消息，在MediaMessage表示文件路径
     */
    protected String mMsgContent = "";
    /**
     * 消息发送时间戳
     */
    protected long mMsgTime;
    /**
     * 消息类型
     *
     * @see MessageType
     *
     */
    protected int mMsgType;
    /**
     * 聊天类型
     *
     * @see ChatType
     *
     */
    protected int mChatType;
    /**
     * 消息扩展标签和值（Boolean类型）
     * <br/>用于用户自定义标签
     */
    protected Map<String, Boolean> mMapExtraBool;
    /**
     * 消息扩展标签和值（Integer类型）
     */
    protected Map<String, Integer> mMapExtraInt;
    /**
     * 消息扩展标签和值（String类型）
     */
    protected Map<String, String> mMapExtraString;
    /**
     * 消息传输方向
     *
     * @see MsgDirection
     *
     */
    protected int mDirection;

    /**
     * 消息传输状态
     *
     * @see MsgStatus
     *
     */
    protected int mStatus;

    /**
     * 消息读取状态
     */
    protected boolean mIsReaded = false;
    
    /**
     * 消息通用属性集合创建函数，消息类型定义和用户协商
     *
     * @param msgType 消息类型
     */
    protected IMMessage(int msgType) {
        // New messages take their ID from IMOutletBase.getSeqID(); the two-argument constructor is
        // the way to supply one instead.
        mMsgID = IMOutletBase.getSeqID();
        mMsgType = msgType;
        // PRIVATE_CHAT is the default, so a send with no setChatType call goes to mAccount.
        mChatType = ChatType.PRIVATE_CHAT;
        // The maps start empty rather than null, so put*Extra calls store values and get*Extra
        // calls fall back to their defaults.
        mMapExtraBool = new HashMap<String, Boolean>();
        mMapExtraInt = new HashMap<String, Integer>();
        mMapExtraString = new HashMap<String, String>();
        // mAppSign starts as an AppSignature built from empty bytes, 0 and an empty string, so a
        // multi-chat send can read its fields without a setAppSignature call.
        mAppSign = new AppSignature("".getBytes(), 0L, "");
    }
    
    /**
     * 消息通用属性集合创建函数，消息类型定义和用户协商
     *
     * @param msgType 消息类型
     * @param msgID 消息ID
     */
    protected IMMessage(int msgType, long msgID) {
        // Same defaults as the one-argument constructor, but msgID is taken as given, with no
        // check against other messages' IDs.
        mMsgID = msgID;
        mMsgType = msgType;
        mChatType = ChatType.PRIVATE_CHAT;
        mMapExtraBool = new HashMap<String, Boolean>();
        mMapExtraInt = new HashMap<String, Integer>();
        mMapExtraString = new HashMap<String, String>();
        mAppSign = new AppSignature("".getBytes(), 0L, "");
    }
    
    /**
     * 消息通用属性集合拷贝函数
     *
     * @param msg 	原始消息
     */
    protected IMMessage(IMMessage msg) {
    	// Copies type, content, ID, target, group, time and nickname. mToAccounts, direction,
    	// status and the read flag are not taken from msg and keep their defaults: null, SEND and
    	// SUCCESS (both 0), and false.
    	mChatType = msg.getChatType();
    	mMsgType = msg.getMsgType();
    	mMsgContent = msg.getContent();
    	mMsgID = msg.getMsgId();
    	mAccount = msg.getAccount();
    	mGroupId = msg.getGroupId();
    	mMsgTime = msg.getMsgTime();
    	mNickName = msg.getNickName();
    	
    	// The getters return the fields themselves, so the copy shares the same three map objects
    	// as msg, and an extra put on either one shows on both.
    	mMapExtraBool = msg.getExtraBooleanMap();
    	mMapExtraInt = msg.getExtraIntMap();
    	mMapExtraString = msg.getExtraStringMap();
    	// The signature is reset, not copied from msg.
    	mAppSign = new AppSignature("".getBytes(), 0L, "");
    }

    /**
     * 发送消息，由各子类实现
     *
     */
    public abstract void send();

    /**
     * 设置消息发送目标对象
     */
    public void setAccount(String account) {
    	mAccount = account;
    }
    
    /**
     * 获取消息发送目标对象
     */
    public String getAccount() {
        return mAccount;
    }
    
    /**
     * 设置消息发送目标对象的“昵称”，用户自定义
     */
    public void setNickName(String nick) {
    	mNickName = nick;
    }
    
    /**
     * 获取消息发送目标对象的“昵称”，用户自定义
     */
    public String getNickName() {
        return mNickName;
    }
    
    /**
     * 设置消息目标群ID
     */
    public void setGroupId(long groupId) {
    	mGroupId = groupId;
    }
    
    /**
     * 获取消息目标群ID
     */
    public long getGroupId() {
        return mGroupId;
    }
    
    /**
     * 设置多人聊天的目标对象集合
     */
    public void setAccounts(Set<String> toAccounts) {
    	// Stores the set reference as given; only the multi-chat branch of send reads it.
    	mToAccounts = toAccounts;
    }
    
    /**
     * 获取多人聊天的目标对象集合
     */
    public Set<String> getAccounts() {
        return mToAccounts;
    }
    
    /**
     * 设置消息签名
     */
    public void setAppSignature(AppSignature appSign) {
    	mAppSign = appSign;
    }
    
    /**
     * 获取消息签名
     */
    public AppSignature getAppSignature() {
    	// A null signature, for example after setAppSignature(null), is replaced with a fresh
    	// empty one, so this getter never returns null.
    	if (mAppSign == null) {
    		mAppSign = new AppSignature("".getBytes(), 0L, "");
    	}
        return mAppSign;
    }

    /**
     * 设置消息Content。在TextMessage表示文字消息，在MediaMessage表示文件路径
     */
    public void setContent(String content) {
    	mMsgContent = content;
    }
    
    /**
     * 获取消息Content。在TextMessage表示文字消息，在MediaMessage表示文件路径
     */
    public String getContent() {
        return mMsgContent;
    }
    
    /**
     * 设置消息聊天类型，在构造函数中已经默认私聊
     */
    public void setChatType(int chatType) {
    	mChatType = chatType;
    }
    
    /**
     * 获取消息聊天类型
     */
    public int getChatType() {
        return mChatType;
    }
    
    /**
     * 设置消息发送时间戳
     */
    public void setMsgTime(long time) {
    	mMsgTime = time;
    }
    
    /**
     * 获取消息发送时间戳
     */
    public long getMsgTime() {
        return mMsgTime;
    }
    
    /**
     * 获取消息ID
     */
    public long getMsgId() {
        return mMsgID;
    }
    
    /**
     * 获取消息类型
     *
     * @see MessageType
     *
     */
    public int getMsgType() {
    	return mMsgType;
    }
    
    /**
     * 设置消息string extra信息
     *
     * @param key string类型消息标识
     * @param value string类型的String类型数据
     */
    public void putStringExtra(String key, String value) {
        // Does nothing when setExtraStringMap has replaced the map with null; a repeated key
        // overwrites its earlier value.
        if (mMapExtraString != null) {
            mMapExtraString.put(key, value);
        }
    }
    
    /**
     * 获取消息string extra信息
     *
     * @param key string类型消息标识
     * @return 返回string类型的String类型数据
     */
    public String getStringExtra(String key) {
        // Returns null both for a missing key and for a null map, so the two cases look the same
        // to the caller.
        return mMapExtraString != null ? mMapExtraString.get(key) : null;
    }
    
    /**
     * 设置消息boolean extra信息
     *
     * @param key string类型消息标识
     * @param value boolean类型的Boolean类型数据
     */
    public void putBooleanExtra(String key, boolean value) {
        if (mMapExtraBool != null) {
            mMapExtraBool.put(key, value);
        }
    }
    
    /**
     * 获取消息boolean extra信息
     *
     * @param key string类型消息标识
     * @param defaultValue boolean类型的Boolean类型数据，当查询得不到信息时返回defaultValue
     * @return 返回boolean类型的Boolean类型数据
     */
    public boolean getBooleanExtra(String key, boolean defaultValue) {
        // Falls back to defaultValue when the map is null, the key is absent or the stored Boolean
        // is null; for example, with no "x" entry, getBooleanExtra("x", true) returns true.
        if (mMapExtraBool != null) {
            Boolean tmp = mMapExtraBool.get(key);
	        if (tmp != null) {
	            defaultValue = tmp;
	        }
        }
        return defaultValue;
    }
    
    /**
     * 设置消息integer extra信息
     *
     * @param key string类型消息标识
     * @param value int类型的Integer类型数据
     */
    public void putIntegerExtra(String key, int value) {
        // The int is boxed to Integer; like the other put helpers, it is ignored when the map is
        // null.
        if (mMapExtraInt != null) {
            mMapExtraInt.put(key, value);
        }
    }
    
    /**
     * 获取消息integer extra信息
     *
     * @param key string类型消息标识
     * @param defaultValue 当查询得不到信息时返回defaultValue
     * @return int类型的Integer类型数据
     */
    public int getIntegerExtra(String key, int defaultValue) {
        // Same fallback as getBooleanExtra: with {"len"=5}, getIntegerExtra("len", 0) gives 5 and
        // getIntegerExtra("other", 0) gives 0.
        if (mMapExtraInt != null) {
            Integer tmp = mMapExtraInt.get(key);
            if (tmp != null)
                defaultValue = tmp;
        }
        return defaultValue;
    }

    /**
     * 获取消息boolean extra信息Maps
     */
    public Map<String, Boolean> getExtraBooleanMap() {
    	// Returns the live map, not a copy, so changes made through it reach the request that
    	// send() builds.
    	return mMapExtraBool;
    }
    
    /**      
     * 设置消息boolean extra信息Maps
     */ 
    public void setExtraBooleanMap(Map<String, Boolean> map) {
    	// Replaces the map by reference; passing null makes putBooleanExtra ignore later calls and
    	// getBooleanExtra return its default.
    	mMapExtraBool = map;
    }
    
    /**
     * 获取消息integer extra信息Maps
     *
     * @return  Map<String, Integer> 
     */
    public Map<String, Integer> getExtraIntMap() {
    	return mMapExtraInt;
    }
    
    /**      
     * 设置消息integer extra信息Maps
     */ 
    public void setExtraIntMap(Map<String, Integer> map) {
    	mMapExtraInt = map;
    }
    
    /**
     * 获取消息string extra信息Maps
     *
     * @return  Map<String, String> 
     */
    public Map<String, String> getExtraStringMap() {
    	return mMapExtraString;
    }
    
    /**      
     * 设置消息string extra信息Maps
     */ 
    public void setExtraStringMap(Map<String, String> map) {
    	mMapExtraString = map;
    }
    
    /**
     * 设置消息传输方向
     *
     * @see MsgDirection
     *
     */
    public void setDirection(int direction) {
    	// No range check: any int is stored, not only the MsgDirection constants.
    	mDirection = direction;
    }
    
    /**
     * 获取消息传输方向
     *
     * @see MsgDirection
     *
     */
    public int getDirection() {
        return mDirection;
    }
    
    /**
     * 设置消息传输状态
     *
     * @see MsgStatus
     *
     */
    public void setStatus(int status) {
    	mStatus = status;
    }
    
    /**
     * 获取消息传输状态
     *
     * @see MsgStatus
     *
     */
    public int getStatus() {
        return mStatus;
    }
    
    /**
     * 设置消息读取状态
     */
    public void setRead(boolean value) {
    	mIsReaded = value;
    }
    
    /**
     * 获取消息读取状态
     */
    public boolean getRead() {
        return mIsReaded;
    }

    /**
     * 消息比较，按消息时间排序
     */
    @Override
    public int compareTo(IMMessage another) {
	// Orders ascending by mMsgTime; comparing rather than subtracting avoids int overflow for
	// far-apart times. Times 100 against 200 give -1, and equal times give 0, so a stable sort
	// such as Collections.sort keeps such messages in their prior order.
	if (this.getMsgTime() > another.getMsgTime())
	    return 1;
	else if (this.getMsgTime() < another.getMsgTime())
	    return -1;
	else
	    return 0;
    }
}
