package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types;

/**
 * Callbacks of the matching model: Core.onNativeEvent decodes each reply and calls the interface
 * that was registered for it.
 */
public interface SmallRoomLocationModelCallback {
    interface SendQueryNearbyReqCallback {
        void sendQueryNearbyReq(List<Types.SNearbyInfo> list);
    }
}
