/*
 * Exposes small-room plugin features (emotions, flowers, favourite rooms, true-words matching, the
 * song queue, random matching, text permissions and room search) as stateless static wrappers over
 * Core.callNative, each using its own fixed number. The getters build an optional PacketWriter
 * payload, call native code, and decode the returned bytes with a PacketReader. When no bytes come
 * back, they return null, 0 or false. The send methods, from sendEmotionReq on, first register the
 * caller's callback with Core.addCallback and write the returned index as the first int of the
 * payload. They return nothing, so the callback is the only thing tying a request to its reply.
 */
package nativemap.java;

import com.yy.wrapper.PacketReader;
import com.yy.wrapper.PacketWriter;

import java.nio.ByteBuffer;
import java.util.List;

import nativemap.java.callback.SmallRoomPluginModelCallback;

public class SmallRoomPluginModel {
    //删除 SmallRoomPluginModelCallback接口
    public static  void removeCallback(Object callback)
    {
        // The parameter is typed Object rather than a specific callback interface, so a listener
        // of any generated callback type can be handed straight to Core for removal.
        Core.removeCallback(callback);
    }

    public static  List<Types.SRoomEmotionConfig> getAllEmotionConfig()
    {
        // No arguments are needed, so a null payload is passed. A null reply leaves retV null, so
        // callers must treat null as a separate case from an empty list.
        byte[] ret = Core.callNative(192, null);

        List<Types.SRoomEmotionConfig> retV = null;
        if (ret != null) {

            // ByteBuffer.wrap reads the returned array in place from position 0. The same decode
            // steps repeat in every getter, with only the read call changing.
            ByteBuffer byteBuffer = ByteBuffer.wrap(ret);
            PacketReader reader = new PacketReader(byteBuffer);

            // readList decodes the whole reply as a sequence of SRoomEmotionConfig values, using
            // the class token to build each element.
            retV = reader.readList(Types.SRoomEmotionConfig.class);
        }
        return retV;
    }

    public static  List<Types.SRoomEmotion> getLampEmotions()
    {
        byte[] ret = Core.callNative(193, null);

        List<Types.SRoomEmotion> retV = null;
        if (ret != null) {

            ByteBuffer byteBuffer = ByteBuffer.wrap(ret);
            PacketReader reader = new PacketReader(byteBuffer);

            retV = reader.readList(Types.SRoomEmotion.class);
        }
        return retV;
    }

    public static  Types.SRoomEmotionConfig getEmotionConfig(long itemId)
    {
        PacketWriter writer = new PacketWriter();
        // itemId is narrowed to a 32-bit int before writing, so only its low 32 bits are sent. For
        // example, 4294967297 goes out as 1. The emotion send requests below narrow it the same
        // way.
        writer.writeInt((int)itemId);
        byte[] ret = Core.callNative(194, writer.toByteArray());

        Types.SRoomEmotionConfig retV = null;
        if (ret != null) {

            ByteBuffer byteBuffer = ByteBuffer.wrap(ret);
            PacketReader reader = new PacketReader(byteBuffer);

            // A single marshallable object is decoded here, not a list. With no reply the result
            // is null.
            retV = reader.readMarshallable(Types.SRoomEmotionConfig.class);
        }
        return retV;
    }

    public static  long getFlowerCount()
    {
        byte[] ret = Core.callNative(195, null);

        long retV = 0;
        if (ret != null) {

            ByteBuffer byteBuffer = ByteBuffer.wrap(ret);
            PacketReader reader = new PacketReader(byteBuffer);

            // The reply is read as an unsigned 32-bit value widened to long, so raw bits
            // 0xFFFFFFFF give 4294967295 rather than -1. A null reply gives 0, which looks the
            // same as a real count of zero.
            retV = reader.readUnsignedInt();
        }
        return retV;
    }

    public static  int waitSecondsBeforeCanSendText()
    {
        byte[] ret = Core.callNative(196, null);

        int retV = 0;
        if (ret != null) {

            ByteBuffer byteBuffer = ByteBuffer.wrap(ret);
            PacketReader reader = new PacketReader(byteBuffer);

            // With no reply this returns 0, which a caller cannot tell apart from a genuine zero
            // wait. The two rest-seconds getters below behave the same way.
            retV = reader.readInt();
        }
        return retV;
    }

    public static  int getFlowerRestSeconds()
    {
        byte[] ret = Core.callNative(197, null);

        int retV = 0;
        if (ret != null) {

            ByteBuffer byteBuffer = ByteBuffer.wrap(ret);
            PacketReader reader = new PacketReader(byteBuffer);

            retV = reader.readInt();
        }
        return retV;
    }

