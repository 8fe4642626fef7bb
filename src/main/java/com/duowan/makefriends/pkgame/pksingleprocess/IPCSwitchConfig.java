/*
 * Holds the process-wide answer to whether the PK game runs over IPC. isPKGameIPCOpen needs three
 * things at once: the local switch, which always counts as on against the formal server, the
 * server flag, and no request to keep the game in the host. The server flag is set by init or by
 * the reply to queryPKGameIPCConfig. A true reply also binds PKGameService and registers
 * HostEventDispatch.
 */
package com.duowan.makefriends.pkgame.pksingleprocess;

import com.duowan.makefriends.common.binderhelper.BindedDoneListener;
import com.duowan.makefriends.common.binderhelper.BinderHelper;
import com.duowan.makefriends.common.context.AppContext;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.PKGameService;
import com.duowan.makefriends.pkgame.pksingleprocess.helper.HostEventDispatch;
import com.yy.mobile.util.log.LogFacade;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public enum IPCSwitchConfig {

    instance;

    public static final String TAG = "IPCSwitchConfig";


    /**
     * Toggle flipped by changeLocalConfig; it only matters when not on the formal server.
     */
    private boolean isPKGameIPCOpenLocalConfig = true;

    private boolean isGameNeedInHost = false;

    private boolean isPKGameIPCOpen = false;

    public void setGameNeedInHost(boolean gameNeedInHost) {
        isGameNeedInHost = gameNeedInHost;
    }

    public boolean isPKGameIPCOpen() {
        // Example: with the local switch on and the server flag true, this is true, but
        // setGameNeedInHost(true) alone turns it false.
        return isLocalConfigOpen() && isPKGameIPCOpen && !isGameNeedInHost;
    }

    public void changeLocalConfig(){
        isPKGameIPCOpenLocalConfig = !isPKGameIPCOpenLocalConfig;
    }

    private boolean isLocalConfigOpen(){
        return  HttpConfigUrlProvider.mIsFormalServer ? true : isPKGameIPCOpenLocalConfig;
    }

    public void init(boolean isOpen){
        this.isPKGameIPCOpen = isOpen;
    }

    public void queryPKGameIPCConfig (){
        HttpClient.getAsync(HttpConfigUrlProvider.getConfigUrl("android_ipc_config"), new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                LogFacade.debug(TAG, "android_ipc_config failure:" + e.toString());
            }

            @Override
            public void onSucceed(Call call, Response response, String s) {
                LogFacade.debug(TAG,"android_ipc_config result:" + s);
                try {
                    JSONObject result = new JSONObject(s);
                    // Expects JSON holding a boolean ipc_open; bad JSON or a missing key throws
                    // before the assignment, so the earlier flag stays.
                    isPKGameIPCOpen = result.getBoolean("ipc_open");
                    // A true flag starts the service; a false one leaves any existing binding as
                    // it is.
                    if(isPKGameIPCOpen){
                        startPKService();
                    }

                }catch (Exception e){

                }
            }
        });
    }

    private void startPKService(){
        // Binds with the application context; the callback only logs.
        BinderHelper.with(AppContext.INSTANCE.getApplicationContext()).autoBindToService(PKGameService.class,new BindedDoneListener() {
            @Override
            public void onBinded() {
                LogFacade.debug(TAG,"onbinded");

            }
        });
        // Registers right after asking for the bind, without waiting for onBinded.
        HostEventDispatch.instance.register();

    }



}
