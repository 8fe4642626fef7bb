/*
 * Sends service data and app subscription changes to the native layer. Each call packs its
 * arguments with PackHelper, passes them under a fixed request code to Core.callNative, and maps
 * the reply's first int to a TypeInfo.ModelCallResult. When the reply is null, the call returns
 * null. init and uninit are native.
 */
package com.yy.sdk;

import java.nio.ByteBuffer;
import java.util.List;

public class TransmitModel {

    public static native void init();
    public static native void uninit();

    /**
     * Arguments are packed in the order appId, data, sid, subSid. The three ids are cast to int,
     * so only their low 32 bits are sent.
     */
    public static TypeInfo.ModelCallResult sendServiceData(long appId, byte[] data, long sid, long subSid) {
        TypeInfo.ModelCallResult result = null;
        PackHelper helper = new PackHelper();
        helper.push((int)appId);
        helper.push(data);
        helper.push((int)sid);
        helper.push((int)subSid);
        byte[] resultData = Core.callNative(10001, helper.array());
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper unPackHelper = new UnPackHelper(resultBuffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    /**
     * The id list is packed by pushUintCollection as one collection item. unSubscribeApp builds
     * the same payload and sends it as request 10003.
     */
    public static TypeInfo.ModelCallResult subscribeApp(List<Long> appIds) {
        TypeInfo.ModelCallResult result = null;
        PackHelper helper = new PackHelper();
        helper.pushUintCollection(appIds);
        byte[] resultData = Core.callNative(10002, helper.array());
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper unPackHelper = new UnPackHelper(resultBuffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }

    public static TypeInfo.ModelCallResult unSubscribeApp(List<Long> appIds) {
        TypeInfo.ModelCallResult result = null;
        PackHelper helper = new PackHelper();
        helper.pushUintCollection(appIds);
        byte[] resultData = Core.callNative(10003, helper.array());
        if (resultData != null) {
            ByteBuffer resultBuffer = ByteBuffer.wrap(resultData);
            UnPackHelper unPackHelper = new UnPackHelper(resultBuffer);
            result = TypeInfo.ModelCallResult.valueOf(unPackHelper.popInt());
        }
        return result;
    }
}
