/*
 * Wraps play-related room operations as static calls into native code through Core.callNative,
 * following the same three shapes as SmallRoomModel. markMsgAsRead encodes its argument and
 * discards the reply. getMsgExpireTime decodes a single long from the reply. The send methods
 * register a callback with Core.addCallback and write the returned id as the first field of the
 * payload. Core's callback registry is the only shared state, and removeCallback lets callers drop
 * entries from it.
 */
package nativemap.java;

import com.yy.wrapper.PacketReader;
import com.yy.wrapper.PacketWriter;

import java.nio.ByteBuffer;

import nativemap.java.callback.SmallRoomPlayModelCallback;

public class SmallRoomPlayModel {
    /**
     * Delegates to Core so a callback object passed to one of the send methods can be
     * unregistered.
     */
    public static void removeCallback(Object object){
        Core.removeCallback(object);
    }
    //标记某条消息为已读
    public static void markMsgAsRead( long uniqID){
        PacketWriter _stm = new PacketWriter();
        // Only the message's long id is sent, and the reply is ignored.
        _stm.writeLong( uniqID );
        byte[] _data = _stm.toByteArray();
        Core.callNative(190, _data);
    }
    //获取聊天记录的过期时间
    public static long getMsgExpireTime(){
        byte[] _data = Core.callNative(191, null);
        // A null reply yields 0, which callers cannot tell apart from a reported expiry of 0.
        if (null == _data) return 0;
        ByteBuffer _buffer = ByteBuffer.wrap(_data);
        PacketReader _stm = new PacketReader(_buffer);
        return _stm.readLong();
    }
    //查询夜聊身份请求
    public static void sendQueryNightTeaseModeReq( Types.TQueryType queryType, SmallRoomPlayModelCallback.SendQueryNightTeaseModeReqCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        // The query type enum is sent as its int value; a null queryType throws after the callback
        // is registered.
        _stm.writeInt( queryType.getValue() );
        byte[] _data = _stm.toByteArray();
        Core.callNative(423, _data);
    }
    //进入夜聊房
    public static void sendEnterNightTeaseZoneReq(SmallRoomPlayModelCallback.SendEnterNightTeaseZoneReqCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        // Payload is only the callback id.
        _stm.writeInt( _cbId );
        byte[] _data = _stm.toByteArray();
        Core.callNative(424, _data);
    }
    //UI退到后台/逻辑退出
    public static void sendLeaveNightTeaseZoneReq(SmallRoomPlayModelCallback.SendLeaveNightTeaseZoneReqCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        byte[] _data = _stm.toByteArray();
        Core.callNative(425, _data);
    }
    //发送夜聊消息请求
    public static void sendNightTeaseMsgReq( Types.TNightTeaseMsgType msgType, String msg, long dragUser, SmallRoomPlayModelCallback.SendNightTeaseMsgReqCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        // Layout: callback id, message type value, message text, then the dragUser id as a long.
        _stm.writeInt( msgType.getValue() );
        _stm.writeString( msg );
        _stm.writeLong( dragUser );
        byte[] _data = _stm.toByteArray();
        Core.callNative(426, _data);
    }
    //查询发现页夜聊房信息请求
    public static void sendQueryNightTeaseMsgInFindPageReq(SmallRoomPlayModelCallback.SendQueryNightTeaseMsgInFindPageReqCallback callback) {
        // Like the other argument-free requests here, the payload carries nothing but the callback
        // id.
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        byte[] _data = _stm.toByteArray();
        Core.callNative(427, _data);
    }
    //查询夜聊拉取自己的夜聊身份请求
    public static void sendQueryMyNightTeaseMsgReq(SmallRoomPlayModelCallback.SendQueryMyNightTeaseMsgReqCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        byte[] _data = _stm.toByteArray();
        Core.callNative(428, _data);
    }
    //查询UserNightStatusInfos请求
    public static void sendQueryUserNightStatusInfosReq(SmallRoomPlayModelCallback.SendQueryUserNightStatusInfosReqCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        byte[] _data = _stm.toByteArray();
        Core.callNative(429, _data);
    }
    //发送房间记录user1被user2举报，user1是被举报人
    public static void sendNightTeaseReportReq( long uid, SmallRoomPlayModelCallback.SendNightTeaseReportReqCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        // The uid written here is the single long argument after the callback id.
        _stm.writeLong( uid );
        byte[] _data = _stm.toByteArray();
        Core.callNative(430, _data);
    }
    //查询进房系统提示文本请求
    public static void sendQueryNightTeaseRecommandTextReq(SmallRoomPlayModelCallback.SendQueryNightTeaseRecommandTextReqCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        byte[] _data = _stm.toByteArray();
        Core.callNative(431, _data);
    }

}
