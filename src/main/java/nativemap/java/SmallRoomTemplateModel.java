/*
 * Provides stateless static wrappers over Core.callNative for small-room template data: male and
 * female hats, the room template, selected lovers, action info and charm queries. The getters
 * decode the native reply with a PacketReader and return null or 0 when none arrives. The send
 * methods register the callback with Core.addCallback and write its index as the first int of the
 * payload.
 */
package nativemap.java;

import com.yy.wrapper.PacketReader;
import com.yy.wrapper.PacketWriter;

import java.nio.ByteBuffer;
import java.util.Map;

import nativemap.java.callback.SmallRoomTemplateModelCallback;

public class SmallRoomTemplateModel {
    //删除 SmallRoomTemplateModelCallback接口
    public static  void removeCallback(Object callback)
    {
        Core.removeCallback(callback);
    }

    public static  Types.SRoomHatInfo getMaleHat()
    {
        byte[] ret = Core.callNative(202, null);

        Types.SRoomHatInfo retV = null;
        if (ret != null) {

            ByteBuffer byteBuffer = ByteBuffer.wrap(ret);
            PacketReader reader = new PacketReader(byteBuffer);

            retV = reader.readMarshallable(Types.SRoomHatInfo.class);
        }
        return retV;
    }

    public static  Types.SRoomHatInfo getFemaleHat()
    {
        byte[] ret = Core.callNative(203, null);

        Types.SRoomHatInfo retV = null;
        if (ret != null) {

            ByteBuffer byteBuffer = ByteBuffer.wrap(ret);
            PacketReader reader = new PacketReader(byteBuffer);

            retV = reader.readMarshallable(Types.SRoomHatInfo.class);
        }
        return retV;
    }

    public static  Types.SRoomTemplateInfo getRoomTemplateInfo()
    {
        byte[] ret = Core.callNative(204, null);

        Types.SRoomTemplateInfo retV = null;
        if (ret != null) {

            ByteBuffer byteBuffer = ByteBuffer.wrap(ret);
            PacketReader reader = new PacketReader(byteBuffer);

            retV = reader.readMarshallable(Types.SRoomTemplateInfo.class);
        }
        return retV;
    }

    public static  Map<Long, Long> getAllSelectedLoverInfos()
    {
        byte[] ret = Core.callNative(205, null);

        Map<Long, Long> retV = null;
        if (ret != null) {

            ByteBuffer byteBuffer = ByteBuffer.wrap(ret);
            PacketReader reader = new PacketReader(byteBuffer);

            // Keys and values are both decoded as Long. A null reply yields a null map rather than
            // an empty one.
            retV = reader.readMap(Long.class, Long.class);
        }
        return retV;
    }

    public static  long getSelectedLoverUid(long uid)
    {
        PacketWriter writer = new PacketWriter();
        writer.writeLong(uid);
        byte[] ret = Core.callNative(206, writer.toByteArray());

        long retV = 0;
        if (ret != null) {

            ByteBuffer byteBuffer = ByteBuffer.wrap(ret);
            PacketReader reader = new PacketReader(byteBuffer);

            // With no reply this returns 0, which cannot be told apart from a stored uid of zero.
            retV = reader.readLong();
        }
        return retV;
    }

    public static  void sendGetRoomActionInfoReq()
    {
        // This is fire-and-forget: the reply is discarded and no callback is registered.
        Core.callNative(207, null);

    }

    public static  void sendChangeActionInfoReq(Types.TActionInfo actionInfo, SmallRoomTemplateModelCallback.SendChangeActionInfoReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        // actionInfo is dereferenced after the callback is registered, so a null argument throws
        // with the callback still registered.
        writer.writeInt(actionInfo.getValue());
        Core.callNative(458, writer.toByteArray());

    }

    public static  void sendSelectLoveTargetReq(long targetUid, boolean needAccept, SmallRoomTemplateModelCallback.SendSelectLoveTargetReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        // targetUid is narrowed to a 32-bit int, while getSelectedLoverUid writes its uid as a
        // long.
        writer.writeInt((int)targetUid);
        writer.writeBoolean(needAccept);
        Core.callNative(459, writer.toByteArray());

    }

    public static  void sendQueryHatReq(SmallRoomTemplateModelCallback.SendQueryHatReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        Core.callNative(460, writer.toByteArray());

    }

    public static  void sendQueryCharmReq(long templateId, SmallRoomTemplateModelCallback.SendQueryCharmReqCallback ret)
    {
        int cbIndex = Core.addCallback(ret);

        PacketWriter writer = new PacketWriter();
        writer.writeInt(cbIndex);
        // templateId is sent as a full long after the index.
        writer.writeLong(templateId);
        Core.callNative(461, writer.toByteArray());

    }

}
