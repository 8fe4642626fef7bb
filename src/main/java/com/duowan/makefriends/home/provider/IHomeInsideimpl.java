/*
 * Loads three pieces of home data into SafeLiveData holders that callers observe: the
 * activity-entrance list from the IBossConfig config service, the wallet red-point flag, and the
 * room tab list. The red-point flag is decided in two steps. An HTTP task-status query comes
 * first; if it reports no data, the activity dispatcher is asked whether the user has played, and
 * that answer arrives through onKxdActivityResult. onCreate must run first, because it creates the
 * entrance holder and subscribes this object to Transfer, which is how that answer is received.
 */
package com.duowan.makefriends.home.provider;

import android.annotation.SuppressLint;

import com.duowan.makefriends.common.httputil.HttpHelper;
import com.duowan.makefriends.common.provider.http.bossconfig.IBossConfig;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomTabInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.home.callback.KxdActivityCallback;
import com.duowan.makefriends.home.data.ActEntranceListBean;
import com.duowan.makefriends.home.data.WalletRedPointBean;
import com.duowan.makefriends.home.dispatcher.KxdActivityDispatcher;
import com.duowan.makefriends.home.http.WalletRedPointHttp;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.silencedut.hub_annotation.HubInject;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

@HubInject(api = IHomeInside.class)
public class IHomeInsideimpl implements KxdActivityCallback, IHomeInside {

    /**
     * Created in onCreate, unlike the other two holders, which exist from construction.
     */
    SafeLiveData<ActEntranceListBean> actEntranceListLiveData;

    /**
     * This class only ever sets true, in the success path and in onKxdActivityResult, so once
     * shown the flag is never cleared here.
     */
    SafeLiveData<Boolean> walletRedPointShowStatusLiveData = new SafeLiveData<>();

    SafeLiveData<List<RoomTabInfo>> roomTabsLiveData = new SafeLiveData<>();

    @Override
    public void onCreate() {
        actEntranceListLiveData = new SafeLiveData<>();
        Transfer.subscribe(this);
    }

    @Override
    public void sendGetActEtranceConfig() {
        // Fetches only while no list is cached. A failed fetch leaves the value null so a later
        // call retries, but calls made before the first response arrives each send a request.
        if (actEntranceListLiveData.getValue() == null) {
            Transfer.getImpl(IBossConfig.class).getConfig("Act_Entrance", ActEntranceListBean.class)
                    .subscribe(new SafeConsumer<ActEntranceListBean>() {
                        @Override
                        public void safeAccept(ActEntranceListBean actEntranceListBean) throws Exception {
                            SLog.verbose("IHomeInsideimpl", "sendGetActEtranceConfig response");
                            // The value is stored only when both the bean and its list are
                            // present, so observers never receive a bean without a list.
                            if(actEntranceListBean != null && actEntranceListBean.list != null) {
                                SLog.info("IHomeInsideimpl", "sendGetActEtranceConfig :%d",
                                    actEntranceListBean.list.size());

                                actEntranceListLiveData.setValue(actEntranceListBean);
                            }
                            actEntranceListBean.getEntrance(1);
                        }
                    }, new SafeConsumer<Throwable>() {
                        @Override
                        public void safeAccept(Throwable throwable) throws Exception {
                            SLog.verbose("IHomeInsideimpl", "sendGetActEtranceConfig error %s",
                                    throwable.toString());
                        }
                    });
        }
    }

    @Override
    public SafeLiveData<ActEntranceListBean> getActEntranceListBeanSafeLiveData() {
        return actEntranceListLiveData;
    }

    @Override
    public SafeLiveData<Boolean> getWalletRedPointShowStatusLiveData() {
        return walletRedPointShowStatusLiveData;
    }

    @Override
    public SafeLiveData<List<RoomTabInfo>> loadRoomTabsLiveData() {
        // Each call starts a new load into the same holder, and all callers get that one shared
        // instance back.
        new RoomTabListLoadHelper().start(roomTabsLiveData);
        return roomTabsLiveData;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadWalletRedPointShowStatus() {
        SLog.info("IHomeInsideimpl", "Start load wallet red point status.");
        // Without a login there is no uid or token, so nothing is requested and the flag keeps its
        // current value.
        if (!Transfer.getImpl(ILogin.class).isLogin()){
            SLog.info("IHomeInsideimpl", "Not login!");
            return;
        }
        Long uid = Transfer.getImpl(ILogin.class).getMyUid();
        String accessToken = Transfer.getImpl(ILogin.class).getWebToken();
        // With subscribeOn(io) and no observeOn, the consumer runs off the main thread, which is
        // why postValue is used below instead of setValue.
        HttpHelper.getSecureService(WalletRedPointHttp.class)
                .taskCompletionStatus(uid, accessToken)
                .subscribeOn(Schedulers.io())
                .subscribe(new SafeConsumer<Response<ResponseBody>>() {
                    @Override
                    public void safeAccept(Response<ResponseBody> response) throws Exception {
                        if(response != null && response.isSuccessful()){
                            SLog.info("IHomeInsideimpl", "[loadWalletRedPointShowStatus] success!");
                            if(response.body() == null){
                                return;
                            }
                            // The body can be read only once, so it is read into resp and that
                            // string is used for both logging and parsing.
                            String resp = response.body().string();
                            if(SLog.isDebuggable()){
                                SLog.debug("IHomeInsideimpl", "resp = " + resp);
                            }
                            WalletRedPointBean walletRedPointBean = JsonHelper.fromJson(resp, WalletRedPointBean.class);
                            // 无红点数据时，向活动服务查询用户是否参与过
                            if(walletRedPointBean == null || !walletRedPointBean.isData()){
                                SvcDispatcher.INSTANCE.getDispatcher(KxdActivityDispatcher.class).requestIsUserPlayed();
                                return;
                            }
                            walletRedPointShowStatusLiveData.postValue(true);

                        }else {
                            // An unsuccessful or null response is only logged, and the flag is
                            // left unchanged.
                            SLog.error("IHomeInsideimpl", "[loadWalletRedPointShowStatus] fail!");
                        }
                    }
                }, new SafeConsumer<Throwable>() {
                    @Override
                    public void safeAccept(Throwable throwable) throws Exception {
                        SLog.error("IHomeInsideimpl", "[loadWalletRedPointShowStatus] exception! e = " + throwable.getMessage());
                    }
                });
    }

    @Override
    public void onKxdActivityResult(boolean played) {
        // Only a user who has not played gets the red point; played == true leaves the flag as it
        // was.
        if(!played){
            walletRedPointShowStatusLiveData.setValue(true);
        }
    }
}
