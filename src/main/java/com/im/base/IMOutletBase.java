package com.im.base;

/**
 * Hands out the SDK's message ids: one SequenceIDCreator for this Android device.
 */
public class IMOutletBase {
    private static SequenceIDCreator sCreator;

    public static synchronized long getSeqID() {
        if (sCreator == null) {
            String deviceId = IMModuleInitData.getInstance().getDeviceID();
            sCreator = new SequenceIDCreator(SequenceIDCreator.SDKTERM_ANDROID, deviceId == null ? "" : deviceId);
        }
        return sCreator.genMsgID();
    }
}
