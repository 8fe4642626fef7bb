/*
 * Callback types for meta-store queries, each receiving a TRoomResultType result first.
 */
package nativemap.java.callback;

import java.util.List;

import nativemap.java.Types.*;

public interface PkMetaStoreTransmitCallback {
    /**
     * Both moduler callbacks receive the same SPKMetaGetModulerRes type, so a single handler shape
     * serves each.
     */
    public interface SendGetMetaAllModulerReqCallback {
        public void sendGetMetaAllModulerReq(TRoomResultType result,SPKMetaGetModulerRes meta);
    }
    public interface SendGetMetaModulerReqCallback {
        public void sendGetMetaModulerReq(TRoomResultType result,SPKMetaGetModulerRes meta);
    }
    /**
     * The three game queries all deliver List<SMetaGameInfo> and differ only in interface and
     * method name.
     */
    public interface SendGetGameByModeReqCallback {
        public void sendGetGameByModeReq(TRoomResultType result,List<SMetaGameInfo> game_list);
    }
    public interface SendGetMetaGameInfoReqCallback {
        public void sendGetMetaGameInfoReq(TRoomResultType result,List<SMetaGameInfo> game_list);
    }
    public interface SendGetMetaGetAllGameReqCallback {
        public void sendGetMetaGetAllGameReq(TRoomResultType result,List<SMetaGameInfo> game_list);
    }
}
