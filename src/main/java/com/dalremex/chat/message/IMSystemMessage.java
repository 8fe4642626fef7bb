/*
 * Carries a system message's type, ID and raw payload bytes, set once in the constructor and read
 * through three getters; the payload array is stored and returned by reference.
 */
package com.dalremex.chat.message;

/**
 * 系统消息类
 */
public class IMSystemMessage {
    /**  消息类型  */
    protected int msgType;
    /**  消息ID  */
    protected long msgId;
    /**  消息内容  */
    protected byte[] msgLoadInfo;

    /**
     * loadInfo is kept without copying, so later changes to the caller's array show through
     * getSysMsgBody.
     */
    public IMSystemMessage(int type, long msgid, byte[] loadInfo) {
        msgType = type;
        msgId = msgid;
        msgLoadInfo = loadInfo;
    }

    /**
     * 获取消息类型
     *
     * @see IMMessage.MessageType
     *
     */
    public int getSysMsgType() {
        return msgType;
    }
    
    /**
     * 获取消息ID
     */
    public long getSysMsgId() {
        return msgId;
    }
    
    /**
     * 获取消息内容
     */
    public byte[] getSysMsgBody() {
        return msgLoadInfo;
    }

}
