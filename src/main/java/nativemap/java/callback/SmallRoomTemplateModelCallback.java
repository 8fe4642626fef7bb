package nativemap.java.callback;


import nativemap.java.Types;

/**
 * Callbacks of the matching model: Core.onNativeEvent decodes each reply and calls the interface
 * that was registered for it.
 */
public interface SmallRoomTemplateModelCallback {
    interface SendChangeActionInfoReqCallback {
        void sendChangeActionInfoReq(Types.TRoomResultType result, Types.SRoomTemplateInfo roomTemplateInfo);
    }

    interface SendSelectLoveTargetReqCallback {
        void sendSelectLoveTargetReq(Types.TRoomResultType resultType);
    }

    interface SendQueryHatReqCallback {
        void sendQueryHatReq(Types.TRoomResultType result, Types.SRoomHatInfo roomHatInfo, Types.SRoomHatInfo roomHatInfo1);
    }

    interface SendQueryCharmReqCallback {
        void sendQueryCharmReq(Types.TRoomResultType resultType, long appointmentCount);
    }
}