    public static  int getTrueWordsRestSeconds()
    {
        byte[] ret = Core.callNative(198, null);

        int retV = 0;
        if (ret != null) {

            ByteBuffer byteBuffer = ByteBuffer.wrap(ret);
            PacketReader reader = new PacketReader(byteBuffer);

            retV = reader.readInt();
        }
        return retV;
    }

    public static  boolean isRoomQueueDisabled()
    {
        byte[] ret = Core.callNative(199, null);

        boolean retV = false;
        if (ret != null) {

            ByteBuffer byteBuffer = ByteBuffer.wrap(ret);
            PacketReader reader = new PacketReader(byteBuffer);

            // A missing reply is reported as false, meaning the queue counts as not disabled.
            retV = reader.readBoolean();
        }
        return retV;
    }

    public static  String getConfigString(long uid, Types.TConfigType type)
    {
        PacketWriter writer = new PacketWriter();
        // The payload is uid followed by the enum's integer value. Writing them in a different
        // order would change what the native side decodes.
        writer.writeLong(uid);
        // type is dereferenced here, so passing null throws before any native call is made.
        writer.writeInt(type.getValue());
        byte[] ret = Core.callNative(200, writer.toByteArray());

        String retV = null;
        if (ret != null) {

            ByteBuffer byteBuffer = ByteBuffer.wrap(ret);
            PacketReader reader = new PacketReader(byteBuffer);

            retV = reader.readString();
        }
        return retV;
    }

    public static  void sendGetEmotionConfigReq()
    {
        // The reply is discarded and no callback is registered, so this method reports nothing
        // back to its caller.
        Core.callNative(201, null);

    }

    public static  void sendEmotionReq(long itemId, SmallRoomPluginModelCallback.SendEmotionReqCallback ret)
    {
        // The callback is registered before the payload is built, and its index is the first field
        // written. Every send method from here to the end of the file follows this index-first
        // layout.
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        writer.writeInt((int)itemId);
        Core.callNative(432, writer.toByteArray());

    }

    public static  void sendEmotionTogetherReq(long itemId, SmallRoomPluginModelCallback.SendEmotionTogetherReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        writer.writeInt((int)itemId);
        Core.callNative(433, writer.toByteArray());

    }

    public static  void sendFlowerReq(long amount, SmallRoomPluginModelCallback.SendFlowerReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        // amount is written as a full long, unlike itemId in the two emotion requests, which is
        // narrowed to int.
        writer.writeLong(amount);
        Core.callNative(434, writer.toByteArray());

    }

    public static  void sendAddFavoriteRoomReq(Types.SRoomId addOrDelRoomId, long source, Types.TFavoriteType type, SmallRoomPluginModelCallback.SendAddFavoriteRoomReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        writer.writeMarshallable(addOrDelRoomId);
        writer.writeLong(source);
        // type.getValue() runs after Core.addCallback, so a null type throws while the callback is
        // already registered.
        writer.writeInt(type.getValue());
        Core.callNative(435, writer.toByteArray());

    }

    public static  void sendRemoveFavoriteRoomReq(Types.SRoomId addOrDelRoomId, long source, Types.TFavoriteType type, SmallRoomPluginModelCallback.SendRemoveFavoriteRoomReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        writer.writeMarshallable(addOrDelRoomId);
        writer.writeLong(source);
        writer.writeInt(type.getValue());
        // The payload layout is identical to sendAddFavoriteRoomReq; only the native number
        // separates removing a room from adding one.
        Core.callNative(436, writer.toByteArray());

    }

    public static  void sendQueryUserFavoriteRoomListReq(int page, int pageSize, Types.TFavoriteType type, SmallRoomPluginModelCallback.SendQueryUserFavoriteRoomListReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        // page and pageSize are passed through unchanged, with no range check on this side.
        writer.writeInt(page);
        writer.writeInt(pageSize);
        writer.writeInt(type.getValue());
        Core.callNative(437, writer.toByteArray());

    }

    public static  void sendGetPluginInfoReq(Types.SRoomId roomId, SmallRoomPluginModelCallback.SendGetPluginInfoReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        writer.writeMarshallable(roomId);
        Core.callNative(438, writer.toByteArray());

    }

    public static  void sendGetTrueWordsReq(boolean doSend, long markedUid, long linkmicTime, SmallRoomPluginModelCallback.SendGetTrueWordsReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        writer.writeBoolean(doSend);
        writer.writeLong(markedUid);
        // linkmicTime is narrowed to int here, whereas sendQueryTrueWordsReq and
        // sendAnswerTrueWordsReq write it as a long. The same value is therefore encoded at
        // different widths across these requests.
        writer.writeInt((int)linkmicTime);
        Core.callNative(439, writer.toByteArray());

    }

    public static  void sendQueryTrueWordsReq(long linkmicTime, SmallRoomPluginModelCallback.SendQueryTrueWordsReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        writer.writeLong(linkmicTime);
        Core.callNative(440, writer.toByteArray());

    }

