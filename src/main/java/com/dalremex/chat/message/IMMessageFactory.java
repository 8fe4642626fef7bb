package com.dalremex.chat.message;

/**
 * 消息工厂类：<br/>
 * 发送消息创建函数：<br/>
 * createSendMessage(int msgType)  ---- 发送消息由SDK生成ID<br/>
 * 或<br/>
 * createSendMessage(int msgType, long msgId)  ---- 发送消息由用户生成ID<br/>
 *
 * 接收消息创建函数：<br/>
 * createRecvMessage(int msgType)  ---- 接收消息由SDK生成ID<br/>
 * 或<br/>
 * createRecvMessage(int msgType, long msgId)  ---- 接收消息由用户生成ID<br/>
 */
public class IMMessageFactory {

    /**
     * 发送消息创建函数：发送消息ID由SDK生成
     *
     * @param msgType 消息类型
     *
     * @see IMMessage.MessageType
     *
     */
    public static IMMessage createSendMessage(int msgType) {
            // msgType must be one createMessage maps (0 text, 1 image, 2 voice, 3 media, 10
            // custom); other values produce no message. A sent message starts as read, SEND and
            // UNSEND.
            IMMessage message = null;
            message = IMMessageFactory.createMessage(msgType);
            message.setRead(true);
            message.setDirection(IMMessage.MsgDirection.SEND);
            message.setStatus(IMMessage.MsgStatus.UNSEND);
            return message;
    }
    
    /**
     * 接收消息创建函数：接收消息ID由SDK生成
     *
     * @param msgType 消息类型
     *
     * @see IMMessage.MessageType
     *
     */
    public static IMMessage createRecvMessage(int msgType) {
    		// A received message starts as unread, RECV and SUCCESS.
    		IMMessage message = null;
            message = IMMessageFactory.createMessage(msgType);
            message.setRead(false);
            message.setDirection(IMMessage.MsgDirection.RECV);
            message.setStatus(IMMessage.MsgStatus.SUCCESS);
            return message;
    }
    
    /**
     * 发送消息创建函数：发送消息ID由用户生成
     *
     * @param msgType 消息类型
     * @param msgId 消息ID
     *
     * @see IMMessage.MessageType
     *
     */
    public static IMMessage createSendMessage(int msgType, long msgId) {
        // The caller-chosen ID is used as given, and the same msgType restriction as
        // createSendMessage(int) applies.
        IMMessage message = null;
        message = IMMessageFactory.createMessage(msgType, msgId);
        message.setRead(true);
        message.setDirection(IMMessage.MsgDirection.SEND);
        message.setStatus(IMMessage.MsgStatus.UNSEND);
        return message;
    }
    
    /**
     * 接收消息创建函数：接收消息ID由用户生成
     *
     * @param msgType 消息类型
     * @param msgId 消息ID
     *
     * @see IMMessage.MessageType
     *
     */
    public static IMMessage createRecvMessage(int msgType, long msgId) {
    		IMMessage message = null;
            message = IMMessageFactory.createMessage(msgType, msgId);
            message.setRead(false);
            message.setDirection(IMMessage.MsgDirection.RECV);
            message.setStatus(IMMessage.MsgStatus.SUCCESS);
            return message;
    }
    
    /**
     * 生成消息函数，消息Id由SDK提供自增长ID
     *
     * @param msgType 消息类型
     *
     * @see IMMessage.MessageType
     * @see TextMessage
     * @see ImageMessage
     * @see MediaMessage
     * @see VoiceMessage
     * @see CustomMessage
     *
     */
    private static IMMessage createMessage(int msgType) {
        // Returns null for any msgType other than 0, 1, 2, 3 or 10. Branch order does not matter
        // because each branch tests equality.
        IMMessage message = null;
        if (msgType == 0) { // 文本
            message = new TextMessage(msgType);
        } else if (msgType == 1) { // 图片
            message = new ImageMessage(msgType);
        } else if (msgType == 3) { // 多媒体
            message = new MediaMessage(msgType);
        } else if (msgType == 2) { // 语音
            message = new VoiceMessage(msgType);
        } else if (msgType == 10) {// 自定义消息
            message = new CustomMessage(msgType);
        }
        return message;
    }
    
    /**
     * 生成消息函数，消息Id由用户生成
     *
     * @param msgType 消息类型
     * @param msgId 消息ID
     *
     * @see IMMessage.MessageType
     * @see TextMessage
     * @see ImageMessage
     * @see MediaMessage
     * @see VoiceMessage
     * @see CustomMessage
     *
     */
    private static IMMessage createMessage(int msgType, long msgId) {
        // Mirrors createMessage(int) but passes msgId through to the subclass constructor.
        IMMessage message = null;
        if (msgType == 0) { // 文本
            message = new TextMessage(msgType, msgId);
        } else if (msgType == 1) { // 图片
            message = new ImageMessage(msgType, msgId);
        } else if (msgType == 3) { // 多媒体
            message = new MediaMessage(msgType, msgId);
        } else if (msgType == 2) { // 语音
            message = new VoiceMessage(msgType, msgId);
        } else if (msgType == 10) {// 自定义消息
            message = new CustomMessage(msgType, msgId);
        }
        return message;
    }
}
