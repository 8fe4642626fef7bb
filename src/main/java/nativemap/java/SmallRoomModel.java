/*
 * Exposes small-room operations as static methods that cross into native code through
 * Core.callNative, handing it a byte array built with PacketWriter and, for queries, decoding the
 * returned bytes with PacketReader. Apart from removeCallback, each method takes one of three
 * shapes. Getters pass a null payload and decode one value or list from the reply. Setters encode
 * their arguments, if any, and discard the reply. The send methods that take a callback first
 * register it with Core.addCallback and write the returned id ahead of their arguments. The class
 * keeps no state of its own; the only shared state is Core's callback registry.
 */
package nativemap.java;

import com.yy.wrapper.PacketReader;
import com.yy.wrapper.PacketWriter;

import java.nio.ByteBuffer;
import java.util.List;

import nativemap.java.callback.SmallRoomModelCallback;

/**
 * All members are static, so there is nothing to construct; every call goes straight through to
 * Core with a constant chosen per method.
 */
public class SmallRoomModel {
    /**
     * Forwards to Core's registry so a caller can drop a callback object it earlier handed to one
     * of the send methods below.
     */
    public static void removeCallback(Object object){
        Core.removeCallback(object);
    }
    //退出SmallRoom房间
    public static void quitSmallRoom(){
        // No arguments are needed, so the payload is null and whatever Core.callNative returns is
        // ignored.
        Core.callNative(169, null);
    }
    //加入SmallRoom房间
    public static void joinSmallRoom( Types.SRoomId roomId, String password, boolean isCommonUserAutoSeat, Types.TPlayType playType){
        // The order of writes below defines the byte layout sent to native code: room id,
        // password, auto-seat flag, then the play type as an int. Reordering them changes what is
        // sent. A null playType throws NullPointerException at getValue before anything reaches
        // Core.
        PacketWriter _stm = new PacketWriter();
        _stm.writeMarshallable( roomId );
        _stm.writeString( password );
        _stm.writeBoolean( isCommonUserAutoSeat );
        _stm.writeInt( playType.getValue() );
        byte[] _data = _stm.toByteArray();
        Core.callNative(170, _data);
    }
    //获取自己的房间信息
    public static Types.SRoomInfo getMyRoomInfo(){
        // A null reply means there is nothing to decode and null is returned; otherwise exactly
        // one SRoomInfo is read from the start of the bytes and any trailing bytes are left
        // unread.
        byte[] _data = Core.callNative(171, null);
        if (null == _data) return null;
        ByteBuffer _buffer = ByteBuffer.wrap(_data);
        PacketReader _stm = new PacketReader(_buffer);
        return _stm.readMarshallable( Types.SRoomInfo.class );
    }
    //自己是否处于单播麦位中
    public static boolean isSelfSitted(){
        byte[] _data = Core.callNative(172, null);
        // A null reply is reported as false, so a caller cannot tell a missing answer from a real
        // "not seated".
        if (null == _data) return false;
        ByteBuffer _buffer = ByteBuffer.wrap(_data);
        PacketReader _stm = new PacketReader(_buffer);
        return _stm.readBoolean();
    }
    //告诉SRoom模块接下来即将进入的房间模版是什么
    public static void setJoinRoomTemplateType( Types.TTemplateType templateType){
        PacketWriter _stm = new PacketWriter();
        // The enum is reduced to its int value, so only that number reaches native code.
        _stm.writeInt( templateType.getValue() );
        byte[] _data = _stm.toByteArray();
        Core.callNative(173, _data);
    }
    //获取当前 uri 加入R房信息
    public static Types.SRoomInfo getCurrentRoomInfo(){
        // Decodes the same SRoomInfo type as getMyRoomInfo but asks Core with a different
        // constant, so the two may return different rooms.
        byte[] _data = Core.callNative(174, null);
        if (null == _data) return null;
        ByteBuffer _buffer = ByteBuffer.wrap(_data);
        PacketReader _stm = new PacketReader(_buffer);
        return _stm.readMarshallable( Types.SRoomInfo.class );
    }
    //获取当前房间所有标签列表
    public static List<Types.SRoomLabel> getAllLabels(){
        byte[] _data = Core.callNative(175, null);
        // Returns null, not an empty list, when Core gives no bytes; callers must check for null
        // before iterating.
        if (null == _data) return null;
        ByteBuffer _buffer = ByteBuffer.wrap(_data);
        PacketReader _stm = new PacketReader(_buffer);
        return _stm.readList( Types.SRoomLabel.class );
    }
    //获取所有参与者信息列表
    public static List<Types.SRoomParticipantInfo> getAllParticipant(){
        // Same null-or-decoded-list contract as getAllLabels, here for participant records.
        byte[] _data = Core.callNative(176, null);
        if (null == _data) return null;
        ByteBuffer _buffer = ByteBuffer.wrap(_data);
        PacketReader _stm = new PacketReader(_buffer);
        return _stm.readList( Types.SRoomParticipantInfo.class );
    }
    //获取支援排队名单
    public static List<Long> getWaitQueue(){
        // Elements are read as boxed Long values; a null reply yields a null list rather than an
        // empty one.
        byte[] _data = Core.callNative(177, null);
        if (null == _data) return null;
        ByteBuffer _buffer = ByteBuffer.wrap(_data);
        PacketReader _stm = new PacketReader(_buffer);
        return _stm.readList( Long.class );
    }
    //获取当前房间的角色列表
    public static List<Types.SRoomRoleInfo> getRoomRoles(){
        // Same null-or-list contract, decoding SRoomRoleInfo entries.
        byte[] _data = Core.callNative(178, null);
        if (null == _data) return null;
        ByteBuffer _buffer = ByteBuffer.wrap(_data);
        PacketReader _stm = new PacketReader(_buffer);
        return _stm.readList( Types.SRoomRoleInfo.class );
    }
    //获取当前房间VIP数量限制
    public static int getMaxVipCount(){
        byte[] _data = Core.callNative(179, null);
        // A null reply yields 0, which is the same value a real limit of zero would give.
        if (null == _data) return 0;
        ByteBuffer _buffer = ByteBuffer.wrap(_data);
        PacketReader _stm = new PacketReader(_buffer);
        return _stm.readInt();
    }
    //获取当前房间的管理员数量限制
    public static int getMaxManagerCount(){
        byte[] _data = Core.callNative(180, null);
        // Same fallback as getMaxVipCount: no reply reads as a limit of 0.
        if (null == _data) return 0;
        ByteBuffer _buffer = ByteBuffer.wrap(_data);
        PacketReader _stm = new PacketReader(_buffer);
        return _stm.readInt();
    }
    //判断当前用户是否为管理员角色
    public static boolean isRoomManager(){
        // Missing reply is treated as "not a manager".
        byte[] _data = Core.callNative(181, null);
        if (null == _data) return false;
        ByteBuffer _buffer = ByteBuffer.wrap(_data);
        PacketReader _stm = new PacketReader(_buffer);
        return _stm.readBoolean();
    }
    //获取推荐房间
    public static void sendGetRecommendRoomReq(){
        // Despite its name this takes no callback and returns nothing; the reply of
        // Core.callNative is discarded, so any result must arrive by another path.
        Core.callNative(182, null);
    }
    //麦上开开麦、关麦。跨房之后需要重新卡麦
    public static void openMic(boolean isCanPublishVideo, boolean isStreamPublish){
        PacketWriter _stm = new PacketWriter();
        // Two booleans in fixed order: video permission first, then stream publishing; swapping
        // the arguments swaps their meaning on the native side.
        _stm.writeBoolean( isCanPublishVideo );
        _stm.writeBoolean( isStreamPublish );
        byte[] _data = _stm.toByteArray();
        Core.callNative(183, _data);
    }
    //当前是否有权限开麦（房间权限）
    public static boolean canOpenMic(){
        // No reply means no permission: the method returns false.
        byte[] _data = Core.callNative(184, null);
        if (null == _data) return false;
        ByteBuffer _buffer = ByteBuffer.wrap(_data);
        PacketReader _stm = new PacketReader(_buffer);
        return _stm.readBoolean();
    }
    //获取存储的IM聊天信息
    public static List<Types.ImMessage> getChatRoomMessage(){
        // Same null-or-list contract, decoding ImMessage entries.
        byte[] _data = Core.callNative(185, null);
        if (null == _data) return null;
        ByteBuffer _buffer = ByteBuffer.wrap(_data);
        PacketReader _stm = new PacketReader(_buffer);
        return _stm.readList( Types.ImMessage.class );
    }
    //保存当前IM聊天信息
    public static void saveRoomMessage( Types.ImMessage imMessage){
        PacketWriter _stm = new PacketWriter();
        // The message is written whole through writeMarshallable; the native reply is ignored.
        _stm.writeMarshallable( imMessage );
        byte[] _data = _stm.toByteArray();
        Core.callNative(186, _data);
    }
    //把用户选定的省市，传给到城市，模块保存，以用于创建房间
    public static void setProvCity( int provinceId, int cityId){
        PacketWriter _stm = new PacketWriter();
        // Province is written before city; both are plain ints with no range check here.
        _stm.writeInt( provinceId );
        _stm.writeInt( cityId );
        byte[] _data = _stm.toByteArray();
        Core.callNative(187, _data);
    }
    //获取当前房间的玩法
    public static Types.TPlayType getCurrentRoomPlayType(){
        // When Core returns no bytes the result is null rather than a default play type.
        byte[] _data = Core.callNative(188, null);
        if (null == _data) return null;
        ByteBuffer _buffer = ByteBuffer.wrap(_data);
        PacketReader _stm = new PacketReader(_buffer);
        // The single int in the reply is mapped back to an enum through TPlayType.valueOf.
        return Types.TPlayType.valueOf( _stm.readInt() );
    }
    //获取当前捕虫人数
    public static int getMyNightFangNum(){
        byte[] _data = Core.callNative(189, null);
        if (null == _data) return 0;
        ByteBuffer _buffer = ByteBuffer.wrap(_data);
        PacketReader _stm = new PacketReader(_buffer);
        return _stm.readInt();
    }
    //创建房请求
    public static void sendCreateRoomRequest( String themeName, List<Types.SRoomLabel> labels, SmallRoomModelCallback.SendCreateRoomRequestCallback callback) {
        // The callback is registered before the payload is built, so its id exists even if a later
        // write throws; that id is always the first field, followed by the theme name and the
        // label collection.
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        _stm.writeString( themeName );
        _stm.writeCollection( labels );
        byte[] _data = _stm.toByteArray();
        Core.callNative(388, _data);
    }
    //大厅房间列表请求
    public static void sendGetRoomListReq( Types.TRoomOrderType orderType, int categoryId, int tabId, Types.SRoomLabel filterLabel, int pageIndex, int pageSize, SmallRoomModelCallback.SendGetRoomListReqCallback callback) {
        // Payload order is callback id, order type value, category, tab, filter label, page index,
        // page size. A null orderType throws after the callback is already registered with Core.
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        _stm.writeInt( orderType.getValue() );
        _stm.writeInt( categoryId );
        _stm.writeInt( tabId );
        // The filter label is encoded as a nested marshallable between the tab id and the paging
        // fields.
        _stm.writeMarshallable( filterLabel );
        _stm.writeInt( pageIndex );
        _stm.writeInt( pageSize );
        byte[] _data = _stm.toByteArray();
        Core.callNative(389, _data);
    }
    //获取交友房列表
    public static void sendGetDatingRoomListReq( int templateType, int sortType, SmallRoomModelCallback.SendGetDatingRoomListReqCallback callback) {
        // Here the template and sort types are passed as raw ints, not enums, so no getValue
        // conversion happens.
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        _stm.writeInt( templateType );
        _stm.writeInt( sortType );
        byte[] _data = _stm.toByteArray();
        Core.callNative(390, _data);
    }
    //加入探测房间请求
    public static void sendRoomInfoRequest( List<Types.SRoomId> roomInfos, SmallRoomModelCallback.SendRoomInfoRequestCallback callback) {
        // A list of room ids is written as one collection after the callback id.
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        _stm.writeCollection( roomInfos );
        byte[] _data = _stm.toByteArray();
        Core.callNative(391, _data);
    }
    //通过uid获取房号
    public static void sendGetRoomInfoForUidRequest( List<Long> uids, SmallRoomModelCallback.SendGetRoomInfoForUidRequestCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        _stm.writeCollection( uids );
        byte[] _data = _stm.toByteArray();
        Core.callNative(392, _data);
    }
    //更新房间设置请求
    public static void sendUpdateRoomInfoRequest( Types.SRoomInfo roomInfo, SmallRoomModelCallback.SendUpdateRoomInfoRequestCallback callback) {
        // The full room info object is sent; this method does not read the current settings first.
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        _stm.writeMarshallable( roomInfo );
        byte[] _data = _stm.toByteArray();
        Core.callNative(393, _data);
    }
    //设置房间密码请求
    public static void sendSetRoomPasswordRequest( String password, SmallRoomModelCallback.SendSetRoomPasswordRequestCallback callback) {
        // Writes the callback id and password string; sendSetRoomPasswordReq builds the same
        // layout but passes a different constant to Core.
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        _stm.writeString( password );
        byte[] _data = _stm.toByteArray();
        Core.callNative(394, _data);
    }
    //房间成员信息列表请求
    public static void sendRoomParticipantRequest( int page, int size, SmallRoomModelCallback.SendRoomParticipantRequestCallback callback) {
        // Page and size are written as ints in that order with no bounds check here.
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        _stm.writeInt( page );
        _stm.writeInt( size );
        byte[] _data = _stm.toByteArray();
        Core.callNative(395, _data);
    }
    //换麦位
    public static void sendChangeSeatRequest( Types.TRoomChangeSeatType changeSeatType, long seatNo, SmallRoomModelCallback.SendChangeSeatRequestCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        _stm.writeInt( changeSeatType.getValue() );
        // The long seat number is narrowed to int, keeping only its low 32 bits; for example
        // 4294967297 becomes 1, so only values within int range arrive unchanged.
        _stm.writeInt( (int)seatNo );
        byte[] _data = _stm.toByteArray();
        Core.callNative(396, _data);
    }
    //给自己的所在麦上改变自己在房间内的状态
    public static void sendSetSeatUserStatusRequest( long userTopSid, Types.TRoomSeatUserStatus userStatus, SmallRoomModelCallback.SendSetSeatUserStatusRequestCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        // The sid goes out as a full long, while the status enum is reduced to an int.
        _stm.writeLong( userTopSid );
        _stm.writeInt( userStatus.getValue() );
        byte[] _data = _stm.toByteArray();
        Core.callNative(397, _data);
    }
    //踢人下麦
    public static void sendKickUserOutRoomRequest( List<Long> uids, SmallRoomModelCallback.SendKickUserOutRoomRequestCallback callback) {
        // Each uid in the list is written as part of one collection; the same callback covers the
        // whole batch.
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        _stm.writeCollection( uids );
        byte[] _data = _stm.toByteArray();
        Core.callNative(398, _data);
    }
    //举报
    public static void sendReportRoomRequest( long topSid, Types.TRoomReportType roomReportType, String msg, SmallRoomModelCallback.SendReportRoomRequestCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        // Layout: callback id, sid as long, report type as int, then the message text.
        _stm.writeLong( topSid );
        _stm.writeInt( roomReportType.getValue() );
        _stm.writeString( msg );
        byte[] _data = _stm.toByteArray();
        Core.callNative(399, _data);
    }
    //获取标签列表
    public static void sendLabelsRequest( int categoryId, int type, SmallRoomModelCallback.SendLabelsRequestCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        _stm.writeInt( categoryId );
        _stm.writeInt( type );
        byte[] _data = _stm.toByteArray();
        Core.callNative(400, _data);
    }
    //随机房间名
    public static void sendRandomNameRequest( SmallRoomModelCallback.SendRandomNameRequestCallback callback) {
        // With no arguments the payload holds only the callback id.
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        byte[] _data = _stm.toByteArray();
        Core.callNative(401, _data);
    }
    //通过VID获取房间信息
    public static void sendQueryRoomByVid( long vid, SmallRoomModelCallback.SendQueryRoomByVidCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        // The vid is written as a long after the callback id.
        _stm.writeLong( vid );
        byte[] _data = _stm.toByteArray();
        Core.callNative(402, _data);
    }
    //房主抱麦上麦下
    public static void sendOwnerDragUserRequest( long uid, boolean isDrag, long seatIndex, SmallRoomModelCallback.SendOwnerDragUserRequestCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        // Layout: callback id, uid, drag flag, then the seat index narrowed to int the same way as
        // in sendChangeSeatRequest.
        _stm.writeLong( uid );
        _stm.writeBoolean( isDrag );
        _stm.writeInt( (int)seatIndex );
        byte[] _data = _stm.toByteArray();
        Core.callNative(403, _data);
    }
    //锁麦
    public static void sendCloseSeatRequest( boolean isClose, long seatNo, SmallRoomModelCallback.SendCloseSeatRequestCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        _stm.writeBoolean( isClose );
        // The boolean comes before the narrowed seat number; sendMuteSeatRequest uses the
        // identical layout with a different constant.
        _stm.writeInt( (int)seatNo );
        byte[] _data = _stm.toByteArray();
        Core.callNative(404, _data);
    }
    //闭麦
    public static void sendMuteSeatRequest( boolean isMute, long seatNo, SmallRoomModelCallback.SendMuteSeatRequestCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        _stm.writeBoolean( isMute );
        // Same narrowing of seatNo to int as in the other seat methods.
        _stm.writeInt( (int)seatNo );
        byte[] _data = _stm.toByteArray();
        Core.callNative(405, _data);
    }
    //获取房间密码
    public static void sendQueryRoomPasswordReq(SmallRoomModelCallback.SendQueryRoomPasswordReqCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        byte[] _data = _stm.toByteArray();
        Core.callNative(406, _data);
    }
    //设置房间密码
    public static void sendSetRoomPasswordReq( String pwd, SmallRoomModelCallback.SendSetRoomPasswordReqCallback callback) {
        // Same bytes as sendSetRoomPasswordRequest: callback id then the password string.
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        _stm.writeString( pwd );
        byte[] _data = _stm.toByteArray();
        Core.callNative(407, _data);
    }
    //加入排麦
    public static void sendJoinWaitQueueReq(SmallRoomModelCallback.SendJoinWaitQueueReqCallback callback) {
        // Only the callback id is sent; the queue entry is for the current user, since no uid is
        // passed.
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        byte[] _data = _stm.toByteArray();
        Core.callNative(408, _data);
    }
    //退出排麦
    public static void sendQuitWaitQueueReq(SmallRoomModelCallback.SendQuitWaitQueueReqCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        byte[] _data = _stm.toByteArray();
        Core.callNative(409, _data);
    }
    //队列置顶
    public static void sendMoveTopWaitQueueReq( long uid, SmallRoomModelCallback.SendMoveTopWaitQueueReqCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        // The uid of the queue member to move is written as a long.
        _stm.writeLong( uid );
        byte[] _data = _stm.toByteArray();
        Core.callNative(410, _data);
    }
    //创建房间设置房型
    public static void sendSetTemplateType( Types.TTemplateType templateType, SmallRoomModelCallback.SendSetTemplateTypeCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        // Converts the enum to its int value, as setJoinRoomTemplateType does, but goes through a
        // registered callback.
        _stm.writeInt( templateType.getValue() );
        byte[] _data = _stm.toByteArray();
        Core.callNative(411, _data);
    }
    //通过VID获取ROOM THEME
    public static void sendQueryRoomThemeReq( long vid, String theme, SmallRoomModelCallback.SendQueryRoomThemeReqCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        // Both the vid and the theme string are sent, vid first.
        _stm.writeLong( vid );
        _stm.writeString( theme );
        byte[] _data = _stm.toByteArray();
        Core.callNative(412, _data);
    }
    //获取房间安全模式
    public static void sendQueryRoomSafeMode(SmallRoomModelCallback.SendQueryRoomSafeModeCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        byte[] _data = _stm.toByteArray();
        Core.callNative(413, _data);
    }
    //设置房间安全模式
    public static void sendSetRoomSafeMode( boolean isSetMode, SmallRoomModelCallback.SendSetRoomSafeModeCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        // One boolean selects the mode to set.
        _stm.writeBoolean( isSetMode );
        byte[] _data = _stm.toByteArray();
        Core.callNative(414, _data);
    }
    //添加房间角色
    public static void sendAddRoomRole( List<Types.SRoomRoleInfo> role, SmallRoomModelCallback.SendAddRoomRoleCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        // The whole role list goes out as one collection; sendDelRoomRole sends the same layout
        // under a different constant.
        _stm.writeCollection( role );
        byte[] _data = _stm.toByteArray();
        Core.callNative(415, _data);
    }
    //删除房间角色
    public static void sendDelRoomRole( List<Types.SRoomRoleInfo> role, SmallRoomModelCallback.SendDelRoomRoleCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        _stm.writeCollection( role );
        byte[] _data = _stm.toByteArray();
        Core.callNative(416, _data);
    }
    //获取用户房间角色
    public static void sendQueryRoomRole(SmallRoomModelCallback.SendQueryRoomRoleCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        byte[] _data = _stm.toByteArray();
        Core.callNative(417, _data);
    }
    //根据TAB获取房间列表
    public static void sendQueryRoomListByTab( int tabId, int classId, int templateType, int pageIndex, int countSize, SmallRoomModelCallback.SendQueryRoomListByTabCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        // Five ints follow the callback id: tab, class, template type, page index, count size, in
        // that order.
        _stm.writeInt( tabId );
        _stm.writeInt( classId );
        _stm.writeInt( templateType );
        _stm.writeInt( pageIndex );
        _stm.writeInt( countSize );
        byte[] _data = _stm.toByteArray();
        Core.callNative(418, _data);
    }
    //获取房间TAB信息
    public static void sendQueryRoomTabList(SmallRoomModelCallback.SendQueryRoomTabListCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        byte[] _data = _stm.toByteArray();
        Core.callNative(419, _data);
    }
    //获取房间勋章
    public static void sendQueryRoomMedals(SmallRoomModelCallback.SendQueryRoomMedalsCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        byte[] _data = _stm.toByteArray();
        Core.callNative(420, _data);
    }
    //根据UID获取VID信息
    public static void sendQueryMyVid( long uid, SmallRoomModelCallback.SendQueryMyVidCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        // sendQueryMyVid and sendQueryUidByVid share one layout, a callback id then one long, and
        // differ only in constant and callback type.
        _stm.writeLong( uid );
        byte[] _data = _stm.toByteArray();
        Core.callNative(421, _data);
    }
    //根据VID获取UID信息
    public static void sendQueryUidByVid( long vid, SmallRoomModelCallback.SendQueryUidByVidCallback callback) {
        int _cbId = Core.addCallback( callback );
        PacketWriter _stm = new PacketWriter();
        _stm.writeInt( _cbId );
        _stm.writeLong( vid );
        byte[] _data = _stm.toByteArray();
        Core.callNative(422, _data);
    }

}