    public static  void sendAnswerTrueWordsReq(long selectQuesId, long linkmicTime, long answerUid, SmallRoomPluginModelCallback.SendAnswerTrueWordsReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        // Three longs follow the index, in this order: question id, linkmic time, answer uid.
        writer.writeLong(selectQuesId);
        writer.writeLong(linkmicTime);
        writer.writeLong(answerUid);
        Core.callNative(441, writer.toByteArray());

    }

    public static  void sendFindTruewordsPlayer(Types.TSex peerSex, Types.TRoomMatchSexType queueType, SmallRoomPluginModelCallback.SendFindTruewordsPlayerCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        writer.writeInt(peerSex.getValue());
        // Both enums travel as their integer values, peer sex first and then the queue type.
        writer.writeInt(queueType.getValue());
        Core.callNative(442, writer.toByteArray());

    }

    public static  void sendCancelFindTruewordsPlayer(Types.TSex peerSex, SmallRoomPluginModelCallback.SendCancelFindTruewordsPlayerCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        // The cancel request carries only the peer sex, with no queue type.
        writer.writeInt(peerSex.getValue());
        Core.callNative(443, writer.toByteArray());

    }

    public static  void sendGetSongListReq(SmallRoomPluginModelCallback.SendGetSongListReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        // The request has no arguments, but a payload is still built so it can carry the callback
        // index.
        writer.writeInt(cbIndex);
        Core.callNative(444, writer.toByteArray());

    }

    public static  void sendAddSongReq(Types.SSongInfo songInfo, SmallRoomPluginModelCallback.SendAddSongReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        writer.writeMarshallable(songInfo);
        Core.callNative(445, writer.toByteArray());

    }

    public static  void sendDelSongReq(Types.SSongInfo songInfo, SmallRoomPluginModelCallback.SendDelSongReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        writer.writeMarshallable(songInfo);
        Core.callNative(446, writer.toByteArray());

    }

    public static  void sendMusicPlayAction(Types.SSongInfo songInfo, Types.TRoomMusicAction action, SmallRoomPluginModelCallback.SendMusicPlayActionCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        writer.writeMarshallable(songInfo);
        writer.writeInt(action.getValue());
        Core.callNative(447, writer.toByteArray());

    }

    public static  void sendGetCurrentMusicReq(SmallRoomPluginModelCallback.SendGetCurrentMusicReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        Core.callNative(448, writer.toByteArray());

    }

    public static  void sendStartRandomMatch(SmallRoomPluginModelCallback.SendStartRandomMatchCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        Core.callNative(449, writer.toByteArray());

    }

    public static  void sendStopRandomMatch(SmallRoomPluginModelCallback.SendStopRandomMatchCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        Core.callNative(450, writer.toByteArray());

    }

    public static  void sendGetActiveRoom(Types.TSex sex, SmallRoomPluginModelCallback.SendGetActiveRoomCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        writer.writeInt(sex.getValue());
        Core.callNative(451, writer.toByteArray());

    }

    public static  void sendQueryRoomRecommendUsers(SmallRoomPluginModelCallback.SendQueryRoomRecommendUsersCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        Core.callNative(452, writer.toByteArray());

    }

    public static  void sendGetTextStatusReq(List<Long> uids, SmallRoomPluginModelCallback.SendGetTextStatusReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        // The uid list is written whole after the index through writeCollection.
        writer.writeCollection(uids);
        Core.callNative(453, writer.toByteArray());

    }

    public static  void sendSetTextPermissionReq(long uid, boolean allow, SmallRoomPluginModelCallback.SendSetTextPermissionReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        writer.writeLong(uid);
        writer.writeBoolean(allow);
        Core.callNative(454, writer.toByteArray());

    }

    public static  void sendGetConfigReq(String key, SmallRoomPluginModelCallback.SendGetConfigReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        // The key string is the only field after the index.
        writer.writeString(key);
        Core.callNative(455, writer.toByteArray());

    }

    public static  void sendSearchRoomReq(String keywords, long pageLen, long pageNo, SmallRoomPluginModelCallback.SendSearchRoomReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        writer.writeString(keywords);
        // keywords goes first, then pageLen and pageNo. Both arrive as long but are sent as 32-bit
        // ints, so only their low 32 bits reach native code.
        writer.writeInt((int)pageLen);
        writer.writeInt((int)pageNo);
        Core.callNative(456, writer.toByteArray());

    }

    public static  void sendQueryHotKeywords(SmallRoomPluginModelCallback.SendQueryHotKeywordsCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        // Like the other argument-less send methods, the payload holds only the callback index.
        Core.callNative(457, writer.toByteArray());

    }

}
