/*
 * Reports PK room statistics events either locally through PKStaticsHelper or, with the game IPC
 * switch on, by forwarding the id and JSON-encoded parameters to the host's report interface;
 * params are flat key/value pairs.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.presenter;

import com.duowan.makefriends.pkgame.pksingleprocess.IPCSwitchConfig;
import com.duowan.makefriends.pkgame.pksingleprocess.helper.IPCInterfaceHelper;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.repository.JsonHelper;

public class ReportPresenter implements IReport {
    private ReportPresenter() {

    }

    public static ReportPresenter getInstance(){
        return ReportPresenterHelper.instance;
    }


    public void reportPkRoomEventInHost(String id, String... params){
        PKStaticsHelper pkStaticsHelper = PKStaticsHelper.reportPkRoomEvent(id);

        // params are key/value pairs; an odd count is ignored
        if(params != null && params.length % 2 == 0){
            // For params {a,1,b,2} this appends a=1 then b=2; the length-2 bound keeps params[i +
            // 1] in range.
            for(int i = 0 ; i <= params.length - 2; i += 2){

                pkStaticsHelper.appendKeyValue(params[i], params[i + 1]);
            }
        }

        pkStaticsHelper.report();
    }

    @Override
    public void reportPkRoomEvent(String id, String... params) {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            reportPkRoomEventInHost(id, params);
        } else {
            // A null or odd-length params array is sent as an empty string instead of JSON.
            String value = "";
            if(!(params == null || params.length % 2 != 0)){
                value = JsonHelper.toJson(params);
            }
            // If the IPC call throws, the event is dropped silently.
            try {
                IPCInterfaceHelper.getHostReportInterface().reportPkRoomEvent(id, value);
            } catch (Exception e) {

            }

        }
    }


    /**
     * Holder class: the instance is created when getInstance first loads it, under the JVM's
     * class-initialization locking.
     */
    private static class ReportPresenterHelper {
        private static ReportPresenter instance = new ReportPresenter();
    }
}
