/*
 * Exposes instant-messaging operations of a native library as static Java methods. Each method
 * writes its arguments, in declaration order, into a PackHelper and calls Core.callNative with a
 * fixed command code from 20001 to 20089; commands with no arguments pass null instead of a byte
 * array. A non-null reply is wrapped in a ByteBuffer and read by an UnPackHelper. Most replies are
 * a single int mapped to ModelCallResult, but some are booleans, strings, lists, maps, sets or
 * records read with popPackable. A null reply gives null, or false for boolean queries, and no
 * state is kept between calls apart from the TAG string.
 */
package com.yy.sdk;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Has only static members, so it is never instantiated. Each request method builds its own
 * PackHelper and UnPackHelper as locals, so concurrent calls share no Java-side buffers.
 */
public class ImModel {
    private static String TAG = "astroboy_IMMODEL";

    // im登陆
    public static void login() {
        // Takes no arguments, so null is passed instead of a packed array. Any reply is discarded,
        // so this method cannot report failure; read the resulting state with isImLogined or
        // imLoginState.
        Core.callNative(20001, null);
    }

    // im登出
    public static void logout() {
        Core.callNative(20002, null);
    }

    // im登陆状态
    public static boolean isImLogined() {
        // The reply is read only when it is non-null; otherwise ret stays false. This means a
        // missing reply and a "not logged in" answer look the same to the caller.
        byte[] buffer = Core.callNative(20003, null);

        boolean ret = false;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            // The reply's first value is read as a boolean; anything packed after it is ignored.
            ret = upd.popBool();
        }
        return ret;
    }

    //设置在线状态
    public static void setOnlineStatus(TypeInfo.OnLineStatus status) {
        PackHelper pdata = new PackHelper();
        // Only the int from getValue() is packed, not the enum itself. A null status throws
        // NullPointerException here, before any native call is made.
        pdata.push(status.getValue());
        Core.callNative(20004, pdata.array());
    }

    //im 返回登陆IM服状态
    public static TypeInfo.ImLoginState imLoginState() {
        byte[] buffer = Core.callNative(20005, null);
        // Stays null when the native side returns no buffer, so callers must check for null before
        // using the state.
        TypeInfo.ImLoginState type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            // The raw int goes through ImLoginState.valueOf, so that method decides what an
            // unrecognised code becomes.
            type = TypeInfo.ImLoginState.valueOf(iType);
        }
        return type;
    }

    //获取最近联系人
    public static List<TypeInfo.RecentContactItem> getRecentList() {
        byte[] buffer = Core.callNative(20006, null);
        // A null reply returns null, not an empty list, so callers must tell "no reply" apart from
        // "no contacts" themselves.
        List<TypeInfo.RecentContactItem> ret = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            // popList decodes a counted sequence of RecentContactItem records from the reply,
            // using the class argument to build each element.
            ret = upd.popList(TypeInfo.RecentContactItem.class);
        }
        return ret;
    }

    //添加联系人到最近联系人
    public static void addUser2RecentList(long fuid){
        PackHelper PData = new PackHelper();
        // The cast keeps only the low 32 bits. For example, 3000000000L becomes -1294967296, which
        // has the same bit pattern, but 4294967297L becomes 1, so ids wider than 32 bits collide.
        PData.push((int)fuid);
        Core.callNative(20007, PData.array());

    }

    //添加群到最近联系人
    public static void addGFolder2RecentList(long groupId, long folderId){
        PackHelper PData = new PackHelper();
        // The group id is packed before the folder id. Both are truncated to 32 bits, and swapping
        // them would address a different folder.
        PData.push((int)groupId);
        PData.push((int)folderId);
        Core.callNative(20008, PData.array());

    }

    //从最近联系人删除
    public static void removeUserFromRecentList(TypeInfo.RecentContactItem recentItem){
        PackHelper PData = new PackHelper();
        // The whole RecentContactItem is packed through the object overload of push, rather than a
        // single id, so every field the item writes reaches the native side.
        PData.push(recentItem);
        Core.callNative(20009, PData.array());
    }

 //******************************用户管理相关接口**********************************

    //回答问题申请好友
    public static TypeInfo.ModelCallResult addBuddyByQuestion(long fuid, long questionId, String answer, 
     String codeKey, String codeVal){
        PackHelper PData = new PackHelper();
        // The layout for command 20010 is fuid, questionId, answer, codeKey, codeVal. The three
        // strings are read by position, so swapping two of them (for example answer and codeKey)
        // would still encode without error but send the wrong values.
        PData.push((int)fuid);
        PData.push((int)questionId);
        PData.push(answer);
        PData.push(codeKey);
        PData.push(codeVal);
        byte[] buffer = Core.callNative(20010, PData.array());

        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            // Only the first int of the reply is read; anything packed after it is ignored.
            int iType = upd.popInt();
            // ModelCallResult.valueOf turns the raw status code into an enum constant. The same
            // pattern is repeated in every method that returns ModelCallResult.
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }
    //积分申请好友
    public static TypeInfo.ModelCallResult addBuddyByScore(long fuid, String codeKey,
     String codeVal){
        PackHelper PData = new PackHelper();
        // Here the codeKey/codeVal pair follows the uid directly, because this command carries no
        // question or message.
        PData.push((int)fuid);
        PData.push(codeKey);
        PData.push(codeVal);
        byte[] buffer = Core.callNative(20011, PData.array());

        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

    //申请好友
    public static TypeInfo.ModelCallResult addBuddyByVerify(long fuid, long fid, String msg,
     String codeKey, String codeVal){
        PackHelper PData = new PackHelper();
        // The layout is uid first, then fid, then the message and the code pair. removeBuddy and
        // moveBuddy use the opposite order, fid before uid.
        PData.push((int)fuid);
        PData.push((int)fid);
        PData.push(msg);
        PData.push(codeKey);
        PData.push(codeVal);

        byte[] buffer = Core.callNative(20012, PData.array());

        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

    //允许或拒绝申请
    public static TypeInfo.ModelCallResult addBuddyResponse(long fuid, boolean allowed, String responseMsg,
     String inviteCode, int fid, String remark){
        PackHelper PData = new PackHelper();
        PData.push((int)fuid);
        // A boolean sits between the uid and the strings. Its encoded width comes from
        // PackHelper's boolean overload, and the reader for command 20013 must use the same width.
        PData.push(allowed);
        PData.push(responseMsg);
        PData.push(inviteCode);
        // fid is already an int here, so it is packed without a cast, unlike the long fid in
        // addBuddyByVerify.
        PData.push(fid);
        PData.push(remark);

        byte[] buffer = Core.callNative(20013, PData.array());

        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

    //移除好友或移除被好友
    public static TypeInfo.ModelCallResult removeBuddy(int fid, long uid, boolean delMe){
        PackHelper PData = new PackHelper();
        // The layout is fid, then uid, then the delMe flag. This is the reverse of the
        // uid-then-fid order used when adding a buddy.
        PData.push(fid);
        PData.push((int)uid);
        PData.push(delMe);

        byte[] buffer = Core.callNative(20014, PData.array());

        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

    //移动好友/陌生人到其他组
    public static TypeInfo.ModelCallResult moveBuddy(int fid, long uid, int newFid){
        PackHelper PData = new PackHelper();
        PData.push(fid);
        PData.push((int)uid);
        // newFid comes after the current fid and uid, so both the source and the destination
        // folder are sent in one request.
        PData.push(newFid);

        byte[] buffer = Core.callNative(20015, PData.array());

        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

//*************************我的验证设置相关***********************

    //查询用户的验证方式
    public static TypeInfo.ModelCallResult queryUserVerify(long uid){
        PackHelper PData = new PackHelper();
        PData.push((int)uid);

        // Only a status code is returned. Any verification details the query produces are not
        // decoded by this method.
        byte[] buffer = Core.callNative(20016, PData.array());

        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }
    //查询我的验证方式
    public static TypeInfo.ModelCallResult queryMyVerify(){

        // Takes no arguments, so null is sent and the current user is implied by the native
        // session.
        byte[] buffer = Core.callNative(20017, null);

        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

    //更新我的验证方式
    public static TypeInfo.ModelCallResult updateMyVerify(TypeInfo.MyBuddyVerify verify){
        PackHelper PData = new PackHelper();
        // The MyBuddyVerify object is packed as a whole through push. Its field order is defined
        // by how that type writes itself, not here.
        PData.push(verify);

        byte[] buffer = Core.callNative(20018, PData.array());

        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

//******************************修改我的资料相关******************************
    //更改好友备注
    public static TypeInfo.ModelCallResult changeRemark(long uid, String remark){
        PackHelper PData = new PackHelper();
        // The uid is packed before the remark, and an empty remark string is sent as-is.
        PData.push((int)uid);
        PData.push(remark);

        byte[] buffer = Core.callNative(20019, PData.array());

        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

    //更改我的头像
    public static TypeInfo.ModelCallResult changeMyProtrait1x1(String imgPath){
        PackHelper PData = new PackHelper();
        // The image path is sent as a plain string. Nothing on the Java side checks that the file
        // exists before the native call.
        PData.push(imgPath);

        byte[] buffer = Core.callNative(20020, PData.array());

        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

//******************************好友状态查询相关******************************
    //查询用户是否在线
    public static TypeInfo.ModelCallResult queryUserOnLine(long toUid){
        PackHelper PData = new PackHelper();
        // One 32-bit uid per call; use queryUserStatus to ask about several users at once.
        PData.push((int)toUid);

        byte[] buffer = Core.callNative(20021, PData.array());

        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }
    //查询用户的会员信息
    public static TypeInfo.ModelCallResult queryUserVipInfo(List<Long> toUid){
        PackHelper PData = new PackHelper();
        // The whole list is written by pushUintCollection, which decides how a null or empty list
        // and values above 32 bits are encoded.
        PData.pushUintCollection(toUid);

        byte[] buffer = Core.callNative(20022, PData.array());

        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }
    //查询用户全部属性
    public static TypeInfo.ModelCallResult queryUserFullInfo(long uid){
        PackHelper PData = new PackHelper();
        PData.push((int)uid);

        byte[] buffer = Core.callNative(20023, PData.array());

        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }
    //通过IM号查询用户资料
    public static TypeInfo.ModelCallResult queryUserInfoFromImId(int imId){
        PackHelper PData = new PackHelper();
        // imId is already an int and is packed without a cast.
        PData.push(imId);

        byte[] buffer = Core.callNative(20024, PData.array());

        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }
    //通过IM号查询Uid
    public static TypeInfo.ModelCallResult queryUidFromImid(long imid, String codeKey, String codeVal){
        PackHelper PData = new PackHelper();
        // The IM number is truncated to 32 bits before the code pair, using the same key/value
        // layout as the add-buddy calls.
        PData.push((int)imid);
        PData.push(codeKey);
        PData.push(codeVal);

        byte[] buffer = Core.callNative(20025, PData.array());

        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

    //查询用户资料
    public static TypeInfo.ModelCallResult queryUserInfo(List<Long> uids){
        PackHelper PData = new PackHelper();
        // Sends the full list in one request. The returned code only reports the request status,
        // not the user data.
        PData.pushUintCollection(uids);

        byte[] buffer = Core.callNative(20026, PData.array());

        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }
    // 查询用户状态
    public static TypeInfo.ModelCallResult queryUserStatus(List<Long> uids){
        PackHelper PData = new PackHelper();
        PData.pushUintCollection(uids);

        byte[] buffer = Core.callNative(20027, PData.array());

        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }
    //查询用户备注
    public static TypeInfo.ModelCallResult queryUserRemark(List<Long> uids){
        PackHelper PData = new PackHelper();
        PData.pushUintCollection(uids);

        byte[] buffer = Core.callNative(20028, PData.array());

        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }
    //查询用户的头像(1x1)
    public static TypeInfo.ModelCallResult queryUserProtrait1x1(List<Long> uids){
        PackHelper PData = new PackHelper();
        PData.pushUintCollection(uids);

        byte[] buffer = Core.callNative(20029, PData.array());

        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }
    //查询用户的图片
    public static TypeInfo.ModelCallResult queryUserPicture(List<Long> uids, String context){
        PackHelper pdata = new PackHelper();
        pdata.pushUintCollection(uids);
        // The context string is packed after the uid list, so the list's encoded length must be
        // readable before the string starts.
        pdata.push(context);

        byte[] buffer = Core.callNative(20030, pdata.array());
        TypeInfo.ModelCallResult result = null;
        if(buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            result = TypeInfo.ModelCallResult.valueOf(upd.popInt());
        }
        return result;
    }

    //查询用户的频道
    public static TypeInfo.ModelCallResult queryUserChannel(List<Long> uids, boolean enablePushNotify){
        PackHelper pdata = new PackHelper();
        pdata.pushUintCollection(uids);
        // The notification flag follows the list and applies to every uid in it.
        pdata.push(enablePushNotify);

        byte[] buffer = Core.callNative(20031, pdata.array());
        TypeInfo.ModelCallResult result = null;
        if(buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            result = TypeInfo.ModelCallResult.valueOf(upd.popInt());
        }
        return result;
    }
    //通报自己当前所在频道
    public static TypeInfo.ModelCallResult updateMyCurrentChannel(long channelId, String channelName, boolean inChannel){
        PackHelper pdata = new PackHelper();
        // The layout is channelId truncated to 32 bits, then the name string, then the inChannel
        // flag, which tells the native side whether the user is entering or leaving the named
        // channel.
        pdata.push((int)channelId);
        pdata.push(channelName);
        pdata.push(inChannel);

        byte[] buffer = Core.callNative(20032, pdata.array());
        TypeInfo.ModelCallResult result = null;
        if(buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            result = TypeInfo.ModelCallResult.valueOf(upd.popInt());
        }
        return result;
    }
    //查询用户的IM号
    public static TypeInfo.ModelCallResult queryUserImId(List<Long> uids){
        PackHelper pdata = new PackHelper();
        // Same list encoding as queryUserInfo, but sent under command 20033.
        pdata.pushUintCollection(uids);

        byte[] buffer = Core.callNative(20033, pdata.array());
        TypeInfo.ModelCallResult result = null;
        if(buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            result = TypeInfo.ModelCallResult.valueOf(upd.popInt());
        }
        return result;
    }
    //查询用户的公会
    public static TypeInfo.ModelCallResult queryGuild(long uid){
        PackHelper pdata = new PackHelper();
        // A single uid is sent. Only the request status comes back, not the guild data.
        pdata.push((int)uid);

        byte[] buffer = Core.callNative(20034, pdata.array());
        TypeInfo.ModelCallResult result = null;
        if(buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            result = TypeInfo.ModelCallResult.valueOf(upd.popInt());
        }
        return result;
    }
    //直接查询添加好友的积分门槛
    public static TypeInfo.ModelCallResult queryAddBuddyScore(long tuid){
        PackHelper pdata = new PackHelper();
        // tuid is truncated to 32 bits like the other ids.
        pdata.push((int)tuid);

        byte[] buffer = Core.callNative(20035, pdata.array());
        TypeInfo.ModelCallResult result = null;
        if(buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            result = TypeInfo.ModelCallResult.valueOf(upd.popInt());
        }
        return result;
    }

    public static Map<Integer, TypeInfo.BuddyGroup> getFolderMap(){
        // Takes no arguments and returns whatever folder table the native side holds.
        byte[] buffer = Core.callNative(20036, null);
        Map<Integer, TypeInfo.BuddyGroup> folderMap = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            // popMap decodes Integer keys and BuddyGroup values from the reply. A null reply
            // leaves folderMap null rather than empty.
            folderMap = upd.popMap(Integer.class, TypeInfo.BuddyGroup.class);
        }
        return folderMap;
    }

    //获取用户信息
    public static TypeInfo.UserInfo getUserInfo(long fuid){
        PackHelper PData = new PackHelper();
        PData.push((int)fuid);
        // Unlike the query methods above, this returns data straight from the native side instead
        // of a status code.
        byte[] buffer = Core.callNative(20037, PData.array());
        TypeInfo.UserInfo userInfo = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            // popPackable decodes one UserInfo record from the start of the reply.
            userInfo = upd.popPackable(TypeInfo.UserInfo.class);
        }
        return userInfo;
    }

    //获取好友的详细信息
    public static TypeInfo.BuddyInfo getBuddyInfo(long fuid){
        PackHelper PData = new PackHelper();
        PData.push((int)fuid);
        byte[] buffer = Core.callNative(20038, PData.array());
        TypeInfo.BuddyInfo buddyInfo = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            // Decodes a single BuddyInfo record. Any bytes after it are ignored.
            buddyInfo = upd.popPackable(TypeInfo.BuddyInfo.class);
        }
        return buddyInfo;
    }

    //判断是否在黑名单
    public static boolean isInBlack(long fuid){
        PackHelper PData = new PackHelper();
        PData.push((int)fuid);
        // Without a reply this returns false, the same answer as "not blacklisted".
        byte[] buffer = Core.callNative(20039, PData.array());
        boolean ret = false;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            ret = upd.popBool();
        }
        return ret;
    }
    //判断是否是我的好友
    public static boolean isBuddy(long fuid){
        PackHelper PData = new PackHelper();
        PData.push((int)fuid);
        // As with isInBlack, a missing reply reads as "not a buddy".
        byte[] buffer = Core.callNative(20040, PData.array());
        boolean ret = false;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            ret = upd.popBool();
        }
        return ret;
    }

//******************************即时消息收发相关*****************************
    //设置消息小尾巴
    public static TypeInfo.ModelCallResult setMsgTail(String tail){
        PackHelper Pdata = new PackHelper();
        // The tail text is the only argument. A null string is handed to PackHelper's String
        // overload, which decides how it is encoded.
        Pdata.push(tail);
        byte[] buffer = Core.callNative(20041, Pdata.array());
        TypeInfo.ModelCallResult ret = null;
        if(buffer != null){
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            ret = TypeInfo.ModelCallResult.valueOf(upd.popInt());
        }
        return ret;
    }

    //发送文本消息
    public static TypeInfo.ModelCallResult sendTextMsg(long toUid, long msgId, String msg,
                                                  boolean reSend, long groupId){
        PackHelper PData = new PackHelper();
        // The layout is toUid, msgId, text, reSend, groupId. groupId comes last here, while the
        // group-message methods put groupId first.
        PData.push((int)toUid);
        // msgId is truncated to 32 bits, so two message ids that differ only above bit 31 become
        // identical.
        PData.push((int)msgId);
        PData.push(msg);
        PData.push(reSend);
        PData.push((int)groupId);

        byte[] buffer = Core.callNative(20042, PData.array());
        TypeInfo.ModelCallResult ret = null;
        if(buffer != null){
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            ret = TypeInfo.ModelCallResult.valueOf(upd.popInt());
        }
        return ret;
    }

    //发送图片消息
    public static TypeInfo.ModelCallResult sendImageMsg(long toUid, long msgId, String imagePath,
                                                   boolean reSend, long groupId){
        PackHelper PData = new PackHelper();
        PData.push((int)toUid);
        PData.push((int)msgId);
        // Same layout as sendTextMsg, but the text slot holds a file path and the command is
        // 20043.
        PData.push(imagePath);
        PData.push(reSend);
        PData.push((int)groupId);

        byte[] buffer = Core.callNative(20043, PData.array());
        TypeInfo.ModelCallResult ret = null;
        if(buffer != null){
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            ret = TypeInfo.ModelCallResult.valueOf(upd.popInt());
        }
        return ret;
    }

    //发送语音消息
    public static TypeInfo.ModelCallResult sendVoiceMsg(long toUid, long msgId, String voicePath, 
                                                   String voiceDurationSec, boolean reSend, long groupId){
        PackHelper PData = new PackHelper();
        PData.push((int)toUid);
        PData.push((int)msgId);
        PData.push(voicePath);
        // The duration is sent as a String, not a number, and sits between the path and the reSend
        // flag.
        PData.push(voiceDurationSec);
        PData.push(reSend);
        PData.push((int)groupId);

        byte[] buffer = Core.callNative(20044, PData.array());
        TypeInfo.ModelCallResult ret = null;
        if(buffer != null){
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            ret = TypeInfo.ModelCallResult.valueOf(upd.popInt());
        }
        return ret;
    }

    //发送消息
    public static TypeInfo.ModelCallResult sendMsg(long toUid, long msgId, List<TypeInfo.SendMsgInfo> msgList,
                                              boolean reSend, long groupId){
        PackHelper PData = new PackHelper();
        PData.push((int)toUid);
        PData.push((int)msgId);
        // The whole SendMsgInfo list is packed through the List overload of push, in a single
        // request.
        PData.push(msgList);
        PData.push(reSend);
        PData.push((int)groupId);

        byte[] buffer = Core.callNative(20045, PData.array());
        TypeInfo.ModelCallResult ret = null;
        if(buffer != null){
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            ret = TypeInfo.ModelCallResult.valueOf(upd.popInt());
        }
        return ret;
    }

    //移除对应消息数据
    public static TypeInfo.ModelCallResult removeMsg(long fuid, long msgId){
        PackHelper PData = new PackHelper();
        // A message is identified by the peer's uid together with its msgId.
        PData.push((int)fuid);
        PData.push((int)msgId);

        byte[] buffer = Core.callNative(20046, PData.array());
        TypeInfo.ModelCallResult ret = null;
        if(buffer != null){
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            ret = TypeInfo.ModelCallResult.valueOf(upd.popInt());
        }
        return ret;
    }

    //上传高清麦克风LOGO
    public static TypeInfo.ModelCallResult uploadHdMicLogo(String strImgPath){
        PackHelper PData = new PackHelper();
        // Only the local path is sent; reading and uploading the image happen outside this method.
        PData.push(strImgPath);

        byte[] buffer = Core.callNative(20047, PData.array());
        TypeInfo.ModelCallResult ret = null;
        if(buffer != null){
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            ret = TypeInfo.ModelCallResult.valueOf(upd.popInt());
        }
        return ret;
    }

    //设置群消息字体
    public static TypeInfo.ModelCallResult setGFolderTextFont(String fontName, long effect, long charset, 
      long color, long height){
        PackHelper PData = new PackHelper();
        PData.push(fontName);
        // The four numeric font attributes are each truncated to 32 bits. For example, a color of
        // 0xFFFFFFFFL becomes -1 with the same bits.
        PData.push((int)effect);
        PData.push((int)charset);
        PData.push((int)color);
        PData.push((int)height);
        
        byte[] buffer = Core.callNative(20048, PData.array());
        TypeInfo.ModelCallResult ret = null;
        if(buffer != null){
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            ret = TypeInfo.ModelCallResult.valueOf(upd.popInt());
        }
        return ret;
    }

    //发送群文本消息
    public static TypeInfo.ModelCallResult sendGroupTextMsg(long groupId, long folderId, long seq, String msgText,
                                              String nickName, boolean reSend){
        PackHelper PData = new PackHelper();
        // The group-message layout is groupId, folderId, seq, text, nickName, reSend. reSend is
        // last here, whereas the one-to-one sends end with groupId.
        PData.push((int)groupId);
        PData.push((int)folderId);
        // seq takes the place of msgId in group messages and is truncated to 32 bits in the same
        // way.
        PData.push((int)seq);
        PData.push(msgText);
        PData.push(nickName);
        PData.push(reSend);

        byte[] buffer = Core.callNative(20049, PData.array());
        TypeInfo.ModelCallResult ret = null;
        if(buffer != null){
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            ret = TypeInfo.ModelCallResult.valueOf(upd.popInt());
        }
        return ret;
    }

    //发送群图片消息
    public static TypeInfo.ModelCallResult sendGroupImageMsg(long groupId, long folderId, long seq, String msgPath,
                                               String nickName, boolean reSend){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        PData.push((int)seq);
        // The path occupies the same slot as the text in sendGroupTextMsg.
        PData.push(msgPath);
        PData.push(nickName);
        PData.push(reSend);

        byte[] buffer = Core.callNative(20050, PData.array());
        TypeInfo.ModelCallResult ret = null;
        if(buffer != null){
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            ret = TypeInfo.ModelCallResult.valueOf(upd.popInt());
        }
        return ret;
    }

    //发送群语音消息
    public static TypeInfo.ModelCallResult sendGroupVoiceMsg(long groupId, long folderId, long seq, String msgPath,
                                               String durationSec, String nickName, boolean reSend){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        PData.push((int)seq);
        PData.push(msgPath);
        // durationSec is a string placed between the path and the nickname. This shifts nickName
        // and reSend one slot later than in the other group sends.
        PData.push(durationSec);
        PData.push(nickName);
        PData.push(reSend);

        byte[] buffer = Core.callNative(20051, PData.array());
        TypeInfo.ModelCallResult ret = null;
        if(buffer != null){
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            ret = TypeInfo.ModelCallResult.valueOf(upd.popInt());
        }
        return ret;
    }

    //发送群文本图片消息
    public static TypeInfo.ModelCallResult sendGroupMsg(long groupId, long folderId, long seq,
                                          List<TypeInfo.SendMsgInfo> msgList, String nickName, boolean reSend){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        PData.push((int)seq);
        // The SendMsgInfo list replaces the single text or path field. The nickname and reSend
        // flag still follow it.
        PData.push(msgList);
        PData.push(nickName);
        PData.push(reSend);

        byte[] buffer = Core.callNative(20052, PData.array());
        TypeInfo.ModelCallResult ret = null;
        if(buffer != null){
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            ret = TypeInfo.ModelCallResult.valueOf(upd.popInt());
        }
        return ret;
    }

    //更新群消息状态
    public static void updateGroupMsgState(long groupId, long folderId, long myUid, int state){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        // The caller's own uid is passed explicitly, and state is packed as an int with no
        // mapping. The reply is not read, so the call cannot report failure.
        PData.push((int)myUid);
        PData.push(state);

        Core.callNative(20053, PData.array());
    }

    //指定移除某一条群消息
    public static TypeInfo.ModelCallResult removeGroupMsg(long groupId, long folderId, long uid, long seqId){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        // A group message is identified by group, folder, sender uid and seqId, in that order.
        PData.push((int)uid);
        PData.push((int)seqId);

        byte[] buffer = Core.callNative(20054, PData.array());
        TypeInfo.ModelCallResult ret = null;
        if(buffer != null){
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            ret = TypeInfo.ModelCallResult.valueOf(upd.popInt());
        }
        return ret;
    }

    //获取用户消息历史记录
    public static List<TypeInfo.ImMsg> getUserMsg(long fuid, long offset, long count){
        PackHelper PData = new PackHelper();
        PData.push((int)fuid);
        // offset and count are truncated to 32 bits and passed through unchecked. A zero count or
        // a negative offset is left to the native side.
        PData.push((int)offset);
        PData.push((int)count);
        byte[] buffer = Core.callNative(20055, PData.array());
        List<TypeInfo.ImMsg> ret = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            // A null reply returns null. An empty history is whatever popList builds from a
            // zero-length list in the reply.
            ret = upd.popList(TypeInfo.ImMsg.class);
        }
        return ret;
    }

    //获取群消息历史记录
    public static List<TypeInfo.GroupMsg> getGroupMsg(long groupId, long folderId, long offset, long count){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        // The layout is group, folder, offset, count, mirroring getUserMsg with two leading ids
        // instead of one.
        PData.push((int)offset);
        PData.push((int)count);
        byte[] buffer = Core.callNative(20056, PData.array());
        List<TypeInfo.GroupMsg> ret = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            ret = upd.popList(TypeInfo.GroupMsg.class);
        }
        return ret;
    }

    //获取群未读消息
    public static List<TypeInfo.GroupMsg> getGroupUnreadMsg(long groupId, long folderId){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        // No paging arguments are sent, so all unread messages for the folder come back in one
        // list.
        byte[] buffer = Core.callNative(20057, PData.array());
        List<TypeInfo.GroupMsg> ret = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            ret = upd.popList(TypeInfo.GroupMsg.class);
        }
        return ret;
    }

    //获取用户未读消息
    public static List<TypeInfo.ImMsg> getUserUnReadMsg(long uid){
        PackHelper PData = new PackHelper();
        PData.push((int)uid);

        // Returns every unread message from this uid in one list, decoded as ImMsg records.
        byte[] buffer = Core.callNative(20058, PData.array());
        List<TypeInfo.ImMsg> ret = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            ret = upd.popList(TypeInfo.ImMsg.class);
        }
        return ret;
    }

    //更新消息状态
    public static void updateImMsgState(List<TypeInfo.ImMsgIdentifier> msg,long state ){
        PackHelper PData = new PackHelper();
        // The identifier list comes first and the single state applies to all of them. state is
        // truncated to 32 bits.
        PData.push(msg);
        PData.push((int)state);

        Core.callNative(20059, PData.array());
    }
    // 查询用户照片列表
    public static void queryMphotoListEx(List<Long> uids){
        PackHelper PData = new PackHelper();
        PData.pushUintCollection(uids);

        // The reply is not read, so any photo data must arrive some other way.
        Core.callNative(20060, PData.array());
    }

    //获取要上传的路径
    public static String getSendFileUrl(String fileName, boolean bImg){
        PackHelper PData = new PackHelper();
        PData.push(fileName);
        // The bImg flag follows the file name and selects the image form of the request.
        PData.push(bImg);

        byte[] buffer = Core.callNative(20061, PData.array());
        String ret = null;

        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            // The reply holds a single string, read with popString. A null buffer returns null.
            ret = upd.popString();
        }
        return ret;
    }

    /**
     * Overload resolution is static: a variable typed as ImMsg sends command 20062. Calling with a
     * literal null does not compile, because both overloads match.
     */
    public static void downloadAttachments(TypeInfo.ImMsg data){
        PackHelper PData = new PackHelper();
        PData.push(data);

        Core.callNative(20062, PData.array());
    }

    /**
     * The GroupMsg overload sends command 20063 with the packed group message.
     */
    public static void downloadAttachments(TypeInfo.GroupMsg data){
        PackHelper PData = new PackHelper();
        PData.push(data);

        Core.callNative(20063, PData.array());
    }
 //******************************群管理相关接口*******************************
    //加入群
    public static TypeInfo.ModelCallResult joinGroup(long groupId, long folderId, String text){
        PackHelper PData = new PackHelper();
        // The text is packed after the group and folder ids. It is the only extra field compared
        // with quitGFolder.
        PData.push((int)groupId);
        PData.push((int)folderId);
        PData.push(text);

        byte[] buffer = Core.callNative(20064, PData.array());
        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

    public static TypeInfo.ModelCallResult joinGroupWithVerify(long groupId, long folderId, String text, long timestamp, long uKey, String strValue){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        PData.push(text);
        // The timestamp is truncated to 32 bits, so values past Integer.MAX_VALUE wrap to negative
        // ints with the same bits.
        PData.push((int)timestamp);
        // uKey is passed as a long with no cast, so it goes through PackHelper's long overload
        // rather than the int one used for every other id.
        PData.push(uKey);
        PData.push(strValue);

        byte[] buffer = Core.callNative(20065, PData.array());
        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }
    
    public static TypeInfo.ModelCallResult addGroupAck(long groupId, long folderId, long avuid, boolean allowed, String remarks){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        // The layout is the applicant's uid, then the allow flag, then the remark string.
        PData.push((int)avuid);
        PData.push(allowed);
        PData.push(remarks);

        byte[] buffer = Core.callNative(20066, PData.array());
        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

    public static TypeInfo.ModelCallResult setGFolderMsgNotifyMode(long groupId, long folderId, TypeInfo.MsgNotifyMode mode){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        // Only the mode's getValue() int is sent; a null mode throws NullPointerException before
        // the call.
        PData.push(mode.getValue());

        byte[] buffer = Core.callNative(20067, PData.array());
        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

    public static TypeInfo.ModelCallResult acceptInvitation2GFolder(long groupId, long folderId, long inviterUid, long checkSum){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        PData.push((int)inviterUid);
        // checkSum is truncated to 32 bits like the ids before it.
        PData.push((int)checkSum);

        byte[] buffer = Core.callNative(20068, PData.array());
        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

    public static TypeInfo.ModelCallResult rejectInvitation2GFolder(long groupId, long folderId, long avuid, String reason){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        PData.push((int)avuid);
        // The reason string follows the three ids. The call mirrors acceptInvitation2GFolder but
        // sends a reason instead of a checksum.
        PData.push(reason);

        byte[] buffer = Core.callNative(20069, PData.array());
        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

    public static TypeInfo.ModelCallResult searchGroup(long groupId){
        PackHelper PData = new PackHelper();
        // Searches by a single group id and returns only the request status.
        PData.push((int)groupId);

        byte[] buffer = Core.callNative(20070, PData.array());
        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

    public static TypeInfo.ModelCallResult queryGroupFullProps(List<Long> groupIdList){
        PackHelper PData = new PackHelper();
        // The group ids are packed through pushUintCollection, the same encoding used for uid
        // lists.
        PData.pushUintCollection(groupIdList);

        byte[] buffer = Core.callNative(20071, PData.array());
        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

    public static TypeInfo.ModelCallResult queryGFolderFullProps(long groupId, List<Long> vfolderId){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        // One group id followed by a list of folder ids, so a single call covers several folders
        // of the same group.
        PData.pushUintCollection(vfolderId);

        byte[] buffer = Core.callNative(20072, PData.array());
        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

    public static TypeInfo.ModelCallResult quitGFolder(long groupId, long folderId){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        // Identified by group and folder only; no reason text is sent.
        PData.push((int)folderId);

        byte[] buffer = Core.callNative(20073, PData.array());
        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

    public static TypeInfo.ModelCallResult setGroupRemark(long groupId, String groupRemark){
        PackHelper PData = new PackHelper();
        // The group id is packed before the remark string.
        PData.push((int)groupId);
        PData.push(groupRemark);

        byte[] buffer = Core.callNative(20074, PData.array());
        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

    public static TypeInfo.ModelCallResult setGroupNickName(long groupId, String nickname){
        PackHelper PData = new PackHelper();
        // The nickname applies to the whole group; no folder id is sent.
        PData.push((int)groupId);
        PData.push(nickname);

        byte[] buffer = Core.callNative(20075, PData.array());
        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

    //查询离线操作
    public static TypeInfo.ModelCallResult queryOfflineAction(){

        // Takes no arguments and returns only a status code.
        byte[] buffer = Core.callNative(20076, null);
        TypeInfo.ModelCallResult type = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            int iType = upd.popInt();
            type = TypeInfo.ModelCallResult.valueOf(iType);
        }
        return type;
    }

    public static List<Long> getGroupList(){
        byte[] buffer = Core.callNative(20077, null);
        List<Long> groupList = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            // popUintList reads a list of ids as Long values, so ids above Integer.MAX_VALUE come
            // back positive.
            groupList = upd.popUintList();
        }
        return groupList;
    }

    /**
     * Declared native with no Java body. It is not routed through Core.callNative, and the JVM
     * throws UnsatisfiedLinkError if no loaded library provides it.
     */
    public static native void init();

    /**
     * Bound directly to native code like init, with no packed arguments and no reply.
     */
    public static native void uninit();

    public static TypeInfo.GroupFullProps getGroupInfo(long groupId){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        // Command 20078 returns the group's stored properties as a record, unlike
        // queryGroupFullProps, which only returns a status.
        byte[] buffer = Core.callNative(20078, PData.array());
        TypeInfo.GroupFullProps existsGroupFullProps = null;

        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            // Decodes one GroupFullProps record. The variable stays null when there is no reply.
            existsGroupFullProps = upd.popPackable(TypeInfo.GroupFullProps.class);
        }
        return existsGroupFullProps;
    }

    public static List<Long> getGFolderList(long groupId){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        // Returns the folder ids known for this group as Long values.
        byte[] buffer = Core.callNative(20079, PData.array());

        List<Long> existsFolderList = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            existsFolderList = upd.popUintList();
        }
        return existsFolderList;
    }

    public static TypeInfo.GFolderFullProps getGFolderInfo(long groupId, long folderId){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        // Both ids are sent and a single GFolderFullProps record is decoded from the reply.
        byte[] buffer = Core.callNative(20080, PData.array());
        TypeInfo.GFolderFullProps existsFolderFullProps = null;

        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            existsFolderFullProps = upd.popPackable(TypeInfo.GFolderFullProps.class);
        }
        return existsFolderFullProps;
    }

    public static boolean isMyGroup(long groupId, long folderId){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        // A missing reply is reported as false, the same as "not one of my groups".
        byte[] buffer = Core.callNative(20081, PData.array());

        boolean ret = false;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            ret = upd.popBool();
        }
        return ret;
    }

    public static boolean isMyGroupAliasid(long aliasId){
        PackHelper PData = new PackHelper();
        PData.push((int)aliasId);
        // The alias id is truncated to 32 bits before the lookup, and a null reply gives false.
        byte[] buffer = Core.callNative(20082, PData.array());

        boolean ret = false;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            ret = upd.popBool();
        }
        return ret;
    }

    public static List<Long> getGFolderMemberList(long groupId, long folderId){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        // Member uids come back as a Long list through popUintList.
        byte[] buffer = Core.callNative(20083, PData.array());
        List<Long> existsMemberlist = null;

        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            existsMemberlist = upd.popUintList();
        }
        return existsMemberlist;
    }

    public static Map<Long, TypeInfo.GroupUserRole> getGFolderRoleList(long groupId, long folderId){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        byte[] buffer = Core.callNative(20084, PData.array());
        Map<Long, TypeInfo.GroupUserRole> existsRoleList = null;

        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            // popUintKeyMap decodes Long uid keys with GroupUserRole values built from the class
            // argument.
            existsRoleList = upd.popUintKeyMap(TypeInfo.GroupUserRole.class);
        }
        return existsRoleList;
    }

    public static TypeInfo.GroupUserRole getGroupUserRole(long groupId, long folderId, long uid){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        PData.push((int)uid);
        TypeInfo.GroupUserRole groupUserRole = null;

        byte[] buffer = Core.callNative(20085, PData.array());
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            // The single int in the reply is mapped through GroupUserRole.valueOf. A null reply
            // leaves the role null.
            groupUserRole = TypeInfo.GroupUserRole.valueOf(upd.popInt());
        }
        return groupUserRole;
    }

    public static Map<Long,String> getGFolderUserRemarkList(long groupId, long folderId){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        byte[] buffer = Core.callNative(20086, PData.array());

        Map<Long, String> existsUserRemarkList= null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            // The same uid-keyed map decoder is used, here with String values.
            existsUserRemarkList = upd.popUintKeyMap(String.class);
        }
        return existsUserRemarkList;
    }

    public static String getGFolderUserRemark(long groupId, long folderId, long uid){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        PData.push((int)uid);
        String groupUserString =null;

        byte[] buffer = Core.callNative(20087, PData.array());
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            // One string is read for the given member. A null reply returns null.
            groupUserString = upd.popString();
        }
        return groupUserString;
    }

    public static Set<Long> getGFolderBanlist(long groupId, long folderId){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        byte[] buffer = Core.callNative(20088, PData.array());

        Set<Long> existsAdmList = null;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            // popUintSet returns the uids as a Set, so duplicate entries in the reply collapse
            // into one.
            existsAdmList = upd.popUintSet();
        }
        return existsAdmList;
    }

    public static boolean isGFolderBanUser(long groupId, long folderId, long uid){
        PackHelper PData = new PackHelper();
        PData.push((int)groupId);
        PData.push((int)folderId);
        PData.push((int)uid);
        byte[] buffer = Core.callNative(20089, PData.array());

        boolean ret = false;
        if (buffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(buffer);
            UnPackHelper upd = new UnPackHelper(bb);
            // A null reply yields false, which reads as "not banned".
            ret = upd.popBool();
        }
        return ret;
    }
}
